package com.meldazo.osteorheumatology.interfaces;

/**
 * My Completion listener when a Task was completed.
 */


public interface CompletionListener {
    /**
     * Called when the task has finished without an error.
     */
    void onDone();

    /**
     * Called instead of onDone when the task fails; tag identifies the failure.
     */
    void onDoneWithError(String tag);
}
