/*
 * Lazily creates a single manager whose first getInstance call stores a Backendless adapter in the
 * static adapter field.
 */
package com.meldazo.osteorheumatology.module_instaquestions.Network;

import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.MyIQNetworkAdapterBackendless;

/**
 * My manager for communication with the network related to InstaQuestions.
 */
public class MyIQNetworkManager {

    private static MyIQNetworkManager instance;

    private MyIQNetworkManager(){}

    public static MyIQNetworkManager getInstance() {

        if (null == instance) {
            instance = new MyIQNetworkManager();
            instance.initialize();
        }

        return instance;
    }

    /**
     * Static and null until getInstance has run once, so read it only after that call.
     */
    public static MyIQNetworkAdapter adapter;
    private void initialize() {

        // Adapter for Backendless server.
        adapter = new MyIQNetworkAdapterBackendless();
    }
}
