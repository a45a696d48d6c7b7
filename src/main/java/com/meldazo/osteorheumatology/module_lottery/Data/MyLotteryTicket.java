/*
 * Holds one lottery entry. The SERVER_KEY constants name the backend columns that are read into,
 * or written from, the user fields.
 */
package com.meldazo.osteorheumatology.module_lottery.Data;

public class MyLotteryTicket {

    public static final String SERVER_KEY_LOTTERY_ID = "LotteryID";
    public static final String SERVER_KEY_LOTTERY_USER_ID = "UserID";
    public static final String SERVER_KEY_LOTTERY_USER_NAME = "UserName";
    public static final String SERVER_KEY_LOTTERY_USER_SURNAME = "UserSurname";
    public static final String SERVER_KEY_LOTTERY_USER_EMAIL = "UserEmail";
    public static final String SERVER_KEY_LOTTERY_USER_PHONE = "UserPhone";

    /**
     * No SERVER_KEY constant exists for ticketID; the Backendless adapter fills it from the
     * record's objectId.
     */
    public String ticketID;
    public String lotteryID;
    public String userID;
    public String name;
    public String surname;
    public String email;
    public String phone;


}
