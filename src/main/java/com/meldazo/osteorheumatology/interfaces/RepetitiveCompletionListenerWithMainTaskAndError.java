package com.meldazo.osteorheumatology.interfaces;

/**
 *
 * My listener for a repetitive task of other tasks, that will call the listener for each one of the sub-tasks.
 * Now, this listener is for the main task as well, so we can do logging when the main start and finish.
 * We have here 3 classes: 2 for the sub-tasks, and 1 for the main task.
 */
public interface RepetitiveCompletionListenerWithMainTaskAndError<MI, I, ERROR> extends RepetitiveCompletionListenerWithError<I, ERROR> {

    // When an item was processed
    boolean onItem(I item);

    // When an item produced an error :(
    void onItemError(I item, ERROR error);

    // When the sub tasks are completed
    void onDone();

    /**
     * Reports the end of the main task itself; MI is the main item, separate from the per-item
     * type I, and ERROR is shared with item errors.
     */
    boolean onMainFinised(MI mainItem, ERROR error);

}
