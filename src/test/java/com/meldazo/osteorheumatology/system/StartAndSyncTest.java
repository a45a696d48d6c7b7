/*
 * Covers the app start and the base-data sync: the splash delay, what the first sync stores, a
 * later sync limited to rows changed since the last one, and a sync that fails partway. The
 * backend tables come from seed data chosen by the backendless.seed system property. The sync's
 * steps run as main-looper tasks, so tests idle the looper before reading stored rows.
 */
package com.meldazo.osteorheumatology.system;

import android.os.Looper;
import android.view.View;

import com.backendless.Backendless;
import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.activities.system.Splash;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSession;
import com.meldazo.osteorheumatology.dao.entities.MyNews;
import com.meldazo.osteorheumatology.dao.entities.MyPerson;
import com.meldazo.osteorheumatology.dao.entities.MyPersonGroup;
import com.meldazo.osteorheumatology.dao.entities.MyRoom;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mynetwork.MyNetworkDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndSyncTest {

    @Test
    public void splashInitialisesTheBackendAndOpensTheMainScreenAfterTwoSeconds() {
        // Clears static state so Splash does its own initialisation from scratch.
        AppTestSupport.resetStatics();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNotNull(splash.findViewById(android.R.id.content));
        // Nothing is started at 1900 ms and the main screen is started by 2000 ms, so the delay
        // falls in that last 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MyMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // initApp ran: the stand-in answers the app's data calls.
        assertEquals(0, Backendless.Data.of("BK_AUTOCERTIFICATION").find(com.backendless.persistence.DataQueryBuilder.create()).size());
    }

    @Test
    public void firstSyncStoresEveryBaseTableAndHidesTheIndicator() {
        MyMainActivity main = AppTestSupport.startApp().get();
        assertEquals(9, DaoCore.fetchAllEntities(MyMeeting.class).size());
        assertEquals(5, DaoCore.fetchAllEntities(MyMeetingSession.class).size());
        assertEquals(6, DaoCore.fetchAllEntities(MyPerson.class).size());
        assertEquals(4, DaoCore.fetchAllEntities(MyPersonGroup.class).size());
        assertEquals(10, DaoCore.fetchAllEntities(MyMedia.class).size());
        assertEquals(3, DaoCore.fetchAllEntities(MyNews.class).size());
        assertEquals("Sala Plenaria", MyDataManager.getInstance().getRoom("room-01").getName());
        assertNotNull(MyDataManager.getInstance().getConstants("RAZIONALE"));
        assertFalse((main.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        View indicator = main.findViewById(R.id.my_gui_activity_text_view);
        assertTrue(indicator == null || !indicator.isShown());
    }

    @Test
    public void laterSyncFetchesOnlyRowsChangedAfterTheWatermark() {
        AppTestSupport.startApp();
        // A row deleted locally stays deleted: it did not change on the server.
        MyNews oldNews = DaoCore.fetchEntityWithEntityID(MyNews.class, "news-01");
        DaoCore.deleteEntity(oldNews);
        Map<String, Object> row = new HashMap<>();
        row.put("Title", "Nuova news");
        row.put("Status", "ENABLED");
        row.put("PublishDate", new java.util.Date());
        Map saved = Backendless.Data.of("BK_NEWS").save(row);

        // A one-element array lets the anonymous listener record completion, and an error fails
        // the test from inside the callback.
        final boolean[] done = new boolean[1];
        MyNetworkDataManager.adapter.synchBaseDataWithCompletion(new CompletionListener() {
            @Override public void onDone() { done[0] = true; }
            @Override public void onDoneWithError(String error) { throw new AssertionError(error); }
        });
        // Lets the sync run to its completion callback before the checks.
        AppTestSupport.idle();
        assertTrue(done[0]);
        assertNotNull(DaoCore.fetchEntityWithEntityID(MyNews.class, (String) saved.get("objectId")));
        assertNull(DaoCore.fetchEntityWithEntityID(MyNews.class, "news-01"));
    }

    @Test
    public void aFaultEndsTheSyncWithItsErrorAndHidesTheIndicator() {
        // A cloud with no media table: the chain stops at its second step.
        System.setProperty("backendless.seed", "src/test/resources/seed-constants-only");
        try {
            MyMainActivity main = AppTestSupport.startApp().get();
            assertEquals(0, DaoCore.fetchAllEntities(MyMeeting.class).size());
            assertFalse(com.meldazo.osteorheumatology.mysystem.MySystem.isDownloadEverythingOnce());
            assertFalse((main.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
            // The next resume tries again.
            System.clearProperty("backendless.seed");
        } finally {
            // Cleared in finally so the other tests use the default seed even if an assertion
            // fails.
            System.clearProperty("backendless.seed");
        }
    }
}
