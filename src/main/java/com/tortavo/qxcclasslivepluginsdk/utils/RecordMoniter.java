/*
 * Repeats a reminder that recording has not been started, posting a runnable on the given Handler
 * every time milliseconds. start records the start time and schedules the first run; each run
 * reports whole minutes elapsed and schedules the next, until stop removes the pending run.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import android.os.Handler;

import com.tortavo.classcommonlib.log.KLog;

public class RecordMoniter {
    private Handler handler ;
    private MyRunbable runbable;
    /**
     * The default interval is two minutes, so reminders report 2, 4, 6 minutes and so on.
     */
    private int time = 1000* 60 * 2;
    private long startTime = 0;


    public void setOnRecordMoniter(OnRecordMoniter onRecordMoniter) {
        this.onRecordMoniter = onRecordMoniter;
    }

    public class  MyRunbable implements Runnable{

        @Override
        public void run() {
            // Integer division floors the elapsed time, so 150 seconds reports 2 minutes.
            long min = (System.currentTimeMillis()-startTime) /1000/60;
            KLog.d("未打开录制触发消息,"+min);
            if(onRecordMoniter != null){
                onRecordMoniter.onCallback("您已直播"+min+"分钟，尚未开启录制");
            }
            _start();
        }
    }

    private void _start(){
        // With no handler nothing is scheduled, so start has no effect.
        if(handler == null){
            return;
        }
        if(runbable==null)
            runbable = new MyRunbable();
        handler.postDelayed(runbable,time);
        KLog.d("开始监听未打开录制");
    }

    private OnRecordMoniter onRecordMoniter;

    public RecordMoniter(Handler handler) {
        this.handler = handler;
    }

    public RecordMoniter(int time,Handler handler) {
        this.time = time;
        this.handler = handler;
    }

    public void start(){
        startTime = System.currentTimeMillis();
        _start();
    }


    /**
     * Only pending runs are removed; startTime is kept until the next start resets it.
     */
    public void stop(){
        if(runbable!=null&&handler!=null){
            handler.removeCallbacks(runbable);
            KLog.d("停止监听未打开录制");
        }
    }

    public interface OnRecordMoniter{
        void onCallback(String msg);
    }
}
