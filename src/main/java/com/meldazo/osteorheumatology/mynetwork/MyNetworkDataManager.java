/*
 * Static front for network operations, which forwards each call to one shared
 * MyNetworkAdapterDataManager. initialize must run first. Until then the adapter is null, and
 * every method returns at once without calling its listener. The adapter field is public and
 * static, so any code can read it or replace it.
 */
package com.meldazo.osteorheumatology.mynetwork;

import com.meldazo.osteorheumatology.dao.core.MyMeetingQuestions;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;

import java.util.List;

public class MyNetworkDataManager {
	
	public static MyNetworkAdapterDataManager adapter;
	
	public static void initialize() {
		// A later call sets the adapter again to whatever getInstance returns.
		adapter = BackendLessDataManager.getInstance();
	}
	
	//
	// COUNTERS
	//
	public static void counterIncrement(String counterName, final CompletionListenerWithDataAndError<Integer, String> completionListener)
	{
		// With no adapter, the listener is never called, so a caller waiting for a callback gets
		// none.
		if (adapter == null) return;
		adapter.counterIncrement(counterName, completionListener);
	}
	
	public static void counterDecrement(String counterName, final CompletionListenerWithDataAndError<Integer, String> completionListener)
	{
		if (adapter == null) return;
		adapter.counterDecrement(counterName, completionListener);
	}
	
	public static void counterGet(String counterName, final CompletionListenerWithDataAndError<Integer, String> completionListener)
	{
		if (adapter == null) return;
		adapter.counterGet(counterName, completionListener);
	}
	
	//
	// SYNCH
	//	
	public static void synchBaseDataWithCompletion(final CompletionListener completionListener)
	{
		// The same null guard applies to sync, questions and certification, which all drop the
		// request silently before initialize.
		if (adapter == null) return;
		adapter.synchBaseDataWithCompletion(completionListener);
	}
	
	//
	// QUESTIONS
	//
	public static void sendQuestion
	(
		String meetingKey, String question, 
		String author, final CompletionListener completionListener
	)
	{
		if (adapter == null) return;
		adapter.sendQuestion(meetingKey, question, author, completionListener);
	}

	public static void downloadAllQuestionsForMeeting(String meetingKey,	final CompletionListenerWithDataAndError<List<MyMeetingQuestions>, String> completionListener)
	{
		if (adapter == null) return;
		adapter.downloadAllQuestionsForMeeting(meetingKey, completionListener);
	}
	
	//
	// AUTOCERTIFICATIONS
	//	
	public static void sendAutoCertification
	(
		String name, 
		String surname, 
		String numIscrizioneAlbo, 
		String specialization,
		String city, 
		String email,
		final CompletionListener completionListener
	)
	{
		if (adapter == null) return;
		// The arguments are passed in the same order as the adapter's declaration, so a change to
		// that signature must be mirrored here.
		adapter.sendAutoCertification
		(
			name, surname, 
			numIscrizioneAlbo, specialization, 
			city, email, 
			completionListener
		);
	}	
}
