package com.meldazo.osteorheumatology.interfaces;

/**
 * My listener for a repetitive task of other tasks, that will call the listener for each one of the sub-tasks.
 */
public interface RepetitiveCompletionListener<I> {
    // When an item was processed
    boolean onItem(I item);

    // When an item produced an error :(
    void onItemError(String itemId);

    // When the main task is completed
    void onDone();
}
