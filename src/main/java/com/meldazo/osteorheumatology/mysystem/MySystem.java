/*
 * Holds app-wide device and session state in one private shared-preferences file: a generated
 * device id, plus flags for downloads, certification and a one-time screen. It also reads feature
 * switches from constant records. The static context must be set before any preference method
 * runs, since getSharedPreferences dereferences it and MyUserData goes through it too. isAdminMode
 * ties both sources together by matching the saved email against the ADMIN_EMAILS record.
 */
package com.meldazo.osteorheumatology.mysystem;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.UUID;

public class MySystem {
	
	public static Context context;
	
	public static final String KEY_PREFERENCES = "KEY_PREFERENCES_2019";

	public static final String KEY_AUTO_CERTIFICATION = "KEY_AUTO_CERTIFICATION_2019";
	public static final String KEY_PWD_CERTIFICATION = "KEY_PWD_CERTIFICATION_2019";
	
	public static final String KEY_DOWNLOADED_EVERYTHING_ONCE = "DOWNLOADED_EVERYTHING_ONCE_2019";
	public static final String KEY_SHOWN_SAVE_THE_DATE = "SHOWN_SAVE_THE_DATE_2019";

	private static final String UUID_KEY = "DEVICE_UUID";

	/**
	 * Reuses the stored id when it has more than one character. Otherwise it creates a random UUID
	 * with its four dashes removed, giving 32 hex characters, and saves it with a synchronous
	 * commit before returning. synchronized stops two threads from each creating and saving a
	 * different id on the first call.
	 */
	public synchronized static String getUUID() {
		SharedPreferences settings = getSharedPreferences();
		if (settings.contains(UUID_KEY)) {
			String id = settings.getString(UUID_KEY, "");
			if (id!=null && id.length()>1) { return id; }
		} 

		String uuid = UUID.randomUUID().toString().replace("-", "");
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(UUID_KEY, uuid);
		editor.commit();
		return uuid;
	}

	
	/**
	 * A missing record or a null boolean gives false; the null check runs before unboxing.
	 */
	public static boolean isQuestionsEnabled() {
		MyConstants consts =  MyDataManager.getInstance().getConstants(MyAppConstants.BACKEND_QUESTIONS_ENABLED);
		if (consts!=null && consts.getValueBoolean()!=null && consts.getValueBoolean()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean IS_PASSWORD_NEEDED() {
		MyConstants consts =  MyDataManager.getInstance().getConstants(MyAppConstants.BACKEND_PASSWORD_NEEDED);
		if (consts!=null && consts.getValueBoolean()!=null && consts.getValueBoolean()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Splits on ARRAY_PROFESSIONS_SEPARATOR: "a;b" gives two entries, and "a;b;" still gives two
	 * because String.split drops trailing empty strings. With no record or a null value it returns
	 * an empty array, never null.
	 */
	public static String[] GET_POSSIBLE_PWDS() {
		MyConstants consts =  MyDataManager.getInstance().getConstants(MyAppConstants.BACKEND_PASSWORD_NEEDED_STRING);
		if (consts!=null && consts.getValueString()!=null) {
			String possible = consts.getValueString();
			return possible.split(MyAppConstants.ARRAY_PROFESSIONS_SEPARATOR);
		} else {
			return new String[]{};
		}
	}

	public static SharedPreferences getSharedPreferences() {
		return context.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE);
	}

	public static boolean isDownloadEverythingOnce() {
		return getSharedPreferences().getBoolean(KEY_DOWNLOADED_EVERYTHING_ONCE, false);
	}
	
	public static void setDownloadEverythingOnce(boolean all) {
		SharedPreferences settings = getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_DOWNLOADED_EVERYTHING_ONCE, all);
		editor.commit();
	}
	

	public static boolean isAutoCertification() {
		return getSharedPreferences().getBoolean(KEY_AUTO_CERTIFICATION, false);
	}
	
	public static void SetAutoCertification(boolean auto) {
		SharedPreferences settings = getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_AUTO_CERTIFICATION, auto);
		editor.commit();
	}
	

	public static boolean isPasswordCertified() {
		return getSharedPreferences().getBoolean(KEY_PWD_CERTIFICATION, false);
	}
	
	public static void SetPasswordCertification(boolean pwd) {
		SharedPreferences settings = getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_PWD_CERTIFICATION, pwd);
		editor.commit();
	}
	
	public static boolean isAdminMode() {
		try {
			// An unset email reads as the empty default and returns here, before any list
			// comparison.
			if (MyUtils.isStringEmptyOrNull(MyUserData.getEmail())) return false;
			MyConstants admin_consts = MyDataManager.getInstance().getConstants("ADMIN_EMAILS");
			if (admin_consts!=null && admin_consts.getValueString()!=null) {
				// Entries are not trimmed and equals is case-sensitive, so in "A, B" the second
				// entry is " B" with its leading space.
				String[] divide = admin_consts.getValueString().split(",");
				for (int i = 0; i < divide.length; i++) {
					if (divide[i].equals(MyUserData.getEmail())) return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	public static boolean isShownSaveTheDate2019Once() {
		return getSharedPreferences().getBoolean(KEY_SHOWN_SAVE_THE_DATE, false);
	}
	
	public static void setShownSaveTheDate2019Once(boolean shown) {
		SharedPreferences settings = getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_SHOWN_SAVE_THE_DATE, shown);
		editor.commit();
	}
}
