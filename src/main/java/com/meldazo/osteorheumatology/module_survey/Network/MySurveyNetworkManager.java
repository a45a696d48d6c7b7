/*
 * Holds the survey backend adapter in a static field that is filled only on the first getInstance
 * call, with the Backendless implementation. Callers read adapter directly, so they call
 * getInstance beforehand.
 */
package com.meldazo.osteorheumatology.module_survey.Network;

import com.meldazo.osteorheumatology.module_survey.Network.Adapter.MySurveyNetworkAdapterBackendLess;

public class MySurveyNetworkManager {

    private static MySurveyNetworkManager instance = null;
    /**
     * Null until getInstance first runs.
     */
    public static MySurveyNetworkAdapter adapter;

    // -------------------
    //  SINGLETON
    // -------------------

    private MySurveyNetworkManager (){}
    public static MySurveyNetworkManager getInstance() {
        if (instance == null) {
            instance = new MySurveyNetworkManager();
            instance.initialize();
        }
        return instance;
    }

    // Initialize Backend
    private void initialize() { adapter = new MySurveyNetworkAdapterBackendLess(); }

}
