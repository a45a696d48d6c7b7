/*
 * Holds the lottery network adapter in a static field. The first getInstance call fills it with
 * the Backendless implementation, so callers reach adapter through getInstance to make sure it is
 * set.
 */
package com.meldazo.osteorheumatology.module_lottery.Network;

import com.meldazo.osteorheumatology.module_lottery.Network.Adapter.MyLotteryNetworkAdapterBackendLess;

public class MyLotteryNetworkManager {

    /**
     * Remains null until getInstance has run once.
     */
    public static MyLotteryNetworkAdapter adapter = null;

    //region SHARED
    private static MyLotteryNetworkManager instance = null;
    public static MyLotteryNetworkManager getInstance() {
        if (instance == null) {
            instance = new MyLotteryNetworkManager();
            instance.initialize();
        }
        return instance;
    }

    //endregion
    private void initialize(){

        //#set adapter (ogni volta in initialize)
        adapter = new MyLotteryNetworkAdapterBackendLess();
    }


    private MyLotteryNetworkManager(){
    }


}
