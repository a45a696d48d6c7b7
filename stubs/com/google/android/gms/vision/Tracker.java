// Stand-in for Play Services vision (not served here): follows one detected item across camera frames.
package com.google.android.gms.vision;

public class Tracker<T> {

    public Tracker() {
    }

    /** The item is seen for the first time; id stays the same while it is followed. */
    public void onNewItem(int id, T item) {
    }

    /** The item is seen again in a later frame. */
    public void onUpdate(T item) {
    }

    /** The item is not in the latest frame, but may come back. */
    public void onMissing() {
    }

    /** The item is gone for good (or the detector was released). */
    public void onDone() {
    }
}
