/*
 * Foreground service that keeps downloads running: onCreate builds the notification (with a
 * channel on Android O and later) and starts a timer that, once a second after a one-second delay,
 * calls DownloadDatabase.scheduleDownloads(null) and stopActive and then sends the
 * "com.service.action" broadcast. onStartCommand sets the static serviceRunning flag, promotes the
 * service to the foreground and stops it when asked. DownloaderWrapper.startDownload reads that
 * flag to decide whether to start the service. onDestroy clears the flag and cancels the timer, so
 * the periodic work lives exactly as long as the service.
 */
package com.pellavia.yinji.video.download.manage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.pellavia.yinji.R;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.video.download.util.DownloadDatabase;

import java.util.Timer;
import java.util.TimerTask;

public class DownloadService extends Service {
    public static final int STOP_REQUEST_CODE = 1001;
    public static final String EXTRA_TYPE = "type";
    /**
     * Must equal the ID of the channel created in onCreate, or the O+ notification is built
     * against a channel that does not exist.
     */
    private final String CHANNEL_ID = "CHANNEL_ID_1";//此处与NotificationChannel中的ID需要对应
    private final String channelName = "渠道一";
    private final String subText = "下载";
    private final String contentTitle = "示例应用";
    private final String contentText = "下载服务正在运行";
    /**
     * Built once in onCreate and reused by every startForeground call in onStartCommand.
     */
    Notification notification;
    /**
     * Static so DownloaderWrapper can check it without a binding; true from the first
     * onStartCommand until onDestroy.
     */
    public static boolean serviceRunning;

    TimerTask  timerTask;
    /**
     * The timer's single background thread runs the periodic task, so that work happens off the
     * main thread.
     */
    Timer timer =new Timer();
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new LocalBinder, which has no members, so bound clients get no
        // handle to this service.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建NotificationChannel
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_MIN);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置锁屏是否可见notification
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(this,CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setSubText(subText)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)//要显示的内容
                    .build();

        } else {
            // Below O there are no channels, so the notification is built directly, with an empty
            // Intent as its tap action.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,1,new Intent(),0);
            notification = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setSubText(subText)
                    .setContentInfo(subText)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                       .setWhen(System.currentTimeMillis())
                       .setOnlyAlertOnce(true)
                        .setContentIntent(pendingIntent)
                    .build();
        }


        // A fresh instance has no task yet; this only matters if onCreate ran again on the same
        // instance.
        if (timerTask != null) {
            timerTask.cancel();   //将原任务从队列中移除
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                DownloadDatabase.scheduleDownloads(null);
                DownloadDatabase.stopActive();
                Intent intent = new Intent("com.service.action");
                sendBroadcast(intent);
            }
        };
        // Delay 1000 ms, period 1000 ms: the first run comes one second after creation, then every
        // second.
        timer.schedule(timerTask, 1000, 1000);//每秒执行一次
    }

    @Override
    public void onDestroy() {
        serviceRunning = false;
        // Passing true also removes the notification posted by startForeground.
        stopForeground(true);
        super.onDestroy();
        // Cancelling the timer ends its thread, so no further scheduleDownloads or broadcast runs
        // after destruction.
        if(timer != null){
            timer.cancel();
            timer =null;
        }
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }

        LogUtils.log("关闭下载服务 释放资源");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        serviceRunning = true;
        // Runs on every start command, including a stop request, because a service started with
        // startForegroundService on O+ must call startForeground promptly.
        startForeground(1,notification);
        if(intent != null){
            // getIntExtra defaults to 0, so only an intent whose type extra is 1001 stops the
            // service; any other start keeps it running.
            if(STOP_REQUEST_CODE == intent.getIntExtra(EXTRA_TYPE,0)){
                stopSelf();
            }
        }


        // Uses the default Service return value; a restarted service can receive a null intent,
        // which the check above tolerates.
        return super.onStartCommand(intent, flags, startId);
    }


    public class LocalBinder  extends Binder {
    }


}
