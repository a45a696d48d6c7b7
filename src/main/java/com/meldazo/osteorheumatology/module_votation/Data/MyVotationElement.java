/*
 * One option of a votation, filled from the server map keys below. Votes store its ID and results
 * count by its ID; its name sets the sort order.
 */
package com.meldazo.osteorheumatology.module_votation.Data;

public class MyVotationElement {

    public static final String SERVER_KEY_VOTATION_ELEMENT_NAME          = "elementName";
    public static final String SERVER_KEY_VOTATION_ELEMENT_DESCRIPTION   = "elementDescription";
    public static final String SERVER_KEY_VOTATION_ELEMENT_ID            = "elementID";
    public static final String SERVER_KEY_VOTATION_ELEMENT_MEDIA_ID      = "elementMediaID";

    public String votationElementName;
    public String votationElementDescription;
    public String votationElementID;
    public String votationElementMediaID;
}
