/*
 * Lazily creates one manager whose only job is to set the static adapter to the Backendless
 * implementation. adapter stays null until getInstance() has run once, so callers must call it
 * before using adapter.
 */
package com.meldazo.osteorheumatology.module_meeting_registration.Network;

import com.meldazo.osteorheumatology.module_meeting_registration.Network.Adapter.MyMRNetworkAdapterBackendless;

public class MyMRNetworkManager {

   public static MyMRNetworkAdapter adapter;


    private static MyMRNetworkManager instance;

    private MyMRNetworkManager() {}

    public static MyMRNetworkManager getInstance() {
        if (instance == null) {
            instance = new MyMRNetworkManager();
            instance.initialize();

        }
        return instance;
    }


    private void initialize() {
        adapter = new MyMRNetworkAdapterBackendless();
    }
}
