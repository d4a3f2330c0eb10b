/*
 * Application entry point under Hilt. onCreate fills the static fields that other classes read
 * through the getters and sets up ToastUtil in every process. Only in the process named exactly
 * com.pellavia.yinji does it run AppInitializer, the network SDK, Fragmentation, statistics, the
 * file downloader and the activity lifecycle callbacks. Those callbacks log page events to
 * LocalDiagnostics, keep ActivityHolder pointed at the resumed activity and pass resume, pause and
 * destroy events to SocialManager. The static getters return null or 0 until onCreate has run.
 */
package com.pellavia.yinji.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.app.QXCConfig;
import com.pellavia.yinji.diagnostics.LocalDiagnostics;
import com.pellavia.yinji.new_ui.ActivityHolder;
import com.pellavia.yinji.new_ui.CommonAction;
import com.pellavia.yinji.social.SocialManager;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ProcessUtils;
import com.pellavia.yinji.new_utils.StatEventUtils;
import com.pellavia.yinji.utils.LogUtils;

import dagger.hilt.android.HiltAndroidApp;
import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

import javax.inject.Inject;

@HiltAndroidApp
public class ScApplication extends HiltApplication {
    @Inject
    CommonAction repository;
    protected static ScApplication instance;
    protected static Context appContext;
    /**
     * Created with no Looper argument inside onCreate, so it is bound to the main thread's looper.
     */
    protected static Handler mainHandler;
    /**
     * Thread id of the main thread, captured in onCreate so it can be compared with Process.myTid.
     */
    protected static int mainThreadId;


    public static ScApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    private void initNetworkSdk() {
        QXCConfig.init(this);
        Api.updateUrlEnv(1);
    }

    static boolean isMainProcess(String name) {
        // Exact match, so secondary processes, whose names add a ':' suffix, get none of the
        // main-process setup.
        return "com.pellavia.yinji".equals(name);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes outside the primary dex can load during startup.
        MultiDex.install(base);
    }

    public CommonAction getRepository() {
        return repository;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AppInitializer.init, which reads ScApplication.getAppContext.
        appContext = getApplicationContext();
        instance = this;
        mainHandler = new Handler();
        mainThreadId = android.os.Process.myTid();
        // 初始化 toast 类
        ToastUtil.setApplication(this);
        String processName = ProcessUtils.getCurrentProcessName(appContext);
        // A null process name skips all main-process setup, just as a secondary process would.
        if (processName != null) {
            LogUtils.debug("测试当前进程名" + processName);
            if (isMainProcess(processName)) {
                LogUtils.debug("当前进程名" + processName);
                // Runs before the network SDK and the rest; it installs LocalDiagnostics only when
                // the stored agreement flag is true.
                AppInitializer.INSTANCE.init(this);
                // 注册 network sdk
                initNetworkSdk();
                Fragmentation.builder()
                        .stackViewMode(Fragmentation.BUBBLE)
                        .debug(false)
                        .handleException(new ExceptionHandler() { // 监听内部异常
                            @Override
                            public void onException(@NonNull Exception e) {
                                // Exceptions that Fragmentation hands to this handler are logged
                                // to LocalDiagnostics under "fragmentation".
                                LocalDiagnostics.logError("fragmentation", e);
                            }
                        })
                        .install();
                StatEventUtils.init(this);

                // 下载组件初始化
                FileDownloader.setupOnApplicationOnCreate(this)
                        .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                                .connectTimeout(15_000)
                                .readTimeout(15_000)))
                        .commit();
                // 注册生命周期监听
                registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        LocalDiagnostics.logPage("created", activity.getClass().getName());
                        LogUtils.info("Current_Act", "测试当前页面:"+activity);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        LocalDiagnostics.logPage("resumed", activity.getClass().getName());
                        // Overwritten on each resume, so ActivityHolder holds the activity that
                        // resumed most recently.
                        ActivityHolder.Companion.getInstance().setActivity(activity);
                        SocialManager.getInstance().onResume(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        LocalDiagnostics.logPage("paused", activity.getClass().getName());
                        SocialManager.getInstance().onPause(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // Destroy is the last event passed to SocialManager for an activity;
                        // started, stopped and save-state events are ignored.
                        LocalDiagnostics.logPage("destroyed", activity.getClass().getName());
                        SocialManager.getInstance().onDestroy(activity);
                    }
                });
            }
        }
    }
}
