/*
 * Defines the three asynchronous vote operations a backend must provide: fetch the current user's
 * vote, save a vote, and fetch every vote of a votation. Each operation reports through a
 * completion listener instead of a return value.
 */
package com.meldazo.osteorheumatology.module_votation.Network;

import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotationVote;

import java.util.List;

public abstract class MyVotationNetworkAdapter {

    public abstract void getMyVote(final String votationID, final CompletionListenerWithDataAndError<MyVotationVote, String> completion);
    public abstract void sendMyVote(final String votationID, final MyVotationVote vote, final CompletionListener completion);
    public abstract void getAllVotes(final String votationID, final CompletionListenerWithDataAndError<List<MyVotationVote>, String> completion);
}
