/*
 * Gives the device a persistent identifier. getUUID returns the value already stored in shared
 * preferences, or builds a prefixed random UUID, saves it with a synchronous commit and returns
 * it. Because the method is synchronized and the commit finishes before the lock is released, a
 * second caller waiting on the lock reads the stored value instead of creating another one.
 */
package com.meldazo.osteorheumatology.module_lottery.Constants;

import android.content.SharedPreferences;

import com.meldazo.osteorheumatology.mysystem.MySystem;

import java.util.UUID;

public class MyLotterySystem {

    private static final String UUID_KEY = "DEVICE_UUID";


    public static synchronized String getUUID(){
        SharedPreferences sharedPreferences = MySystem.getSharedPreferences();
        if (sharedPreferences.contains(UUID_KEY) == true){
            String ret = sharedPreferences.getString(UUID_KEY, "");
            // A stored value of one character or fewer is treated as absent and replaced by a new
            // ID.
            if (ret != null && ret.length() > 1) {
                return ret;
            }
        }
        String ret = "AndroidXXX" + UUID.randomUUID().toString();


        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(UUID_KEY, ret);
        editor.commit();


        return ret;
    }
}
