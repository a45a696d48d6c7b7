/*
 * Supplies InstaQuestions system settings. Relator mode simply mirrors MySystem's admin mode, and
 * getUUID returns a per-device id kept in shared preferences, creating it on first use.
 */
package com.meldazo.osteorheumatology.module_instaquestions.Constants;

import android.content.SharedPreferences;

import com.meldazo.osteorheumatology.mysystem.MySystem;

import java.util.UUID;

/**
 * My System configuration for the InstaQuestions system.
 */
public class MyIQSystem {

    public static boolean isRelatorMode() {
        return MySystem.isAdminMode();
    }

    private static final String UUID_KEY = "DEVICE_UUID";
    public static synchronized String getUUID() {

        SharedPreferences prefs = MySystem.getSharedPreferences();

        if (prefs.contains(UUID_KEY)) {

            String uuid = prefs.getString(UUID_KEY, "");

            // A stored value of one character or less counts as missing and is replaced by a newly
            // generated id.
            if (null != uuid && uuid.length() > 1) {
                return uuid;
            }
        }

        // No valid stored id: generate and store a new one.
        String uuid = "AndroidXXX" + UUID.randomUUID().toString();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(UUID_KEY, uuid);
        // commit writes synchronously, so the id is stored before it is returned.
        editor.commit();

        return uuid;
    }
}
