/*
 * Records, for each synced data type, the time of its last update as a MyConstants row whose key
 * is one of the KEY_LAST_UPDATE_ names. Each public save or get method forwards to saveDate or
 * getDate with its key. Both look the row up through MyDataManager.getConstants, the same store
 * that holds backend constants. Reading a type that has never been saved creates its row with a
 * fixed default date, so a first read yields that default.
 */
package com.meldazo.osteorheumatology.dao.core;

import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.Date;

public class MyUpdateManager {

	/**
	 * These strings are the stored row keys, so renaming one makes the next read return the
	 * default date, as if that type had never been updated.
	 */
	private static final String KEY_LAST_UPDATE_NEWS = "KEY_LAST_UPDATE_NEWS";
	private static final String KEY_LAST_UPDATE_MEETING = "KEY_LAST_UPDATE_MEETING";
	private static final String KEY_LAST_UPDATE_MEETING_SESSION = "KEY_LAST_UPDATE_MEETING_SESSION";
	private static final String KEY_LAST_UPDATE_PERSON_GROUP = "KEY_LAST_UPDATE_PERSON_GROUP";
	private static final String KEY_LAST_UPDATE_PERSON = "KEY_LAST_UPDATE_PERSON";
	private static final String KEY_LAST_UPDATE_ROOM = "KEY_LAST_UPDATE_ROOM";
	private static final String KEY_LAST_UPDATE_MEDIA = "KEY_LAST_UPDATE_MEDIA";
	private static final String	KEY_LAST_UPDATE_CONSTANTS = "KEY_LAST_UPDATE_CONSTANTS";

	/**
	 * Created lazily on first getInstance call and reused afterwards.
	 */
	private static MyUpdateManager instance;

	private MyUpdateManager() {
	}

	public static  MyUpdateManager getInstance() {
		if (instance == null) {
			instance = new MyUpdateManager();
		}
		return instance;
	}

	public void saveLastUpdate_Constants(Date lastUpdate) {
		saveDate(KEY_LAST_UPDATE_CONSTANTS, lastUpdate);
	}

	public void saveLastUpdate_Media(Date lastUpdate) {
		saveDate(KEY_LAST_UPDATE_MEDIA, lastUpdate);
	}

	public void saveLastUpdate_Meeting(Date lastUpdate) {
		saveDate(KEY_LAST_UPDATE_MEETING, lastUpdate);
	}

	public void saveLastUpdate_MeetingSession(Date lastUpdate) {
		saveDate(KEY_LAST_UPDATE_MEETING_SESSION, lastUpdate);
	}

	public void saveLastUpdate_News(Date lastUpdate) {
		saveDate(KEY_LAST_UPDATE_NEWS, lastUpdate);
	}

	public void saveLastUpdate_Person(Date lastUpdate) {
		saveDate(KEY_LAST_UPDATE_PERSON, lastUpdate);
	}

	public void saveLastUpdate_Person_Group(Date lastUpdate) {
		saveDate(KEY_LAST_UPDATE_PERSON_GROUP, lastUpdate);
	}

	public void saveLastUpdate_Room(Date lastUpdate) {
		saveDate(KEY_LAST_UPDATE_ROOM, lastUpdate);
	}

	public Date getLastUpdate_Constants() {
		return getDate(KEY_LAST_UPDATE_CONSTANTS);
	}

	public Date getLastUpdate_Media() {
		return getDate(KEY_LAST_UPDATE_MEDIA);
	}

	public Date getLastUpdate_Meeting() {
		return getDate(KEY_LAST_UPDATE_MEETING);
	}

	public Date getLastUpdate_MeetingSessions() {
		return getDate(KEY_LAST_UPDATE_MEETING_SESSION);
	}

	public Date getLastUpdate_News() {
		return getDate(KEY_LAST_UPDATE_NEWS);
	}

	public Date getLastUpdate_Person() {
		return getDate(KEY_LAST_UPDATE_PERSON);
	}

	public Date getLastUpdate_PersonGroup() {
		return getDate(KEY_LAST_UPDATE_PERSON_GROUP);
	}

	public Date getLastUpdate_Room() {
		return getDate(KEY_LAST_UPDATE_ROOM);
	}

	/**
	 * When no row exists, one is created with the default date, so the first call returns that
	 * default and later calls return whatever saveDate last stored. The row is saved again on
	 * every read, whether or not it changed.
	 */
	private Date getDate(String key) {
		MyConstants lastUpdate = MyDataManager.getInstance().getConstants(key);
		if (lastUpdate == null) {
			lastUpdate = new MyConstants();
			lastUpdate.setKey(key);
			lastUpdate.setValueDate(getDefaultValueDate());
			DaoCore.createEntity(lastUpdate);
		}
		DaoCore.updateEntity(lastUpdate);
		return lastUpdate.getValueDate();
	}

	/**
	 * Creates the row when absent, then sets the date and saves it, so saving over an existing key
	 * only overwrites its date.
	 */
	private void saveDate(String key, Date lastUpdate) {
		MyConstants entity = MyDataManager.getInstance().getConstants(key);
		if (entity == null) {
			entity = new MyConstants();
			entity.setKey(key);
			entity.setValueDate(lastUpdate);
			DaoCore.createEntity(entity);
		}
		entity.setValueDate(lastUpdate);
		DaoCore.updateEntity(entity);
	}

	/**
	 * Fixed fallback date from MyUtils.getDate(2000,2,3), used only when a type has no stored row
	 * yet.
	 */
	private Date getDefaultValueDate() {
		return MyUtils.getDate(2000,2,3);
	}
}
