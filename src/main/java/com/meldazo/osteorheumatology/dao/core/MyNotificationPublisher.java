/*
 * Receives the reminder broadcasts scheduled by MyMeetingFavoritesManager and turns each into a
 * system notification. It reads title, message, start time and status from extras under the KEY_
 * names and shows nothing unless status is "ENABLED". A tap on the notification opens
 * MyMainActivity.
 */
package com.meldazo.osteorheumatology.dao.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyMainActivity;

import org.apache.commons.lang3.StringUtils;

public class MyNotificationPublisher extends BroadcastReceiver {
    /**
     * Extra names shared with the scheduler; sender and receiver must both use these constants for
     * the values to arrive.
     */
    public static String KEY_FIREDATE = "KEY_FIREDATE";
    public static String KEY_MESSAGE = "KEY_MESSAGE";
    public static String KEY_STATUS = "KEY_STATUS";
    public static String KEY_TITLE = "KEY_TITLE";

    public MyNotificationPublisher() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(KEY_TITLE);
        String text = intent.getStringExtra(KEY_MESSAGE);
        // A missing start time reads as 0.
        long fireDate = intent.getLongExtra(KEY_FIREDATE, 0);
        String status = intent.getStringExtra(KEY_STATUS);

        // Null, blank or any other value such as "DISABLED" ends the broadcast without a
        // notification.
        if (StringUtils.isBlank(status) || (!"ENABLED".equals(status))) {
            return;
        }

        Intent mainIntent = new Intent(context, MyMainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MyMainActivity.class);
        stackBuilder.addNextIntent(mainIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one content
        // PendingIntent to the main activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        builder.setAutoCancel(true).
                setDefaults(Notification.DEFAULT_ALL).
                setWhen(fireDate).
                setLargeIcon(bm).
                setSmallIcon(R.drawable.icon).
                setTicker(context.getString(R.string.app_name)).
                setContentTitle(title).
                setContentText(text).
                setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS).
                setContentInfo("Info").
                setContentIntent(pendingIntent);

        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the start time cast to int, so two reminders for meetings with the same start
        // time replace each other instead of stacking.
        notificationManager.notify((int) fireDate, notification);
    }
}
