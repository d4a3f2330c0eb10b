/*
 * Acts as an ITimerListener that puts a BaseTimerTask built from itself on a java.util.Timer, with
 * a 10-second first delay and a 10-second period, between start and stop.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import com.tortavo.classcommonlib.utils.timer.BaseTimerTask;
import com.tortavo.classcommonlib.utils.timer.ITimerListener;

import java.util.Timer;

public class RoomNumListener implements ITimerListener {
    private String token;
    private Timer mTimer;
    public RoomNumListener(String token){
        this.token = token;
    }


    @Override
    public void onTimer() {
    }


    public interface   OnRoomNumListener{
        void onRoomNum(int num);
    }

    private OnRoomNumListener onRoomNumListener;

    public void setOnRoomNumListener(OnRoomNumListener onRoomNumListener) {
        this.onRoomNumListener = onRoomNumListener;
    }


    public void start(){
        // Cancelling any running timer first means repeated starts never leave two timers
        // scheduled.
        stop();
        if(mTimer == null)
            mTimer = new Timer();
        BaseTimerTask task = new BaseTimerTask(this);
        mTimer.schedule(task,10*1000,10*1000);
    }

    public void stop(){
        if(mTimer!=null) {
            // A cancelled Timer cannot take new tasks, so the field is cleared and start creates a
            // fresh one.
            mTimer.cancel();
            mTimer = null;
        }
    }

}
