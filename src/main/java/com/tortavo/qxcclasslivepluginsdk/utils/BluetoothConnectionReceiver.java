/*
 * Turns Bluetooth broadcasts into one connected/disconnected callback. Adapter power-off and a
 * device link dropping both report false, a device link coming up reports true, and the adapter's
 * transitional and on states are only logged. Every action is logged before handling, and the
 * listener is optional: without one, events are logged and dropped.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrebex.jmedia.utils.Logger;

public class BluetoothConnectionReceiver extends BroadcastReceiver {
    private OnBluetoothConnectionReceiverListener onBluetoothConnectionReceiverListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug("AudioManagerUtils action "+action);
        // A broadcast without an action is logged and then ignored.
        if (action == null) {
            return;
        }
        switch (action){
            case BluetoothAdapter.ACTION_STATE_CHANGED: // 本机蓝牙开启/关闭
                // A missing state extra defaults to 0, which matches none of the cases below, so
                // nothing is reported.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Logger.debug("AudioManagerUtils 蓝牙正在打开");
                        break;
                    // The adapter turning on reports nothing; true is only reported once a device
                    // link is established.
                    case BluetoothAdapter.STATE_ON:
                        Logger.debug("AudioManagerUtils 蓝牙已经打开");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Logger.debug("AudioManagerUtils 蓝牙正在关闭");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Logger.debug("AudioManagerUtils 蓝牙已经关闭");
                        if(onBluetoothConnectionReceiverListener!=null){
                            onBluetoothConnectionReceiverListener.onBluetoothConnect(false);
                        }
                        break;
                }
                break;
            // ACL events are per remote device and the receiver keeps no count, so each event is
            // passed straight to the listener.
            case BluetoothDevice.ACTION_ACL_CONNECTED:// 蓝牙设备已连接
                Logger.debug("AudioManagerUtils 蓝牙设备已连接");
                if(onBluetoothConnectionReceiverListener!=null){
                    onBluetoothConnectionReceiverListener.onBluetoothConnect(true);
                }
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:// 蓝牙设备已断开
                Logger.debug("AudioManagerUtils 蓝牙设备已断开");
                if(onBluetoothConnectionReceiverListener!=null){
                    onBluetoothConnectionReceiverListener.onBluetoothConnect(false);
                }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks.
     */
    public void setOnBluetoothConnectionReceiverListener(OnBluetoothConnectionReceiverListener onBluetoothConnectionReceiverListener) {
        this.onBluetoothConnectionReceiverListener = onBluetoothConnectionReceiverListener;
    }

    public interface  OnBluetoothConnectionReceiverListener{
        void onBluetoothConnect(boolean isConnect);
    }
 }
