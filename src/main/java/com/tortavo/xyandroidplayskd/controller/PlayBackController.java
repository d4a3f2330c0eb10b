/*
 * A playback control overlay for a video player. On construction it inflates its layout, binds
 * views, wires click and seek-bar listeners, and registers network, headset and alarm broadcast
 * receivers. The player drives it through onPlayStateChanged and onPlayModeChanged, which swap the
 * loading, center-start and pause visuals, start or stop the progress, net-speed, auto-hide and
 * play-position timers, and unregister or re-register the receivers around completion.
 * updateProgress reads position and duration from onMediaPlayerListener and writes them to the
 * segmented seek bar. User actions flow out through onVideoPlayerControllerListener and the
 * listeners installed by setters. A side panel lists the user's time marks, which are loaded,
 * created and deleted through ApiUtils with the token from setToken, while brightness, volume,
 * loop switch and the mark-creation throttle timestamp persist through SPUtils.
 */
package com.tortavo.xyandroidplayskd.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.cloudnote.CloutNoteToolsView;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmBuilder;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmDialog;
import com.tortavo.classcommonlib.ui.dots.dotmarkshow.DotMarkShowView;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.api.ApiUtils;
import com.tortavo.xyandroidplayskd.bean.MarksveLiveBean;
import com.tortavo.xyandroidplayskd.bean.PlayBackLineBean;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.constant.Constant;
import com.tortavo.xyandroidplayskd.controller.adapter.PlayBackMarkerAdapter;
import com.tortavo.xyandroidplayskd.controller.adapter.RightListAdapter;
import com.tortavo.xyandroidplayskd.controller.listener.OnControllerVisableListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayStatusListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayTimeListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayTypeSwitchListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnSwitchLineListener;
import com.tortavo.xyandroidplayskd.controller.manager.PlaybackControllerBinding;
import com.tortavo.xyandroidplayskd.dialog.BotDialog;
import com.tortavo.xyandroidplayskd.inter.listener.OnCompletedListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnPlayOrPauseListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnPlayerTypeListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnVideoBackListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnVideoControlListener;
import com.tortavo.xyandroidplayskd.thumbnail.ThumbNailView;
import com.tortavo.xyandroidplayskd.utils.DLPopWindow;
import com.tortavo.xyandroidplayskd.utils.PlayBackWindowUtils;
import com.tortavo.xyandroidplayskd.utils.SPUtils;
import com.tortavo.xyandroidplayskd.utils.VideoLogUtil;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;
import com.tortavo.xyandroidplayskd.utils.WindowUtils;
import com.tortavo.xyandroidplayskd.view.SwitchLineView;
import com.tortavo.xyandroidplayskd.view.subsectionbar.SeekBarBean;
import com.tortavo.xyandroidplayskd.view.subsectionbar.SubsectionSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Several members come from AbsVideoPlayerController rather than from this class:
 * onVideoPlayerControllerListener, onMediaPlayerListener, speedVal, isShowSwitchFull and the
 * progress and net-speed timer helpers. The controller is also its own click listener, both for
 * most buttons and for taps on the overlay itself.
 */
public class PlayBackController extends AbsVideoPlayerController implements View.OnClickListener {
    private String TAG = "PlayBackController";
    private PlayBackMarkerAdapter markerAdapter; //创建直播待办适配器
    private CloutNoteToolsView cloutNoteToolsView;
    /**
     * Holds the marks shown in the side panel. ListData replaces this reference with the list
     * returned by the API, and the adapter is given that same list, so clearing or removing in
     * place also changes what the adapter holds.
     */
    private List<MarksveLiveBean> liveBeans = new ArrayList<>();//定义标签集合
    /**
     * This instance is handed to RightListAdapter in initView, so setmVideoBeans refills it in
     * place instead of replacing it, and the adapter keeps seeing the current items.
     */
    private List<VideoBean> mVideoBeans = new ArrayList<>();
    /**
     * 底部弹出的控制面板中时间
     */
    private long time = 5000;
    /**
     * Decides whether the center start button is shown in the error, paused (4) and completed (7)
     * states; setCenterPlayer stores it.
     */
    private boolean mIsCenterPlayerVisibility = true;
    private boolean mIsTvIconVisibility = false;
    private boolean mIsAudioIconVisibility = false;

    // 监听网络的广播是否被注册
    private boolean hasRegisterBatteryReceiver = false;
    /**
     * These flags pair each register call with its unregister call. Playback states repeatedly
     * register and unregister the receivers, and the flags stop a receiver from being registered
     * twice or unregistered when it is not registered.
     */
    private boolean hasRegisterNetReceiver = false;
    private boolean hasRegisterheadsetPlugReceiver = false;
    private boolean hasRegisterAlarmReceiver = false;

    /**
     * Playback position in whole seconds, refreshed on every updateProgress. It is sent as the
     * time of a newly created mark; for example, a position of 125400 ms stores 125.
     */
    private int timSeek;

    /**
     * Public flag that is set true when the mark list is opened and false when it is closed.
     */
    public boolean openList;

    //设置是否进行Headsets和Alarms的控制
    private boolean isOpenHeadsetPlug = true;
    /**
     * When either flag is false its receiver stays registered, but the matching callback to
     * onVideoPlayerControllerListener is skipped.
     */
    private boolean isOpenAlarmAlart = true;

    private HeadsetPlugReceiver headsetPlugReceiver;
    private NetChangedReceiver netChangedReceiver;
    private AlarmReceiver alarmReceiver;
    /**
     * Run 500 ms after completion (state 7), but only while the stored loop switch is on.
     */
    private PlaybackControllerCallback callback;

    /**
     * True while the user drags the seek bar. While it is set, updateProgress and
     * updateProgressComplete leave the bar's progress alone, so timer updates don't pull the thumb
     * away from the user's finger.
     */
    private boolean isSlideSeekBar = false;
    /**
     * The value last requested through setTopBottomVisible. A single tap toggles from this value,
     * not from the bars' actual visibility, which locking can hold hidden.
     */
    private boolean topBottomVisible = true;
    /**
     * While locked, a tap on the overlay only toggles the lock icon, and setTopBottomVisible(true)
     * leaves the bars hidden.
     */
    private boolean mIsLock = false;
    private boolean lockVisible = true;
    private RightListAdapter rightListAdapter;
    private boolean isLocalPlay = false;
    /**
     * Time of the last single tap. A second tap less than 200 ms after it counts as a double tap.
     */
    private long thisLastClick = 0;
    /**
     * The last mode given to onPlayModeChanged. 1001 is the branch that reports onNormal, which is
     * also the starting value.
     */
    public int playScreenMode = 1001;
    /**
     * Main-looper handler used only by delayExecute. cleanup clears everything on it, including a
     * pending loop-play task. The tap toggle runnable is posted on getHandler() instead, so
     * cleanup does not remove it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Blocks a second mark-list request while the list is open. It is cleared when a load is
     * started and set again when the panel closes, when the load fails, and on every play-mode
     * change.
     */
    private boolean openDot = true;
    /**
     * Posted 210 ms after a single tap so that a second tap within 200 ms can cancel it and act as
     * a double tap.
     */
    private ChangeToolVisableRunnable changeToolVisableRunnable = new ChangeToolVisableRunnable();

    /**
     * 隐藏顶部底部栏timer
     */
    private CountDownTimer mDismissTopBottomCountDownTimer;

    /**
     * A java.util.Timer runs its tasks on its own background thread, so
     * onPlayTimeListener.onTimeUpdate is called off the main thread.
     */
    private Timer mPlayTimer;
    private TimerTask mPlayTimerTask;
    private String mToken;
    private OnVideoControlListener mVideoControlListener;
    private OnVideoBackListener mBackListener;
    private PlaybackControllerBinding binding;
    private OnPlayOrPauseListener mOnPlayOrPauseListener;
    private OnPlayTypeSwitchListener onPlayTypeSwitchListener;
    private DLPopWindow mChangeSizePopWindow;
    private OnSwitchLineListener onSwitchLineListener;
    private OnDotMarkPlayTsClickListener dotMarkPlayTsClickListener;
    private OnPlayerTypeListener mOnPlayerTypeListener;
    private OnCompletedListener mOnCompletedListener;
    private OnPlayTimeListener onPlayTimeListener;
    private OnPlayStatusListener onPlayStatusListener;
    private OnControllerVisableListener onControllerVisableListener;
    private DotMarkShowView.OnDotMarkTsClickListener onDotMarkTsClickListener;
    private Context mContext;
    /**
     * Set together by setSpeedes and null until then. getSpeedVal and longRateTragger index into
     * the list, so setSpeedes must be called before either is used.
     */
    private List<Float> mSpeedes;
    private int mSpeedesIndex;

    /**
     * mContext is assigned before init because init inflates the layout, initializes SPUtils and
     * registers receivers with that context.
     */
    public PlayBackController(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * 加载打点列表数据
     */
    private void ListData() {
        // Fetches the marks for mToken. On success the side panel is made visible, the adapter is
        // created once and then refreshed, and the delete and play callbacks are attached again.
        // On error openDot goes back to true so the user can tap to retry.
        ApiUtils.dotUserMarksveLiveUrl(mToken, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onError(int code, String e) {
                openDot = true;
                ToastUtils.showLongBottom(mContext, e);
            }

            @Override
            public void onSuccess(Object object) {
                // The success payload is cast straight to the mark list type, so the API helper
                // must deliver a List<MarksveLiveBean> for this call.
                liveBeans = (List<MarksveLiveBean>) object;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                binding.rvPlayBack.setLayoutManager(linearLayoutManager);
                // The panel slides in only when it is not already shown. It is first shifted right
                // by its own width and then animated to translationX 0 over 800 ms.
                if (binding.constrainLayoutPlay.getVisibility() != View.VISIBLE) {
                    binding.constrainLayoutPlay.setTranslationX(binding.constrainLayoutPlay.getWidth());
                    // 设置为可见
                    binding.constrainLayoutPlay.setVisibility(View.VISIBLE);
                    // 添加动画只从右向左，动画时间800
                    binding.constrainLayoutPlay.animate()
                            .translationX(0)
                            .setDuration(800)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .start();
                }
                // The adapter is created on the first successful load only. Later loads, including
                // the reload after a single delete, pass the new list to it with setBeans.
                if (markerAdapter == null) {
                    markerAdapter = new PlayBackMarkerAdapter(mContext, liveBeans);
                    binding.rvPlayBack.setAdapter(markerAdapter);
                } else {
                    markerAdapter.setBeans(liveBeans);
                }
                Log.d("时间数据", JSON.toJSONString(liveBeans));
                if (liveBeans.size() == 0) {
                    ToastUtils.showCenter(mContext, "暂无打点数据");
                }
                // Re-registered on every load. Delete opens a confirmation with the mark id and
                // its list index, and play passes the adapter position to
                // dotMarkPlayTsClickListener.
                markerAdapter.setDotMarkDeleteRqListener(new PlayBackMarkerAdapter.DotMarkDeleteRqListener() {
                    //删除打标签点
                    @Override
                    public void onItemClick(View view, String dotId, int deleteId) {
                        Log.d("删除的数据ID", dotId);
                        // Passing a non-null id selects single-mark deletion in exitListDot; a
                        // null id there means delete all.
                        exitListDot(dotId, deleteId, "确定要删除当前打点吗？");
                    }

                    @Override
                    public void onPlayDot(int position) {
                        if (dotMarkPlayTsClickListener != null) {
                            dotMarkPlayTsClickListener.onDotTs(position);
                        }
                    }
                });
            }
        });
    }

    /**
     * 打标签
     */

    private void SortDoItDialog() {
        // The bars stay hidden while the mark dialog is open. They come back on cancel or when the
        // upload finishes.
        binding.mTop.setVisibility(View.GONE);
        binding.mBottom.setVisibility(View.GONE);
        // Read once when the dialog opens. If no mark timestamp has ever been stored, the first
        // confirm uploads without a gap check. Otherwise a confirm needs more than 3000 ms since
        // the stored time. For example, with a stored time of 10000, a confirm at 12500 shows a
        // rest toast (2500 ms), and one at 13100 passes (3100 ms).
        boolean keyExists = SPUtils.getInstance().contains("currentTime");
        new BotDialog(mContext).setListener(new BotDialog.OnListener() {
            @Override
            public void onCancel(Dialog dialog) {
                binding.mTop.setVisibility(View.VISIBLE);
                binding.mBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onConfirm(Dialog dialog, String content, int num) {
                // 设置给弹出框传过来的值
                Log.d("上传打点数据", content + "====" + num);
                // 如果用户找不到 sp 当中存在是方法的时间的时候，就直接走这个逻辑
                if (!keyExists) {
                    if (!TextUtils.isEmpty(content)) {
                        // Uploads the mark text, the number chosen in the dialog and timSeek, the
                        // current position in seconds. The bars come back on both success and
                        // error, and the success toast appears only when the server reply is
                        // exactly "OK".
                        ApiUtils.dotMarksvePlayUrl(mToken, content, num, timSeek, new ApiUtils.ApiUtilsListener() {
                            @Override
                            public void onError(int code, String e) {
                                binding.mTop.setVisibility(View.VISIBLE);
                                binding.mBottom.setVisibility(View.VISIBLE);
                                ToastUtils.showLongBottom(mContext, e);
                            }

                            @Override
                            public void onSuccess(Object object) {
                                binding.mTop.setVisibility(View.VISIBLE);
                                binding.mBottom.setVisibility(View.VISIBLE);
                                // Storing the time after a successful upload starts the 3 s
                                // throttle for the next mark.
                                saveCurrentTimeToSharedPreferences();
                                String content = (String) object;
                                if (content.equals("OK")) {
                                    ToastUtils.showCenter(mContext, "打点成功");
                                }
                            }
                        });
                        Log.d("上传打点数据", content + num);
                    } else {
                        // With empty text no request is made and the bars stay hidden.
                        ToastUtils.showCenter(mContext, "自定义消息不能为空");
                    }
                } else {
                    // 添加一个时间，就是当用户第二次点击的时间大于三秒的才会生效
                    Log.d("时间获取", (System.currentTimeMillis() - getCurrentTimeFromSharedPreferences()) + "" +
                            "====" + System.currentTimeMillis() + "===" + getCurrentTimeFromSharedPreferences() + "\n" +
                            System.currentTimeMillis() + "------" + getCurrentTimeFromSharedPreferences());
                    // Gap since the last stored mark time, in milliseconds; it must be strictly
                    // greater than 3000.
                    if ((System.currentTimeMillis() - getCurrentTimeFromSharedPreferences()) > 3000) {
                        // The timestamp is refreshed as soon as the gap check passes, before the
                        // text is checked and before the upload, and then again on success.
                        saveCurrentTimeToSharedPreferences();
                        if (!TextUtils.isEmpty(content)) {
                            ApiUtils.dotMarksvePlayUrl(mToken, content, num, timSeek, new ApiUtils.ApiUtilsListener() {
                                @Override
                                public void onError(int code, String e) {
                                    binding.mTop.setVisibility(View.VISIBLE);
                                    binding.mBottom.setVisibility(View.VISIBLE);
                                    ToastUtils.showLongBottom(mContext, e);
                                }

                                @Override
                                public void onSuccess(Object object) {
                                    binding.mTop.setVisibility(View.VISIBLE);
                                    binding.mBottom.setVisibility(View.VISIBLE);
                                    saveCurrentTimeToSharedPreferences();
                                    String content = (String) object;
                                    if (content.equals("OK")) {
                                        ToastUtils.showCenter(mContext, "打点成功");
                                    }
                                }
                            });
                            Log.d("上传打点数据", content + num);
                        } else {
                            ToastUtils.showCenter(mContext, "自定义消息不能为空");
                        }
                    }else {
                        // Shown when the confirm comes 3000 ms or less after the last stored mark
                        // time; no request is made.
                        ToastUtils.showCenter(getContext(), "同学歇一歇吧~~~~");
                    }
                }

            }
        }).show();
    }

    /**
     * 隐藏顶部底部栏
     */
    private void cancelDismissTopBottomTimer() {
        // Only cancels the countdown. The timer object is kept, so startDismissTopBottomTimer
        // restarts the same instance.
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    private void cleanView() {
        // Used when a seek-bar drag starts, so the poster, error, loading, completion,
        // center-start and length views don't cover the video while seeking.
        binding.mImage.setVisibility(View.GONE);
        binding.mError.setVisibility(View.GONE);
        binding.mLoading.setVisibility(View.GONE);
        binding.mCompleted.setVisibility(View.GONE);
        binding.mCenterStart.setVisibility(View.GONE);
        binding.mLength.setVisibility(View.GONE);
    }

    //取消删除弹框
    private void exitListDot(String dotId, int deleteId, String s) {
        // The left button only dismisses the dialog. The right button deletes all marks when dotId
        // is null and otherwise one mark, with deleteId as its index in liveBeans.
        ConfirmBuilder confirmBuilder = new ConfirmBuilder()
                .setConfirmTitle(s)
                .setLeftViewText("取消")
                .setRightViewText("确定");
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), confirmBuilder);
        confirmDialog.setOnConfirmSelectListener(new ConfirmDialog.OnConfirmSelectListener() {
            @Override
            public void onLeftClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                if (dotId == null) {
                    getDeleteAll();
                } else {
                    getDeleteDot(dotId, deleteId);
                }
            }
        });
        confirmDialog.show();
    }


    /**
     * On an "OK" reply, and only when the adapter already exists, the list is emptied in place and
     * pushed to the adapter. A failure reply gets no handling here.
     */
    private void getDeleteAll() {
        //删除全部点数
        ApiUtils.deleteAllDotMarkRq(mToken, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onError(int code, String e) {
            }

            @Override
            public void onSuccess(Object object) {
                String string = (String) object;
                Log.d("删除是否成功", string);
                if (string.equals("OK")) {
                    //刷新数据
                    if (markerAdapter != null) {
                        liveBeans.clear();
                        Log.d("打点集合数据", JSON.toJSONString(liveBeans));
                        ToastUtils.showCenter(mContext, "打点全部删除成功");
                        markerAdapter.setBeans(liveBeans);
                        if (liveBeans.size() < 0) {
                            ToastUtils.showCenter(mContext, "已无打点数据");
                        }
                    }
                }
            }
        });
    }

    //删除单个打点
    private void getDeleteDot(String dotId, int deleteId) {
        // On an "OK" reply the mark is removed from liveBeans by index, so deleteId must be a
        // valid position in it. ListData then reloads and replaces the list with the server's
        // copy.
        ApiUtils.deleteDotMarkRq(mToken, dotId, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onError(int code, String e) {
                ToastUtils.showLongBottom(mContext, e);
            }

            @Override
            public void onSuccess(Object object) {
                String string = (String) object;
                Log.d("删除是否成功", string);
                if (string.equals("OK")) {
                    liveBeans.remove(deleteId);
                    Log.d("打点集合数据", JSON.toJSONString(liveBeans));
                    ToastUtils.showCenter(mContext, "删除打点成功");
                    ListData(); //刷新数据
                    if (liveBeans.size() < 0) {
                        ToastUtils.showCenter(mContext, "已无打点数据");
                    }
                }
            }
        });
    }


    /**
     * 存储弹出框中亮度和声音
     */
    public void saveBrightnessSeekBar(int value) {
        // Stores the raw seek-bar progress, which updateBrightnessText and setBrightness read on a
        // 0–255 scale.
        SPUtils.getInstance().putInt("brightness", value);
    }

    /**
     * 存储弹出框中亮度和声音
     */
    public void saveVolumeSeekBar(int value) {
        // Stores the raw seek-bar progress, which the text and setAudioVolume treat as a
        // percentage (0–100).
        SPUtils.getInstance().putInt("Volume", value);
    }

    /**
     * 设置切换按钮
     */

    private void setupSwitchListener(SwitchCompat switchCompat) {
        // Persists the loop switch under "switch_play", the key that completion (state 7) reads
        // through getPlaySwitch.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 更新SharedPreferences中的值
            SPUtils.getInstance().putBoolean("switch_play", isChecked);
        });
    }

    /**
     * 获取按钮参数兵初始化
     */

    public boolean getPlaySwitch() {
        // Defaults to false, so looping stays off until the switch has been turned on once.
        return SPUtils.getInstance().getBoolean("switch_play", false);
    }

    // 获取保存的进度条进度值
    private int getSavedBrightness() {
        // The default of 128 on the 0–255 scale shows as 50% (128/255*100 = 50.2, truncated).
        return SPUtils.getInstance().getInt("brightness", 128); // 默认值为128
    }

    // 获取Volume的值
    private int getSavedVolume() {
        // The default is a 10% volume.
        return SPUtils.getInstance().getInt("Volume", 10); // 默认值，可根据实际情况调整
    }


    /**
     * 保存当前时间戳
     */

    public void saveCurrentTimeToSharedPreferences() {
        // Wall-clock milliseconds of the last mark upload attempt or success. It is the reference
        // point for the 3 s gap in SortDoItDialog.
        SPUtils.getInstance().putLong("currentTime", System.currentTimeMillis());
    }

    /**
     * 读取保存的时间戳
     */

    public long getCurrentTimeFromSharedPreferences() {
        // The 0 fallback is not reached by the throttle, because SortDoItDialog reads this value
        // only when the key exists.
        return SPUtils.getInstance().getLong("currentTime", 0);
    }

    public CloutNoteToolsView getCloutNoteToolsView() {
        // Looks the view up by id on every call. The tap handling and setTopBottomVisible call
        // methods on the result, so the inflated layout must contain that id.
        return (CloutNoteToolsView) findViewById(R.id.cloudNoteToolsView);
    }

    public ThumbNailView getThumbNailView() {
        return (ThumbNailView) findViewById(R.id.thumbNailView);
    }

    /**
     * For landscape (false), the dot view is 520 dp wide with a 60 dp bottom margin, and the
     * bottom bar gets 20 dp top and bottom padding. For vertical, the view is 290 dp wide with a
     * 40 dp margin and no padding. setShowSwitchFull passes its own flag here as isVerticalScreen.
     */
    public void updateDotMarkView(boolean isVerticalScreen) {
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) binding.dotMarkReplayView.getLayoutParams();
        int ROLL_SIZE = DensityUtil.dp2px(getContext(), 20);
        int bottomMargin = DensityUtil.dp2px(getContext(), 60);
        if (!isVerticalScreen) {
            layoutParams.width = DensityUtil.dp2px(getContext(), 520);
        } else {
            layoutParams.width = DensityUtil.dp2px(getContext(), 290);
            ROLL_SIZE = 0;
            bottomMargin = DensityUtil.dp2px(getContext(), 40);
        }
        binding.dotMarkReplayView.setLayoutParams(layoutParams);
        binding.mBottom.setPadding(0, ROLL_SIZE, 0, ROLL_SIZE);
        RelativeLayout.LayoutParams smallParams = (RelativeLayout.LayoutParams) binding.dotMarkReplayView.getLayoutParams();
        smallParams.bottomMargin = bottomMargin;
        binding.dotMarkReplayView.setLayoutParams(smallParams);
        binding.dotMarkReplayView.setVerscreen(isVerticalScreen);
    }

    /**
     * 初始化
     */
    private void init() {
        // The layout must be inflated before PlaybackControllerBinding.bind can find the views,
        // and SPUtils.init must run before anything reads preferences. The three receivers are
        // registered right away, before any playback state arrives.
        LayoutInflater.from(mContext).inflate(R.layout.custom_controller_backplayer, this, true);
        SPUtils.init(mContext);
        binding = PlaybackControllerBinding.bind(this);
        initFindViewById();
        initListener();
        initView();
        registerNetChangedReceiver();
        registerHeadsetPlugReceiver();
        registerAlarmReceiver();
    }

    /**
     * Fills the in-layout landscape settings panel from stored values and then attaches listeners.
     * Every call replaces the previous listeners. setProgress is not a user change, so restoring
     * the values does not re-apply or re-save them.
     */
    private void initBrightnessAndVolumeUI() {
        // 初始化亮度和声音的 UI 组件
        int savedBrightness = getSavedBrightness();
        int savedVolume = getSavedVolume();

        // The brightness bar takes 0–255 and the volume bar takes 0–100, matching how
        // updateBrightnessText and setAudioVolume read them.
        binding.seekBarBrightness.setProgress(savedBrightness);
        binding.seekBarBrightnessSy.setProgress(savedVolume);

        updateBrightnessText(binding.tvBrightnessValue, savedBrightness);
        binding.tvBrightnessValueSy.setText(savedVolume + "%");

        binding.switchCompat.setChecked(getPlaySwitch());

        // 设置亮度、音量的监听器
        setupSeekBarListener(binding.seekBarBrightness, binding.tvBrightnessValue,
                (textView, progress) -> updateBrightnessText(textView, progress),
                progress -> setBrightness(progress), brightness -> saveBrightnessSeekBar(brightness));

        setupSeekBarListener(binding.seekBarBrightnessSy, binding.tvBrightnessValueSy,
                (textView, progress) -> textView.setText(progress + "%"),
                progress -> setAudioVolume(progress), volume -> saveVolumeSeekBar(volume));
    }

    /**
     * Does the same value restore for the portrait popup's own views but attaches no listeners.
     * showSettingsDialog does that after calling it.
     */
    private void initDialogUI(SeekBar seekBarBrightness, SeekBar seekBarVolume, TextView tvBrightnessValue, TextView tvVolumeValue, SwitchCompat switchCompat) {
        int savedBrightness = getSavedBrightness();
        int savedVolume = getSavedVolume();

        seekBarBrightness.setProgress(savedBrightness);
        seekBarVolume.setProgress(savedVolume);

        updateBrightnessText(tvBrightnessValue, savedBrightness);
        tvVolumeValue.setText(savedVolume + "%");

        switchCompat.setChecked(getPlaySwitch());
    }

    private void initFindViewById() {
        binding.mTop.setClickClose(false); // 设置为false, 点击不关闭view ,反之点击关闭。
        binding.mBottom.setClickClose(false); // 设置为false, 点击不关闭view ,反之点击关闭。
        // isShowSwitchFull comes from the base class at construction; setShowSwitchFull updates
        // this later.
        binding.switchFullScreen.setVisibility((isShowSwitchFull) ? VISIBLE : GONE);
        // isLocalPlay is still false here, so the line icon starts visible until setLocalPlay says
        // otherwise.
        binding.switchLineViewIcon.setVisibility(isLocalPlay ? GONE : VISIBLE);
        // Writes the same "switch_play" key as setupSwitchListener, but for the in-layout panel's
        // switch.
        binding.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().putBoolean("switch_play", isChecked);
            }
        });
        // The mark button is hidden when inflated in portrait. onPlayModeChanged hides it again in
        // modes 1001 and 1002.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.mSortDoIt.setVisibility(View.GONE); //隐藏直播待办视图
        }

        // A tap on a dot-mark timestamp is forwarded to the outer listener, and then the bars and
        // the lock icon are hidden.
        binding.dotMarkReplayView.setOnDotMarkTsClickListener(new DotMarkShowView.OnDotMarkTsClickListener() {
            @Override
            public void onTsClick(int position) {
                if (onDotMarkTsClickListener != null) {
                    onDotMarkTsClickListener.onTsClick(position);
                }
                setTopBottomVisible(false);
                setLockVisible(false);
            }
        });
    }

    private void initListener() {
        // Each of these views is dispatched by identity in onClick.
        binding.mCenterStart.setOnClickListener(this);
        binding.mBack.setOnClickListener(this);
        binding.mRestartPause.setOnClickListener(this);
        binding.mRetry.setOnClickListener(this);
        binding.mReplay.setOnClickListener(this);
        binding.mShare.setOnClickListener(this);
        binding.mIvLock.setOnClickListener(this);
        binding.mTop.setOnClickListener(this);

        binding.mSortDoIt.setOnClickListener(this);
        binding.mSortDialog.setOnClickListener(this);
        binding.mIvStuBigCancel.setOnClickListener(this);
        binding.ctCycle.setOnClickListener(this);

        binding.ivSwitch.setOnClickListener(this);

        // The bar's progress is a position in milliseconds, the same value updateProgress writes,
        // so it is formatted directly as time.
        binding.subsectionSeekBar.setOnSubsectionSeekBarChangeListener(new SubsectionSeekBar.onSubsectionSeekBarChangeListener() {
            @Override
            public void onProgressChanged(View seekBar, long progress, boolean fromUser) {
                binding.mPosition.setText(VideoPlayerUtils.formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(View seekBar) {
                // Dragging stops the auto-hide countdown and the periodic progress updates, and
                // clears overlays, so nothing fights the user's thumb position.
                cancelDismissTopBottomTimer();
                cancelUpdateProgressTimer();
                isSlideSeekBar = true;
                cleanView();
            }

            @Override
            public void onStopTrackingTouch(View seekBar) {
                // The seek goes to the bar's final position across all segments. The auto-hide
                // countdown restarts.
                startDismissTopBottomTimer();
                isSlideSeekBar = false;
                binding.mPosition.setText(VideoPlayerUtils.formatTime(binding.subsectionSeekBar.getProgress()));
                onVideoPlayerControllerListener.seekToForAll(binding.subsectionSeekBar.getProgress());
            }
        });

        // Taps on empty overlay area reach onClick with v == this, where single and double taps
        // are told apart.
        setOnClickListener(this);

        binding.switchFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVideoPlayerControllerListener != null) {
                    onVideoPlayerControllerListener.onSwitchFull();
                }
            }
        });

        binding.switchLineViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The line list refreshes before it becomes visible, so it opens with current
                // data.
                binding.switchLineViewRight.refreshData();
                binding.switchLineViewRight.setVisibility(VISIBLE);
            }
        });

        binding.switchLineViewRight.setOnSwitchLineViewListener(new SwitchLineView.OnSwitchLineViewListener() {
            @Override
            public void onLineClick(PlayBackLineBean backLineBean) {
                // A null selection is ignored and the panel stays open. A real selection is
                // forwarded and then the panel closes.
                if (backLineBean == null) {
                    return;
                }
                if (onSwitchLineListener != null) {
                    onSwitchLineListener.lineSelectedClick(backLineBean);
                }
                binding.switchLineViewRight.setVisibility(GONE);
            }
        });

        binding.mSpeedLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoPlayerControllerListener.onBtnSetSpeed();
            }
        });

        binding.playTypeSwitchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayTypeSwitchListener != null) {
                    onPlayTypeSwitchListener.onPlayTypeClick();
                }
            }
        });

        // 添加监听器
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w, int h) {
                if (cloutNoteToolsView != null) {
                    cloutNoteToolsView.updateCanDranPos(w, h);
                    cloutNoteToolsView.reSetViewPos();
                }
            }
        });
    }

    /**
     * 为进度条设置监听，用户拖动时更新文本并执行对应操作
     */

    private <T extends TextView> void setupSeekBarListener(SeekBar seekBar, T textView, BiConsumer<T, Integer> updateAction, Consumer<Integer> seekBarAction, Consumer<Integer> volumeAction) {
        // Only changes made by the user run the three actions, in this order: update the label,
        // apply the value, persist it. Programmatic setProgress calls do nothing here.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @SuppressLint("NewApi")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    updateAction.accept(textView, progress);
                    seekBarAction.accept(progress);
                    volumeAction.accept(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initView() {
        // The adapter is bound to the mVideoBeans instance itself; see setmVideoBeans.
        binding.mRightRv.setLayoutManager(new LinearLayoutManager(mContext));
        rightListAdapter = new RightListAdapter(mContext, mVideoBeans);

        rightListAdapter.setOnItemClickListener(new RightListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Log.i("main", "onItemClick position:" + position);
                // The clicked view and its row position go to the player to choose a play source.
                onVideoPlayerControllerListener.switchPlaySource(view, position);
            }
        });
        binding.mRightRv.setAdapter(rightListAdapter);
        // Cached for the size-change listener; getCloutNoteToolsView looks it up again each time
        // instead.
        cloutNoteToolsView = (CloutNoteToolsView) findViewById(R.id.cloudNoteToolsView);
    }

    /**
     * 获取视频暂停或者播放的状态
     */
    private boolean isPlaying() {
        // Worked out from the UI, not from the player: onPlayStateChanged hides the center button
        // in states 3, 5 and 1. longRateTragger uses this to allow the long-press speed-up.
        return binding.mCenterStart.getVisibility() == View.GONE;
    }

    /**
     * 当前进度
     */
    public long getCurProgress() {
        // Milliseconds on the same scale as getTotalProgress, which is the max given to setMax.
        if (binding.subsectionSeekBar != null) {
            return binding.subsectionSeekBar.getProgress();
        }
        return 0;
    }

    /**
     * 总进度
     */
    public long getTotalProgress() {
        if (binding.subsectionSeekBar != null) {
            return binding.subsectionSeekBar.getMax();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        // Total duration summed over all segments, as reported by the media listener.
        return onMediaPlayerListener.getDurationSum();
    }

    /**
     * 设置循环播放的回调
     */
    public void setLoopPlayCallback(PlaybackControllerCallback callback) {
        // The callback runs 500 ms after completion while the loop switch is on. It is cleared
        // from the queue by cleanup or destroy if they run first.
        this.callback = callback;
    }


    public void initPlayLintListView(List<PlayBackLineBean> lineBeanList) {
        // Passes the playback lines to the switch panel; the panel refreshes them again each time
        // its icon is tapped.
        if (binding.switchLineViewRight != null) {
            binding.switchLineViewRight.initData(lineBeanList);
        }
    }

    public void setShow(boolean isShow) {
        // Also drives the bars, lock-aware and note-tool-aware, through setTopBottomVisible.
        setVisibility(isShow ? View.VISIBLE : View.GONE);
        setTopBottomVisible(isShow);
    }

    public void setMax(long max) {
        // Zero or negative values are ignored and the previous max stays, so a duration that is
        // not yet known cannot zero the bar.
        if (max > 0) {
            binding.subsectionSeekBar.setMax(max);
        }
    }

    /**
     * 视频或音乐播放完成，更新控制器布局
     */
    private void stateCompleted() {
        // 防止视频已经完成了，还在滚动进度
        updateProgressComplete();

        // Completion also unregisters the network, headset and alarm receivers. They are
        // registered again when the next playback prepares or starts.
        cancelUpdateProgressTimer();
        // The poster image comes back over the finished video. Loading is hidden in case
        // completion arrives while buffering.
        binding.mImage.setVisibility(View.VISIBLE);
        binding.mLoading.setVisibility(View.GONE);

        if (null != mOnCompletedListener) {
            mOnCompletedListener.onCompleted();
        }

        unRegisterNetChangedReceiver();
        unRegisterHeadsetPlugReceiver();
        unRegisterAlarmReceiver();
        cancelUpdateNetSpeedTimer();
    }

    /**
     * Local playback ignores errors completely. Otherwise, with no network a toast is shown; with
     * a network the line listener is asked to switch lines automatically, so
     * setOnSwitchLineListener must have been called. Either way the UI moves to a paused look and
     * the net-speed and auto-hide timers stop.
     */
    private void stateError() {
        if (isLocalPlay) {
            return;
        }

        if (!VideoPlayerUtils.isConnected(mContext)) {
            Toast.makeText(getContext(), "当前没有网络，请检查网络!", Toast.LENGTH_SHORT).show();
        } else {
            // 自动切换下个线路
            onSwitchLineListener.onPlayErrorToSwitch();
        }

        binding.mLoading.setVisibility(View.GONE);
        binding.mCenterStart.setVisibility(mIsCenterPlayerVisibility ? VISIBLE : GONE);

        binding.mRestartPause.setImageResource(R.drawable.ic_player_start);

        cancelDismissTopBottomTimer();

        cancelUpdateNetSpeedTimer();
    }


    @Override
    public void reset() {
        topBottomVisible = true;
        lockVisible = true;
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();
        binding.subsectionSeekBar.setProgress(0);
        binding.subsectionSeekBar.setSecondaryProgress(0);

        binding.mCenterStart.setVisibility(VISIBLE);
        binding.mLength.setVisibility(GONE);
        binding.mIvLock.setVisibility(VISIBLE);
        binding.mImage.setVisibility(VISIBLE);
        binding.mBottom.setVisibility(VISIBLE);
        binding.mTop.setVisibility(VISIBLE);
        binding.mBack.setVisibility(VISIBLE);
        binding.mLoading.setVisibility(GONE);
        binding.mError.setVisibility(GONE);
        binding.mCompleted.setVisibility(GONE);

        if (binding.mBottom.getVisibility() == VISIBLE) {
            binding.dotMarkReplayView.show();
        } else {
            binding.dotMarkReplayView.hiden();
        }
    }

    @Override
    public void destroy() {
        unRegisterNetChangedReceiver();
        unRegisterHeadsetPlugReceiver();
        unRegisterAlarmReceiver();
        cancelUpdateProgressTimer();
        cancelUpdateNetSpeedTimer();
        cancelPlayTimer();
        if (binding.dotMarkReplayView != null) {
            binding.dotMarkReplayView.release();
        }
        cleanup();
    }

    @Override
    protected void updateNetSpeedProgress() {
        onVideoPlayerControllerListener.onUpdateNetSpeedProgress();
    }


    @Override
    public void onClick(View v) {
        // Runs before any branch, so every click first goes through the base class's long-press
        // cleanup.
        cleanLongDownHandler();
        if (v == binding.mCenterStart) {
            onVideoPlayerControllerListener.onCenterStart();
        } else if (v == binding.mBack) {
            onVideoPlayerControllerListener.onBack();
        } else if (v == binding.mRestartPause) {
            onVideoPlayerControllerListener.onRestartOrPause();
        } else if (v == binding.mRetry) {
            onVideoPlayerControllerListener.onRetry();
        } else if (v == binding.mReplay) {
            onVideoPlayerControllerListener.onRetry();
        } else if (v == binding.mShare) {
            onVideoPlayerControllerListener.onShare();
        } else if (v == binding.mIvLock) {
            // setLock receives the current lock state and flips it.
            setLock(mIsLock);
        } else if (v == binding.mSpeed) {
            setTopBottomVisible(false);
            setLockVisible(false);
            initSpeedes();
        } else if (v == this) {
            // When the note tools are open and the listener says the controller is not needed, the
            // tap hides the whole controller. onControllerVisableListener must be set for this
            // check.
            if (getCloutNoteToolsView().isOpenEnable() && !onControllerVisableListener.isNeedVisable()) {
                setVisibility(GONE);
                return;
            }
            // While locked, a tap only shows or hides the lock icon.
            if (mIsLock) {
                setLockVisible(!lockVisible);
                return;
            }
            // Any pending toggle from an earlier tap is removed first, so at most one is queued.
            getHandler().removeCallbacks(changeToolVisableRunnable);
            // Example: a tap at 1000 ms queues the toggle for 1210. A second tap at 1150 is 150 ms
            // later, so it plays or pauses and the toggle is dropped. A second tap at 1300 comes
            // after the toggle has run at 1210 and queues another one.
            if (System.currentTimeMillis() - thisLastClick < 200) {
                // 双击事件
                if (onVideoPlayerControllerListener != null) {
                    onVideoPlayerControllerListener.onCenterStart();
                }
                getHandler().removeCallbacks(changeToolVisableRunnable);
            } else {
                // 单击事件
                thisLastClick = System.currentTimeMillis();
                getHandler().postDelayed(changeToolVisableRunnable, 210);
            }
        } else if (v == binding.mTop) {
            setTopBottomVisible(false);
            setLockVisible(false);
        } else if (v == binding.mSortDoIt) { //直播待办逻辑
            // Opening is gated by openDot, so repeated taps while the list is loading or open show
            // a toast instead of requesting again.
            openList = true;
            if (openDot) {
                openDot = false;
                ListData();
            } else {
                ToastUtils.showCenter(mContext, "列表已打开");
            }
        } else if (v == binding.mSortDialog) {
            SortDoItDialog();
        } else if (v == binding.mIvStuBigCancel) {
            // Resets the gate so the next tap reloads. The panel slides right by its width over
            // 800 ms and is set GONE only when the animation ends.
            openList = false;
            openDot = true;
            liveBeans.clear();
            // 添加动画只从左到右，动画时间800
            binding.constrainLayoutPlay.animate()
                    .translationX(binding.constrainLayoutPlay.getWidth())
                    .setDuration(800)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            binding.constrainLayoutPlay.setVisibility(GONE);
                        }
                    })
                    .start(); // 开始动画
        } else if (v == binding.ctCycle) {
            // Tapping the settings panel itself closes it with an animation.
            if (binding.ctCycle.getVisibility() == View.VISIBLE) {
                PlayBackWindowUtils.getInstance().hideWithAnimation(binding.ctCycle);
            }
        } else if (v == binding.ivSwitch) {
            // In landscape the in-layout panel opens and is filled from stored values. In portrait
            // a popup with its own views is built instead.
            if (PlayBackWindowUtils.getInstance().isLandscape(mContext)) {
                if (binding.ctCycle.getVisibility() == View.GONE) {
                    PlayBackWindowUtils.getInstance().showWithAnimation(binding.ctCycle);
                    initBrightnessAndVolumeUI(); // 初始化滑动条和文本位置
                }
            } else {
                showSettingsDialog(); // 直接弹出设置对话框
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Defers to the base class touch handling, which includes the long-press speed-up.
        return super.onTouchEvent(event);
    }

    /**
     * Runs the single-tap action 210 ms after the tap. If the speed panel is open, the tap only
     * closes the speed and list panels. Otherwise it flips the bars and lock icon, and during
     * playback it also closes both side panels.
     */
    class ChangeToolVisableRunnable implements Runnable {

        @Override
        public void run() {
            if (binding.animationView.getVisibility() == VISIBLE) {
                setRightOfChangeSpeedVisible(false);
                setRightOfListVisible(false);
                return;
            } else {
                setTopBottomVisible(!topBottomVisible);
                setLockVisible(!lockVisible);
            }

            if (onMediaPlayerListener.isPlaying()) {
                setRightOfChangeSpeedVisible(false);
                setRightOfListVisible(false);
            }
        }
    }

    @Override
    protected void hideChangePosition() {
        binding.mChangePosition.setVisibility(GONE);
    }

    @Override
    protected void hideChangeVolume() {
        binding.mChangeVolume.setVisibility(GONE);
    }

    @Override
    protected void hideChangeBrightness() {
        binding.mChangeBrightness.setVisibility(GONE);
    }

    /**
     * newPositionProgress is on a 0–1000 scale. For example, a duration of 600000 ms with progress
     * 250 gives 150000 ms. The gesture overlay and the main seek bar both move to that position.
     */
    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
        binding.mChangePosition.setVisibility(VISIBLE);
        binding.mCenterStart.setVisibility(GONE);
        long newPosition = (long) (duration * newPositionProgress / 1000f);
        binding.mChangePositionCurrent.setText(VideoPlayerUtils.formatTime(newPosition));
        binding.mChangePositionProgress.setMax((int) duration);
        binding.mChangePositionProgress.setProgress((int) newPosition);

        binding.subsectionSeekBar.setProgress(newPosition);
        binding.mPosition.setText(VideoPlayerUtils.formatTime(newPosition));
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {
        binding.mChangeVolume.setVisibility(VISIBLE);
        binding.mChangeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {
        binding.mChangeBrightness.setVisibility(VISIBLE);
        binding.mChangeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    @SuppressLint("SetTextI18n")
    public void updateNetSpeedProgress(String speed) {
        binding.mLoading.setVisibility(View.VISIBLE);
        binding.mCenterStart.setVisibility(GONE);
        binding.mLoadText.setText(speed);
    }

    /**
     * 底部弹出的控制面板时，隐藏控制面板时长
     */
    @Override
    public void setHideTime(@IntRange(from = 1000, to = 10000) long time) {
        // The 1000–10000 ms range is only a lint hint. The value is read when
        // startDismissTopBottomTimer first builds its countdown; later changes do not resize a
        // timer that already exists.
        this.time = time;
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(@NonNull String title) {
        binding.mTitle.setText(title);
    }

    /**
     * 设置控制栏背景图片。使用场景: 视频质量较差，但没有海报（音频没有海报）
     */
    @Override
    public void setImage(@DrawableRes int resId) {
        binding.mImage.setImageResource(resId);
    }

    /**
     * 设置中心播放或暂停等按钮的背景。
     */
    @Override
    public void setCenterPlayer(boolean isShow, @DrawableRes int resId) {
        // When isShow is false, only the flag changes; the button's current visibility is left
        // alone until the next state change. A resId of 0 selects the default start icon.
        mIsCenterPlayerVisibility = isShow;
        if (isShow) {
            if (resId == 0) {
                binding.mCenterStart.setImageResource(R.drawable.ic_player_center_start);
            } else {
                binding.mCenterStart.setImageResource(resId);
            }
        }
    }

    @Override
    public void setTvAndAudioVisibility(boolean isTvIconVisibility, boolean isAudioIconVisibility) {
    }

    /**
     * 设置顶部view的距离
     */
    @Override
    public void setTopPadding(float topPadding) {
        // The value is in dp; 0 is replaced by 10 dp, and the sides always get 10 dp.
        if (topPadding == 0) {
            topPadding = 10;
        }
        binding.mTop.setPadding(VideoPlayerUtils.dp2px(mContext, 10), VideoPlayerUtils.dp2px(mContext, topPadding), VideoPlayerUtils.dp2px(mContext, 10), 0);
        binding.mTop.invalidate();
    }

    @Override
    public void setTopVisibility(boolean visibility) {
    }

    @Override
    public void showComplete() {

    }

    // 播放时长
    @Override
    protected void updateProgress() {
        // Runs on each progress-timer tick. Nothing is drawn until the total duration is positive
        // and the player reports a ready position.
        long duration = onMediaPlayerListener.getDurationSum();
        if (duration <= 0)
            return;
        long position = onMediaPlayerListener.getCurrentPositionOfAll();
        if (position == Constant.NO_READY)
            return;
        // Position in per-mille of duration. It is only logged; the bar takes the raw millisecond
        // position.
        int progress = (int) (1000 * position / duration);
        // The buffered percentage is turned into milliseconds so it shares the bar's scale. For
        // example, 40% of 600000 ms is 240000, capped at the bar's max.
        int bufferPercentage = (int) (duration * onMediaPlayerListener.getBufferPercentageOfAll() / 100);
        if (bufferPercentage > binding.subsectionSeekBar.getMax()) {
            bufferPercentage = (int) binding.subsectionSeekBar.getMax();
        }
        timSeek = (int) position / 1000;
        Log.d(TAG, "updateProgress duration = " + duration + " position = " + position +
                " bufferPercentage = " + bufferPercentage + " progress = " + progress + " timSeek = " + timSeek / 1000);
        // While the user drags, the bar keeps the drag position, but the time labels still update.
        if (!isSlideSeekBar) {
            binding.subsectionSeekBar.setProgress(position);
            binding.subsectionSeekBar.setSecondaryProgress(bufferPercentage);
        }

        binding.mPosition.setText(VideoPlayerUtils.formatTime(position));
        String formatTime = VideoPlayerUtils.formatTime(duration);
        binding.mDuration.setText(formatTime);
        Log.d("当前进度时间", "快进：" + VideoPlayerUtils.formatTime(position) + "总时间：" + formatTime);
    }

    /**
     * 更新进度信息为播放完毕
     */
    protected void updateProgressComplete() {
        // Both values are the bar's max, so the bar fills and both labels show the full duration
        // even if the last timer tick fell short.
        long duration = binding.subsectionSeekBar.getMax();
        long position = binding.subsectionSeekBar.getMax();
        if (!isSlideSeekBar) {
            binding.subsectionSeekBar.setProgress(position);
        }

        binding.mPosition.setText(VideoPlayerUtils.formatTime(position));
        String formatTime = VideoPlayerUtils.formatTime(duration);
        binding.mDuration.setText(formatTime);
    }

    /**
     * 监听 {@link AlarmReceiver}
     */
    private class AlarmReceiver extends BroadcastReceiver {
        /**
         * Fires for the stock clock's alarm broadcast. If alarm handling is enabled, the player is
         * told through onAlarmAlert.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.android.deskclock.ALARM_ALERT")) {
                if (isOpenAlarmAlart) {
                    onVideoPlayerControllerListener.onAlarmAlert();
                }
            }
        }
    } // end AlarmReceiver

    /**
     * 监听 {@link HeadsetPlugReceiver}
     */
    class HeadsetPlugReceiver extends BroadcastReceiver {

        /**
         * Only wired headset events reach the player. State 0 reports an unplug (false) and state
         * 1 a plug-in (true); other states, and intents without a "state" extra, are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter.getDefaultAdapter();
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
                // Wired headset
                if (intent.getIntExtra("state", 0) == 0) {

                    // 0: means unplug  1: plug in
                    if (isOpenHeadsetPlug) {
                        onVideoPlayerControllerListener.onHeadsetPlug(false);
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    if (isOpenHeadsetPlug) {
                        onVideoPlayerControllerListener.onHeadsetPlug(true);
                    }
                }
            }
        }
    } // end HeadsetPlugReceiver

    /**
     * 监听 {@link NetChangedReceiver}
     */
    private class NetChangedReceiver extends BroadcastReceiver {

        /**
         * Gives a readable label for mobile or Wi-Fi; any other type yields an empty label.
         */
        private String getConnectionType(int type) {
            String connType = "";
            if (type == ConnectivityManager.TYPE_MOBILE) {
                connType = "3G，4G网络数据";
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                connType = "WIFI网络";
            }
            return connType;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any state other than connected-and-available, such as disconnecting or disconnected,
            // counts as a network loss and calls onNetworkCutting. A connect is only logged, and
            // only for Wi-Fi or mobile. Intents without network info are ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            VideoLogUtil.i(getConnectionType(networkInfo.getType()) + "连上");
                        }
                    } else {
                        VideoLogUtil.i(getConnectionType(networkInfo.getType()) + "断开");
                        onVideoPlayerControllerListener.onNetworkCutting();
                    }
                }
            }
        }
    } // end NetChangedReceiver

    /**
     * 注册网络监听广播
     */
    private void registerNetChangedReceiver() {
        // The receiver object is created and registered only when none exists. Because
        // unregistering sets it to null, each new register after an unregister builds a fresh
        // instance.
        if (!hasRegisterNetReceiver) {
            if (null == netChangedReceiver) {
                netChangedReceiver = new NetChangedReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                mContext.registerReceiver(netChangedReceiver, filter);
                VideoLogUtil.i("注册网络监听广播");
            }
            hasRegisterNetReceiver = true;
        }
    }

    /**
     * 解绑定注册的网络监听广播
     */
    private void unRegisterNetChangedReceiver() {
        // Unregistering also sets the field to null, so the next register builds and registers a
        // new receiver.
        if (hasRegisterNetReceiver) {
            if (null != netChangedReceiver) {
                mContext.unregisterReceiver(netChangedReceiver);
                netChangedReceiver = null;
                VideoLogUtil.i("解绑注册网络监听广播");
            }
            hasRegisterNetReceiver = false;
        }
    }

    /**
     * One receiver handles both the wired plug action and the Bluetooth headset connection action.
     */
    private void registerHeadsetPlugReceiver() {
        if (!hasRegisterheadsetPlugReceiver) {
            if (null == headsetPlugReceiver) {
                headsetPlugReceiver = new HeadsetPlugReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_HEADSET_PLUG);
                filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                mContext.registerReceiver(headsetPlugReceiver, filter);

            }
            hasRegisterheadsetPlugReceiver = true;
        }
    }

    /**
     * 解绑耳机插拔广播
     */
    private void unRegisterHeadsetPlugReceiver() {
        if (hasRegisterheadsetPlugReceiver) {
            if (null != headsetPlugReceiver) {
                mContext.unregisterReceiver(headsetPlugReceiver);
                headsetPlugReceiver = null;
                VideoLogUtil.i("解除耳机插拔监听广播");
            }
            hasRegisterheadsetPlugReceiver = false;
        }
    }

    /**
     * 注册闹铃广播
     */
    private void registerAlarmReceiver() {
        // Listens for the stock clock's alarm broadcast action.
        if (!hasRegisterAlarmReceiver) {
            if (null == alarmReceiver) {
                alarmReceiver = new AlarmReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.android.deskclock.ALARM_ALERT");
                mContext.registerReceiver(alarmReceiver, filter);
            }
            hasRegisterAlarmReceiver = true;
        }
    }

    /**
     * 解绑闹铃广播
     */
    private void unRegisterAlarmReceiver() {
        if (hasRegisterAlarmReceiver) {
            if (null != alarmReceiver) {
                mContext.unregisterReceiver(alarmReceiver);
                alarmReceiver = null;
                VideoLogUtil.i("解除闹钟监听广播");
            }
            hasRegisterAlarmReceiver = false;
        }
    }


    public void setOnVideoControlListener(OnVideoControlListener mVideoControlListener) {
        this.mVideoControlListener = mVideoControlListener;
    }

    public void setOnVideoBackListener(OnVideoBackListener mBackListener) {
        this.mBackListener = mBackListener;
    }

    public void setOnPlayOrPauseListener(OnPlayOrPauseListener listener) {
        this.mOnPlayOrPauseListener = listener;
    }

    public void setOnPlayTypeSwitchListener(OnPlayTypeSwitchListener onPlayTypeSwitchListener) {
        this.onPlayTypeSwitchListener = onPlayTypeSwitchListener;
    }

    public void isShowPlayModeSwitchBtn(boolean isShow) {
        binding.playTypeSwitchBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void updatePlayModeBtn(int curPlayMode) {
        // 0 shows the data-mode icon; any other value shows the video-mode icon.
        if (curPlayMode == 0) {
            binding.playTypeSwitchBtn.setImageResource(R.drawable.playmode_data);
        } else {
            binding.playTypeSwitchBtn.setImageResource(R.drawable.playmode_video);
        }
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        playScreenMode = playMode;
        switch (playMode) {
            case 1001:
                binding.mBack.setVisibility(VISIBLE);
                if (mOnPlayerTypeListener != null) {
                    mOnPlayerTypeListener.onNormal();
                }
                binding.switchFullScreen.setImageResource(R.drawable.tohor_icon1);
                openDot = true;
                binding.mSortDoIt.setVisibility(View.GONE); //隐藏直播待办视图
                binding.constrainLayoutPlay.setVisibility(View.GONE);
                binding.ctCycle.setVisibility(View.GONE);
                break;
            case 1002:
                binding.mBack.setVisibility(VISIBLE);
                if (mOnPlayerTypeListener != null) {
                    mOnPlayerTypeListener.onFullScreen();
                }
                binding.switchFullScreen.setImageResource(R.drawable.tover_icon1);
                binding.mSortDoIt.setVisibility(View.GONE); //隐藏直播待办视图
                openDot = true;
                binding.constrainLayoutPlay.setVisibility(View.GONE);
                binding.ctCycle.setVisibility(View.GONE);
                if (mChangeSizePopWindow != null) {
                    mChangeSizePopWindow.dismiss();
                }
                break;
            case 1003:
                binding.mBack.setVisibility(VISIBLE);
                openDot = true;
                if (mOnPlayerTypeListener != null) {
                    mOnPlayerTypeListener.onTinyWindow();
                }
                binding.constrainLayoutPlay.setVisibility(View.GONE);
                binding.ctCycle.setVisibility(View.GONE);
                binding.switchFullScreen.setImageResource(R.drawable.tover_icon1);
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPlayStateChanged(int playState) {
        // The state codes map to handlers: -1 error, 1 preparing, 2 and 3 start progress, 4 paused
        // look, 5 and 6 loading overlays, 7 completion. Only state 3 reports onPlaying.
        switch (playState) {
            case -1:
                stateError();
                break;
            case 1:
                startPreparing();
                break;
            case 2:
                // Starts progress updates and stops the net-speed readout, but does not restart
                // the auto-hide or play-position timers.
                startUpdateProgressTimer();
                cancelUpdateNetSpeedTimer();
                break;
            case 3:
                binding.mLoading.setVisibility(View.GONE);
                binding.mCenterStart.setVisibility(GONE);

                binding.mRestartPause.setImageResource(R.drawable.ic_player_pause);
                startDismissTopBottomTimer();
                cancelUpdateNetSpeedTimer();
                startUpdateProgressTimer();
                startPlayTimer();
                // Completion unregistered the receivers, so starting playback registers them
                // again. The guard flags make this a no-op if they are still registered.
                registerNetChangedReceiver();
                registerHeadsetPlugReceiver();
                registerAlarmReceiver();
                if (onPlayStatusListener != null) {
                    onPlayStatusListener.onPlaying();
                }
                break;
            case 4:
                binding.mLoading.setVisibility(View.GONE);
                binding.mCenterStart.setVisibility(mIsCenterPlayerVisibility ? VISIBLE : GONE);
                binding.mRestartPause.setImageResource(R.drawable.ic_player_start);
                cancelDismissTopBottomTimer();
                cancelUpdateNetSpeedTimer();
                // The position callback stops while paused and starts again at state 3.
                cancelPlayTimer();
                break;
            case 7:
                //循环播放
                if (getPlaySwitch() && callback != null) {
                    delayExecute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.someLoopPlaybackActivity();
                            }
                        }
                    }, 500);
                }
                binding.mRestartPause.setImageResource(R.drawable.ic_player_start);
                binding.mCenterStart.setVisibility(mIsCenterPlayerVisibility ? VISIBLE : GONE);
                stateCompleted();
                cancelPlayTimer();
                break;
            case 5:
                binding.mLoading.setVisibility(View.VISIBLE);
                binding.mCenterStart.setVisibility(GONE);
                binding.mRestartPause.setImageResource(R.drawable.ic_player_pause);
                binding.mLoadText.setText("正在准备...");
                // Shows the preparing overlay and a pause icon without starting the net-speed
                // readout.
                cancelUpdateNetSpeedTimer();
                break;
            case 6:
                binding.mLoading.setVisibility(View.VISIBLE);
                binding.mRestartPause.setImageResource(R.drawable.ic_player_start);
                binding.mLoadText.setText("正在准备...");
                cancelDismissTopBottomTimer();
                // Unlike state 5, this shows a start icon, stops the auto-hide countdown and
                // starts the net-speed readout.
                startUpdateNetSpeedTimer();
                break;
        }
    }

    /**
     * Stores the speed in the base class, applies speedVal to the player, updates the "x" label,
     * and restarts progress updates so the shown time follows the new rate.
     */
    private void updateRatePlay(float speed) {
        setSpeedVal(speed);
        onVideoPlayerControllerListener.setSpeed(speedVal);
        binding.mSpeed.setText(speedVal + "x");
        startUpdateProgressTimer();
    }

    /**
     * 长按屏幕调用，播放中时切换到最大倍速并记录原倍速
     */
    @Override
    protected void longRateTragger() {
        // Only while playing, and only if the current speed is not already the last entry, which
        // is treated as the fastest. The current speed and index are saved so the release can
        // restore them. Example: with speeds [0.5, 1, 1.5, 2] at index 1, a long press switches to
        // index 3 (2x).
        if (!isPlaying() || mSpeedesIndex >= mSpeedes.size() - 1)
            return;
        oldRateVal = this.speedVal;
        oldSpeedesIndex = mSpeedesIndex;
        mSpeedesIndex = mSpeedes.size() - 1;
        updateRatePlay(mSpeedes.get(mSpeedesIndex));
        binding.playRateView.setVisibility(VISIBLE);
    }

    /**
     * 取消长按屏幕，非播放态，不处理
     */
    @Override
    protected void resumeRateTragger() {
        // oldRateVal is positive only if a long press actually changed the speed. Resetting it to
        // -1 makes a second release, or a release after an ignored press, do nothing but hide the
        // rate badge.
        if (oldRateVal > 0) {
            mSpeedesIndex = oldSpeedesIndex;
            updateRatePlay(oldRateVal);
        }
        oldRateVal = -1f;
        binding.playRateView.setVisibility(GONE);
    }

    /**
     * -1 means no speed is waiting to be restored.
     */
    private float oldRateVal = -1;
    private int oldSpeedesIndex;

    @Override
    public void setLength(String length) {
        binding.mLength.setText(length);
    }

    @Override
    public void setLength(long length) {
        binding.mLength.setText(VideoPlayerUtils.formatTime(length));
    }

    public void setToken(String token) {
        // Every mark call (load, create, delete one, delete all) sends this token, so it must be
        // set before the mark panel is used.
        this.mToken = token;
    }

    protected void startPlayTimer() {
        // A cancelled java.util.Timer can't schedule again, so both the timer and the task are
        // thrown away and rebuilt. The task then runs immediately and every 500 ms.
        cancelPlayTimer();
        if (mPlayTimer == null) {
            mPlayTimer = new Timer();
        }
        if (mPlayTimerTask == null) {
            mPlayTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (onPlayTimeListener != null) {
                        long _position = onMediaPlayerListener.getCurrentPositionOfAll();
                        // Ticks before the player has a position are skipped. The position is
                        // passed in milliseconds, cast to int.
                        if (_position == Constant.NO_READY)
                            return;
                        if (onPlayTimeListener != null) {
                            onPlayTimeListener.onTimeUpdate((int) _position);
                        }
                    }
                }
            };
        }
        mPlayTimer.schedule(mPlayTimerTask, 0, 500);
    }

    protected void cancelPlayTimer() {
        // Setting both fields to null makes the next startPlayTimer create a fresh timer and task.
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }
        if (mPlayTimerTask != null) {
            mPlayTimerTask.cancel();
            mPlayTimerTask = null;
        }
    }

    public void cleanData() {
        // 切换视频数据,状态栏需要处理初始值
        cancelUpdateProgressTimer();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnDotMarkTsClickListener(DotMarkShowView.OnDotMarkTsClickListener onDotMarkTsClickListener) {
        this.onDotMarkTsClickListener = onDotMarkTsClickListener;
    }

    public void setOnDotMarkPlayTsClickListener(OnDotMarkPlayTsClickListener dotMarkPlayTsClickListener) {
        this.dotMarkPlayTsClickListener = dotMarkPlayTsClickListener;
    }

    @Override
    public boolean getLock() {
        return mIsLock;
    }

    @Override
    public void setShowSwitchFull(boolean isShowSwitchFull) {
        // isShowSwitchFull is also passed to updateDotMarkView as its vertical-screen flag, so
        // true selects the narrower dot-mark layout.
        super.setShowSwitchFull(isShowSwitchFull);
        if (binding.switchFullScreen != null) {
            binding.switchFullScreen.setVisibility(isShowSwitchFull ? VISIBLE : GONE);
        }
        updateDotMarkView(isShowSwitchFull);
    }

    public void setOnSwitchLineListener(OnSwitchLineListener onSwitchLineListener) {
        this.onSwitchLineListener = onSwitchLineListener;
    }

    public void setOnControllerVisableListener(OnControllerVisableListener onControllerVisableListener) {
        this.onControllerVisableListener = onControllerVisableListener;
    }

    public void setOnPlayerTypeListener(OnPlayerTypeListener mOnPlayerTypeListener) {
        this.mOnPlayerTypeListener = mOnPlayerTypeListener;
    }

    public void setmVideoBeans(List<VideoBean> mVideoBeans) {
        // Copies into the adapter's own list and then refreshes the adapter.
        this.mVideoBeans.clear();
        this.mVideoBeans.addAll(mVideoBeans);
        rightListAdapter.notifyDataSetChanged();
    }

    public void setVideosIndex(int index) {
        // Tells the list adapter which video index is current.
        if(rightListAdapter != null){
            rightListAdapter.setVideosIndex(index);
        }
    }

    public void setOnCompletedListener(OnCompletedListener mOnCompletedListener) {
        this.mOnCompletedListener = mOnCompletedListener;
    }

    @Override
    public void setLoadingType(int loadingType) {
        // Type 2 shows the second indicator; type 1 and every other value show the ring.
        if (loadingType == 1 || loadingType == 2) {
            if (loadingType == 1) {
                binding.pbLoadingRing.setVisibility(VISIBLE);
                binding.pbLoadingQq.setVisibility(GONE);
            } else {
                binding.pbLoadingRing.setVisibility(GONE);
                binding.pbLoadingQq.setVisibility(VISIBLE);
            }
        } else {
            binding.pbLoadingRing.setVisibility(VISIBLE);
            binding.pbLoadingQq.setVisibility(GONE);
        }
    }

    public void setOnPlayTimeListener(OnPlayTimeListener onPlayTimeListener) {
        this.onPlayTimeListener = onPlayTimeListener;
    }

    /**
     * 点击打点播放时的回调
     */
    public interface OnDotMarkPlayTsClickListener {
        /**
         * Receives the adapter position of the mark the user chose to play.
         */
        void onDotTs(int ts);
    }

    public void setSeekBarBeans(List<SeekBarBean> bezierBelow) {
        // Hands the segment descriptions to the seek bar for drawing.
        if (binding.subsectionSeekBar != null) {
            binding.subsectionSeekBar.setSeekBarBeans(bezierBelow);
        }

    }

    public void setLocalPlay(boolean isLocalPlay) {
        // Local playback hides the line switcher and tells the dot-mark view not to load data.
        // stateError also returns early while this flag is set.
        this.isLocalPlay = isLocalPlay;
        if (binding.switchLineViewIcon != null) {
            binding.switchLineViewIcon.setVisibility(isLocalPlay ? GONE : VISIBLE);
        }
        if (binding.dotMarkReplayView != null) {
            binding.dotMarkReplayView.isLoadData(isLocalPlay ? false : true);
        }
    }

    public void setTopBottomVisible(boolean visibility) {
        // When hiding, the whole controller goes GONE if the note tools are open and the listener
        // says it isn't needed. In every other case the controller is made visible before the bars
        // are set.
        if (!visibility && (onControllerVisableListener != null && !onControllerVisableListener.isNeedVisable() && getCloutNoteToolsView().isOpenEnable())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        if (visibility) {
            // While locked, a show request leaves the bars and note tools hidden, but
            // topBottomVisible still records true.
            if (!mIsLock) {
                binding.mTop.setVisibility(VISIBLE);
                binding.mBottom.setVisibility(VISIBLE);
                getCloutNoteToolsView().setVisibility(View.VISIBLE);
            }
        } else {
            binding.mTop.setVisibility(GONE);
            binding.mBottom.setVisibility(GONE);
            getCloutNoteToolsView().setVisibility(View.GONE);
        }
        // The dot-mark view always follows the bottom bar's actual visibility.
        if (binding.mBottom.getVisibility() == VISIBLE) {
            binding.dotMarkReplayView.show();
        } else {
            binding.dotMarkReplayView.hiden();
        }
        topBottomVisible = visibility;
        if (onControllerVisableListener != null) {
            onControllerVisableListener.onVisable(visibility);
        }
    }

    public boolean isTopBottomShow() {
        return topBottomVisible;
    }

    private void setLock(boolean isLock) {
        // The argument is the current lock state. true unlocks and shows the bars; false locks and
        // hides them. Either way the new state goes to the player listener.
        if (isLock) {
            mIsLock = false;
            binding.mIvLock.setImageResource(R.drawable.ic_player_unlock);
            setTopBottomVisible(true);
        } else {
            mIsLock = true;
            binding.mIvLock.setImageResource(R.drawable.ic_player_lock);
            setTopBottomVisible(false);
        }

        if (onVideoPlayerControllerListener != null) {
            onVideoPlayerControllerListener.onLocked(mIsLock);
        }
    }

    public void setLockVisible(boolean isLockVisible) {
        if (isLockVisible) {
            binding.mIvLock.setVisibility(VISIBLE);
        } else {
            binding.mIvLock.setVisibility(GONE);
        }
        // Recorded so the next locked-state tap, or the tap toggle, can flip from it.
        lockVisible = isLockVisible;
    }

    public void cleanup() {
        // Removes every task posted on the private handler, such as a pending loop restart. Taps
        // queued through getHandler() are not affected.
        handler.removeCallbacksAndMessages(null);
    }

    protected void delayExecute(Runnable task, long delayMillis) {
        // Posts on the main-looper handler, so cleanup can cancel the task.
        handler.postDelayed(task, delayMillis);
    }

    @SuppressLint("SetTextI18n")
    public void setRightOfChangeSpeedVisible(boolean isSpeedViewShow) {
        if (isSpeedViewShow) {
            binding.animationView.setVisibility(VISIBLE);
        } else {
            binding.animationView.setVisibility(GONE);
        }
    }

    public void setRightOfListVisible(boolean isVisible) {
        if (isVisible) {
            binding.mRightList.setVisibility(VISIBLE);
        } else {
            binding.mRightList.setVisibility(GONE);
        }
    }

    public void setSpeedForVal(float speed) {
        // Applies an explicit speed, closes the speed panel and restarts progress updates.
        // mSpeedesIndex is not changed, so getSpeedVal still returns the list entry at the old
        // index.
        onVideoPlayerControllerListener.setSpeed(speed);
        binding.mSpeed.setText(speed + "x");
        setSpeedVal(speed);
        setRightOfChangeSpeedVisible(false);
        startUpdateProgressTimer();
    }

    public void setSpeedes(List<Float> speeds, int index) {
        // The index must be valid for the list, because the initial speed is read from it right
        // away.
        this.mSpeedes = speeds;
        this.mSpeedesIndex = index;
        setSpeedVal(mSpeedes.get(mSpeedesIndex));
    }

    public double getSpeedVal() {
        // Reads from the speed list at mSpeedesIndex, not from the base class's speedVal.
        return mSpeedes.get(mSpeedesIndex);
    }

    @SuppressLint("SetTextI18n")
    public void initSpeedes() {
    }

    @Override
    public ImageView imageView() {
        return binding.mImage;
    }

    private void showPopupWindow(View rootView) {
        // 创建PopupWindow
        mChangeSizePopWindow = new DLPopWindow(rootView, false);
        // 设置PopupWindow的弹出动画
        mChangeSizePopWindow.setAnimationStyle(R.style.AnimBottomIn);
        // 显示PopupWindow
        mChangeSizePopWindow.showAtLocation(binding.mRoot, Gravity.BOTTOM, 0, 0);

        WindowUtils.backgroundAlpha(mContext, 0.5f); // 设置遮罩效果
        mChangeSizePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.backgroundAlpha(mContext, 1.0f); // 取消遮罩效果
            }
        });
    }


    /**
     * 更新亮度百分比显示文本
     */
    private void updateBrightnessText(TextView textView, int progress) {
        // Converts 0–255 to a truncated percentage; for example, 200 gives 78% (78.4).
        int brightness = (int) ((progress / 255f) * 100);
        textView.setText(brightness + "%");
    }

    /**
     * 设置亮度
     */
    private void setBrightness(int progress) {
        // Sets window brightness as a 0–1 fraction; for example, 255 gives 1.0 and 128 gives about
        // 0.5. Any exception, such as a failed activity lookup, is printed and ignored.
        try {
            Activity activity = VideoPlayerUtils.scanForActivity(mContext);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = (progress / 255f);
            VideoPlayerUtils.scanForActivity(mContext).getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置音量
     *
     * @param progress 0-100 的百分比
     */
    private void setAudioVolume(int progress) {
        // Scales the percentage to the player's range and clamps the result. For example, with a
        // max of 15, 60% gives 9. Failures are logged, not thrown.
        try {
            int maxVolume = onMediaPlayerListener.getMaxVolume();
            int targetVolume = Math.max(0, Math.min(maxVolume, (int) ((progress / 100f) * maxVolume)));
            onVideoPlayerControllerListener.setVolume(targetVolume);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Volume", "设置音量失败: " + e.getMessage());
        }
    }

    /**
     * 显示设置对话框
     */
    private void showSettingsDialog() {
        // A new view tree is inflated on every call, restored from stored values and wired with
        // listeners, so the popup always shows the latest settings.
        View rootView = View.inflate(mContext, R.layout.learn_introduce_dialog, null);
        SwitchCompat switchCompat = rootView.findViewById(R.id.iv_switch_play);
        SeekBar seekBarBrightness = rootView.findViewById(R.id.seekbar_brightness);
        TextView tvBrightnessValue = rootView.findViewById(R.id.tv_brightness_value);
        SeekBar seekBarVolume = rootView.findViewById(R.id.seekbar_brightness_shengyin);
        TextView tvVolumeValue = rootView.findViewById(R.id.tv_brightness_value_shengyin);

        initDialogUI(seekBarBrightness, seekBarVolume, tvBrightnessValue, tvVolumeValue, switchCompat);

        setupSeekBarListener(seekBarBrightness, tvBrightnessValue,
                (textView, progress) -> updateBrightnessText(textView, progress),
                progress -> setBrightness(progress), brightness -> saveBrightnessSeekBar(brightness));

        setupSeekBarListener(seekBarVolume, tvVolumeValue,
                (textView, progress) -> textView.setText(progress + "%"),
                progress -> setAudioVolume(progress), volume -> saveVolumeSeekBar(volume));

        setupSwitchListener(switchCompat);

        showPopupWindow(rootView);
    }

    private void startDismissTopBottomTimer() {
        // The countdown object is created only once, with the hide time in effect at that point,
        // and is restarted after that. When it finishes it only cancels itself; it does not hide
        // the bars.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            mDismissTopBottomCountDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    cancelDismissTopBottomTimer();
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    /**
     * When false, headset plug events are still received but not reported to the player.
     */
    public void setOpenHeadsetPlug(boolean isOpenHeadsetPlug) {
        this.isOpenHeadsetPlug = isOpenHeadsetPlug;
    }

    public void setOpenAlarmAlart(boolean openAlarmAlart) {
        isOpenAlarmAlart = openAlarmAlart;
    }

    private void startPreparing() {
        // Shows the preparing overlay over a cleared screen, makes sure the receivers are
        // registered, and starts the net-speed readout.
        binding.mImage.setVisibility(View.GONE);
        binding.mLoading.setVisibility(View.VISIBLE);
        binding.mLoadText.setText("正在准备...");
        binding.mError.setVisibility(View.GONE);
        binding.mCompleted.setVisibility(View.GONE);
        binding.mCenterStart.setVisibility(View.GONE);
        binding.mLength.setVisibility(View.GONE);
        registerNetChangedReceiver();
        registerHeadsetPlugReceiver();
        registerAlarmReceiver();
        startUpdateNetSpeedTimer();
    }

    public void setOnPlayStatusListener(OnPlayStatusListener onPlayStatusListener) {
        this.onPlayStatusListener = onPlayStatusListener;
    }
}
