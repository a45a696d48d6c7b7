package com.meldazo.osteorheumatology.interfaces;

/**
 *
 * My Completion listener when a Task was completed and return data.
 */
public interface CompletionListenerWithData<E> {

    /**
     * Receives the result of the finished task.
     */
    void onDone(E data);

    /**
     * Called instead of onDone on failure; only a tag is passed, no data.
     */
    void onDoneWithError(String tag);
}
