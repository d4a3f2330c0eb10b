/*
 * Callback BaseTimerTask invokes on each run, on the Timer's thread.
 */
package com.tortavo.classcommonlib.utils.timer;

public interface ITimerListener {
    void onTimer();
}
