/*
 * One user's vote in a votation, holding the chosen element IDs as a single comma-separated
 * string. The methods split that string to count or test selections, and rebuild it to add or
 * remove an ID. addValue and removeValue hold the object's lock while they read and rewrite the
 * string.
 */
package com.meldazo.osteorheumatology.module_votation.Data;

import com.meldazo.osteorheumatology.mysystem.MyAppConstants;
import com.meldazo.osteorheumatology.utils.MyUtils;

public class MyVotationVote {

    public static final String SERVER_KEY_VOTATION_ID           = "VotationID";
    public static final String SERVER_KEY_VOTATION_VOTE_VALUE   = "Value";
    public static final String SERVER_KEY_VOTATION_VOTE_STATUS  = "Status";
    public static final String SERVER_KEY_VOTATION_VOTE_USER_ID = "UserID";
    /**
     * An element ID that contains a comma would be split into two IDs.
     */
    private static final String ELEMENTS_SEPARATOR              = ",";

    public String votationID;
    public String userID;
    /**
     * An empty string means nothing is selected.
     */
    public String votationValue = "";
    public String status = MyAppConstants.STATUS_ENABLED;
    public String objectID;

    /**
     * "".split(",") gives one empty string, which counts as zero. "a,b" gives 2. split drops
     * trailing empty strings, so "a," counts as 1.
     */
    public int getTotalVotes(){

        String[] votes = getVotationElementIds( );
        if( votes == null )
            return 0;
        else if( votes.length == 1 && MyUtils.isStringEmptyOrNull(votes[0]))
            return 0;
        else
            return votes.length;
    }

    /**
     * The IDs in stored order, split on the separator.
     */
    public String[] getVotationElementIds( ){

        synchronized (this) {
            return votationValue.split(ELEMENTS_SEPARATOR);
        }
    }

    public boolean isSelected( String elementId ){

        // Match whole element IDs, not substrings of other IDs
        for( String id : getVotationElementIds() ){
            if( id.equals(elementId) )
                return true;
        }
        return false;
    }

    /**
     * Does nothing if the ID is already selected. An empty value becomes the ID itself, otherwise
     * the ID is appended, so "a" plus "b" gives "a,b". Java locks are reentrant, so the nested
     * synchronized call inside isSelected does not block here.
     */
    public void addValue( String elementId ){

        synchronized (this) {
            if( isSelected(elementId))
                return;

            if( MyUtils.isStringEmptyOrNull(votationValue) ){
                votationValue = elementId;
            } else {
                votationValue += ELEMENTS_SEPARATOR + elementId;
            }
        }
    }

    /**
     * Clears every selection. Unlike the add and remove methods, this does not take the lock.
     */
    public void resetValue( ){
        votationValue = "";
    }

    /**
     * Rebuilds the value from every other ID, keeping their order: removing "b" from "a,b,c" gives
     * "a,c", and removing the only ID gives "".
     */
    public void removeValue( String elementId ){

        synchronized (this) {
            if (isSelected(elementId) == false)
                return;

            String newValue = "";
            String[] elements = getVotationElementIds();
            for (int i = 0; i < elements.length; i++) {
                if (elements[i].equals(elementId) == false) {
                    if (MyUtils.isStringEmptyOrNull(newValue)) {
                        newValue = elements[i];
                    } else {
                        newValue += ELEMENTS_SEPARATOR + elements[i];
                    }
                }
            }
            votationValue = newValue;
        }
    }
}
