/*
 * Seeds a future meeting in the cloud store before startup, stars it on the meeting screen, and
 * follows its reminder. Stopping the meeting screen schedules an alarm, and firing that alarm
 * posts a notification whose content intent opens MyMainActivity. After the star is removed,
 * stopping the main screen schedules an alarm again, and firing it posts nothing. The order
 * matters: the row is saved before startApp runs the first sync, and the alarm is read only after
 * a stop.
 */
package com.meldazo.osteorheumatology.program;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.backendless.Backendless;
import com.meldazo.osteorheumatology.AppTestSupport;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;
import com.meldazo.osteorheumatology.dao.core.MyMeetingFavoritesManager;
import com.meldazo.osteorheumatology.mysystem.MyAppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void starAddsAndRemovesTheFavouriteAndItsReminderPostsANotificationThatOpensTheApp() {
        // A meeting still to come (the congress days are past): the cloud has it before the first sync.
        long start = System.currentTimeMillis() + 24 * 3600 * 1000L;
        // The cloud client is initialised here because the row is written before startApp has run.
        Backendless.initApp(RuntimeEnvironment.getApplication(), MyAppConstants.BACKENDLESS_APP_ID, MyAppConstants.BACKENDLESS_SECRET_KEY);
        Map<String, Object> row = new HashMap<>();
        row.put("objectId", "meeting-next");
        row.put("SessionID", "session-04");
        row.put("Topic", "Assemblea dei soci");
        row.put("Relators", "person-01");
        row.put("Start", new Date(start));
        // The relator person-01 supplies the notification text "Prof. M. Bianchi" that is checked
        // later.
        Backendless.Data.of("BK_MEETING").save(row);
        ActivityController<MyMainActivity> main = AppTestSupport.startApp();

        Intent intent = new Intent(main.get(), MyMeetingActivity.class).putExtra(MyMeetingActivity.KEY_MEETING_ID, "meeting-next");
        ActivityController<MyMeetingActivity> meeting = Robolectric.buildActivity(MyMeetingActivity.class, intent).setup();
        // The same action_favorite button is clicked again later, and that second click removes
        // the favourite.
        meeting.get().findViewById(R.id.action_favorite).performClick();
        assertTrue(MyMeetingFavoritesManager.getInstance().isFavorite("meeting-next"));
        assertEquals(meeting.get().getString(R.string.strlocMeetingFavoritesMessage), ShadowToast.getTextOfLatestToast());

        // Leaving the meeting screen schedules the reminder 15 minutes before the start.
        meeting.pause().stop();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.get().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // With start equal to now plus 86,400,000 ms, the trigger is start minus 900,000 ms (15 ×
        // 60 × 1000), which is now plus 85,500,000 ms and still in the future.
        assertEquals(start - 15 * 60 * 1000L, alarm.triggerAtTime);
        alarms.fireAlarm(alarm);
        // Idling the loopers lets the work the alarm posted run before the notifications are read.
        AppTestSupport.idle();
        NotificationManager notifications = (NotificationManager) main.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The title is the meeting's Topic and the text is the relator's displayed name, not the
        // stored person ID.
        assertEquals("Assemblea dei soci", shadowOf(notification).getContentTitle());
        assertEquals("Prof. M. Bianchi", shadowOf(notification).getContentText());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MyMainActivity.class.getName(), opens.getComponent().getClassName());

        // Removed: the main screen's stop sets the alarm again, and it shows nothing.
        meeting.get().findViewById(R.id.action_favorite).performClick();
        assertFalse(MyMeetingFavoritesManager.getInstance().isFavorite("meeting-next"));
        main.pause().stop();
        // Clearing the first notification first means the zero count below reflects only the
        // second firing.
        notifications.cancelAll();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        AppTestSupport.idle();
        assertEquals(0, shadowOf(notifications).size());
    }
}
