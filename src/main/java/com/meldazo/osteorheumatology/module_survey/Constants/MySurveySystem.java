package com.meldazo.osteorheumatology.module_survey.Constants;

import android.content.SharedPreferences;

import com.meldazo.osteorheumatology.mysystem.MySystem;

import java.util.UUID;

public class MySurveySystem {
    private static final String UUID_KEY = "DEVICE_UUID";

    /**
     * Synchronized so two concurrent first calls cannot each generate and store a different ID.
     */
    public static synchronized String getUUID(){
        //get usual sharedPreferences object
        SharedPreferences prefs = MySystem.getSharedPreferences();
        if(prefs.contains(UUID_KEY)) {
            String uuid = prefs.getString(UUID_KEY, "") ;
            // An empty or one-character stored value counts as missing and is replaced.
            if(uuid!=null&&uuid.length()>1){
                return uuid;
            }
        }

        //if we are here, then we should generate uuid
        //and store it in shared preferences to be persistent for all next function calls to this method
        String uuid = "AndroidXXX" + UUID.randomUUID().toString();

        //prepare shared preferences object for writing uuid into it
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(UUID_KEY, uuid);
        // commit() writes synchronously, so the ID is persisted before it is returned.
        editor.commit();

        return uuid;
    }

    public static boolean isRelatorMode(){
        return false;
    }
}
