/*
 * Holds the backend constant keys the stand app reads: its on/off flag, the minimum stand count
 * and the element JSON.
 */
package com.meldazo.osteorheumatology.standapp.Constants;

public class MyStandAppConstants {

    public static final String BACKEND_CONSTANTS_STANDAPP_ENABLED = "STANDAPP_ENABLED"; //TRUE-FALSE
    public static final String BACKEND_CONSTANTS_STANDAPP_MIN_STAND = "STANDAPP_MIN_STAND"; //INTEGER
    public static final String BACKEND_CONSTANTS_STANDAPP_JSON = "STANDAPP_JSON";
}
