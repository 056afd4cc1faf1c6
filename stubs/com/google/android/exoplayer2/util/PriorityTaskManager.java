// Stand-in for ExoPlayer 2.9's PriorityTaskManager: only the members this app calls.
package com.google.android.exoplayer2.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Tasks register their priority; proceed blocks while a higher priority is registered.
public final class PriorityTaskManager {
    private final List<Integer> priorities = new ArrayList<>();

    public PriorityTaskManager() {
    }

    public synchronized void add(int priority) {
        priorities.add(priority);
    }

    public synchronized void remove(int priority) {
        priorities.remove(Integer.valueOf(priority));
        notifyAll();
    }

    public synchronized void proceed(int priority) throws InterruptedException {
        while (!priorities.isEmpty() && Collections.max(priorities) > priority) {
            wait();
        }
    }
}
