/*
 * Supplies SingleRequestGate with a clock and delayed tasks: time is elapsed realtime since boot,
 * which wall-clock changes do not affect, and every task runs on the main looper.
 */
package com.pellavia.yinji.social.share;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.pellavia.yinji.social.share.SingleRequestGate.Scheduler;

final class HandlerTimer implements Scheduler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }
}
