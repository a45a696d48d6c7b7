// Stand-in for Play Services vision (not served here): gives each detected item its own Tracker, made by a
// Factory, and tells it when the item is seen again, missed, or gone.
package com.google.android.gms.vision;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MultiProcessor<T> {

    /** Frames an item may be missing before its tracker is done. */
    private static final int MAX_GAP_FRAMES = 3;

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {

        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<T>(factory);
        }
    }

    private final Factory<T> factory;
    private final Map<Integer, Tracker<T>> trackers = new HashMap<Integer, Tracker<T>>();
    private final Map<Integer, Integer> gaps = new HashMap<Integer, Integer>();

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    /** The items found in one frame, by tracking id. Called on the detector's thread. */
    public synchronized void receiveDetections(Map<Integer, T> items) {
        for (Map.Entry<Integer, T> item : items.entrySet()) {
            Tracker<T> tracker = trackers.get(item.getKey());
            if (tracker == null) {
                tracker = factory.create(item.getValue());
                trackers.put(item.getKey(), tracker);
                tracker.onNewItem(item.getKey(), item.getValue());
            } else {
                tracker.onUpdate(item.getValue());
            }
            gaps.put(item.getKey(), 0);
        }
        Iterator<Map.Entry<Integer, Tracker<T>>> it = trackers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Tracker<T>> followed = it.next();
            if (items.containsKey(followed.getKey())) {
                continue;
            }
            int gap = gaps.get(followed.getKey()) + 1;
            if (gap > MAX_GAP_FRAMES) {
                followed.getValue().onDone();
                gaps.remove(followed.getKey());
                it.remove();
            } else {
                gaps.put(followed.getKey(), gap);
                followed.getValue().onMissing();
            }
        }
    }

    public synchronized void release() {
        for (Tracker<T> tracker : trackers.values()) {
            tracker.onDone();
        }
        trackers.clear();
        gaps.clear();
    }
}
