/*
 * Creates one manager on the first getInstance call, and that call stores a Backendless-backed
 * adapter in the public static adapter field. Code that reads adapter before any getInstance call
 * sees null.
 */
package com.meldazo.osteorheumatology.module_votation.Network;

import com.meldazo.osteorheumatology.module_votation.Network.Adapter.MyVotationNetworkAdapterBackendLess;

public class MyVotationNetworkManager {
    private static MyVotationNetworkManager instance;
    public static MyVotationNetworkAdapter adapter;

    private MyVotationNetworkManager() {
    }


    public static MyVotationNetworkManager getInstance() {
        if (instance == null) {
            instance = new MyVotationNetworkManager();
            instance.initialize();
        }
        return instance;
    }

    private void initialize() {

        adapter =   new MyVotationNetworkAdapterBackendLess();

    }
}
