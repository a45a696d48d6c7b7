/*
 * Holds the app-wide push adapter, which stays null until initialize sets it to the Backendless
 * implementation.
 */
package com.meldazo.osteorheumatology.mypush;

public class MyPushManager {

    public static MyPushAdapter adapter;

    public static void initialize() {

        adapter = MyBackendlessPushAdapter.getInstance();
    }
}
