package com.meldazo.osteorheumatology;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.Splash;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would (Splash, then the main screen and its first sync) and clears the
 * app's static state between tests, since Robolectric keeps static fields across tests.
 */
public final class AppTestSupport {

    /**
     * Static fields (class#field) that hold one run's state: the open database, the sync flags,
     * the context and the singletons that cache what they read.
     */
    private static final String[] STATEFUL = {
            "dao.core.DaoCore#helper", "activities.system.MyMainActivity#updating",
            "activities.system.MyMainActivity#alreadyBlockedToDownload", "mysystem.MySystem#context",
            "mysystem.MyAppColors#instance", "dao.core.MyMediaManager#instance",
            "dao.core.MyMeetingFavoritesManager#instance",
            "module_survey.Data.MySurveyManager#instance", "module_survey.UI.MySurveyHome#GO_TO_HOME",
            "standapp.MyStandAppManager#instance", "module_lottery.MyLotteryManager#instance",
    };

    private AppTestSupport() {}

    public static void resetStatics() {
        try {
            Field db = Class.forName("com.meldazo.osteorheumatology.dao.core.DaoCore").getDeclaredField("db");
            db.setAccessible(true);
            if (db.get(null) != null) {
                ((android.database.sqlite.SQLiteDatabase) db.get(null)).close();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (String name : STATEFUL) {
            String[] parts = name.split("#");
            try {
                Field field = Class.forName("com.meldazo.osteorheumatology." + parts[0]).getDeclaredField(parts[1]);
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Splash, its 2 s hand-over, then the main screen with its first sync finished. */
    public static ActivityController<MyMainActivity> startApp() {
        resetStatics();
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyMainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MyMainActivity> main = Robolectric.buildActivity(MyMainActivity.class, next).setup();
        idle();
        return main;
    }

    /** Runs what the main looper has, including answers the backend posts while it runs. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Waits for background work (downloads) and the main-thread work it posts. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
