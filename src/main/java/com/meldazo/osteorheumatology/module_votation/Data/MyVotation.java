/*
 * One votation as read from the server JSON: its ID, texts, media ID, maximum vote count and its
 * elements, with a lookup of an element by its ID.
 */
package com.meldazo.osteorheumatology.module_votation.Data;

import java.util.ArrayList;
import java.util.List;

public class MyVotation {

    /**
     * Keys of the votation's map in the server JSON, read by the manager when it builds this
     * object.
     */
    public static final String SERVER_KEY_VOTATION_ID           = "votationID";
    public static final String SERVER_KEY_VOTATION_NAME         = "name";
    public static final String SERVER_KEY_VOTATION_DESCRIPTION  = "description";
    public static final String SERVER_KEY_VOTATION_MEDIA_ID     = "mediaID";

    public static final String SERVER_KEY_VOTATION_MAX_VOTE     = "maxVote";
    public static final String SERVER_KEY_VOTATION_ELEMENTS     = "elements";

    public String votationID;
    public String votationName;
    public String votationDescription;
    public String votationMediaID;
    public long maxVote;

    /**
     * The manager fills this list and sorts it by element name in ascending order.
     */
    public List<MyVotationElement> elements = new ArrayList<>();

    /**
     * Linear search that returns the first element whose ID equals elementID. It returns null when
     * the list is null or when no element matches.
     */
    public MyVotationElement getElement( String elementID ){

        if( elements == null )
            return null;

        for( int i = 0; i < elements.size(); i++ ){

            MyVotationElement element = elements.get(i);
            if( element.votationElementID.equals(elementID) ){
                return element;
            }
        }
        return null;
    }
}
