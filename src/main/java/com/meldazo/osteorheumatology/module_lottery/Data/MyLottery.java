/*
 * Holds one lottery parsed from the backend JSON; the SERVER_KEY constants name the JSON fields
 * copied into its three fields.
 */
package com.meldazo.osteorheumatology.module_lottery.Data;

public class MyLottery {

    public static final String SERVER_KEY_LOTTERY_ID = "lotteryID";
    public static final String SERVER_KEY_LOTTERY_NAME = "name";
    public static final String SERVER_KEY_LOTTERY_DESCRIPTION = "description";

    public String lotteryID;
    public String lotteryName;
    public String lotteryDescription;

}
