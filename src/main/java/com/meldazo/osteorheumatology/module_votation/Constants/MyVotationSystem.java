/*
 * Returns an identifier kept in the app's shared preferences under one key. A stored value is
 * reused; otherwise a random UUID with a fixed prefix is created, saved and returned.
 */
package com.meldazo.osteorheumatology.module_votation.Constants;

import android.content.SharedPreferences;

import com.meldazo.osteorheumatology.mysystem.MySystem;

import java.util.UUID;

public class MyVotationSystem {

    private static final String UUID_KEY = "DEVICE_UUID";
    public static synchronized String getUUID( ){

        SharedPreferences preferences = MySystem.getSharedPreferences( );
        if( preferences.contains(UUID_KEY)  ){

            String uuid = preferences.getString(UUID_KEY, "");
            // A stored value shorter than two characters counts as missing and is replaced by a
            // new one.
            if( uuid != null && uuid.length() > 1 ) {
                return uuid;
            }
        }

        String uuid = "AndroidXXX" + UUID.randomUUID().toString();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(UUID_KEY, uuid);
        // commit() writes synchronously, and the method is synchronized, so two first callers
        // cannot save different IDs.
        editor.commit();
        return uuid;
    }
}
