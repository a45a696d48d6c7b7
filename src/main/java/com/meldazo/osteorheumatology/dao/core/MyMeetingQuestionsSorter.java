/*
 * Orders meeting questions newest first by comparing rhs.date to lhs.date, reversing the natural
 * date order.
 */
package com.meldazo.osteorheumatology.dao.core;

import java.util.Comparator;

public class MyMeetingQuestionsSorter implements Comparator<MyMeetingQuestions> {

	public MyMeetingQuestionsSorter() {

	}
	
	@Override
	public int compare(MyMeetingQuestions lhs, MyMeetingQuestions rhs) {
		return rhs.date.compareTo(lhs.date);
	}

}
