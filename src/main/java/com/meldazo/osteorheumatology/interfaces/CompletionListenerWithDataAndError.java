package com.meldazo.osteorheumatology.interfaces;

/**
 *
 * My Completion listener when a Task was completed and return data, but also an error can be returned.
 */
public interface CompletionListenerWithDataAndError<DATA, ERROR> {

    /**
     * In the Backendless adapter this can receive null when no matching row exists.
     */
    void onDone(DATA data);

    /**
     * In the Backendless adapter this always receives null data and the text "Generic Error".
     */
    void onDoneWithError(DATA data, ERROR error);
}
