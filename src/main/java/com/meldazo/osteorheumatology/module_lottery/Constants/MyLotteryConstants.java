/*
 * Keys under which backend constants hold the lottery JSON and the stand app's lottery ID.
 */
package com.meldazo.osteorheumatology.module_lottery.Constants;

public class MyLotteryConstants {

    public static final String BACKEND_CONSTANTS_LOTTERY_JSON = "LOTTERY_JSON";
    public static final String BACKEND_CONSTANTS_LOTTERY_STAND_ID = "LOTTERY_STAND_ID";

}
