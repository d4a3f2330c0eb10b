/*
 * Reports wired-headset plug and unplug events to a callback and remembers the latest state.
 * registerHeadsetPlugReceiver stores the callback and registers an inner broadcast receiver for
 * the HEADSET_PLUG action on the given context, and unRegister removes that receiver. On each
 * broadcast the receiver reads the integer "state" extra, calls the callback, and then updates the
 * flag that isWiredHeadsetOn returns.
 */
package com.tortavo.classcommonlib.mic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * @Description:  耳机监听
 */
public class HeadSetListener {

    private HeadsetPlugReceiver headsetPlugReceiver;

    /**
     * Starts false and changes only when the receiver handles a broadcast whose state is 0 or 1.
     */
    private boolean isWiredHeadsetOn;
    private OnHeadSetListener onHeadSetListener;
    private boolean isChangeAudio = true;

    public HeadSetListener() {
        isWiredHeadsetOn = false;
    }

    public boolean isWiredHeadsetOn() {
        return isWiredHeadsetOn;
    }


    /**
     * Replaces any callback set through setOnHeadSetListener and creates a new receiver on every
     * call, so only the receiver from the latest call is kept for unRegister.
     */
    public void registerHeadsetPlugReceiver(Context context, OnHeadSetListener onHeadSetListener) {
        this.onHeadSetListener = onHeadSetListener;
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        context.registerReceiver(headsetPlugReceiver, filter);
    }

    public void setChangeAudio(boolean changeAudio) {
        isChangeAudio = changeAudio;
    }

    public void setOnHeadSetListener(OnHeadSetListener onHeadSetListener) {
        this.onHeadSetListener = onHeadSetListener;
    }

    public void unRegister(Context context) {
        if (headsetPlugReceiver != null) {
            context.unregisterReceiver(headsetPlugReceiver);
        }
    }

    class HeadsetPlugReceiver extends BroadcastReceiver {
        private Context mContext;

        @Override
        public void onReceive(Context context, Intent intent) {
            mContext = context;
            // Broadcasts without a "state" extra are ignored, and so is a state other than 0 or 1;
            // in both cases the flag stays unchanged.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    // In both branches the callback runs before the flag is updated, so calling
                    // isWiredHeadsetOn inside the callback still returns the previous state.
                    if (HeadSetListener.this.onHeadSetListener != null) {
                        HeadSetListener.this.onHeadSetListener.onHeadConnected(false);
                    }
                    HeadSetListener.this.isWiredHeadsetOn = false;
                    this.chooseVoiceMode(false);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    if (HeadSetListener.this.onHeadSetListener != null) {
                        HeadSetListener.this.onHeadSetListener.onHeadConnected(true);
                    }
                    this.chooseVoiceMode(true);

                    HeadSetListener.this.isWiredHeadsetOn = true;
                }
            }
        }

        private void chooseVoiceMode(boolean headsetOn) {
            if (HeadSetListener.this.isChangeAudio) return;
        }
    }

    public interface OnHeadSetListener {
        void onHeadConnected(boolean isConnected);
    }
}
