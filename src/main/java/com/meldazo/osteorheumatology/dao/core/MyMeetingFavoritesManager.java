/*
 * Keeps the user's favorite meetings as stored MyMeetingFavorite rows and schedules local reminder
 * alarms for meetings. Favorites are read through MyDataManager and matched by favoriteID. Adding
 * or removing one only switches a status string between "ENABLED" and "DISABLED"; the row is never
 * deleted. The two reminder methods turn meetings into exact RTC_WAKEUP alarms whose broadcast
 * carries title, speakers, start time and a status that MyNotificationPublisher checks before
 * showing anything. Rerunning them replaces alarms rather than adding more, because each meeting's
 * PendingIntent is reused.
 */
package com.meldazo.osteorheumatology.dao.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingFavorite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyMeetingFavoritesManager {

	/**
	 * Created lazily on first getInstance call and reused afterwards.
	 */
	private static MyMeetingFavoritesManager instance;

	private MyMeetingFavoritesManager() {
	}

	public static MyMeetingFavoritesManager getInstance() {
		if (instance == null) {
			instance = new MyMeetingFavoritesManager();
		}
		return instance;
	}

	/**
	 * A matching row counts only when its status is exactly "ENABLED", so a disabled row returns
	 * false just like a missing id or a null id.
	 */
	public boolean isFavorite(String favoriteID) {
		if (favoriteID == null) {
			return false;
		}
		List<MyMeetingFavorite> allFavorites = getAllFavorites();
		for (int i = 0; i < allFavorites.size(); i++) {
			MyMeetingFavorite existingFavorite = allFavorites.get(i);
			if (favoriteID.equals(existingFavorite.getFavoriteID())) {
				return "ENABLED".equals(existingFavorite.getStatus());
			}
		}
		return false;
	}

	/**
	 * Returns the first row whose favoriteID matches, whatever its status, or null when the id is
	 * null or absent.
	 */
	public MyMeetingFavorite getFavorite(String favoriteID) {
		if (favoriteID == null) {
			return null;
		}
		List<MyMeetingFavorite> allFavorites = getAllFavorites();
		for (int i = 0; i < allFavorites.size(); i++) {
			MyMeetingFavorite existingFavorite = allFavorites.get(i);
			if (favoriteID.equals(existingFavorite.getFavoriteID())) {
				return allFavorites.get(i);
			}
		}
		return null;
	}

	public List<MyMeetingFavorite> getAllFavorites() {
		return MyDataManager.getInstance().allMeetingFavorites();
	}

	/**
	 * Reuses an existing row, even a disabled one, so adding the same id again does not create
	 * another row; only when none exists is a new entity created before the id and status are set
	 * and saved.
	 */
	public void addFavorite(String favoriteID) {
		MyMeetingFavorite existingFavorite = getFavorite(favoriteID);
		if (existingFavorite == null) {
			existingFavorite = new MyMeetingFavorite();
			DaoCore.createEntity(existingFavorite);
		}
		existingFavorite.setFavoriteID(favoriteID);
		existingFavorite.setStatus("ENABLED");
		DaoCore.updateEntity(existingFavorite);
	}

	/**
	 * Precondition: the id must already have a row, since getFavorite's result is used directly;
	 * the row is kept and marked "DISABLED".
	 */
	public void removeFavorite( String favoriteID) {
		MyMeetingFavorite existingFavorite = getFavorite(favoriteID);
		existingFavorite.setStatus("DISABLED");
		DaoCore.updateEntity(existingFavorite);
	}

	/**
	 * Schedules a reminder 15 minutes before each favorite's meeting that still lies in the
	 * future. Disabled favorites are scheduled too: their "DISABLED" status travels in the intent
	 * and the receiver then shows nothing.
	 */
	public void setInternalReminder(Context context) {
		List<MyMeetingFavorite> allFavorites = getAllFavorites();
		for (int i = 0; i < allFavorites.size(); i++) {
			MyMeetingFavorite meetingFavorite = allFavorites.get(i);
			if (meetingFavorite==null) {
				continue;
			}
			// Favorites whose id matches no meeting are skipped.
			MyMeeting meeting = MyDataManager.getInstance().getMeeting(meetingFavorite.getFavoriteID());
			if (meeting==null) {
				continue;
			}

			// 15 * 60 * 1000 = 900000 ms, so a meeting starting at 10:00 fires at 09:45; if 09:45
			// has already passed the meeting is skipped.
			long t = meeting.getStart().getTime() - 15 * 60 * 1000;
			if (new Date(t).before(new Date())) {
				continue;
			}

			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
			intent.addCategory("android.intent.category.DEFAULT");
			intent.putExtra(MyNotificationPublisher.KEY_STATUS, meetingFavorite.getStatus());
			intent.putExtra(MyNotificationPublisher.KEY_TITLE, meeting.getTopic());
			intent.putExtra(MyNotificationPublisher.KEY_MESSAGE, meeting.allRelatorsString());
			intent.putExtra(MyNotificationPublisher.KEY_FIREDATE, meeting.getStart().getTime());
			// The request code is the meeting id and the action and category are fixed, so each
			// meeting maps to one PendingIntent. FLAG_UPDATE_CURRENT replaces its extras and
			// setExact replaces its earlier alarm. The forced-alert method uses the same mapping,
			// so whichever method runs last for a meeting decides its fire time and status.
			PendingIntent broadcast = PendingIntent.getBroadcast(context, meeting.getId().intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, t, broadcast);

		}
	}

	/**
	 * Schedules reminders for every meeting flagged forcedAlert, whether or not it is a favorite.
	 * The lead time in minutes comes from the BACKEND_CONSTANTS_FORCED_ALERT_TIMING constant.
	 */
	public void setInternalReminderForcedMeetings(Context context) {
		List<MyMeeting> allMeetings = MyDataManager.getInstance().allMeetings();
		List<MyMeeting> forcedMeetings = new ArrayList<>();
		for (int i = 0; i < allMeetings.size(); i++) {
			MyMeeting meeting = allMeetings.get(i);
			if (meeting.getForcedAlert()) {
				forcedMeetings.add(meeting);
			}
		}
		// The lead time stays at 10 minutes when the constant or its number is missing; a value of
		// 30 moves the alarm for a 10:00 start to 09:30.
		int timing=10;
		MyConstants constant = MyDataManager.getInstance().getConstants("BACKEND_CONSTANTS_FORCED_ALERT_TIMING");
		if (constant!=null && constant.getValueNumber()!=null) {
			timing=constant.getValueNumber().intValue();
		}

		for (int i = 0; i < forcedMeetings.size(); i++) {
			MyMeeting meeting = forcedMeetings.get(i);
			if (meeting==null) {
				continue;
			}

			long t = meeting.getStart().getTime() - timing * 60 * 1000;
			if (new Date(t).before(new Date())) {
				continue;
			}

			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
			intent.addCategory("android.intent.category.DEFAULT");
			// Passes the meeting's own status, so the receiver shows the alert only if that status
			// is "ENABLED".
			intent.putExtra(MyNotificationPublisher.KEY_STATUS, meeting.getStatus());
			intent.putExtra(MyNotificationPublisher.KEY_TITLE, meeting.getTopic());
			intent.putExtra(MyNotificationPublisher.KEY_MESSAGE, meeting.allRelatorsString());
			intent.putExtra(MyNotificationPublisher.KEY_FIREDATE, meeting.getStart().getTime());
			PendingIntent broadcast = PendingIntent.getBroadcast(context, meeting.getId().intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, t, broadcast);

		}
	}
}
