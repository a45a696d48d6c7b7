/*
 * Contract for the lottery backend. Each method starts an operation and reports its outcome
 * through the listener's onDone or onDoneWithError instead of returning a value.
 * MyLotteryNetworkManager picks the implementation.
 */
package com.meldazo.osteorheumatology.module_lottery.Network;

import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLotteryTicket;

import java.util.List;

public abstract class MyLotteryNetworkAdapter {



    public abstract void getMyTicket(String lotteryID, final CompletionListenerWithDataAndError<MyLotteryTicket, String> completion);

    public abstract void sendMyTicket(String lotteryID, final MyLotteryTicket ticket, final CompletionListenerWithDataAndError<MyLotteryTicket, String> completion);

    public abstract void getAllTickets(String lotteryID, final CompletionListenerWithDataAndError<List<MyLotteryTicket>, String> completion);

}
