/*
 * Declares the question and answer operations the InstaQuestions code calls. Each operation
 * reports its result asynchronously through a CompletionListenerWithDataAndError instead of
 * returning a value. MyIQNetworkManager installs MyIQNetworkAdapterBackendless as the concrete
 * subclass, so another backend means another subclass set there.
 */
package com.meldazo.osteorheumatology.module_instaquestions.Network;

import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_ANSWER;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_QUESTIONS;

/**
 * My abstract class for network communication for InstaQuestions system.
 */
public abstract class MyIQNetworkAdapter {

    ////////////////////////////////////////////////////////////////
    // QUESTIONS

    public abstract void getAllQuestions(CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS[], String> completion);

    /**
     * Delivers a single question. The Backendless version passes null when no row has that id.
     */
    public abstract void getQuestion(String questionId, CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion);

    public abstract void getCurrentOpenQuestion(CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion);

    public abstract void saveQuestion(BK_INSTA_QUESTIONS question, CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion);

    ////////////////////////////////////////////////////////////////
    // ANSWERS

    public abstract void getAllAnswersForQuestion(BK_INSTA_QUESTIONS question, CompletionListenerWithDataAndError<BK_INSTA_ANSWER[], String> completion);

    /**
     * Yields one answer, not an array. The Backendless version passes null when the current device
     * has not answered yet.
     */
    public abstract void getMyAnswersForQuestion(BK_INSTA_QUESTIONS question, CompletionListenerWithDataAndError<BK_INSTA_ANSWER, String> completion);

    /**
     * The Backendless version creates an answer only when this device has none for the question.
     * Otherwise it hands back the existing one unchanged.
     */
    public abstract void answerQuestion(BK_INSTA_QUESTIONS question, String answerValue, CompletionListenerWithDataAndError<BK_INSTA_ANSWER, String> completion);

    ////////////////////////////////////////////////////////////////
    // SYSTEM

    public abstract void openQuestion(BK_INSTA_QUESTIONS question, CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion);

    /**
     * In the Backendless version, open, close and delete change a question's status and save it
     * rather than removing rows.
     */
    public abstract void closeQuestion(BK_INSTA_QUESTIONS question, CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion);

    public abstract void deleteQuestion(BK_INSTA_QUESTIONS question, CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion);
}
