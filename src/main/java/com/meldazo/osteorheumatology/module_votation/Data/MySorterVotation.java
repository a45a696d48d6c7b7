/*
 * Orders votation elements by name using String.compareTo, either ascending or descending; the
 * no-argument constructor keeps the descending default.
 */
package com.meldazo.osteorheumatology.module_votation.Data;

import java.util.Comparator;

public class MySorterVotation implements Comparator<MyVotationElement> {

    public static final int ORDER_TYPE_ASC = 0;
    public static final int ORDER_TYPE_DESC = 1;

    private int order = ORDER_TYPE_DESC;

    public MySorterVotation(){}
    public MySorterVotation( int orderType ){
        order = orderType;
    }

    @Override
    public int compare(MyVotationElement element1, MyVotationElement element2) {

        // Any order value other than ORDER_TYPE_ASC sorts descending by swapping the operands.
        // Names must be non-null.
        if( order == ORDER_TYPE_ASC ) {
            return element1.votationElementName.compareTo(element2.votationElementName);
        } else {
            return element2.votationElementName.compareTo(element1.votationElementName);
        }
    }
}
