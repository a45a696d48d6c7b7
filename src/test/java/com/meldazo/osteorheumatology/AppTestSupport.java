package com.meldazo.osteorheumatology;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.backendless.Backendless;
import com.backendless.persistence.DataQueryBuilder;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.Splash;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would (Splash, then the main screen and its first sync) and clears the
 * app's static state between tests, since Robolectric keeps static fields across tests. Reads and
 * taps the screens as a user does: by the texts they show, following the screens the app starts.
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
        return nextController(splash, MyMainActivity.class);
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

    /** The texts of the visible text views in the activity's window, top to bottom (empty ones left out). */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : shown(root, new ArrayList<>())) {
            if (view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The first text view below root showing exactly this text, hidden ones included; null if there is none. */
    public static TextView find(View root, String text) {
        return (TextView) first(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The dialog's first text field. */
    public static EditText input(Dialog dialog) {
        return (EditText) first(dialog.getWindow().getDecorView(), view -> view instanceof EditText);
    }

    /**
     * What takes a tap on the nth visible text view below root showing this text (or, with none, the nth
     * containing it): the text view itself or its nearest parent with a click listener.
     */
    public static View tappable(View root, String text, int nth) {
        List<TextView> shown = shown(root, new ArrayList<>());
        List<TextView> found = shown.stream().filter(view -> view.getText().toString().equals(text)).collect(Collectors.toList());
        if (found.isEmpty()) {
            found = shown.stream().filter(view -> view.getText().toString().contains(text)).collect(Collectors.toList());
        }
        assertTrue("no " + text + " in " + texts(root), nth < found.size());
        View view = found.get(nth);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the (first) text in the activity's window, or below root, where tappable finds it; then runs what that posts. */
    public static void tap(Activity activity, String text) {
        tap(activity, text, 0);
    }

    public static void tap(Activity activity, String text, int nth) {
        tap(activity.getWindow().getDecorView(), text, nth);
    }

    public static void tap(View root, String text) {
        tap(root, text, 0);
    }

    private static void tap(View root, String text, int nth) {
        tappable(root, text, nth).performClick();
        idle();
    }

    /** Builds and sets up the activity from started last, which must be of the expected class, and runs what it posts. */
    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return nextController(from, expected).get();
    }

    /** Taps the text and returns the screen it opened. */
    public static <T extends Activity> T open(Activity from, String text, Class<T> expected) {
        tap(from, text);
        return next(from, expected);
    }

    /** Picks the item with this title in the activity's options menu. */
    public static void menu(Activity activity, String title) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(item(menu, title));
        idle();
    }

    /** Picks the item with this title in the popup menu shown last. */
    public static void popup(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item(popup.getMenu(), title));
        idle();
    }

    /** The cloud's rows of the table that match where (all rows with none), up to 99. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> rows(String table, String where) {
        return (List) Backendless.Data.of(table).find(DataQueryBuilder.create().setPageSize(99).setWhereClause(where));
    }

    private static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The visible text views below view, top to bottom. */
    private static List<TextView> shown(View view, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static View first(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
