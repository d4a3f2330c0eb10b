/*
 * Reports a burst when 7 events arrive within 6 seconds, keeping the last 7 timestamps in a ring
 * buffer and starting over after each burst or when time goes backwards.
 */
package com.pellavia.yinji.diagnostics;

public final class EventBurstDetector {
    static final int WINDOW_SIZE = 7;
    static final long WINDOW_MILLIS = 6_000L;
    private final long[] timestamps = new long[WINDOW_SIZE];
    private int head;
    private int count;
    private long lastTime;

    public boolean record(long timestamp) {
        if (timestamp < 0 || count > 0 && timestamp < lastTime) {
            reset();
            if (timestamp < 0) return false;
        }
        timestamps[head] = timestamp;
        head = (head + 1) % WINDOW_SIZE;
        lastTime = timestamp;
        count = Math.min(count + 1, WINDOW_SIZE);
        // After head advances it points at the oldest of the seven; events at 0, 1000, ... 6000
        // give 6000 - 0 = 6000, a burst.
        if (count == WINDOW_SIZE && timestamp - timestamps[head] <= WINDOW_MILLIS) {
            reset();
            return true;
        }
        return false;
    }

    private void reset() {
        count = 0;
        head = 0;
    }
}
