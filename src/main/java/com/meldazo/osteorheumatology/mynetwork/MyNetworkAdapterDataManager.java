/*
 * Abstract contract for a backend: counters, base-data sync, meeting questions and
 * self-certification submissions. Every call is asynchronous and reports through a completion
 * listener. MyNetworkDataManager holds one implementation and forwards each static call to it.
 */
package com.meldazo.osteorheumatology.mynetwork;

import com.meldazo.osteorheumatology.dao.core.MyMeetingQuestions;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;

import java.util.List;

public abstract class MyNetworkAdapterDataManager {

	//
	// COUNTERS
	//
	public abstract void counterIncrement(String counterName, final CompletionListenerWithDataAndError<Integer, String> completionListener);
	/**
	 * The listener receives the counter value as Integer, or an error as String.
	 */
	public abstract void counterDecrement(String counterName, final CompletionListenerWithDataAndError<Integer, String> completionListener);
	public abstract void counterGet(String counterName, final CompletionListenerWithDataAndError<Integer, String> completionListener);
	
	//
	// SYNCH
	//	
	public abstract void synchBaseDataWithCompletion(final CompletionListener completionListener);
	
	//
	// QUESTIONS
	//
	public abstract void sendQuestion
	(
		String meetingKey, String question, 
		String author, final CompletionListener completionListener
	);

	/**
	 * Fetches the questions stored for one meeting key, passing the list or an error string to the
	 * listener.
	 */
	public abstract void downloadAllQuestionsForMeeting(String meetingKey,	final CompletionListenerWithDataAndError<List<MyMeetingQuestions>, String> completionListener);
	
	//
	// AUTOCERTIFICATIONS
	//	
	public abstract void sendAutoCertification
	(
		String name, 
		String surname, 
		String numIscrizioneAlbo, 
		String specialization,
		String city, 
		String email,
		final CompletionListener completionListener
	);
	
}
