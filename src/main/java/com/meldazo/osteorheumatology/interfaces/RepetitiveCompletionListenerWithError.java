package com.meldazo.osteorheumatology.interfaces;

/**
 *
 * My listener for a repetitive task of other tasks, that will call the listener for each one of the sub-tasks.
 */
public interface RepetitiveCompletionListenerWithError<ITEM, ERROR> {
    // When an item was processed
    boolean onItem(ITEM item);

    // When an item produced an error :(
    void onItemError(ITEM item, ERROR error);

    /**
     * Called when the whole repetitive task finishes, after the per-item callbacks.
     */
    void onDone();
}
