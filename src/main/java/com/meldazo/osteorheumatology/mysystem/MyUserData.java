/*
 * Saves and reads the user's profile fields (name, surname, email, city, specialization) as
 * strings in the file that MySystem.getSharedPreferences opens, one USERDATA_ key per field. Each
 * save writes synchronously with commit, and each getter returns an empty string when nothing is
 * stored.
 */
package com.meldazo.osteorheumatology.mysystem;

import android.content.SharedPreferences;

public class MyUserData {

	/**
	 * Passing null to putString removes the key in SharedPreferences, so getName then returns the
	 * empty default.
	 */
	public static void saveName(String name) {
		SharedPreferences settings = MySystem.getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MyAppConstants.USERDATA_NAME, name);
		editor.commit();
	}
	public static String getName() {
		return MySystem.getSharedPreferences().getString(MyAppConstants.USERDATA_NAME, "");
	}	

	public static void saveSurname(String surname) {
		SharedPreferences settings = MySystem.getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MyAppConstants.USERDATA_SURNAME, surname);
		editor.commit();
	}	
	public static String getSurname() {
		return MySystem.getSharedPreferences().getString(MyAppConstants.USERDATA_SURNAME, "");
	}	

	public static void saveEmail(String email) {
		SharedPreferences settings = MySystem.getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MyAppConstants.USERDATA_EMAIL, email);
		editor.commit();
	}	
	/**
	 * MySystem.isAdminMode compares this value character for character against its admin list.
	 */
	public static String getEmail() {
		return MySystem.getSharedPreferences().getString(MyAppConstants.USERDATA_EMAIL, "");
	}	

	public static void saveCity(String city) {
		SharedPreferences settings = MySystem.getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MyAppConstants.USERDATA_CITY, city);
		editor.commit();
	}	
	public static String getCity() {
		return MySystem.getSharedPreferences().getString(MyAppConstants.USERDATA_CITY, "");
	}	

	public static void saveSpecialization(String spec) {
		SharedPreferences settings = MySystem.getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MyAppConstants.USERDATA_SPEC, spec);
		editor.commit();
	}	
	public static String getSpecialization() {
		return MySystem.getSharedPreferences().getString(MyAppConstants.USERDATA_SPEC, "");
	}

}
