/*
 * Titles are compared with String.compareTo, which is case-sensitive, so in ascending order "Zeta"
 * sorts before "alpha".
 */
package com.meldazo.osteorheumatology.utils.sorter;

import com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless.BK_SURVEY_QUESTION;

import java.util.Comparator;

/**
 * Orders survey questions by title. Without an argument the order is descending. Titles must be
 * non-null.
 */
public class MySurveyQuestionSorter implements Comparator<BK_SURVEY_QUESTION> {

    public static final int ORDER_TYPE_ASC = 0;
    public static final int ORDER_TYPE_DESC = 1;

    private int order = ORDER_TYPE_DESC;

    public MySurveyQuestionSorter(){}
    public MySurveyQuestionSorter( int orderType ){
        order = orderType;
    }

    @Override
    public int compare(BK_SURVEY_QUESTION question1, BK_SURVEY_QUESTION question2) {

        // Any order value other than ORDER_TYPE_ASC, not only ORDER_TYPE_DESC, gives descending
        // order.
        if( order == ORDER_TYPE_ASC ) {
            return question1.getTitle().compareTo(question2.getTitle());
        } else {
            // The operands are swapped, so question1 "A" and question2 "B" give a positive result,
            // and "B" comes first.
            return question2.getTitle().compareTo(question1.getTitle());
        }
    }
}
