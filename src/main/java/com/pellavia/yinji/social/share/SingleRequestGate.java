/*
 * Lets one share request run at a time and hands its payload out at most once, when it ends by
 * result, cancel, timeout or delayed finish. begin creates the request with a 30 second timeout,
 * and extendTimeout resets it to five minutes before the external screen opens. complete clears
 * current, removes its tasks, takes the payload and runs the actions queued by whenReady. Every
 * non-private method synchronizes on the gate.
 */
package com.pellavia.yinji.social.share;

import com.pellavia.yinji.social.ConsumableRef;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class SingleRequestGate<C> {

    private static final long REQUEST_TIMEOUT_MS = 30_000L;
    private static final long EXTENDED_TIMEOUT_MS = 5 * 60_000L;
    private static final long DELAYED_CHECK_MS = 1_000L;

    private final Scheduler scheduler;
    private PendingRequest<C> current;

    SingleRequestGate(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * A finished or expired request is completed first, and its payload is dropped. Example: begin
     * at t=0 sets the deadline to 30000; another begin at t=10000 gets null, while one at t=30000
     * ends the first and proceeds.
     */
    synchronized PendingRequest<C> begin(Object heldBy, C payload) {
        if (current != null && (current.finished || scheduler.now() >= current.deadline)) {
            complete(current);
        }
        if (current != null) {
            return null;
        }
        current = new PendingRequest<>(heldBy, payload);
        schedule(current, REQUEST_TIMEOUT_MS);
        return current;
    }

    synchronized PendingRequest<C> findByToken(String token) {
        if (current == null || !current.token.equals(token)) {
            return null;
        }
        return current;
    }

    /**
     * current is cleared before the queued actions run, so the actions see the request as ended,
     * and a second call returns null.
     */
    synchronized C complete(PendingRequest<C> request) {
        if (!isCurrent(request)) {
            return null;
        }
        current = null;
        scheduler.removeCallbacks(request.timeoutTask);
        if (request.delayedTask != null) {
            scheduler.removeCallbacks(request.delayedTask);
        }
        C payload = request.ref.take();
        for (Runnable action : request.callbacks) {
            action.run();
        }
        request.callbacks.clear();
        return payload;
    }

    synchronized boolean isCurrent(PendingRequest<C> request) {
        return request != null
                && current == request
                && request.ref.isAvailable();
    }

    /**
     * The action runs either way: queued for complete, or right away if the request has already
     * ended.
     */
    synchronized void whenReady(PendingRequest<C> request, Runnable action) {
        if (isCurrent(request)) {
            request.callbacks.add(action);
        } else {
            action.run();
        }
    }

    /**
     * extended is what later lets resume treat a return to the activity as a finished share.
     */
    synchronized boolean extendTimeout(PendingRequest<C> request) {
        if (!isCurrent(request)) {
            return false;
        }
        request.extended = true;
        schedule(request, EXTENDED_TIMEOUT_MS);
        return true;
    }

    synchronized void cancel(Object heldBy) {
        if (current != null && current.isOwnedBy(heldBy)) {
            complete(current);
        }
    }

    synchronized void pause(Object heldBy) {
        if (current == null || !current.isOwnedBy(heldBy) || current.finished) {
            return;
        }
        current.paused = true;
        if (current.delayedTask != null) {
            scheduler.removeCallbacks(current.delayedTask);
        }
    }

    // Returning from the share screen without a result finishes the request shortly after.
    synchronized void resume(Object heldBy) {
        if (current == null || !current.paused || !current.isOwnedBy(heldBy)) {
            return;
        }
        // A pause before extendTimeout only clears the flag and keeps the request waiting.
        if (!current.extended) {
            current.paused = false;
            return;
        }
        PendingRequest<C> request = current;
        // finished lets a later begin complete this request at once instead of waiting one second,
        // and makes pause ignore it.
        request.finished = true;
        if (request.delayedTask != null) {
            scheduler.removeCallbacks(request.delayedTask);
        }
        request.delayedTask = () -> finishDelayed(request);
        scheduler.postDelayed(request.delayedTask, DELAYED_CHECK_MS);
    }

    /**
     * The captured deadline makes a replaced timeout harmless. Example: begin at t=0 sets 30000,
     * and an extend at t=2000 sets 302000, so cancelIfExpired ignores a leftover task for 30000.
     */
    private void schedule(PendingRequest<C> request, long timeoutMs) {
        if (request.timeoutTask != null) {
            scheduler.removeCallbacks(request.timeoutTask);
        }
        request.deadline = scheduler.now() + timeoutMs;
        long deadline = request.deadline;
        request.timeoutTask = () -> onTimeout(request, deadline);
        scheduler.postDelayed(request.timeoutTask, timeoutMs);
    }

    private void onTimeout(PendingRequest<C> request, long deadline) {
        cancelIfExpired(request, deadline);
    }

    private void finishDelayed(PendingRequest<C> request) {
        complete(request);
    }

    private synchronized void cancelIfExpired(PendingRequest<C> request, long deadline) {
        if (isCurrent(request)
                && request.deadline == deadline
                && scheduler.now() >= deadline) {
            complete(request);
        }
    }

    interface Scheduler {
        long now();

        void removeCallbacks(Runnable runnable);

        void postDelayed(Runnable runnable, long delayMs);
    }

    static final class PendingRequest<C> {
        private final String token;
        private final ConsumableRef<C> ref;
        private final List<Runnable> callbacks = new ArrayList<>();
        private Runnable timeoutTask;
        private long deadline;
        private boolean paused;
        private boolean extended;
        private boolean finished;
        private Runnable delayedTask;

        PendingRequest(Object heldBy, C value) {
            token = "yinji_share_" + UUID.randomUUID();
            ref = new ConsumableRef<>(heldBy, value);
        }

        String getToken() {
            return token;
        }

        boolean isOwnedBy(Object holder) {
            return ref.isHeldBy(holder);
        }
    }
}
