/*
 * Orders votation results by their vote totals, either ascending or descending; the no-argument
 * constructor keeps the descending default.
 */
package com.meldazo.osteorheumatology.module_votation.Data;

import java.util.Comparator;

public class MySorterVotationResult implements Comparator<MyVotationResult> {

    public static final int ORDER_TYPE_ASC = 0;
    public static final int ORDER_TYPE_DESC = 1;

    private int order = ORDER_TYPE_DESC;

    public MySorterVotationResult(){}
    public MySorterVotationResult( int orderType ){
        order = orderType;
    }

    @Override
    public int compare(MyVotationResult result1, MyVotationResult result2) {

        // The long totals are boxed so that Long.compareTo can be used; it does not subtract, so
        // large totals cannot overflow.
        Long total1 = result1.totalVotes;
        Long total2 = result2.totalVotes;

        // With the default order, totals 3, 0 and 5 sort as 5, 3, 0. Any value other than
        // ORDER_TYPE_ASC gives descending order.
        if( order == ORDER_TYPE_ASC ) {
            return total1.compareTo( total2 );
        } else {
            return total2.compareTo( total1 );
        }
    }
}
