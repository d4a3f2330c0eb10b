package com.tortavo.classcommonlib.utils.timer;

import java.util.TimerTask;

/**
 * A TimerTask that calls its listener's onTimer() on every run.
 */
public class BaseTimerTask extends TimerTask {
    private final ITimerListener mITimerListener;

    public BaseTimerTask(ITimerListener timerListener) {
        this.mITimerListener = timerListener;
    }

    @Override
    public void run() {
        if (mITimerListener != null) {
            mITimerListener.onTimer();
        }
    }
}
