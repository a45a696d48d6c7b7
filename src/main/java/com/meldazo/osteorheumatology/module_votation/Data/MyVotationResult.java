/*
 * Vote total for one element of one votation, counted locally.
 */
package com.meldazo.osteorheumatology.module_votation.Data;

public class MyVotationResult {

    public String votationID;
    public String votationElementID;
    public long totalVotes;
}
