package com.meldazo.osteorheumatology.utils;

import android.content.Context;

/**
 * Network set-up called at start. The app's downloads go through MyAsynchDownloader and its data
 * through Backendless, so there is no request queue to prepare.
 */
public class VolleyUtils {

    public static void init(Context context) {
    }
}
