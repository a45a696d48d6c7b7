package com.meldazo.osteorheumatology.utils.sorter;

import com.meldazo.osteorheumatology.dao.entities.MyMeeting;

import java.util.Comparator;

/**
 * Orders meetings by start, then by sequence. Without an argument the order is descending.
 * Starts must be non-null.
 */
public class MyMeetingSorter implements Comparator<MyMeeting> {

    public static final int ORDER_TYPE_ASC = 0;
    public static final int ORDER_TYPE_DESC = 1;

    private int order = ORDER_TYPE_DESC;

    public MyMeetingSorter(){}
    public MyMeetingSorter( int orderType ){
        order = orderType;
    }

    @Override
    public int compare(MyMeeting meeting1, MyMeeting meeting2) {

        int result = meeting1.getStart().compareTo(meeting2.getStart());
        if (result == 0) {
            result = compareSequence(meeting1.getSequence(), meeting2.getSequence());
        }
        // Any value other than ORDER_TYPE_ASC sorts descending.
        return order == ORDER_TYPE_ASC ? result : -result;
    }

    /** A missing sequence counts as 0. */
    static int compareSequence(Long sequence1, Long sequence2) {
        long s1 = sequence1 != null ? sequence1 : 0;
        long s2 = sequence2 != null ? sequence2 : 0;
        return s1 < s2 ? -1 : (s1 == s2 ? 0 : 1);
    }
}
