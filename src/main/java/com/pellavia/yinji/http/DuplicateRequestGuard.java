/*
 * Grants one request at a time: tryAcquire succeeds only when idle, not paging and both keys
 * match, then refuses every call until reset.
 */
package com.pellavia.yinji.http;

public final class DuplicateRequestGuard {
    private boolean inFlight;

    public synchronized boolean tryAcquire(String sending, String current, boolean paging) {
        if (inFlight || paging || !sending.equals(current)) {
            return false;
        }
        inFlight = true;
        return true;
    }

    public synchronized void reset() {
        inFlight = false;
    }
}
