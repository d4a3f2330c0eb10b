/*
 * Switches system audio output between wired headset, Bluetooth SCO, earpiece and loudspeaker
 * through AudioManager. The constructor captures the manager, the wired-headset state at that
 * moment and a main-looper Handler. The setters and release update the headset, Bluetooth and RTC
 * flags and then clear any pending main-thread task. Of those flags, only isOpenRtc is read by a
 * routing method, where it picks the loudspeaker's audio mode.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

/***
 *  耳机 音箱 蓝牙之间的切换
 */
public class AudioManagerUtils {
    private AudioManager mAudioManager;
    private Handler handler;
    private MyRunable myRunable;
    private boolean isWiredHeadsetOn = false;
    private boolean bluetoothIsConnected = false;
    private boolean isOpenRtc = false;
    public class MyRunable implements Runnable {
        @Override
        public void run() {
        }
    }
    private void checkBluetooth(){
    }

    /**
     * Setup runs in one try, so an exception is printed and ends it early, leaving any field not
     * yet assigned at null.
     */
    public AudioManagerUtils(Context context){
        try {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            isOpenRtc = false;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Only a headset already plugged in at construction sets this flag; later changes must
            // come through setWiredHeadsetOn.
            if(audioManager.isWiredHeadsetOn()){
                isWiredHeadsetOn = true;
            }
            myRunable = new MyRunable();
            handler = new Handler(context.getMainLooper());
            updateDateAudio();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  切换到耳机
     */
    public void changeToHeadset(){
        // Normal mode with SCO stopped and the speaker off lets output fall back to the default
        // wired route.
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(false);
    }


    /**
     *  切换到蓝牙
     */
    public void changeToBluetooth(){
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        // SCO is requested before being marked on; the platform brings the SCO link up
        // asynchronously.
        mAudioManager.startBluetoothSco();
        mAudioManager.setBluetoothScoOn(true);
        mAudioManager.setSpeakerphoneOn(false);
    }

    /**
     *  切换到听筒
     */
    public void changeToReceiver(){
        // Unlike the other routes, the mode is changed last, after SCO and the speaker are off;
        // communication mode is what sends audio to the earpiece.
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     *  切换到音箱
     */
    public void changeToSpeaker(){
        // isOpenRtc true picks MODE_IN_COMMUNICATION and false picks MODE_NORMAL; the speaker is
        // enabled last, after SCO is off.
        mAudioManager.setMode(isOpenRtc ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(true);
    }

    public void setWiredHeadsetOn(boolean wiredHeadsetOn) {
        isWiredHeadsetOn = wiredHeadsetOn;
        updateDateAudio();
    }

    public  void setBluetoothIsConnected(boolean bluetoothIsConnected) {
        this.bluetoothIsConnected = bluetoothIsConnected;
        updateDateAudio();
    }

    public void setOpenRtc(boolean openRtc) {
        isOpenRtc = openRtc;
        updateDateAudio();
    }

    /**
     * Removes any pending runs of myRunable from the main-thread handler.
     */
    public void updateDateAudio(){
        handler.removeCallbacks(myRunable);
    }

    /**
     * Resets all three flags to false, then clears pending handler work; the current audio route
     * is left unchanged.
     */
    public void release() {
        isWiredHeadsetOn = false;
        isOpenRtc = false;
        bluetoothIsConnected = false;
        updateDateAudio();
    }
}
