package com.meldazo.osteorheumatology.utils.sorter;

import com.meldazo.osteorheumatology.dao.entities.MyMeetingSession;

import java.util.Comparator;

/**
 * Orders sessions by start, then by sequence. Without an argument the order is descending.
 * Starts must be non-null.
 */
public class MyMeetingSessionSorter implements Comparator<MyMeetingSession> {

    public static final int ORDER_TYPE_ASC = 0;
    public static final int ORDER_TYPE_DESC = 1;

    private int order = ORDER_TYPE_DESC;

    public MyMeetingSessionSorter(){}
    public MyMeetingSessionSorter( int orderType ){
        order = orderType;
    }

    @Override
    public int compare(MyMeetingSession session1, MyMeetingSession session2) {

        int result = session1.getStart().compareTo(session2.getStart());
        if (result == 0) {
            result = MyMeetingSorter.compareSequence(session1.getSequence(), session2.getSequence());
        }
        // Any value other than ORDER_TYPE_ASC sorts descending.
        return order == ORDER_TYPE_ASC ? result : -result;
    }
}
