/*
 * Implements a playback control overlay. It inflates its layout, wires the buttons, the segmented
 * seek bar, the brightness and volume sliders, the loop switch and the line picker, and forwards
 * user actions to onVideoPlayerControllerListener inherited from AbsVideoPlayerController. The
 * player reports back through onPlayStateChanged and onPlayModeChanged. These toggle the loading,
 * error and completed views, start or cancel the progress, net-speed and play-time timers, and
 * register or unregister the network, headset and alarm receivers. User "dot marks" are uploaded
 * at the current playback second (timSeek, refreshed by updateProgress), listed in a sliding panel
 * and deleted through ApiUtils, with a three-second throttle kept in SPUtils. Brightness, volume
 * and the loop flag persist in SPUtils under fixed keys, so the in-layout panel and the portrait
 * popup always open with the same values.
 */
package com.tortavo.xyandroidplayskd.controller.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.cloudnote.CloutNoteToolsView;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmBuilder;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmDialog;
import com.tortavo.classcommonlib.ui.dots.dotmarkshow.DotMarkShowView;
import com.tortavo.classcommonlib.ui.dots.replay.DotMarkReplayView;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.api.ApiUtils;
import com.tortavo.xyandroidplayskd.bean.MarksveLiveBean;
import com.tortavo.xyandroidplayskd.bean.PlayBackLineBean;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.constant.Constant;
import com.tortavo.xyandroidplayskd.controller.AbsVideoPlayerController;
import com.tortavo.xyandroidplayskd.controller.PlaybackControllerCallback;
import com.tortavo.xyandroidplayskd.controller.adapter.PlayBackMarkerAdapter;
import com.tortavo.xyandroidplayskd.controller.adapter.RightListAdapter;
import com.tortavo.xyandroidplayskd.controller.listener.OnControllerVisableListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayStatusListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayTimeListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayTypeSwitchListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnSwitchLineListener;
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
import com.tortavo.xyandroidplayskd.view.AnimationView;
import com.tortavo.xyandroidplayskd.view.SwitchLineView;
import com.tortavo.xyandroidplayskd.view.subsectionbar.SeekBarBean;
import com.tortavo.xyandroidplayskd.view.subsectionbar.SubsectionSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One View.OnClickListener serves the controller itself and several child views; onClick tells
 * them apart by reference identity, so a new button handled there must be registered with
 * setOnClickListener(this) in initListener.
 */
public class PlayBackController extends AbsVideoPlayerController implements View.OnClickListener {

    private String TAG = "PlayBackController";
    private Context mContext;
    private ImageView mCenterStart;
    private ImageView mImage;
    private AnimationView mTop;
    private ImageView mBack;
    private TextView mTitle;
    private TextView mSpeed;
    private ViewGroup mSpeedLayout;
    private ImageView ivSwitch;

    private RelativeLayout mRoot;
    private ConstraintLayout ctCycle;


    private AnimationView mBottom;
    private ImageView mRestartPause;
    private TextView mPosition;
    private TextView mDuration;
    private LinearLayout mLoading;
    private ProgressBar pbLoadingRing;
    private ProgressBar pbLoadingQq;
    private TextView mLoadText;
    private LinearLayout mChangePosition;
    private TextView mChangePositionCurrent;
    private ProgressBar mChangePositionProgress;
    private LinearLayout mChangeBrightness;
    private ProgressBar mChangeBrightnessProgress;
    private LinearLayout mChangeVolume;
    private ProgressBar mChangeVolumeProgress;
    private LinearLayout mError;
    private TextView mTvError;
    private TextView mRetry;
    private LinearLayout mCompleted;
    private TextView mReplay;
    private TextView mShare;
    private TextView mLength;
    private ImageView mIvLock;
    private AnimationView animationView;
    private SubsectionSeekBar subsectionSeekBar;
    private AppCompatImageView switchFullScreen;
    private AppCompatImageView switchLineViewIcon;
    private AnimationView mRightList;
    private RecyclerView mRightRv;
    private SwitchLineView switchLineViewRight;
    private AppCompatImageView playTypeSwitchBtn;
    /**
     * Holds the marks from the latest successful ListData call. The server result replaces the
     * whole list, and delete requests use positions in this list as indexes.
     */
    private List<MarksveLiveBean> liveBeans = new ArrayList<>();
    private DotMarkReplayView dotMarkReplayView;

    private CloutNoteToolsView cloutNoteToolsView;
    private ImageView mSortDoIt;
    private AppCompatImageView mSortDialog;
    private AppCompatImageView mIvStuBigCancel;
    private String mToken;
    /**
     * Current playback position in whole seconds, rewritten on every updateProgress tick and sent
     * as the mark time when a mark is uploaded; it stays 0 until the first tick with a ready
     * position.
     */
    private int timSeek;
    /**
     * True from the moment the list button is tapped until the close button is tapped; a
     * successful second-or-later upload re-fetches the list only while this is true.
     */
    public boolean openList;
    /**
     * Guards against firing a second list request while the panel is already open. It returns to
     * true on request error, on closing the panel and on every play mode change.
     */
    private boolean openDot =true;

    private ConstraintLayout constrainLayoutPlay;
    private RecyclerView rvPlayBack;
    private PlayBackMarkerAdapter markerAdapter;

    /**
     * This list object is handed to RightListAdapter in initView, and setmVideoBeans fills it in
     * place, so the field must keep pointing at the same instance for the adapter to see updates.
     */
    private List<VideoBean> mVideoBeans ;


    /**
     * The list is created before init() because initView, called from init, passes it to the
     * adapter.
     */
    public PlayBackController(@NonNull Context context) {
        super(context);
        mVideoBeans = new ArrayList<>();
        mContext = context;
        init();
    }

    /**
     * Brightness is stored on a 0–255 scale because updateBrightnessText and setBrightness both
     * divide by 255; the default 128 shows as 50% (128 / 255 × 100 = 50.19, truncated).
     */
    private int getSavedBrightness() {
        //背景亮度
        int defaultBrightness = 128;
        return SPUtils.getInstance().getInt("brightness", defaultBrightness);
    }
    /**
     * Volume is stored directly as a 0–100 percentage, so the label shows the raw value; the
     * default is 10%.
     */
    private int getSavedVolume() {
        //背景音量
        int defaultVolume = 10;
        return SPUtils.getInstance().getInt("Volume", defaultVolume);
    }

    /**
     * The token is passed to every ApiUtils call in this class, so it must be set before the list,
     * upload or delete actions are used.
     */
    public void setToken(String mToken){
        this.mToken=mToken;
    }
    /**
     * 用户打点的数据时间戳列表
     *
     * */
    private void ListData() {
        ApiUtils.dotUserMarksveLiveUrl(mToken, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onError(int code, String msg) {
                // Restoring openDot lets the next tap on the list button retry the request instead
                // of hitting the "already open" toast.
                openDot=true;//方便后面点击 重新请求
                ToastUtils.showLongBottom(mContext,msg);
            }
            @Override
            public void onSuccess(Object o) {
                // The listener delivers an untyped Object; the cast assumes ApiUtils passes a List
                // of MarksveLiveBean for this endpoint. Because the field now refers to a new
                // list, the adapter must be given it through the constructor or setBeans below.
                liveBeans= (List<MarksveLiveBean>) o;
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
                rvPlayBack.setLayoutManager(linearLayoutManager);
                // 判断ConstraintLayout是否已经显示，采用动画展示
                if (constrainLayoutPlay.getVisibility() != View.VISIBLE) {
                    // 如果未显示，则执行动画效果
                    constrainLayoutPlay.setTranslationX(constrainLayoutPlay.getWidth());
                    // The panel is first moved right by its own width and then animated back to 0,
                    // so it slides in from the right edge over 800 ms. A panel that has never been
                    // laid out has width 0 and just appears.
                    constrainLayoutPlay.setVisibility(View.VISIBLE);
                    constrainLayoutPlay.animate()
                            .translationX(0)
                            .setDuration(800) // 设置动画时长(毫秒)
                            .setInterpolator(new AccelerateDecelerateInterpolator()) // 设置插值器
                            .start();
                }
                // The adapter is built only on the first success; later calls reuse it, so its
                // click listener is simply replaced below each time.
                if (markerAdapter==null){
                    markerAdapter=new PlayBackMarkerAdapter(mContext,liveBeans);
                    rvPlayBack.setAdapter(markerAdapter);
                }else {
                    markerAdapter.setBeans(liveBeans);
                }
                //如果是空数组 就提示暂无打点数据
                Log.d("时间数据", JSON.toJSONString(liveBeans));
                if (liveBeans.size()==0){
                    ToastUtils.showCenter(mContext,"暂无打点数据");
                }
                // Re-installed on every successful load; only the most recent listener is active.
                markerAdapter.setDotMarkDeleteRqListener(new PlayBackMarkerAdapter.DotMarkDeleteRqListener() {
                    @Override
                    public void onItemClick(View view, String id, int deleteId) {
                        Log.d("删除的数据ID",id);
                        //弹出框确定删除再删除列表前，拿取对应服务器的id 进行删除
                        exitListDot(id, deleteId,"确定要删除当前打点吗？");
                    }

                    // The int supplied by the adapter is forwarded unchanged to
                    // dotMarkPlayTsClickListener, which decides how to seek; nothing happens if no
                    // listener is set.
                    @Override
                    public void onPlayDot(int position) {
                        //跳转到打点时间
                        if (dotMarkPlayTsClickListener!=null){
                            dotMarkPlayTsClickListener.onDotTs(position);
                        }
                    }
                });
            }
        });
    }

    /**
     * 删除列表数据 服务器删除的同步本地
     */
    private void getDeleteDot(String id,int deleteId) {
        ApiUtils.deleteDotMarkRq(mToken,id, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLongBottom(mContext,msg);
            }
            @Override
            public void onSuccess(Object o) {
                // Success is signalled by the string "OK"; any other reply leaves the local list
                // and panel unchanged.
                String deleteOk= (String) o;
                Log.d("删除是否成功",deleteOk);
                //清空服务器数据后，同时也删除本地数据
                if (deleteOk.equals("OK")){
                    liveBeans.remove(deleteId);
                    Log.d("打点集合数据",JSON.toJSONString(liveBeans));
                    ToastUtils.showCenter(mContext,"删除打点成功");
                    // The re-fetch replaces liveBeans with the server copy, so the local removal
                    // above is only shown until that reply arrives. The panel is already visible,
                    // so no slide animation runs.
                    ListData();
                    if (liveBeans.size()<0){
                        ToastUtils.showCenter(mContext,"已无打点数据");
                    }
                }
            }
        });

    }
    /**
     * Deletes every mark on the server. onError is empty, so a failed request shows nothing. The
     * local list is cleared only when the reply is "OK" and the adapter exists, that is, only
     * after the list has been opened at least once.
     */
    private void getDeleteAll() {
        ApiUtils.deleteAllDotMarkRq(mToken, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onError(int code, String msg) {

            }
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(Object o) {
                String deleteOk= (String) o;
                Log.d("删除是否成功",deleteOk);
                //清空服务器数据后，同时也删除本地数据
                if (deleteOk.equals("OK")&& markerAdapter!=null){
                    liveBeans.clear();
                    Log.d("打点集合数据",JSON.toJSONString(liveBeans));
                    ToastUtils.showCenter(mContext,"打点全部删除成功");
                    markerAdapter.setBeans(liveBeans);//传递给列表 更新 不再另外再创建 一个数组模型
                    if (liveBeans.size()<0){
                        ToastUtils.showCenter(mContext,"已无打点数据");
                    }
                }

            }
        });
    }
    /**
     * Shows a cancel/confirm dialog with the given title. Confirm routes a null id to getDeleteAll
     * and any other id to getDeleteDot together with its list position; cancel only dismisses.
     */
    private void exitListDot(String id, int deleteId, String text){
        ConfirmBuilder builder=new ConfirmBuilder()
                .setConfirmTitle(text)
                .setLeftViewText("取消")
                .setRightViewText("确定");
        ConfirmDialog confirmDialog=new ConfirmDialog(getContext(),builder);
        confirmDialog.setOnConfirmSelectListener(new ConfirmDialog.OnConfirmSelectListener() {
            @Override
            public void onLeftClick() {
                confirmDialog.dismiss();
            }
            @Override
            public void onRightClick() {
                if (id==null){
                    getDeleteAll();
                }else {
                    getDeleteDot(id,deleteId);
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Decides whether the center play icon reappears on pause, error or completion; it is set by
     * setCenterPlayer.
     */
    private boolean mIsCenterPlayerVisibility = true;
    private boolean mIsTvIconVisibility = false;
    private boolean mIsAudioIconVisibility = false;

    /**
     * Countdown started when playback begins and cancelled on pause, error, buffering and seek-bar
     * drags.
     */
    private CountDownTimer mDismissTopBottomCountDownTimer;
    /**
     * Countdown length in milliseconds. It is read only when the CountDownTimer object is first
     * built in startDismissTopBottomTimer.
     */
    private long time = 5000;

    /**
     * 打点上传
     */
    private void SortDoItDialog(){
        mTop.setVisibility(GONE);
        mBottom.setVisibility(GONE);
        // Read once when the dialog opens, so the branch taken on confirm reflects whether a time
        // had been stored before this dialog appeared.
        boolean containsDot = SPUtils.getInstance().contains("currentTime");
        BotDialog botDialog=new BotDialog(mContext);
        botDialog.setListener(new BotDialog.OnListener() {
            @Override
            public void onCancel(Dialog dialog) {
                mTop.setVisibility(VISIBLE);
                mBottom.setVisibility(VISIBLE);
            }

            @Override
            public void onConfirm(Dialog dialog, String content, int secondType) {
                Log.d("上传打点数据",content+"===="+secondType);
                // First-mark path. Unlike the throttled path below, a successful upload here does
                // not refresh an open list.
                if (!containsDot) {//没有 存过点击时间
                    if (!TextUtils.isEmpty(content)){
                        // The mark is sent with timSeek, the position in seconds from the most
                        // recent progress tick, together with the dialog text and the selected
                        // type.
                        ApiUtils.dotMarksvePlayUrl(mToken,content,secondType,timSeek, new ApiUtils.ApiUtilsListener() {
                            @Override
                            public void onError(int code, String msg) {
                                mTop.setVisibility(VISIBLE);
                                mBottom.setVisibility(VISIBLE);
                                ToastUtils.showLongBottom(mContext,msg);
                            }
                            @Override
                            public void onSuccess(Object o) {
                                mTop.setVisibility(VISIBLE);
                                mBottom.setVisibility(VISIBLE);
                                //保存当前点击时间
                                saveCurrentTimeToSharedPreferences();
                                String s= (String) o;
                                if (s.equals("OK")){
                                    ToastUtils.showCenter(mContext,"打点成功");
                                }
                            }
                        });
                        Log.d("上传打点数据",content+secondType);
                    }else {
                        ToastUtils.showCenter(mContext,"自定义消息不能为空");
                    }
                }else {
                    //最近点击时间
                    Log.d("时间获取", (System.currentTimeMillis()-getCurrentTimeFromSharedPreferences()) +"====" +System.currentTimeMillis() +"==="+ getCurrentTimeFromSharedPreferences()+"\n"+
                    System.currentTimeMillis()+"------"+getCurrentTimeFromSharedPreferences());
                    // Wall-clock milliseconds since the last stored time. For example, with a
                    // stored time T, a confirm at T+2500 shows the rest toast, while one at T+3100
                    // proceeds to upload.
                    if (System.currentTimeMillis()-getCurrentTimeFromSharedPreferences()>3000){
                        //保存第二次 当前点击时间
                        saveCurrentTimeToSharedPreferences();
                        if (!TextUtils.isEmpty(content)){
                            ApiUtils.dotMarksvePlayUrl(mToken,content,secondType,timSeek, new ApiUtils.ApiUtilsListener() {
                                @Override
                                public void onError(int code, String msg) {
                                    mTop.setVisibility(VISIBLE);
                                    mBottom.setVisibility(VISIBLE);
                                    ToastUtils.showLongBottom(mContext,msg);
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    mTop.setVisibility(VISIBLE);
                                    mBottom.setVisibility(VISIBLE);
                                    //保存当前点击时间
                                    saveCurrentTimeToSharedPreferences();
                                    String s= (String) o;
                                    if (s.equals("OK")){
                                        ToastUtils.showCenter(mContext,"打点成功");
                                        //成功后请求一次数据
                                        if (openList){
                                            ListData();
                                        }
                                    }
                                }
                            });
                            Log.d("上传打点数据",content+secondType);
                        }else {
                            ToastUtils.showCenter(mContext,"自定义消息不能为空");
                        }

                    }else {
                        // Shown when the previous stored time is 3000 ms old or less; nothing is
                        // uploaded and the stored time is not changed.
                        ToastUtils.showCenter(getContext(),"同学歇一歇吧~~~~");
                    }

                }
            }
        }).show();
    }

    /**
     * 存储最近点击数据，可以准备写入到sp 的时间戳
     */
    public void saveCurrentTimeToSharedPreferences() {
        // 获取当前的系统毫秒数
        long currentTimeMillis = System.currentTimeMillis();
        // 调用存储类并传递当前毫秒数
        SPUtils.getInstance().putLong("currentTime", currentTimeMillis);
    }

    /**
     * 获取本地最新打点的时间戳存留
     */
    public long getCurrentTimeFromSharedPreferences() {
        // 查询sp 这个key值 如果在获取他的时间戳 如果没有获取不到默认 等于0
        return SPUtils.getInstance().getLong("currentTime",0);
    }

    /**
     * Stores the raw 0–255 slider value, which getSavedBrightness later returns.
     */
    public void saveBrightnessSeekBar( int savedBrightness){
        SPUtils.getInstance().putInt("brightness", savedBrightness);
    }
    /**
     * Stores the raw 0–100 slider value, which getSavedVolume later returns.
     */
    public void saveVolumeSeekBar( int savedVolume){
        SPUtils.getInstance().putInt("Volume", savedVolume);
    }

    /**
     * The loop-play flag. Completion (state 7) consults it to decide whether to schedule the loop
     * callback; it defaults to off.
     */
    public boolean getPlaySwitch() {
        return SPUtils.getInstance().getBoolean("switch_play",false);
    }

    /**
     * The order matters. The layout is inflated before any findViewById. SPUtils is initialised
     * before initFindViewById reads the saved brightness, volume and switch values. Fields are
     * bound before initListener and initView use them. The receivers are also registered here, at
     * construction, before any playback starts.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_controller_backplayer, this, true);
        SPUtils.init(mContext);
        initFindViewById();
        initListener();
        initView();


        registerNetChangedReceiver();
        registerHeadsetPlugReceiver();
        registerAlarmReceiver();
    }

    private void initFindViewById() {
        mCenterStart = (ImageView) findViewById(R.id.center_start);
        mImage = (ImageView) findViewById(R.id.image);
        mTop = (AnimationView) findViewById(R.id.top);
        mTop.setClickClose(false);
        mBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);

        mSpeed = (TextView) findViewById(R.id.tv_speed);
        mSpeedLayout = (ViewGroup) findViewById(R.id.speed_layout);

        ivSwitch = findViewById(R.id.paly_back_switch);

        mRoot = findViewById(R.id.rl_root);
        ctCycle = findViewById(R.id.ct_controller_cycle);
       //创录重点视频播放底部布局
        mBottom = (AnimationView) findViewById(R.id.bottom);
        mBottom.setClickClose(false);

        mRestartPause = (ImageView) findViewById(R.id.restart_or_pause);
        mPosition = (TextView) findViewById(R.id.position);
        mDuration = (TextView) findViewById(R.id.duration);
        subsectionSeekBar = (SubsectionSeekBar) findViewById(R.id.subsection_seekbar);
        mLength = (TextView) findViewById(R.id.length);
        mLoading = (LinearLayout) findViewById(R.id.loading);

        pbLoadingRing = (ProgressBar) findViewById(R.id.pb_loading_ring);
        pbLoadingQq = (ProgressBar) findViewById(R.id.pb_loading_qq);

        mLoadText = (TextView) findViewById(R.id.load_text);
        mChangePosition = (LinearLayout) findViewById(R.id.change_position);
        mChangePositionCurrent = (TextView) findViewById(R.id.change_position_current);
        mChangePositionProgress = (ProgressBar) findViewById(R.id.change_position_progress);
        mChangeBrightness = (LinearLayout) findViewById(R.id.change_brightness);
        mChangeBrightnessProgress = (ProgressBar) findViewById(R.id.change_brightness_progress);
        mChangeVolume = (LinearLayout) findViewById(R.id.change_volume);
        mChangeVolumeProgress = (ProgressBar) findViewById(R.id.change_volume_progress);
        mError = (LinearLayout) findViewById(R.id.error);
        mTvError = (TextView) findViewById(R.id.tv_error);
        mRetry = (TextView) findViewById(R.id.retry);
        mCompleted = (LinearLayout) findViewById(R.id.completed);
        mReplay = (TextView) findViewById(R.id.replay);
        mShare = (TextView) findViewById(R.id.share);
        mIvLock = (ImageView) findViewById(R.id.iv_lock);
        animationView = (AnimationView) findViewById(R.id.right);

        mRightList = (AnimationView) findViewById(R.id.right_ll_list);
        mRightRv = (RecyclerView) findViewById(R.id.rv_right_list);

        switchFullScreen = findViewById(R.id.switch_screen_iv);
        // isShowSwitchFull is the value inherited at construction time; setShowSwitchFull updates
        // the icon later.
        switchFullScreen.setVisibility(isShowSwitchFull ? VISIBLE : GONE);
        switchLineViewIcon = findViewById(R.id.playline_switch_icon);
        // isLocalPlay still holds its default false here, so the line-switch icon starts visible
        // until setLocalPlay changes it.
        switchLineViewIcon.setVisibility(this.isLocalPlay ? GONE : VISIBLE);

        switchLineViewRight = (SwitchLineView) findViewById(R.id.switch_line_view_right);

        playTypeSwitchBtn =  findViewById(R.id.playtype_switch_icon);
        dotMarkReplayView = findViewById(R.id.dotMarkReplayView);

        mSortDoIt = findViewById(R.id.cloudnotebt_shou_iv_play);
        mSortDialog = findViewById(R.id.cloudnotebt_shou_iv_sort_out);

        mIvStuBigCancel = findViewById(R.id.tv_stubig_can);
        constrainLayoutPlay = findViewById(R.id.constrainLayoutPlay);
        rvPlayBack = findViewById(R.id.rv_playBack);

        // 查找Switch键和SeekBar控件
        SwitchCompat switchPlay = findViewById(R.id.iv_switch_play);
        SeekBar seekbarBrightness = findViewById(R.id.seekbar_brightness);
        TextView tvBrightnessValue = findViewById(R.id.tv_brightness_value);
        SeekBar seekbarShengyin = findViewById(R.id.seekbar_brightness_shengyin);
        TextView tvBrightnessValueShengyin = findViewById(R.id.tv_brightness_value_shengyin);
        int savedBrightness = getSavedBrightness();
        seekbarBrightness.setProgress(savedBrightness);
        seekbarShengyin.setProgress(getSavedVolume());
        updateBrightnessText(tvBrightnessValue, savedBrightness);
        // Volume is already stored as a percentage, so it is shown as-is, while brightness goes
        // through the 0–255 to percent conversion.
        tvBrightnessValueShengyin.setText(getSavedVolume() +"%");
        switchPlay.setChecked(getPlaySwitch());
        // Only user drags (fromUser) change the window brightness and persist the value;
        // programmatic setProgress calls are ignored.
        seekbarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // 更新显示文本为百分比
                    updateBrightnessText(tvBrightnessValue, progress);
                    // 动态调整灯光亮度
                    setBrightness(progress);
                    // 保存亮度值
                    saveBrightnessSeekBar(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Set up OnSeekBarChangeListener for seekbarShengyin
        seekbarShengyin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // 根据滑动幅度动态调整音量
                    tvBrightnessValueShengyin.setText(progress + "%"); // Update the volume value TextView
                    // 在这里可以调整音频数据源的音量
                    setAudioVolume(progress);
                    saveVolumeSeekBar(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // 设置Switch键的监听器
        switchPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 在这里处理Switch键状态变化，存入sp
                SPUtils.getInstance().putBoolean("switch_play", isChecked);
            }
        });
        
       // The mark list button is hidden when the controller is created in portrait;
       // onPlayModeChanged shows it in full screen and hides it in normal mode.
       if((getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)){
           //竖屏
           mSortDoIt.setVisibility(GONE);
       }

        // Tapping a mark on the replay strip forwards its time to the outer listener and then
        // hides the bars and the lock button.
        dotMarkReplayView.setOnDotMarkTsClickListener(new DotMarkShowView.OnDotMarkTsClickListener() {
            @Override
            public void onTsClick(int ts) {
                if (onDotMarkTsClickListener != null) {
                    onDotMarkTsClickListener.onTsClick(ts);
                }
                setTopBottomVisible(false);
                setLockVisible(false);
            }
        });
        // A click listener on the top bar consumes taps there, so they hide the bars directly
        // instead of reaching the double-tap logic in onClick.
        mTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopBottomVisible(false);
                setLockVisible(false);
            }
        });

        // Overlay shown while the long-press speed boost from longRateTragger is active and hidden
        // again by resumeRateTragger.
        playRateView = findViewById(R.id.playrate_view);

        //列表
        mSortDoIt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openList=true;//调用了 打开了一次 标识
                if (openDot){
                    openDot=false; // 防止用户多次点击 请求 当前列表
                    ListData();
                }else {
                    ToastUtils.showCenter(mContext,"列表已打开");
                }
               
            }
        });
        //打点
        mSortDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SortDoItDialog();

            }
        });
        //关闭列表
        mIvStuBigCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openList=false;//关闭 列表
                openDot=true;//关闭了 列表 显示用户是否想要打开
                liveBeans.clear();
                constrainLayoutPlay.animate()
                        .translationX(constrainLayoutPlay.getWidth())
                        .setDuration(800)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                constrainLayoutPlay.setVisibility(GONE);
                            }
                        })
                        .start();
            }
        });
        //点击key变换 布局
        ctCycle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //只要点击就影藏
                if (ctCycle.getVisibility() == View.VISIBLE) {
                    // 如果显示，则执行 hide 方法
                    hideWithAnimation(ctCycle);
                }
            }
        });

        //设置按钮
        ivSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是横屏还是竖屏
                // 横屏
                if (PlayBackWindowUtils.getInstance().isLandscape(mContext)) {
                    // 判断ConstraintLayout是否已经显示，采用动画展示
                    if (ctCycle.getVisibility() == View.GONE) {
                        // 如果隐藏，则执行 show 方法
                        showWithAnimation(ctCycle);
                    }
                }
                // 竖屏
                else {
                    // 加载Popupwindow的布局文件
                    @SuppressLint("InflateParams") View contentView = View.inflate(mContext, R.layout.learn_introduce_dialog, null);
                    // 查找Switch键和SeekBar控件
                    SwitchCompat switchPlaySp = contentView.findViewById(R.id.iv_switch_play);
                    SeekBar seekbarBrightnessSp = contentView.findViewById(R.id.seekbar_brightness);
                    TextView tvBrightnessValue = contentView.findViewById(R.id.tv_brightness_value);
                    SeekBar seekbarShengyinSp = contentView.findViewById(R.id.seekbar_brightness_shengyin);
                    TextView tvBrightnessValueShengyin = contentView.findViewById(R.id.tv_brightness_value_shengyin);
                    int savedBrightness = getSavedBrightness();
                    seekbarBrightnessSp.setProgress(savedBrightness);
                    seekbarShengyinSp.setProgress(getSavedVolume());
                    updateBrightnessText(tvBrightnessValue, savedBrightness);
                    tvBrightnessValueShengyin.setText(getSavedVolume() +"%");
                    switchPlaySp.setChecked(getPlaySwitch());
                    // The popup's controls are initialised from the saved values just above,
                    // before their listeners are attached, for the same reason as in the landscape
                    // panel.
                    PopupWindow popupWindow = new DLPopWindow(contentView, false);
                    popupWindow.setAnimationStyle(R.style.AnimBottomIn);// 设置popupWindow的动画
                    // 设置popupWindow在屏幕中的位置
                    popupWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
                    // 设置屏幕透明度
                    WindowUtils.backgroundAlpha(mContext, 0.5f);
                    // 对控件添加监听器
                    seekbarBrightnessSp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (fromUser) {
                                // 更新显示文本为百分比
                                updateBrightnessText(tvBrightnessValue, progress);
                                // 动态调整灯光亮度
                                setBrightness(progress);
                                // 保存亮度值
                                saveBrightnessSeekBar(progress);
                            }
                        }
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                    // Set up OnSeekBarChangeListener for seekbarShengyin
                    seekbarShengyinSp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (fromUser) {
                                // 根据滑动幅度动态调整音量
                                tvBrightnessValueShengyin.setText(progress + "%"); // Update the volume value TextView
                                // 在这里可以调整音频数据源的音量
                                setAudioVolume(progress);
                                saveVolumeSeekBar(progress);
                            }
                        }
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                    // 设置PopupWindow消失状态监听方法
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //恢复屏幕透明度
                            WindowUtils.backgroundAlpha(mContext, 1.0f);
                        }
                    });
                    // 设置Switch键的监听器
                    switchPlaySp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // 在这里处理Switch键状态变化，存入sp
                            SPUtils.getInstance().putBoolean("switch_play", isChecked);
                        }
                    });

                }
            }
        });

    }

    /**
     * Slides the view right by its width while fading it out over 400 ms. The end listener hides
     * it and then resets the translation and alpha, so a later showWithAnimation starts from known
     * values.
     */
    private void hideWithAnimation(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0f, view.getWidth());
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);

        animatorSet.playTogether(translationX, fadeOut);
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(GONE);
                view.setTranslationX(0);
                view.setAlpha(1f);
            }
        });

        animatorSet.start();
    }
    /**
     * Makes the view visible, starts it offset by its width and fully transparent, then slides it
     * back to 0 while fading in over 400 ms. If the view has never been laid out its width is 0,
     * and only the fade is seen.
     */
    private void showWithAnimation(final View view) {
        view.setVisibility(VISIBLE);
        view.setTranslationX(view.getWidth());
        view.setAlpha(0f);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", view.getWidth(), 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

        animatorSet.playTogether(translationX, fadeIn);
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.start();
    }

    /**
     * Converts a 0–255 value to a whole percent by truncation. For example, 128 gives 50% and 255
     * gives 100%.
     */
    private void updateBrightnessText(TextView textView, int progress) {
        int percentage = (int) ((progress / 255.0f) * 100);
        textView.setText(percentage + "%");
    }
    /**
     * Sets the window's screenBrightness as a 0–1 fraction, for example 64 / 255 = 0.251. Any
     * exception from finding the Activity or its window is printed and the brightness is left
     * unchanged.
     */
    private void setBrightness(int brightness) {
        try {
            WindowManager.LayoutParams layoutParams = VideoPlayerUtils.scanForActivity(mContext).getWindow().getAttributes();
            layoutParams.screenBrightness = brightness / 255.0f;
            VideoPlayerUtils.scanForActivity(mContext).getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Maps a percentage to a device volume level. For example, 30% with a maximum of 15 gives 4.5,
     * truncated to 4. The result is clamped to 0..max. Any exception is logged and the volume
     * stays as it was.
     */
    private void setAudioVolume(int volumePercentage) {
        try {
            // 取得最大Volume级别
            int maxAudioVolume = onMediaPlayerListener.getMaxVolume();
            // 计算Volume的实际级别
            int targetVolume = (int) ((volumePercentage / 100.0f) * maxAudioVolume);
            // 将实际Volume级别的值限制在合理范围内
            targetVolume = Math.max(0, Math.min(maxAudioVolume, targetVolume));
            // 设置设备的Volume级别
            onVideoPlayerControllerListener.setVolume(targetVolume);
        } catch (Exception e) {
            e.printStackTrace();
            // 处理Volume设置失败的情况
            Log.e("Volume", "设置音量失败: " + e.getMessage());
        }
    }



    /**
     * Routes clicks on the fixed buttons to onClick, and installs the seek-bar, full-screen, line,
     * speed, play-type and size listeners.
     */
    private void initListener() {
        mCenterStart.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRestartPause.setOnClickListener(this);
        mRetry.setOnClickListener(this);
        mReplay.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mIvLock.setOnClickListener(this);
        // While the user drags, the position label follows the thumb. Starting a drag cancels the
        // hide and progress timers, sets isSlideSeekBar so updateProgress stops moving the thumb,
        // and clears the overlays. Releasing the thumb seeks the whole multi-segment timeline to
        // the thumb value.
        subsectionSeekBar.setOnSubsectionSeekBarChangeListener(new SubsectionSeekBar.onSubsectionSeekBarChangeListener() {
            @Override
            public void onProgressChanged(View v, long progress, boolean fromUser) {
                mPosition.setText(VideoPlayerUtils.formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(View v) {
                cancelDismissTopBottomTimer();
                cancelUpdateProgressTimer();
                isSlideSeekBar = true;
                cleanView();
            }

            @Override
            public void onStopTrackingTouch(View v) {
                startDismissTopBottomTimer();
                isSlideSeekBar = false;
                mPosition.setText(VideoPlayerUtils.formatTime(subsectionSeekBar.getProgress()));
                onVideoPlayerControllerListener.seekToForAll(subsectionSeekBar.getProgress());
            }
        });

        // Clicks on the controller's own background reach onClick with v == this, where the
        // double-tap and lock handling live.
        setOnClickListener(this); // 添加触碰监听

        switchFullScreen.setOnClickListener(new OnClickListener() { // 切换屏幕模式
            @Override
            public void onClick(View v) {
                if (onVideoPlayerControllerListener != null) {
                    onVideoPlayerControllerListener.onSwitchFull();
                }
            }
        });

        // The line list is refreshed before it is shown, so it reflects the latest data passed to
        // initPlayLintListView.
        switchLineViewIcon.setOnClickListener(new OnClickListener() { // 显示视频线列表
            @Override
            public void onClick(View v) {
                switchLineViewRight.refreshData();
                switchLineViewRight.setVisibility(VISIBLE);
            }
        });

        // A null selection is ignored and the panel stays open; otherwise the selected line is
        // forwarded and the panel closes.
        switchLineViewRight.setOnSwitchLineViewListener(new SwitchLineView.OnSwitchLineViewListener() { // 线路选择切换
            @Override
            public void onLineClick(PlayBackLineBean playBackLineBean) {
                if (playBackLineBean == null) {
                    return;
                }
                if (onSwitchLineListener != null) {
                    onSwitchLineListener.lineSelectedClick(playBackLineBean);
                }
                switchLineViewRight.setVisibility(GONE);
            }
        });

        mSpeedLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoPlayerControllerListener.onBtnSetSpeed();
            }
        });

        playTypeSwitchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayTypeSwitchListener != null) {
                    onPlayTypeSwitchListener.onPlayTypeClick();
                }
            }
        });

        // Whenever this view changes size, the note tool panel gets the new bounds and is
        // repositioned within them.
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
     * The right-hand list adapter is built on the shared mVideoBeans list; tapping a row asks the
     * listener to switch the play source to that position.
     */
    private void initView() {
        mRightRv.setLayoutManager(new LinearLayoutManager(mContext));
        rightListAdapter = new RightListAdapter(mContext, mVideoBeans);
        rightListAdapter.setOnItemClickListener(new RightListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("main", "onItemClick position:" + position);
                onVideoPlayerControllerListener.switchPlaySource(view, position); // 切换播放视频视频源
            }
        });
        mRightRv.setAdapter(rightListAdapter);

        cloutNoteToolsView = findViewById(R.id.cloudNoteToolsView);
    }

    /**
     * Looks the view up by id on each call; it resolves to the same view that initView stores in
     * cloutNoteToolsView.
     */
    public CloutNoteToolsView getCloutNoteToolsView() {
        return (CloutNoteToolsView) findViewById(R.id.cloudNoteToolsView);
    }

    public ThumbNailView getThumbNailView() {
        return (ThumbNailView) findViewById(R.id.thumbNailView);
    }

    /**
     * Safe to call before the timer exists; a null timer is skipped.
     */
    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    /**
     * The timer is cancelled and then restarted, and is created only once, so repeated starts
     * reuse one object. onFinish only calls cancel.
     */
    private void startDismissTopBottomTimer() {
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
     * Returns the controller to its initial look: both bars, the lock button, the cover image and
     * the center start are shown, the progress and secondary progress go to 0, and the timers
     * stop. Because mBottom was just made visible, the dot-mark strip is shown.
     */
    @Override
    public void reset() {
        topBottomVisible = true;
        lockVisible = true;
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();
        subsectionSeekBar.setProgress(0);
        subsectionSeekBar.setSecondaryProgress(0);
        mCenterStart.setVisibility(VISIBLE);
        mLength.setVisibility(GONE);
        mIvLock.setVisibility(VISIBLE);
        mImage.setVisibility(VISIBLE);
        mBottom.setVisibility(VISIBLE);
        mTop.setVisibility(VISIBLE);
        mBack.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mError.setVisibility(GONE);
        mCompleted.setVisibility(GONE);
        if (mBottom.getVisibility() == VISIBLE) {
            dotMarkReplayView.show();
        } else {
            dotMarkReplayView.hiden();
        }
    }

    /**
     * newPosition is in thousandths of the duration. For example, a duration of 600000 ms with
     * newPosition 250 gives 250 × 600000 / 1000 = 150000 ms, shown as 02:30. The gesture bar, the
     * seek bar and the position label are all updated to it.
     */
    @Override
    protected void showChangePosition(long duration, int newPosition) {
        mChangePosition.setVisibility(VISIBLE);
        mCenterStart.setVisibility(GONE);
        long newPositionValue = (long) (((long) newPosition * duration * 1.0f) / 1000);
        mChangePositionCurrent.setText(VideoPlayerUtils.formatTime(newPositionValue));
        mChangePositionProgress.setMax((int) duration);
        mChangePositionProgress.setProgress((int) newPositionValue);

        subsectionSeekBar.setProgress(newPositionValue);
        mPosition.setText(VideoPlayerUtils.formatTime(newPositionValue));
    }

    @Override
    protected void hideChangePosition() {
        mChangePosition.setVisibility(GONE);
    }

    @Override
    protected void showChangeVolume(int newVolume) {
        mChangeVolume.setVisibility(VISIBLE);
        mChangeVolumeProgress.setProgress(newVolume);
    }

    @Override
    protected void hideChangeVolume() {
        mChangeVolume.setVisibility(GONE);
    }

    @Override
    protected void showChangeBrightness(int newBrightness) {
        mChangeBrightness.setVisibility(VISIBLE);
        mChangeBrightnessProgress.setProgress(newBrightness);
    }

    @Override
    protected void hideChangeBrightness() {
        mChangeBrightness.setVisibility(GONE);
    }

    /**
     * Pending long-press work is cleared first, so a tap never also triggers the long-press speed
     * boost. The branches then dispatch by which view was clicked.
     */
    @Override
    public void onClick(final View v) {
        cleanLongDownHandler();
        if (v == mCenterStart) {
            onVideoPlayerControllerListener.onCenterStart();
        } else if (v == mBack) {
            onVideoPlayerControllerListener.onBack();
        } else if (v == mRestartPause) {
            onVideoPlayerControllerListener.onRestartOrPause();
        } else if (v == mRetry) {
            onVideoPlayerControllerListener.onRetry();
        } else if (v == mReplay) {
            onVideoPlayerControllerListener.onRetry();
        } else if (v == mShare) {
            onVideoPlayerControllerListener.onShare();
        } else if (v == mIvLock) {
            // setLock receives the current lock state and flips it.
            setLock(mIsLock);
        } else if (v == mSpeed) {
            setTopBottomVisible(false);
            setLockVisible(false);
            initSpeedes();
        } else if (v == this) {
            // When the note tools are open and the listener says the controller is not needed, a
            // background tap hides the whole controller and nothing else runs.
            if (getCloutNoteToolsView().isOpenEnable()) {
                if (onControllerVisableListener.isNeedVisable()) {

                } else {
                    setVisibility(GONE);
                    return;
                }
            }

            // While locked, a tap toggles only the lock button, so the user can reach the unlock
            // control.
            if (mIsLock) {
                setLockVisible(!lockVisible);
            } else {
                // 双击播放/暂停，单击延时切换工具栏显示
                getHandler().removeCallbacks(changeToolVisableRunnable);
                // Double-tap detection. A second tap within 200 ms toggles play or pause and
                // cancels the pending bar toggle. A first tap records its time and posts the
                // toggle 210 ms later, leaving room for a second tap. For example, taps at 0 and
                // 150 ms play or pause, while taps at 0 and 300 ms toggle the bars at 210 ms.
                if ((System.currentTimeMillis() - thisLastClick) < 200) {
                    if (onVideoPlayerControllerListener != null)
                        onVideoPlayerControllerListener.onCenterStart();
                    getHandler().removeCallbacks(changeToolVisableRunnable);
                } else {
                    thisLastClick = System.currentTimeMillis();
                    getHandler().postDelayed(changeToolVisableRunnable, 210);
                }
            }
        }
    }

    /**
     * Deferred single-tap action. If the speed panel is open, the tap only closes the side panels.
     * Otherwise it flips the bars and the lock button, and while playing it also closes the side
     * panels.
     */
    class ChangeToolVisableRunnable implements Runnable {
        @SuppressLint("ObjectAnimatorBinding")
        @Override
        public void run() {
            if (animationView.getVisibility() == VISIBLE) { // 隐藏倍速框
                setRightOfChangeSpeedVisible(false);
                setRightOfListVisible(false);
            } else {
                setTopBottomVisible(!topBottomVisible);
                setLockVisible(!lockVisible);
                if (onMediaPlayerListener.isPlaying()) { // 隐藏倍速框
                    setRightOfChangeSpeedVisible(false);
                    setRightOfListVisible(false);
                }
            }
        }
    }

    /**
     * Time of the last single tap in milliseconds, compared in onClick against the 200 ms
     * double-tap window.
     */
    private long thisLastClick = 0l;

    /**
     * Reports the last requested bar state, which can be true while the lock keeps the bars
     * hidden.
     */
    public boolean isTopBottomShow() {
        return topBottomVisible;
    }

    /**
     * A single instance, so removeCallbacks in onClick can find and cancel the exact runnable that
     * was posted.
     */
    private ChangeToolVisableRunnable changeToolVisableRunnable = new ChangeToolVisableRunnable();

    @SuppressLint("SetTextI18n")
    public void setRightOfChangeSpeedVisible(boolean visible) {
        animationView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightOfListVisible(boolean visible) {
        mRightList.setVisibility(visible ? VISIBLE : GONE);
    }

    private OnControllerVisableListener onControllerVisableListener;

    public void setOnControllerVisableListener(OnControllerVisableListener onControllerVisableListener) {
        this.onControllerVisableListener = onControllerVisableListener;
    }

    /**
     * Shows or hides the whole controller and requests the matching bar state.
     */
    public void setShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
        setTopBottomVisible(show);
    }

    /**
     * Hiding with a listener set keeps the controller itself visible if the listener needs it or
     * the note tools are closed, and hides it entirely otherwise. Showing always makes the
     * controller visible. The bars and note tools appear only when unlocked but are always hidden
     * on request. The dot-mark strip follows the bottom bar.
     */
    public void setTopBottomVisible(boolean visible) {
        if (!visible && onControllerVisableListener != null) {
            if (onControllerVisableListener.isNeedVisable() || !getCloutNoteToolsView().isOpenEnable()) {
                this.setVisibility(VISIBLE);
            } else {
                this.setVisibility(GONE);
            }
        } else {
            this.setVisibility(VISIBLE);
        }


        if (visible) {
            if (!mIsLock) {
                mTop.setVisibility(VISIBLE);
                mBottom.setVisibility(VISIBLE);
                getCloutNoteToolsView().setVisibility(VISIBLE);
            }
        } else {
            mTop.setVisibility(GONE);
            mBottom.setVisibility(GONE);
            getCloutNoteToolsView().setVisibility(GONE);
        }
        if (mBottom.getVisibility() == VISIBLE) {
            dotMarkReplayView.show();
        } else {
            dotMarkReplayView.hiden();
        }
        // The requested value is stored even when the lock prevented showing, and the listener is
        // told the requested state.
        topBottomVisible = visible;
        if (onControllerVisableListener != null)
            onControllerVisableListener.onVisable(visible);
    }

    /**
     * Non-positive durations are ignored, so the previous maximum stays in place.
     */
    public void setMax(long duration) {
        if (duration > 0) {
            subsectionSeekBar.setMax(duration);
        }
    }

    @Override
    public void setTitle(@NonNull String title) {
        mTitle.setText(title);
    }

    /**
     * Hands the segment layout to the seek bar; it is skipped if the bar is not bound yet.
     */
    public void setSeekBarBeans(List<SeekBarBean> seekBarBeans) {
        if (subsectionSeekBar != null) {
            subsectionSeekBar.setSeekBarBeans(seekBarBeans);
        }
    }

    /**
     * The null check covers calls made before initFindViewById has bound the icon. The dot-mark
     * strip's size is then adjusted for the new full-screen flag.
     */
    @Override
    public void setShowSwitchFull(boolean isShowSwitchFull) {
        super.setShowSwitchFull(isShowSwitchFull);
        if (switchFullScreen != null)
            switchFullScreen.setVisibility(isShowSwitchFull ? VISIBLE : GONE);
        updateDotMarkView(isShowSwitchFull);
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    /**
     * v is in dp and 0 means the default 10 dp. For example, v = 0 gives a top padding of 10 dp
     * with 10 dp on each side.
     */
    @Override
    public void setTopPadding(float v) {
        if (v == 0) {
            v = 10;
        }
        mTop.setPadding(VideoPlayerUtils.dp2px(mContext, 10f), VideoPlayerUtils.dp2px(mContext, v), VideoPlayerUtils.dp2px(mContext, 10f), 0);
        mTop.invalidate();
    }

    /**
     * When isCenterVisibility is false the icon is left untouched and only the flag changes. An
     * icon id of 0 selects the built-in start icon.
     */
    @Override
    public void setCenterPlayer(boolean isCenterVisibility, @DrawableRes int centerPlayIcon) {
        mIsCenterPlayerVisibility = isCenterVisibility;
        if (isCenterVisibility) {
            if (centerPlayIcon == 0) {
                mCenterStart.setImageResource(R.drawable.ic_player_center_start);
            } else {
                mCenterStart.setImageResource(centerPlayIcon);
            }
        }
    }

    /**
     * The annotation documents a range of 1000–10000 ms; the value becomes the countdown length
     * the next time the dismiss timer is created.
     */
    @Override
    public void setHideTime(@IntRange(from = 1000, to = 10000) long time) {
        this.time = time;
    }

    @Override
    public void setImage(@DrawableRes int resId) {
        mImage.setImageResource(resId);
    }

    @Override
    public void setLength(String length) {
        mLength.setText(length);
    }

    @Override
    public void setLength(long length) {
        mLength.setText(VideoPlayerUtils.formatTime(length));
    }

    @Override
    public void showComplete() {

    }

    @Override
    public void setTopVisibility(boolean isTvIconVisibility) {

    }

    @Override
    public void setTvAndAudioVisibility(boolean isTvIconVisibility, boolean isAudioIconVisibility) {

    }

    /**
     * Entered on state 1. It shows the loading text, hides every other overlay, registers the
     * receivers again (a no-op while they are already registered) and starts the net-speed timer
     * so the loading label can show throughput.
     */
    private void startPreparing() {
        mImage.setVisibility(GONE);
        mLoading.setVisibility(VISIBLE);
        mLoadText.setText("正在准备...");
        mError.setVisibility(GONE);
        mCompleted.setVisibility(GONE);
        mCenterStart.setVisibility(GONE);
        mLength.setVisibility(GONE);
        registerNetChangedReceiver();
        registerHeadsetPlugReceiver();
        registerAlarmReceiver();

        startUpdateNetSpeedTimer();
    }

    /**
     * The thumb is moved to the end before the progress timer stops, so the bar ends full. The
     * completion listener runs before the receivers are unregistered.
     */
    private void stateCompleted() {
        updateProgressComplete();
        cancelUpdateProgressTimer();
        mImage.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        if (mOnCompletedListener != null) {
            mOnCompletedListener.onCompleted();
        }
        // Completion unregisters all three receivers. They are registered again when the next
        // playback prepares or starts.
        unRegisterNetChangedReceiver();
        unRegisterHeadsetPlugReceiver();
        unRegisterAlarmReceiver();

        cancelUpdateNetSpeedTimer();
    }

    /**
     * Set by setTopBottomVisible and reset to true by reset.
     */
    private boolean topBottomVisible = true; // topBottom条的可见状态
    /**
     * When true, bar-show requests are ignored and background taps only toggle the lock button.
     */
    private boolean mIsLock = false; // 面板锁

    /**
     * Shows or hides only the lock button and records the state used by the locked tap toggle.
     */
    public void setLockVisible(boolean isvisible) {
        if (isvisible) {
            mIvLock.setVisibility(VISIBLE);
        } else {
            mIvLock.setVisibility(GONE);
        }
        this.lockVisible = isvisible;
    }

    /**
     * Flipped by the locked tap branch and by the deferred tap action.
     */
    private boolean lockVisible = true; // 锁按钮的可见状态

    /**
     * The argument is the current lock state. true unlocks, shows the unlock icon and shows the
     * bars; false locks, shows the lock icon and hides them. The listener receives the new state.
     */
    private void setLock(boolean locked) {
        if (locked) {
            mIsLock = false;
            mIvLock.setImageResource(R.drawable.ic_player_unlock);
            setTopBottomVisible(true);
        } else {
            mIsLock = true;
            mIvLock.setImageResource(R.drawable.ic_player_lock);
            setTopBottomVisible(false);
        }
        if (onVideoPlayerControllerListener != null) {
            onVideoPlayerControllerListener.onLocked(mIsLock);
        }
    }

    @Override
    public boolean getLock() {
        return mIsLock;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Long-press speed boost. It applies only while playing and only when not already on the last
     * entry of mSpeedes. The current rate and index are saved and the last entry is applied. For
     * example, with rates [0.5, 1, 1.5, 2] at index 1, it saves 1.0 and index 1 and switches to
     * 2.0.
     */
    @Override
    protected void longRateTragger() {
        if (isPlaying() && mSpeedesIndex < mSpeedes.size() - 1) {
            oldRateVal = speedVal;
            oldRateIndex = mSpeedesIndex;
            mSpeedesIndex = mSpeedes.size() - 1;
            updateRatePlay(mSpeedes.get(mSpeedesIndex));
            playRateView.setVisibility(VISIBLE);
        }
    }

    /**
     * -1 marks "nothing saved"; resumeRateTragger restores only a positive value.
     */
    private float oldRateVal = -1f;
    private int oldRateIndex;

    /**
     * Restores the rate saved by longRateTragger, then clears the sentinel and hides the overlay.
     * If no boost was active, only the overlay is hidden.
     */
    @Override
    protected void resumeRateTragger() {
        if (oldRateVal > 0) {
            // The saved index is restored together with the saved rate.
            mSpeedesIndex = oldRateIndex;
            updateRatePlay(oldRateVal);
        }
        oldRateVal = -1.0f;
        playRateView.setVisibility(GONE);
    }

    /**
     * Local playback returns at once with no UI change. Online, a missing connection shows a
     * toast, while a live connection asks the line listener to switch lines. Either way, loading
     * stops, the start icon returns and the timers are cancelled.
     */
    private void stateError() {
        if (isLocalPlay) return;
        boolean connected = VideoPlayerUtils.isConnected(mContext);
        if (!connected) {
            Toast.makeText(getContext(), "当前没有网络，请检查网络!", Toast.LENGTH_SHORT).show();
        } else {
            onSwitchLineListener.onPlayErrorToSwitch();
        }
        mLoading.setVisibility(GONE);
        mCenterStart.setVisibility(mIsCenterPlayerVisibility ? VISIBLE : GONE);
        mRestartPause.setImageResource(R.drawable.ic_player_start);
        cancelDismissTopBottomTimer();

        cancelUpdateNetSpeedTimer();
    }

    /**
     * Removes every pending runnable on the main handler, including a scheduled loop-play
     * callback.
     */
    public void cleanup() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The listeners stored by these setters are kept as fields; the class body does not call the
     * back, control or play/pause listeners.
     */
    public void setOnVideoBackListener(OnVideoBackListener backListener) {
        mBackListener = backListener;
    }

    public void setOnVideoControlListener(OnVideoControlListener listener) {
        mVideoControlListener = listener;
    }

    /**
     * 播放模式变化监听：正常、全屏、小窗
     */
    public void setOnPlayerTypeListener(OnPlayerTypeListener playerTypeListener) {
        mOnPlayerTypeListener = playerTypeListener;
    }

    /**
     * 切换播放线路
     * onSwitchLineListener
     */
    public void setOnSwitchLineListener(OnSwitchLineListener listener) {
        onSwitchLineListener = listener;
    }

    public void setOnPlayTypeSwitchListener(OnPlayTypeSwitchListener listener) {
        onPlayTypeSwitchListener = listener;
    }

    /**
     * Last mode reported to onPlayModeChanged: 1001 normal, 1002 full screen, 1003 small window;
     * it starts as normal.
     */
    public int playScreenMode = 1001;

    /**
     * 切换播放模式
     */
    @Override
    public void onPlayModeChanged(int mode) {
        playScreenMode = mode;
        switch (mode) {
            case 1002: // 全屏
                mBack.setVisibility(VISIBLE);
                if (mOnPlayerTypeListener != null) {
                    mOnPlayerTypeListener.onFullScreen();
                }
                switchFullScreen.setImageResource(R.drawable.tover_icon1);
                mSortDoIt.setVisibility(VISIBLE);
                openDot = true;
                constrainLayoutPlay.setVisibility(GONE);
                ctCycle.setVisibility(GONE);
                break;
            case 1001: // 正常
                mBack.setVisibility(VISIBLE);

                if (mOnPlayerTypeListener != null) {
                    mOnPlayerTypeListener.onNormal();
                }
                switchFullScreen.setImageResource(R.drawable.tohor_icon1);

                openDot = true;
                mSortDoIt.setVisibility(GONE);
                constrainLayoutPlay.setVisibility(GONE);
                ctCycle.setVisibility(GONE);
                break;
            case 1003: // 小窗
                mBack.setVisibility(VISIBLE);
                openDot = true;
                if (mOnPlayerTypeListener != null) {
                    mOnPlayerTypeListener.onTinyWindow();
                }
                constrainLayoutPlay.setVisibility(GONE);
                ctCycle.setVisibility(GONE);
                switchFullScreen.setImageResource(R.drawable.tover_icon1);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case -1: // 错误
                stateError();
                break;
            case 1: // 准备
                startPreparing();
                break;
            case 2: // 准备完毕
                // The progress timer starts once the player is prepared, before playback begins.
                startUpdateProgressTimer();

                cancelUpdateNetSpeedTimer();
                break;
            case 3: // 播放
                mLoading.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ic_player_pause);
                startDismissTopBottomTimer();
                cancelUpdateNetSpeedTimer();

                startUpdateProgressTimer();
                startPlayTimer();
                // The receivers are registered again here because completion unregisters them; the
                // flags make these calls harmless when they are already registered.
                registerNetChangedReceiver();
                registerHeadsetPlugReceiver();
                registerAlarmReceiver();
                // The status listener is told only about entering state 3; no other state calls
                // it.
                if (onPlayStatusListener != null) {
                    onPlayStatusListener.onPlaying();
                }
                break;
            case 4: // 暂停
                mLoading.setVisibility(GONE);
                mCenterStart.setVisibility(mIsCenterPlayerVisibility ? VISIBLE : GONE);
                mRestartPause.setImageResource(R.drawable.ic_player_start);
                // On pause, the hide timer and play-time timer stop so no updates arrive while
                // paused.
                cancelDismissTopBottomTimer();
                cancelUpdateNetSpeedTimer();
                cancelPlayTimer();
                break;
            case 5: // 缓冲
                mLoading.setVisibility(VISIBLE);
                mCenterStart.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ic_player_pause);
                mLoadText.setText("正在准备...");
                cancelUpdateNetSpeedTimer();
                break;
            case 7: // 完成
                mRestartPause.setImageResource(R.drawable.ic_player_start);
                mCenterStart.setVisibility(mIsCenterPlayerVisibility ? VISIBLE : GONE);
                stateCompleted();
                cancelPlayTimer();
                // The loop callback is scheduled 500 ms after completion only when the loop switch
                // is on. It is checked again when the runnable runs, because the callback can be
                // cleared in between, and cleanup also cancels it.
                if (getPlaySwitch() && callback != null) {
                    // 全部播放完 如果设置了循环播放 延时回调
                    long delay = 500; // 设置延时时间为500毫秒
                    delayExecute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.someLoopPlaybackActivity();
                            }
                        }
                    }, delay);
                }
                break;
            case 6: // 缓冲
                // Unlike state 5, this state shows the start icon and starts the net-speed timer,
                // so the loading label switches to throughput text via updateNetSpeedProgress.
                mLoading.setVisibility(VISIBLE);
                mRestartPause.setImageResource(R.drawable.ic_player_start);
                mLoadText.setText("正在准备...");
                cancelDismissTopBottomTimer();
                startUpdateNetSpeedTimer();
                break;
        }
    }

    /**
     * Runs on the main handler, so destroy and cleanup cancel anything scheduled through it.
     */
    protected void delayExecute(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread whatever thread
     * schedules them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint("SetTextI18n")
    @Override
    protected void updateProgress() {
        long duration = onMediaPlayerListener.getDurationSum();
        if (duration <= 0) {
            return;
        }
        long position = onMediaPlayerListener.getCurrentPositionOfAll();
        if (position == Constant.NO_READY) {
            return;
        }
        int progress = (int) (position * 1000 / duration);
        int bufferPercentage = onMediaPlayerListener.getBufferPercentageOfAll();// 缓冲进度的百分比
        // The buffer percent is turned into milliseconds and clamped to the seek bar maximum.
        long bufferPosition = duration * bufferPercentage / 100;
        if (bufferPosition > subsectionSeekBar.getMax()) {// 缓冲百分比不超过进度条最大值
            bufferPosition = subsectionSeekBar.getMax();
        }

        // The cast applies to position before the division, so the result is whole seconds
        // truncated, for example 150999 ms gives 150.
        timSeek = (int) position / 1000;

        Log.d(TAG, "updateProgress duration = " + duration + " position = " + position + " bufferPercentage = " + bufferPercentage + " progress = " + progress + " timSeek = " + timSeek / 1000);
        // The thumb and the buffer bar are left alone while the user drags, so a tick cannot snap
        // the thumb away from the finger.
        if (!isSlideSeekBar) {
            // 避免手动进行 快进 快退后 底部进度不对
            subsectionSeekBar.setProgress(position);
            subsectionSeekBar.setSecondaryProgress((int) bufferPosition);
        }
        mPosition.setText(VideoPlayerUtils.formatTime(position));
        String time = VideoPlayerUtils.formatTime(duration);
        mDuration.setText(time);
        Log.d("当前进度时间", "快进：" + VideoPlayerUtils.formatTime(position) + "总时间：" + time);


    }


    /**
     * Uses the seek bar maximum for both values, so completion shows the full length twice, for
     * example 10:00 / 10:00, whatever the player last reported.
     */
    protected void updateProgressComplete() {
        long duration = subsectionSeekBar.getMax();
        long position = subsectionSeekBar.getMax();

        if (!isSlideSeekBar) subsectionSeekBar.setProgress(position);
        mPosition.setText(VideoPlayerUtils.formatTime(position));
        mDuration.setText(VideoPlayerUtils.formatTime(duration));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void updateNetSpeedProgress() {
        onVideoPlayerControllerListener.onUpdateNetSpeedProgress();
    }

    @SuppressLint("SetTextI18n")
    public void updateNetSpeedProgress(String netSpeed) {
        mLoading.setVisibility(VISIBLE);
        mCenterStart.setVisibility(GONE);
        mLoadText.setText(netSpeed);
    }

    /**
     * Type 2 selects the second progress bar; 1 and every other value select the ring.
     */
    @Override
    public void setLoadingType(int type) {
        switch (type) {
            case 1:
                pbLoadingRing.setVisibility(VISIBLE);
                pbLoadingQq.setVisibility(GONE);
                break;

            case 2:
                pbLoadingRing.setVisibility(GONE);
                pbLoadingQq.setVisibility(VISIBLE);
                break;

            default:
                pbLoadingRing.setVisibility(VISIBLE);
                pbLoadingQq.setVisibility(GONE);
                break;
        }
    }

    /**
     * 网络状态发送变化接收器
     */
    private class NetChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                NetworkInfo netInfo = intent.getParcelableExtra("networkInfo");
                if (netInfo != null) {
                    int netType = netInfo.getType();

                    if (NetworkInfo.State.CONNECTED == netInfo.getState() && netInfo.isAvailable()) {
                        switch (netType) {
                            case ConnectivityManager.TYPE_WIFI:
                            case ConnectivityManager.TYPE_MOBILE:
                                VideoLogUtil.i(getConnectionType(netType) + "连上");
                                break;
                        }
                    } else {
                        VideoLogUtil.i(getConnectionType(netType) + "断开");
                        onVideoPlayerControllerListener.onNetworkCutting();
                    }
                }
            }
        }

        /**
         * 获取连接类型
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
    }

    /**
     * Created lazily on registration and set back to null on unregistration, so each registration
     * uses a fresh receiver object.
     */
    private NetChangedReceiver netChangedReceiver;
    private boolean hasRegisterBatteryReceiver = false;
    /**
     * Each hasRegister flag pairs with its receiver field so register and unregister can be called
     * repeatedly without double registration or unregistering a receiver that is not registered.
     */
    private boolean hasRegisterNetReceiver = false;
    private boolean hasRegisterheadsetPlugReceiver = false;
    private boolean hasRegisterAlarmReceiver = false;

    /**
     * When false, headset plug events are received but not forwarded; set through
     * setOpenHeadsetPlug.
     */
    private boolean isOpenHeadsetPlug = true;
    /**
     * When false, alarm broadcasts are received but not forwarded; set through setOpenAlarmAlart.
     */
    private boolean isOpenAlarmAlart = true;

    /**
     * Registers only when not already registered and only when the receiver object is absent. The
     * flag is set in either case, so a second call does nothing until unRegisterNetChangedReceiver
     * clears it.
     */
    private void registerNetChangedReceiver() {
        if (!hasRegisterNetReceiver) {
            if (netChangedReceiver == null) {
                netChangedReceiver = new NetChangedReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                mContext.registerReceiver(netChangedReceiver, intentFilter);
                VideoLogUtil.i("注册网络监听广播");
            }
            hasRegisterNetReceiver = true;
        }
    }

    /**
     * 耳机插拔接收器
     */
    class HeadsetPlugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter.getDefaultAdapter();
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) { // 拔出
                        if (isOpenHeadsetPlug) {
                            onVideoPlayerControllerListener.onHeadsetPlug(false);
                        }
                    } else if (intent.getIntExtra("state", 0) == 1) { // 插入
                        if (isOpenHeadsetPlug) {
                            onVideoPlayerControllerListener.onHeadsetPlug(true);
                        }
                    }
                }
            }
        }
    }

    private HeadsetPlugReceiver headsetPlugReceiver;

    /**
     * Listens for both wired plug events and Bluetooth headset connection changes with one
     * receiver; it follows the same flag rules as the network receiver.
     */
    private void registerHeadsetPlugReceiver() {
        if (!hasRegisterheadsetPlugReceiver) {
            if (headsetPlugReceiver == null) {
                headsetPlugReceiver = new HeadsetPlugReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_HEADSET_PLUG);
                filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                mContext.registerReceiver(headsetPlugReceiver, filter);
            }
            hasRegisterheadsetPlugReceiver = true;
        }
    }

    //闹钟广播接收器
    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.android.deskclock.ALARM_ALERT")) {
                if (isOpenAlarmAlart) {
                    onVideoPlayerControllerListener.onAlarmAlert();
                }
            }
        }
    }

    private AlarmReceiver alarmReceiver;

    /**
     * Same lazy create-and-flag pattern as the other two receivers, using the clock alarm action
     * as the filter.
     */
    private void registerAlarmReceiver() {
        if (!hasRegisterAlarmReceiver) {
            if (alarmReceiver == null) {
                alarmReceiver = new AlarmReceiver();
                // 监听闹钟的启动事件
                IntentFilter intent = new IntentFilter();
                intent.addAction("com.android.deskclock.ALARM_ALERT");
                mContext.registerReceiver(alarmReceiver, intent);
            }
            hasRegisterAlarmReceiver = true;
        }
    }

    /**
     * Unregisters and drops the receiver so the next register call builds a new one; it does
     * nothing if the receiver is not registered.
     */
    private void unRegisterNetChangedReceiver() {
        if (hasRegisterNetReceiver) {
            if (netChangedReceiver != null) {
                mContext.unregisterReceiver(netChangedReceiver);
                netChangedReceiver = null;
                VideoLogUtil.i("解绑注册网络监听广播");
            }
            hasRegisterNetReceiver = false;
        }
    }


    private void unRegisterHeadsetPlugReceiver() {
        if (hasRegisterheadsetPlugReceiver) {
            if (headsetPlugReceiver != null) {
                mContext.unregisterReceiver(headsetPlugReceiver);
                headsetPlugReceiver = null;
                VideoLogUtil.i("解除耳机插拔监听广播");
            }
            hasRegisterheadsetPlugReceiver = false;
        }
    }

    private void unRegisterAlarmReceiver() {
        if (hasRegisterAlarmReceiver) {
            if (alarmReceiver != null) {
                mContext.unregisterReceiver(alarmReceiver);
                alarmReceiver = null;
                VideoLogUtil.i("解除闹钟监听广播");
            }
            hasRegisterAlarmReceiver = false;
        }
    }

    /**
     * Stops everything this controller started: the three receivers, the progress, net-speed and
     * play-time timers, the dot-mark view's resources and pending handler work. The owner should
     * call it when the player is torn down.
     */
    @Override
    public void destroy() {
        unRegisterNetChangedReceiver();
        unRegisterHeadsetPlugReceiver();
        unRegisterAlarmReceiver();
        cancelUpdateProgressTimer();
        cancelUpdateNetSpeedTimer();
        cancelPlayTimer();
        if (dotMarkReplayView != null) {
            dotMarkReplayView.release();
        }
        cleanup();
    }


    /**
     * Takes effect on the next plug event; the receiver stays registered either way.
     */
    public void setOpenHeadsetPlug(boolean open) {
        this.isOpenHeadsetPlug = open;
    }

    /**
     * Takes effect on the next alarm broadcast; the receiver stays registered either way.
     */
    public void setOpenAlarmAlart(boolean open) {
        this.isOpenAlarmAlart = open;
    }

    /**
     * Reports the summed duration of all segments, not the current segment's length.
     */
    @Override
    public long getDuration() {
        return onMediaPlayerListener.getDurationSum();
    }

    @SuppressLint("SetTextI18n")
    public void initSpeedes() {
    }

    /**
     * Requires setSpeedes to have been called first; it returns the rate at the current index.
     */
    public double getSpeedVal() {
        return mSpeedes.get(mSpeedesIndex);
    }

    /**
     * Ordered list of selectable rates; the long-press boost uses its last entry.
     */
    private List<Float> mSpeedes;
    private int mSpeedesIndex;
    private View playRateView;

    /**
     * The index must be valid for the list, because the rate at that index is applied to the base
     * speed value immediately.
     */
    public void setSpeedes(List<Float> speedes, int index) {
        this.mSpeedes = speedes;
        mSpeedesIndex = index;
        setSpeedVal(speedes.get(index));
    }


    /**
     * Applies a chosen rate to the player, the label and the base value, closes the speed panel
     * and restarts progress updates.
     */
    public void setSpeedForVal(float speedVal) {
        onVideoPlayerControllerListener.setSpeed(speedVal);
        mSpeed.setText(speedVal + "x");
        setSpeedVal(speedVal);
        setRightOfChangeSpeedVisible(false);
        startUpdateProgressTimer();
    }

    /**
     * Hides the cover, error, loading, completed, center start and length views when a seek-bar
     * drag starts, so they do not cover the video while scrubbing.
     */
    private void cleanView() {
        mImage.setVisibility(GONE);
        mError.setVisibility(GONE);
        mLoading.setVisibility(GONE);
        mCompleted.setVisibility(GONE);
        mCenterStart.setVisibility(GONE);
        mLength.setVisibility(GONE);
    }

    /**
     * The base speed value is set first, because the player and the label both read speedVal
     * afterwards. Progress updates are restarted at the new rate.
     */
    private void updateRatePlay(float speed) {
        setSpeedVal(speed);
        onVideoPlayerControllerListener.setSpeed(speedVal);
        mSpeed.setText(speedVal + "x");
        startUpdateProgressTimer();
    }

    /**
     * Infers the play state from the center start icon being GONE. States 3 and 5 hide it; state 6
     * leaves it unchanged.
     */
    private boolean isPlaying() {
        return mCenterStart.getVisibility() == GONE;
    }

    private Timer mPlayTimer;
    private TimerTask mPlayTimerTask;

    public void setOnPlayTimeListener(OnPlayTimeListener onPlayTimeListener) {
        this.onPlayTimeListener = onPlayTimeListener;
    }

    private OnPlayTimeListener onPlayTimeListener;

    public void setOnDotMarkTsClickListener(DotMarkShowView.OnDotMarkTsClickListener onDotMarkTsClickListener) {
        this.onDotMarkTsClickListener = onDotMarkTsClickListener;
    }

    public interface OnDotMarkTsClickListener {
        void onTsClick(int ts);
    }

    private DotMarkShowView.OnDotMarkTsClickListener onDotMarkTsClickListener;

    public interface OnDotMarkPlayTsClickListener {
        void onDotTs(int ts);
    }

    private OnDotMarkPlayTsClickListener dotMarkPlayTsClickListener;

    public void setOnDotMarkPlayTsClickListener(OnDotMarkPlayTsClickListener dotMarkPlayTsClickListener) {
        this.dotMarkPlayTsClickListener = dotMarkPlayTsClickListener;
    }

    /**
     * Cancel nulls both the timer and the task, so each start builds a new Timer and TimerTask,
     * since a cancelled Timer cannot be rescheduled. The task runs immediately and then every 500
     * ms on the timer's background thread, passing the whole-timeline position in ms and skipping
     * NO_READY ticks.
     */
    protected void startPlayTimer() {
        cancelPlayTimer();
        if (mPlayTimer == null) {
            mPlayTimer = new Timer();
        }
        if (mPlayTimerTask == null) {
            mPlayTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (onPlayTimeListener != null) {
                        long position = onMediaPlayerListener.getCurrentPositionOfAll();
                        if (position == Constant.NO_READY) {
                            return;
                        }
                        if (onPlayTimeListener != null) {
                            onPlayTimeListener.onTimeUpdate((int) position);
                        }
                    }
                }
            };
        }
        mPlayTimer.schedule(mPlayTimerTask, 0, 500);
    }

    /**
     * Both are dropped after cancelling, so startPlayTimer will build fresh ones.
     */
    protected void cancelPlayTimer() {
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }
        if (mPlayTimerTask != null) {
            mPlayTimerTask.cancel();
            mPlayTimerTask = null;
        }
    }

    // 清空数据
    public void cleanData() {
        cancelUpdateProgressTimer();
    }

    /**
     * 更新打点视图的尺寸和边距
     */
    public void updateDotMarkView(boolean fullScreen) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dotMarkReplayView.getLayoutParams();
        int residue = DensityUtil.dp2px(getContext(), 20);
        int bottom = DensityUtil.dp2px(getContext(), 60);
        if (fullScreen) {
            bottom = DensityUtil.dp2px(getContext(), 40);
            residue = 0;
            layoutParams.width = DensityUtil.dp2px(getContext(), 290);
        } else {
            layoutParams.width = DensityUtil.dp2px(getContext(), 520);
        }
        dotMarkReplayView.setLayoutParams(layoutParams);
        mBottom.setPadding(0, residue, 0, residue);
        RelativeLayout.LayoutParams layoutParamsNew = (RelativeLayout.LayoutParams) dotMarkReplayView.getLayoutParams();
        layoutParamsNew.bottomMargin = bottom;
        dotMarkReplayView.setLayoutParams(layoutParamsNew);
        dotMarkReplayView.setVerscreen(fullScreen);
    }

    private boolean isSlideSeekBar = false;
    private boolean isLocalPlay;

    /**
     * Local playback hides the line-switch icon, tells the dot-mark view not to load data and
     * makes stateError return early. Null checks allow calling it before the views are bound.
     */
    public void setLocalPlay(boolean localPlay) {
        isLocalPlay = localPlay;
        if (switchLineViewIcon != null)
            switchLineViewIcon.setVisibility(this.isLocalPlay ? GONE : VISIBLE);
        if (dotMarkReplayView != null) {
            dotMarkReplayView.isLoadData(!isLocalPlay);
        }
    }


    private OnCompletedListener mOnCompletedListener;
    private OnVideoBackListener mBackListener;
    private OnPlayerTypeListener mOnPlayerTypeListener;
    private OnVideoControlListener mVideoControlListener;
    private OnSwitchLineListener onSwitchLineListener;
    private OnPlayTypeSwitchListener onPlayTypeSwitchListener;
    private OnPlayStatusListener onPlayStatusListener;

    public void setOnPlayStatusListener(OnPlayStatusListener onPlayStatusListener) {
        this.onPlayStatusListener = onPlayStatusListener;
    }

    public void setOnCompletedListener(OnCompletedListener onCompletedListener) {
        mOnCompletedListener = onCompletedListener;
    }

    private OnPlayOrPauseListener mOnPlayOrPauseListener;

    public void setOnPlayOrPauseListener(OnPlayOrPauseListener onPlayOrPauseListener) {
        mOnPlayOrPauseListener = onPlayOrPauseListener;
    }

    /**
     * Returns 0 when the seek bar is not bound; otherwise it returns the maximum last passed to
     * setMax.
     */
    public long getTotalProgress() {
        return subsectionSeekBar != null ? subsectionSeekBar.getMax() : 0L;
    }

    /**
     * Returns 0 when the seek bar is not bound; otherwise it returns the thumb position, which
     * matches playback only when the user is not dragging.
     */
    public long getCurProgress() {
        return subsectionSeekBar != null ? subsectionSeekBar.getProgress() : 0L;
    }

    /**
     * Hands the available lines to the line picker; the icon click refreshes and shows them.
     */
    public void initPlayLintListView(List<PlayBackLineBean> playBackLineBeans) {
        //初始化线路
        if (switchLineViewRight != null) {
            switchLineViewRight.initData(playBackLineBeans);
        }
    }

    public void isShowPlayModeSwitchBtn(boolean isShow) {
        playTypeSwitchBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Mode 0 shows one icon and every other value shows the other.
     */
    public void updatePlayModeBtn(int mode) {
        if (mode == 0) {
            playTypeSwitchBtn.setImageResource(R.drawable.playmode_data);
        } else {
            playTypeSwitchBtn.setImageResource(R.drawable.playmode_video);
        }
    }

    /**
     * Copies the items into the existing list instead of keeping the caller's list, so the
     * adapter's reference stays valid; the whole list is then redrawn.
     */
    public void setmVideoBeans(List<VideoBean> mVideoBeans) {
        this.mVideoBeans.clear();
        this.mVideoBeans.addAll(mVideoBeans);
        rightListAdapter.notifyDataSetChanged();
    }

    private RightListAdapter rightListAdapter;

    /**
     * Forwarded to the adapter to set the current index; ignored before initView has built it.
     */
    public void setVideosIndex(int index) {
        if (rightListAdapter != null) {
            rightListAdapter.setVideosIndex(index);
        }
    }

    private PlaybackControllerCallback callback;

    /**
     * Consulted 500 ms after completion when the loop switch is on; null disables the loop
     * callback.
     */
    public void setLoopPlayCallback(PlaybackControllerCallback callback) {
        this.callback = callback;
    }
}
