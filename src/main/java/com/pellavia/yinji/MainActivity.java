/*
 * Hosts the app's five-tab bottom navigation and runs the start-up work around it. initData
 * registers a network receiver, may sync the course calendar, and starts initMainData, which
 * checks for an app update and fetches the splash ad; initView builds the tabs. A tab switch can
 * come from a click, from a "currentTab" intent extra or from a "change_tab" EventBus event, and
 * each one ends in updateTabState, which refreshes the toolbar, status bar, icons and label
 * colours. onPreInit dispatches native-bridge deep links, and onNewIntent runs it again. The
 * popup-ad and new-user-gift flow starts only after the update check ends without a download.
 */
package com.pellavia.yinji;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.request.target.CustomTarget;
import com.google.gson.Gson;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.activity.LinkActivity;
import com.pellavia.yinji.home.moudle.ActualOrderEntity;
import com.pellavia.yinji.home.moudle.CommenEntity;
import com.pellavia.yinji.home.moudle.PopAdEntity;
import com.pellavia.yinji.home.moudle.StartUpAdEntity;
import com.pellavia.yinji.home.moudle.WebOrderEntity;
import com.pellavia.yinji.home.moudle.WebShareEntity;
import com.pellavia.yinji.home.moudle.WebVideoCourseDetailEntity;
import com.pellavia.yinji.home.presenter.AdPresenter;
import com.pellavia.yinji.mine.activity.ExchangeCourseActivity;
import com.pellavia.yinji.mine.moudle.NewUserGiftEntity;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.GiftApi;
import com.pellavia.yinji.new_base.presenter.BasePresenter;
import com.pellavia.yinji.new_beans.CourseCalendarEntity;
import com.pellavia.yinji.new_beans.TabImageUrlVo;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.HostTabIndexPolicy;
import com.pellavia.yinji.new_enum.LoginType;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.new_manager.FileDirs;
import com.pellavia.yinji.new_sp.AppPreferences;
import com.pellavia.yinji.new_ui.CommonAction;
import com.pellavia.yinji.new_ui.appconfig.PageConfigFragment;
import com.pellavia.yinji.new_ui.course.CourseFragment;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.new_ui.listening.ListeningHomeFragment;
import com.pellavia.yinji.new_ui.listening.ListeningNavigator;
import com.pellavia.yinji.new_ui.mine.NMineFragment;
import com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeFragment;
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator;
import com.pellavia.yinji.new_utils.http.CourseCalendarApi;
import com.pellavia.yinji.new_utils.http.UserApi;
import com.pellavia.yinji.new_utils.service.CourseSyncCalendarService;
import com.pellavia.yinji.update.AppUpdater;
import com.pellavia.yinji.update.UpdateCallback;
import com.pellavia.yinji.update.UpdateListener;
import com.pellavia.yinji.utils.AppVersion;
import com.pellavia.yinji.utils.BitmapUtils;
import com.pellavia.yinji.utils.CacheManager;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.FileHelper;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.NotificationUtils;
import com.pellavia.yinji.utils.StatusBarUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.UserInfoStore;
import com.pellavia.yinji.utils.UserSettings;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utis.JsonUtils2;
import com.pellavia.yinji.video.activity.CalenderActivity;
import com.pellavia.yinji.video.download.manage.DownloadConfig;
import com.pellavia.yinji.video.download.util.DownloadDatabase;
import com.pellavia.yinji.widget.MyFragmentTabHost;
import com.pellavia.yinji.widget.NetWorkChangedReceiver;
import com.pellavia.yinji.widget.toolbar.ToolbarBuilder;
import com.pellavia.yinji.widget.toolbar.ToolbarItemBuilder;

import app.deeplink.DeepLinkParser;
import app.deeplink.UrlSafetyChecker;

import auth.LoginNavigator;
import auth.UserSession;

import bean.FloatingAdEvent;
import bean.LoginEvent;
import bean.NoDataEvent;

import com.pellavia.yinji.AppConstants;

import dagger.hilt.android.AndroidEntryPoint;

import model.InfoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import web.WebLauncher;

/**
 * 主页面
 */
@AndroidEntryPoint
public class MainActivity extends HiltMvpActivity {

    /**
     * ButterKnife binds this view; setupTabs wires it to the fragment manager with
     * R.id.content_main as the container for each tab's fragment.
     */
    @BindView(R.id.fragment_tab_host)
    MyFragmentTabHost mTabHost;

    private WebShareEntity webShare;
    private WebVideoCourseDetailEntity webVideoCourse;
    private WebOrderEntity webOrder;
    private ActualOrderEntity actualOrder;
    private CommenEntity commenEntity;
    /**
     * Injected by Hilt; initMainData uses it for the gray-mode flag, the tab bar request and two
     * LiveData streams whose values are not used here.
     */
    @Inject
    CommonAction homeViewModel;

    private static final String TAG = "MainActivity";
    private boolean pendingFlag;
    private String pendingParams;
    private String pendingUrl;
    private String pendingVersion;
    private int pendingIndex;
    private int pendingCount;
    /**
     * Created and registered only on Android 7.0 and later, so it can still be null when onDestroy
     * unregisters it; onDestroy swallows any exception from that call.
     */
    private NetWorkChangedReceiver networkReceiver;
    /**
     * Holds the most recent popup from showPopupAd; its image and close listeners dismiss whatever
     * window this field holds when they run.
     */
    private PopupWindow adPopup;
    /**
     * Set in checkAppUpdate from the updater singleton; the download dialog's cancel button and
     * the update dialog's confirm button both call through it.
     */
    private AppUpdater appUpdater;
    /**
     * Built by initDownloadDialog, which initMainData runs before checkAppUpdate, because
     * updateListener and dismissDownloadProgress use this dialog without a null check.
     */
    private ProgressDialog downloadDialog;
    /**
     * Copied from the latest onUpdateFound; while it is true, declining the update or a download
     * that errors, fails or is cancelled closes the download database and exits the process.
     */
    private boolean forceUpdate;
    public static final int REQUEST_CODE = 1001;
    private final int STATE_NORMAL = 3;
    private final int STATE_LOADING = 1;
    private final int STATE_ERROR = 2;
    /**
     * Set by a "show_new_user_gift" event and cleared the first time handleStartAd reads it, so
     * one event gives at most one gift request.
     */
    private boolean shouldShowNewUserGift = false;
    private boolean hasShownNotice;
    @BindView(R.id.content_main)
    FrameLayout mContentMain;
    @BindView(R.id.content_tab)
    public FrameLayout mContentTab;
    private boolean isTabReady = false;
    /**
     * Makes initMainData run once per activity instance, however many times initData is called.
     */
    private boolean initialized = false;
    /**
     * The list index is the tab index: updateTabIcons reads each tab's server image with the same
     * index it uses for the tab widget's children.
     */
    private List<TabItem> tabItems = new ArrayList<>(5);

    /**
     * This activity has no presenter; its data comes from homeViewModel and the static API
     * helpers.
     */
    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * 记录广告 id
     *
     * @param adId
     */
    public void addAdRecord(String adId) {
        // Reads the id list stored under "ad", appends and writes it back; no duplicate check, so
        // recording the same id twice stores it twice.
        ArrayList<String> ads = (ArrayList<String>) CacheManager.getInstance().getObject("ad");
        if (ads == null) {
            ads = new ArrayList<>();
        }
        ads.add(adId);
        CacheManager.getInstance().putObject("ad", ads);
    }

    /**
     * 判断广告 id 是否已记录
     *
     * @param adId
     * @return
     */
    public boolean hasAdRecord(final String adId) {
        // Linear scan of the stored list; adId must be non-null, since equals is called on it. An
        // empty or absent list returns false.
        ArrayList<String> ads = (ArrayList<String>) CacheManager.getInstance().getObject("ad");
        if (ads != null) {
            for (String id : ads) {
                if (adId.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 首页启动页广告
     */
    private void requestStartUpAd() {
        // Sends the screen size and, when one exists, the id of the last splash ad as prevId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("width", ViewUtils.getScreenWidth(this));
        map.put("height", ViewUtils.getScreenHeight(this));
        if (AppPreferences.getPreSplashId() != null) {
            map.put("prevId", AppPreferences.getPreSplashId());
        }
        AdPresenter.loadStartUpAd(this, map, new AdPresenter.StartUpAdCallback() {

            @Override
            public void onResult(BaseEntity<StartUpAdEntity> result) {
                // An ad counts only with a non-empty id and image URL; it is cached as JSON under
                // "localAdData" and its id becomes the next request's prevId. Any other result
                // clears "localAdData".
                if (result != null && result.getObjectData(StartUpAdEntity.class) != null) {
                    StartUpAdEntity ad = result.getObjectData(StartUpAdEntity.class);
                    if (ad != null && !TextUtils.isEmpty(ad.getId()) && ad.getImage() != null && !TextUtils.isEmpty(ad.getImage().getUrl())) {
                        CacheManager.getInstance().putString("localAdData", new Gson().toJson(ad));
                        AppPreferences.setPreSplashId(ad.getId());
                        ImageLoader3.load(ad.getImage().getUrl(), new CustomTarget<Bitmap>() {

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                try {
                                    // The file name is the ad id, an underscore, then the name
                                    // FileHelper takes from the image URL; a failed write is
                                    // printed and ignored, so only this image is lost.
                                    BitmapUtils.saveBitmap(StartUpAdEntity.LOCAL_PATH, ad.getId() + "_" + FileHelper.getFileNameFromPath(ad.getImage().getUrl()), bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // 置空本地启动页广告缓存
                        CacheManager.getInstance().putString("localAdData", "");
                    }
                } else {
                    // 置空本地启动页广告缓存
                    CacheManager.getInstance().putString("localAdData", "");
                }
            }
        });
    }

    /**
     * 获取用户水印信息
     */
    private void loadUserWaterMark() {
        // Runs only for a logged-in user; the fetched user is saved whole, and its watermark name
        // is also stored as "findYouId".
        if (UserSession.INSTANCE.isLoggedIn()) {
            UserApi.fetchUser(this, new UserApi.UserCallback() {
                @Override
                public void onResult(UserEntity entity) {
                    UserInfoStore.saveUserInfo(entity);
                    // 保存findYouId
                    String code = entity.getWaterMarkName();
                    if (!TextUtils.isEmpty(code)) {
                        // Pads toward eight characters: a 5-character code gives a weight of 3,
                        // and padZeros(3) is put in front; a code of eight or more characters
                        // passes zero or a negative weight.
                        int weight = 8 - code.length();
                        String zero = MoneyUtils.padZeros(weight);
                        String findYouId = zero + code;
                        GenericPrefsHelper.putValue(ScApplication.getAppContext(), "findYouId", findYouId);
                    }
                }
            });
        }
    }


    private void initMainData() {
        // The flag is set before any work, so a second call returns even if the first one threw
        // partway through.
        if (initialized) return;
        initialized = true;

        int version = (int) GenericPrefsHelper.getValue(this, "versionCode", 0);
        int localVersion = AppVersion.getVersionCode();
        // Assigns the download root path to DownloadConfig.currentId inside the log call, so the
        // assignment happens whether or not debug logging prints anything.
        LogUtils.debug("System", "下载地址新建或遗留为：" + (DownloadConfig.currentId = FileDirs.downloadRoot().getPath()));
        DownloadDatabase.init(ScApplication.getAppContext());
        // The download database is opened before any screen can use it; onBackPressed and the
        // forced-update exits close it again.
        DownloadDatabase.setLimit(300);
        // The dialog must exist before checkAppUpdate, whose callbacks and listener call methods
        // on it.
        initDownloadDialog();
        checkAppUpdate();
        requestStartUpAd();
        loadUserWaterMark();

        // Both observers on this line and on the last one ignore their values; only the gray-mode
        // stream acts on its result.
        homeViewModel.fetchPacCode().observe(this, MainActivity::onUserInfoLoaded);
        homeViewModel.resetPending();

        homeViewModel.getGrayLiveData().observe(this, this::onGrayLoaded);
        // The gray flag reaches onGrayLoaded through the LiveData observed just above.
        homeViewModel.checkAppGray(this);
        homeViewModel.fetchTabBar(this);
        homeViewModel.getStsLiveData().observe(this, MainActivity::onConfigLoaded);
    }

    private void setupTabs() {
        // Each item pairs a fragment class with its title and default icon; the title string also
        // becomes the tab's spec tag.
        TabItem tab0 = new TabItem(PageConfigFragment.class, R.string.home, R.drawable.select_icon_home);
        TabItem tab1 = new TabItem(CourseFragment.class, R.string.video, R.drawable.select_icon_video);
        TabItem tab2 = new TabItem(ListeningHomeFragment.class, R.string.listening_title, R.drawable.ic_bottom_listening_normal);
        TabItem tab3 = new TabItem(QuestionBankHomeFragment.class, R.string.question_bank_title, R.drawable.ic_bottom_question_normal);
        TabItem tab4 = new TabItem(NMineFragment.class, R.string.mine, R.drawable.select_icon_mine);
        // The add order here is the tab order. Click listeners, icons and the status bar all find
        // tabs by HostTab index, so this list must follow the same order.
        // The tab images that the tab bar request of an earlier start cached (CommonAction.cacheTabImages).
        tab0.setTabImage(JsonUtils2.fromJson(AppPreferences.getHomeTabImage(AppPreferences.selectCourseTabKey), TabImageUrlVo.class));
        tab1.setTabImage(JsonUtils2.fromJson(AppPreferences.getCourseTabImage(AppPreferences.listenCourseTabKey), TabImageUrlVo.class));
        tab3.setTabImage(JsonUtils2.fromJson(AppPreferences.getQuestionTabImage(AppPreferences.questionBankTabKey), TabImageUrlVo.class));
        tab4.setTabImage(JsonUtils2.fromJson(AppPreferences.getMineTabImage(AppPreferences.mineTabKey), TabImageUrlVo.class));
        tabItems.add(tab0);
        tabItems.add(tab1);
        // The listening tab gets no cached server image, so it always shows the local drawables
        // set in updateTabIcons.
        tabItems.add(tab2);
        tabItems.add(tab3);
        tabItems.add(tab4);
        // TabHost needs setup before addTab; the fragment manager and container id tell it where
        // to place each tab's fragment.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.content_main);

        for (TabItem tab : tabItems) {
            TabHost.TabSpec spec = mTabHost.newTabSpec(getString(tab.getTitleRes()));
            spec.setIndicator(createTabView(tab));
            mTabHost.addTab(spec, tab.getTargetClass(), null);
        }

        // Tab changes made by code also pass through here, which keeps the icons and colours in
        // step with any setCurrentTab call.
        mTabHost.setOnTabChangedListener(this::onTabChanged);
        updateTabState(mTabHost);

        // Child tab views exist only after addTab, so these listeners are set last; they replace
        // the default selection so the course, question bank and mine tabs can send a logged-out
        // user to login instead.
        mTabHost.getTabWidget().getChildTabViewAt(HostTab.HOME_PAGE.getIndex()).setOnClickListener(this::onHomeTabClick);
        mTabHost.getTabWidget().getChildTabViewAt(HostTab.LISTEN_TO_LESSON.getIndex()).setOnClickListener(this::onCourseTabClick);
        mTabHost.getTabWidget().getChildTabViewAt(HostTab.LISTENING.getIndex()).setOnClickListener(this::onListeningTabClick);
        mTabHost.getTabWidget().getChildTabViewAt(HostTab.QUESTION_BANK.getIndex()).setOnClickListener(this::onQuestionTabClick);
        mTabHost.getTabWidget().getChildTabViewAt(HostTab.MINE.getIndex()).setOnClickListener(this::onMineTabClick);
    }

    private static void onUserInfoLoaded(Unit unit) {
    }

    private static void onConfigLoaded(InfoItem item) {
    }

    /**
     * Gray mode (the system config appShowGray): the whole window is drawn without colour, and in
     * colour again when it is turned off.
     */
    private void onGrayLoaded(Boolean gray) {
        // A null or false flag leaves paint null, which puts the decor view back to no layer and
        // removes the filter; true draws it through a hardware layer with saturation 0.
        Paint paint = null;
        if (Boolean.TRUE.equals(gray)) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        getWindow().getDecorView().setLayerType(paint == null ? View.LAYER_TYPE_NONE : View.LAYER_TYPE_HARDWARE, paint);
    }

    private void onTabChanged(String tabId) {
        updateTabState(mTabHost);
    }

    /**
     * TabHost.setCurrentTab does nothing when the index is already current, so the explicit
     * updateTabState also covers tapping the tab already shown.
     */
    private void onHomeTabClick(View v) {
        mTabHost.setCurrentTab(HostTab.HOME_PAGE.getIndex());
        updateTabState(mTabHost);
    }

    private void onCourseTabClick(View v) {
        // A logged-out user goes to login with the fragment name, and the tab stays where it was.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            LoginNavigator.Companion.get().navigateToLogin(this, "CourseFragment");
            return;
        }
        mTabHost.setCurrentTab(HostTab.LISTEN_TO_LESSON.getIndex());
        updateTabState(mTabHost);
    }

    private void onListeningTabClick(View v) {
        mTabHost.setCurrentTab(HostTab.LISTENING.getIndex());
        updateTabState(mTabHost);
    }

    private void onQuestionTabClick(View v) {
        // Same login rule as the course tab, with the question bank fragment name.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            LoginNavigator.Companion.get().navigateToLogin(this, "QuestionBankHomeFragment");
            return;
        }
        mTabHost.setCurrentTab(HostTab.QUESTION_BANK.getIndex());
        updateTabState(mTabHost);
    }

    private void onMineTabClick(View v) {
        // Same login rule, with the mine fragment name.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            LoginNavigator.Companion.get().navigateToLogin(this, "NMineFragment");
            return;
        }
        mTabHost.setCurrentTab(HostTab.MINE.getIndex());
        updateTabState(mTabHost);
    }

    private void postUserChanged() {
        // Sent through the event's own post method; refreshUser and onLoginStateChecked call this
        // after their ad step.
        final FloatingAdEvent event = new FloatingAdEvent(true);
        event.post();
    }

    private <T> T parseLinkParams(Uri uri, Class<T> clazz) {
        // A decode failure, a JSON "null" and a parse error (Gson's RuntimeException) each show
        // the same toast; callers only check for null and return.
        String rawParams = uri.getQueryParameter("params");
        String decodedParams = DeepLinkParser.decodeParams(rawParams);
        if (decodedParams == null) {
            ToastUtil.showToast("链接参数异常");
            return null;
        }
        try {
            T params = new Gson().fromJson(decodedParams, clazz);
            if (params == null) {
                ToastUtil.showToast("链接参数异常");
            }
            return params;
        } catch (RuntimeException e) {
            ToastUtil.showToast("链接参数异常");
            return null;
        }
    }

    private void checkVersionCode() {
        // Resets the stored popup-ad request count to 0 when the stored popup-ad time is not
        // today, so the count sent by requestPopupAd starts over each day.
        if (!DateUtils2.isSameDay(String.valueOf(DateUtils2.getCurrentDay()), String.valueOf(AppPreferences.getPrePopAdTime()))) {
            AppPreferences.setPrePopAdNum(0);
        }
    }

    private void refreshUser(boolean isFirst) {
        // Passing true skips the popup ad unless a new-user gift is pending; refreshLogin passes
        // false.
        handleStartAd(isFirst);
        postUserChanged();
    }

    private void registerNetworkReceiver() {
        // From Android 7.0, apps get CONNECTIVITY_CHANGE only through a receiver registered at
        // runtime, so older versions skip this registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 网络状态变化
            networkReceiver = new NetWorkChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }
    }

    private void checkNotificationPermission() {
        if (!NotificationUtils.isNotificationEnabled(this)) {
            new AlertDialog.Builder(this).setTitle("开启推送通知").setMessage("通知未开启无法接受消息服务，建议开启")
                    .setCancelable(false)
                    .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NotificationUtils.openNotificationSettings(MainActivity.this);
                        }
                    })
                    .setNegativeButton("我再想想", null)
                    .show();
        }
        GenericPrefsHelper.putValue(this, "versionCode", AppVersion.getVersionCode());
    }

    private void showNewUserGift() {
        GiftApi.loadNewUserGift(this, new GiftApi.NewUserGiftCallback() {
            @Override
            public void onResult(BaseEntity<NewUserGiftEntity> result) {
                // Only a gift with a non-null id is shown; a null entity or id ends the flow
                // silently.
                NewUserGiftEntity entity = result.getObjectData(NewUserGiftEntity.class);
                if (entity == null) {
                    return;
                }
                if (entity.getId() == null) {
                    return;
                }
                showNewUserGiftPopup(entity);
            }
        });
    }

    private void handleStartAd(boolean isFirstLoad) {
        // A pending gift takes priority and is cleared, so on that call the popup ad is not
        // requested. Without a gift, the popup ad is requested only when isFirstLoad is false:
        // onRestart passes true and gets nothing, while refreshLogin passes false and gets the ad.
        if (shouldShowNewUserGift) {
            showNewUserGift();
            shouldShowNewUserGift = false;
        } else if (!isFirstLoad) {
            requestPopupAd();
        }
    }

    /**
     * 全局广告请求
     */
    private void requestPopupAd() {
        // Each of prevId, requestTime and requestNum is sent only when the stored value is set
        // (non-null or non-zero), so a first request carries none.
        HashMap<String, Object> map = new HashMap<>();
        if (AppPreferences.getPrePopAdId() != null) {
            map.put("prevId", AppPreferences.getPrePopAdId());
        }
        if (AppPreferences.getPrePopAdTime() != 0) {
            map.put("requestTime", AppPreferences.getPrePopAdTime());
        }
        if (AppPreferences.getPrePopAdNum() != 0) {
            map.put("requestNum", AppPreferences.getPrePopAdNum());
        }
        AdPresenter.loadPopAd(this, map, new AdPresenter.PopAdCallback() {

            @Override
            public void onResult(BaseEntity<PopAdEntity> result) {
                // Only a response with a non-empty id is used; its id, time and count are stored
                // for the next request before the popup opens.
                if (result != null && result.getObjectData(PopAdEntity.class) != null && !TextUtils.isEmpty(result.getObjectData(PopAdEntity.class).getId())) {
                    String type = result.getObjectData(PopAdEntity.class).getType();
                    String imageUrl = "";
                    PopAdEntity.ImageBean image = result.getObjectData(PopAdEntity.class).getImage();
                    if (image != null) {
                        imageUrl = image.getUrl();
                    }
                    String id = result.getObjectData(PopAdEntity.class).getId();
                    Integer num = result.getObjectData(PopAdEntity.class).getRequestNum();
                    Long time = result.getObjectData(PopAdEntity.class).getRequestTime();
                    String link = result.getObjectData(PopAdEntity.class).getLink();
                    // Stays empty when the ad has no course, and an ad without an image gets an
                    // empty URL.
                    String courseId = "";
                    PopAdEntity.CourseBean course = result.getObjectData(PopAdEntity.class).getCourse();
                    if (course != null) {
                        courseId = course.getId();
                    }
                    AppPreferences.setPrePopAdId(id);
                    AppPreferences.setPrePopAdTime(time);
                    AppPreferences.setPrePopAdNum(num);
                    showPopupAd(R.layout.view_popup_ad, imageUrl, type, link, courseId, null);
                }
            }
        });
    }

    private void onLoginStateChecked() {
        // A stored "isLogin" of 2 takes the refreshLogin path, where a pending gift can replace
        // the popup ad; any other value requests the popup ad at once. Both paths end by posting
        // the user-changed event.
        int isLogin = (int) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0);
        if (isLogin == 2) {
            refreshLogin();
        } else {
            requestPopupAd();
            postUserChanged();
        }
    }

    private View createTabView(TabItem tab) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; only the title is set here, and updateTabIcons fills in the
        // icon.
        View tabIndicator = inflater.inflate(R.layout.item_tab, null);
        ImageView imageView = tabIndicator.findViewById(R.id.imageview);
        TextView textView = tabIndicator.findViewById(R.id.textview);
        textView.setText(tab.getTitleRes());
        return tabIndicator;
    }

    private void updateTabState(MyFragmentTabHost tabHost) {
        // The current tab drives the toolbar, status bar and icons; the loop below colours the
        // selected label with the brand colour and the others grey.
        updateToolbar(tabHost.getCurrentTab());
        applyStatusBarForTab(tabHost.getCurrentTab());
        updateTabIcons(tabHost);
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView textView = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.textview);
            ImageView imageView = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.imageview);
            //如果是当前选中的Tab, 这改变颜色
            if (tabHost.getCurrentTab() == i) {
                textView.setTextColor(this.getResources().getColor(R.color.gt_brand_strong));
            } else {
                textView.setTextColor(this.getResources().getColor(R.color.color_4C4A56));
            }
        }
    }

    private void applyStatusBarForTab(int index) {
        int statusBarColor;
        // The question bank tab passes false to setStatusBarDarkMode and uses its own primary
        // colour; mine uses a light grey, every other tab white, and all of these pass true.
        if (index == HostTab.QUESTION_BANK.getIndex()) {
            ViewUtils.setStatusBarDarkMode(this, false);
            statusBarColor = ContextCompat.getColor(this, R.color.question_bank_primary);
            StatusBarUtils.setStatusBarColor(this, statusBarColor);
            return;
        }

        if (index == HostTab.MINE.getIndex()) {
            statusBarColor = ContextCompat.getColor(this, R.color.color_f4f6fa);
        } else {
            statusBarColor = ContextCompat.getColor(this, R.color.white);
        }
        ViewUtils.setStatusBarDarkMode(this, true);
        StatusBarUtils.setStatusBarColor(this, statusBarColor);
    }

    private void updateTabIcons(MyFragmentTabHost tabHost) {
        // Children 0 and 1 are taken by literal index and then compared with HOME_PAGE and
        // LISTEN_TO_LESSON, so those HostTab indices must stay 0 and 1 to match.
        ImageView imageView_0 = tabHost.getTabWidget().getChildAt(0).findViewById(R.id.imageview);
        ImageView imageView_1 = tabHost.getTabWidget().getChildAt(1).findViewById(R.id.imageview);
        ImageView imageView_3 = tabHost.getTabWidget().getChildAt(HostTab.QUESTION_BANK.getIndex()).findViewById(R.id.imageview);
        ImageView imageView_4 = tabHost.getTabWidget().getChildAt(HostTab.MINE.getIndex()).findViewById(R.id.imageview);
        ImageView imageView_2 = tabHost.getTabWidget().getChildAt(HostTab.LISTENING.getIndex()).findViewById(R.id.imageview);
        imageView_2.setImageResource(tabHost.getCurrentTab() == HostTab.LISTENING.getIndex()
                ? R.drawable.ic_bottom_listening_selected : R.drawable.ic_bottom_listening_normal);

        if (tabHost.getCurrentTab() == HostTab.HOME_PAGE.getIndex()) {
            imageView_0.setImageResource(R.drawable.ic_bottom_home_selected);
        } else {
            imageView_0.setImageResource(R.drawable.ic_bottom_home_normal);
        }

        if (tabHost.getCurrentTab() == HostTab.LISTEN_TO_LESSON.getIndex()) {
            imageView_1.setImageResource(R.drawable.ic_bottom_course_selected);
        } else {
            imageView_1.setImageResource(R.drawable.ic_bottom_course_normal);
        }

        if (tabHost.getCurrentTab() == HostTab.QUESTION_BANK.getIndex()) {
            imageView_3.setImageResource(R.drawable.ic_bottom_question_selected);
        } else {
            imageView_3.setImageResource(R.drawable.ic_bottom_question_normal);
        }

        if (tabHost.getCurrentTab() == HostTab.MINE.getIndex()) {
            imageView_4.setImageResource(R.drawable.ic_bottom_mine_selected);
        } else {
            imageView_4.setImageResource(R.drawable.ic_bottom_mine_normal);
        }

        // A tab with a server image shows it in place of its own icon.
        for (int i = 0; i < tabItems.size(); i++) {
            TabImageUrlVo image = tabItems.get(i).getTabImage();
            String url = image == null ? null : tabHost.getCurrentTab() == i ? image.getSelectedImageUrl() : image.getNormalImageUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader3.load(url, (ImageView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.imageview));
            }
        }
    }

    private void updateToolbar(int checkedIndex) {
        // The toolbar shows only on the listen-to-lesson tab, with the calendar action on the
        // left, exchange on the right and no back button; every other tab hides it.
        if (getToolbar() == null) return;
        boolean showToolbar = checkedIndex == HostTab.LISTEN_TO_LESSON.getIndex();
        getToolbar().setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        if (!showToolbar) return;

        setToolbarCallback(
                ToolbarBuilder.create()
                        .setTitle(getString(R.string.video))
                        .setGravity(ToolbarBuilder.ToolbarGravity.START)
                        .setShowBack(false)
                        .setRightAction(createExchangeAction())
                        .setLeftAction(createCalendarAction())
                        .build()
        );
    }

    private ToolbarItemBuilder createCalendarAction() {
        // Builds the "课程表" toolbar item that opens CalenderActivity when clicked.
        return ToolbarItemBuilder.of("课程表")
                .setTextColor(ContextCompat.getColor(this, R.color.color_14161D))
                .setIcon(R.mipmap.icon_calendar_new, 20, 6)
                .setOnClick(this::openCalendar)
                .build();
    }

    private ToolbarItemBuilder createExchangeAction() {
        // Builds the "兑换" toolbar item that opens ExchangeCourseActivity when clicked.
        return ToolbarItemBuilder.of("兑换")
                .setTextColor(ContextCompat.getColor(this, R.color.color_14161D))
                .setIcon(R.drawable.ic_mine_exchange_course, 20, 4)
                .setOnClick(this::openExchange)
                .build();
    }

    private void openCalendar() {
        startActivityByClass(CalenderActivity.class);
    }

    private void openExchange() {
        startActivityByClass(ExchangeCourseActivity.class);
    }

    public void requestCourseCalendar() {
        // The sync runs only when four checks pass: "isLogin" is 2, calendar sync is on in the
        // settings, WRITE_CALENDAR is granted, and at least 12 hours have passed since the last
        // sync.
        int isLogin = (int) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0);
        boolean isLoginNotKickOut = isLogin == 2;
        if (!isLoginNotKickOut) return;
        if (UserSettings.isSyncSystemCalendar()) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                // Times are in seconds and the division is integer: 43200 s since the last sync
                // gives 12 and fetches; 43199 s gives 11 and skips.
                if (((System.currentTimeMillis() / 1000 - UserSettings.getSyncCalendarTime()) / 3600) >= 12) {
                    CourseCalendarApi.fetchCourseCalendar(this, new CourseCalendarApi.CourseCalendarCallback() {
                        @Override
                        public void onResult(BaseEntity<CourseCalendarEntity> result) {
                            if (result != null) {
                                ArrayList<CourseCalendarEntity> courseData = (ArrayList<CourseCalendarEntity>) result.getArrayData(CourseCalendarEntity.class);
                                // A null result or an empty list starts nothing; otherwise the
                                // whole list goes to CourseSyncCalendarService as a serializable
                                // extra with taskType "doSync".
                                if (!CollectionUtils.isEmpty(courseData)) {
                                    Intent intent = new Intent(MainActivity.this, CourseSyncCalendarService.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("taskType", "doSync");
                                    bundle.putSerializable("courseData", courseData);
                                    intent.putExtras(bundle);
                                    startService(intent);
                                }
                            }
                        }

                        // Errors are ignored; the next call after the 12-hour window simply tries
                        // again.
                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        }
    }

    @Override
    protected void initAfterPresenter() {

    }

    @Override
    protected void initAfterBind() {
        // Hidden from the start; updateToolbar shows it again only on the listen-to-lesson tab.
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Only ACTION_VIEW intents whose data is a native-bridge URL are dispatched; the "type"
        // query parameter picks the action, and unknown types do nothing.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null && DeepLinkParser.isNativeBridgeUrl(uri.toString())) {
                String type = uri.getQueryParameter("type");
                if (!DeepLinkParser.isKnownAction(type)) {
                    // ignore
                } else if ("go_home_page".equals(type) || "goDetail".equals(type)) {
                    // Each tab-switching type starts MainActivity, stores the tab in this intent's
                    // "currentTab" extra and posts a "change_tab" event.
                    startActivityByClass(MainActivity.class);
                    // The tab is switched through a "change_tab" event that handleEvent applies,
                    // and through the "currentTab" extra that handleTabExtra applies once the tabs exist.
                    getIntent().putExtra("currentTab", HostTab.HOME_PAGE.getIndex());
                    EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
                } else if ("go_video_page".equals(type)) {
                    startActivityByClass(MainActivity.class);
                    getIntent().putExtra("currentTab", HostTab.LISTEN_TO_LESSON.getIndex());
                    EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.LISTEN_TO_LESSON.getIndex()));
                } else if (DeepLinkParser.isQuestionPage(type)) {
                    // The question page opens through its own navigator rather than switching
                    // tabs.
                    QuestionBankNavigator.openHome(this);
                } else if ("go_mine_page".equals(type)) {
                    startActivityByClass(MainActivity.class);
                    getIntent().putExtra("currentTab", HostTab.MINE.getIndex());
                    EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.MINE.getIndex()));
                } else if ("go_internal_link".equals(type)) {
                    // The internal link must pass the trusted-HTTPS check before it opens in the
                    // in-app web launcher; a bad or untrusted link only shows a toast.
                    CommenEntity entity = parseLinkParams(uri, CommenEntity.class);
                    if (entity == null) {
                        // Each early return in this chain also skips the handleTabExtra call at
                        // the end of the method.
                        return;
                    }
                    if (!UrlSafetyChecker.isTrustedHttpsUrl(entity.getLink(), false)) {
                        ToastUtil.showToast("链接不安全");
                        return;
                    }
                    Bundle b = new Bundle();
                    b.putString("url", entity.getLink() + "");
                    WebLauncher.ServiceChatLauncher.launch(false, b, this, entity.getLink() + "", WebReFreshType.NONE.getType(), false, "", null);
                } else if ("go_external_link".equals(type)) {
                    CommenEntity entity = parseLinkParams(uri, CommenEntity.class);
                    // The external link must pass the trusted-web-URL check and opens in
                    // LinkActivity.
                    if (entity == null || !UrlSafetyChecker.isTrustedWebUrl(entity.getLink())) {
                        ToastUtil.showToast("链接不安全");
                        return;
                    }
                    Bundle b = new Bundle();
                    b.putString("url", entity.getLink() + "");
                    startActivityWithBundle(LinkActivity.class, b);
                } else if (ListeningNavigator.isListeningAction(type)) {
                    // The raw "params" value is passed on without decoding; ListeningNavigator
                    // handles it.
                    ListeningNavigator.openListening(this, type, uri.getQueryParameter("params"));
                } else if ("course_detail".equals(type)) {
                    CommenEntity entity = parseLinkParams(uri, CommenEntity.class);
                    if (entity == null) {
                        return;
                    }
                    String courseId = entity.getCourseId();
                    // The course id must pass DeepLinkParser.hasParams before the detail screen
                    // opens.
                    if (!DeepLinkParser.hasParams(courseId)) {
                        ToastUtil.showToast("链接参数异常");
                        return;
                    }
                    CourseDetailActivity.launchFromActivity(this, courseId);
                } else if ("go_vido_course_detail".equals(type)) {
                    // Stored in a field, unlike most parsed link parameters, then handled like
                    // course_detail but opened in KnowledgeActivity.
                    webVideoCourse = parseLinkParams(uri, WebVideoCourseDetailEntity.class);
                    if (webVideoCourse == null) {
                        return;
                    }
                    String courseId = webVideoCourse.getCourseId();
                    if (!DeepLinkParser.hasParams(courseId)) {
                        ToastUtil.showToast("链接参数异常");
                        return;
                    }
                    KnowledgeActivity.start(this, courseId, false);
                } else if ("member_card_record".equals(type)) {
                    // The dark style is applied before parsing, so it stays even when the
                    // parameters are rejected.
                    applyDarkStyle("#2E2E30");
                    commenEntity = parseLinkParams(uri, CommenEntity.class);
                    if (commenEntity == null) {
                        return;
                    }
                    if (commenEntity.isHasActiveBtn()) {
                        setSubtitleTextWithColor("开通记录", this.getResources().getColor(R.color.white));
                    }
                } else if ("finish".equals(type)) {
                    finish();
                }
            }
        }
        // Runs after the dispatch, so a "currentTab" extra set above, or already on the intent, is
        // applied here once the tab host is bound.
        handleTabExtra();
    }

    /**
     * 监听app内跳转事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(final MessageEvent messageEvent) {
        // The three checks are independent, so one event can match more than one; "saveUserInfo"
        // is matched on the message, the others on the key.
        if (messageEvent == null) {
            return;
        }
        final String key = messageEvent.getKey();
        String msg = messageEvent.getMessage();
        if ("change_tab".equals(key)) {
            // The index is normalized by HostTabIndexPolicy and applied 100 ms later through the
            // tab host's message queue, not inside this callback.
            final int tabIndex = HostTabIndexPolicy.normalize(messageEvent.getType());
            mTabHost.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTabHost.setCurrentTab(tabIndex);
                    if (mTabHost != null) {
                        updateTabState(mTabHost);
                    }
                }
            }, 100);
        }
        if ("saveUserInfo".equals(msg)) {
            // 保存用户信息
            UserApi.fetchUser(this, new UserApi.UserCallback() {
                @Override
                public void onResult(UserEntity entity) {
                    UserInfoStore.saveUserInfo(entity);
                }
            });
        }
        // The flag only takes effect at the next handleStartAd call.
        if ("show_new_user_gift".equals(key)) {
            // 显示新人有礼
            shouldShowNewUserGift = true;
        }
    }

    private void handleTabExtra() {
        // The extra stays on the intent, so initView and every onPreInit call apply it again; -1,
        // the default, means no tab was asked for.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        int currentIndex = bundle.getInt("currentTab", -1);
        if (currentIndex >= 0 && mTabHost != null) {
            currentIndex = HostTabIndexPolicy.normalize(currentIndex);
            mTabHost.setCurrentTab(currentIndex);
            updateTabState(mTabHost);
        }
    }

    @Override
    protected void initData() {
        // The daily popup-ad count is reset before any request that sends it.
        checkVersionCode();
        registerNetworkReceiver();
        requestCourseCalendar();
        initMainData();
    }

    @Override
    protected void initView() {
        // Tabs must exist before the extra can select one.
        setupTabs();
        handleTabExtra();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent event) {
        //判断用户已经成功登录
        boolean isLogin = event.isLogin();
        LoginType loginType = event.getType();
        // Only an OAuth login refreshes the user here, passing true, so a pending gift is
        // requested but no popup ad is.
        if (isLogin && loginType == LoginType.OAUTH_LOGIN) {
            refreshUser(true);
        }
        if (isLogin && (loginType == LoginType.OAUTH_LOGIN ||
                loginType == LoginType.AUTH_CODE_LOGIN ||
                loginType == LoginType.PASSWORD_LOGIN ||
                loginType == LoginType.OTHER_LOGIN) ||
                loginType == LoginType.REGISTER_LOGIN) {
            LoginType registerType = LoginType.REGISTER_LOGIN;
        }
    }

    protected void onRetry() {
        // On the listen-to-lesson tab this opens the calendar screen; on any other tab it does
        // nothing. onRefresh below behaves the same.
        if (mTabHost != null) {
            if (mTabHost.getCurrentTab() == HostTab.LISTEN_TO_LESSON.getIndex()) {
                startActivityByClass(CalenderActivity.class);
            }
        }
    }

    protected void onRefresh() {
        if (mTabHost != null) {
            if (mTabHost.getCurrentTab() == HostTab.LISTEN_TO_LESSON.getIndex()) {
                startActivityByClass(CalenderActivity.class);
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit: a press at 10000 ms shows the toast, a press at 11500
        // ms closes the download database, finishes and ends the process.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.showToast("再按一次退出程序");
            lastBackPressTime = currentTime;
        } else {
            DownloadDatabase.closeDatabase();
            finish();
            System.exit(0);
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
        // Unregistered only here, while onResume registers, so events keep arriving while the
        // activity is paused or stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets onPreInit and handleTabExtra read the new link and tab extra
        // instead of the launch intent.
        setIntent(intent);
        onPreInit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A stored "isLogin" of 2 refreshes the user without a popup ad; the NoDataEvent is posted
        // on every restart.
        int isLogin = (int) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0);
        if (isLogin == 2) {
            refreshUser(true);
        }
        new NoDataEvent().post();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applied for the current tab each time the activity resumes; tab 0 is used if the tab
        // host is not bound yet.
        applyStatusBarForTab(mTabHost != null ? mTabHost.getCurrentTab() : 0);

        // EventBus throws when the same subscriber is registered twice, so registration happens
        // only on the first resume after creation.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }

        EventBus.getDefault().register(this);
    }

    public void showPopupAd(int layout, final String url, String type, final String link, String courseId, String link2) {
        // Dims the window to 0.2 alpha; the dismiss listener set at the end restores 1.
        ViewUtils.setBackgroundAlpha(this, .2f);
        View contentView = LayoutInflater.from(this).inflate(layout, null, false);
        final ImageView imageView = contentView.findViewById(R.id.iv_picture);

        ImageLoader3.load(url + "", new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = ViewUtils.dpToPx(230f);
                // Width is fixed at 230 dp and height keeps the bitmap's ratio, with the multiply
                // done first in integer math: a 600×900 bitmap at 690 px wide gives 900 × 690 /
                // 600 = 1035 px high.
                layoutParams.height = bitmap.getHeight() * ViewUtils.dpToPx(230f) / bitmap.getWidth();
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(bitmap);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeat clicks are ignored; otherwise the ad type picks the target: "Link"
                // opens LinkActivity, "Course" the course detail, and "Internal" the in-app web
                // launcher, or a toast when it has no link. Any other type only closes the popup.
                if (!ViewUtils.isFastClick()) {
                    if ("Link".equals(type)) {
                        Bundle b = new Bundle();
                        b.putString("url", link + "");
                        startActivityWithBundle(LinkActivity.class, b);
                    } else if ("Course".equals(type)) {
                        CourseDetailActivity.launchFromActivity(MainActivity.this, courseId);
                    } else if ("Internal".equals(type) && link == null) {
                        ToastUtil.showToast("未找到链接");
                    } else if ("Internal".equals(type)) {
                        Bundle b = new Bundle();
                        b.putString("url", link + "");
                        WebLauncher.ServiceChatLauncher.launch(false, b, MainActivity.this, link + "", WebReFreshType.NONE.getType(), false, "", null);
                    }
                    adPopup.dismiss();
                }
            }
        });
        View imageClose = contentView.findViewById(R.id.iv_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adPopup.dismiss();
            }
        });
        // 302 dp wide and focusable, centered on the decor view; the dismiss listener is added
        // after it is shown.
        adPopup = new PopupWindow(contentView, ViewUtils.dpToPx(302f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        adPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        adPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ViewUtils.setBackgroundAlpha(MainActivity.this, 1f);
            }
        });
    }

    public void refreshLogin() {
        // Passes false, so a pending gift or else the popup ad is requested; onLoginStateChecked
        // uses this for a stored "isLogin" of 2.
        refreshUser(false);
    }

    public void checkAppUpdate() {
        appUpdater = AppUpdater.getInstance();
        appUpdater.checkUpdate(this, new UpdateCallback() {
            @Override
            public void onUpdateFound(String versionName, String changeLog, boolean forceUpdate) {
                MainActivity.this.forceUpdate = forceUpdate;
                String msg = "最新版: V" + versionName + "\n" + changeLog;
                showUpdateDialog(msg);
            }

            @Override
            public void onNoUpdate() {
                dismissDownloadProgress();
                onLoginStateChecked();
            }
        });
    }

    private UpdateListener updateListener = new UpdateListener() {
        @Override
        public void onProgress(int progress) {
            downloadDialog.setProgress(progress);
        }

        @Override
        public void onError() {
            ToastUtil.showToast("apk下载异常");
            dismissDownloadProgress();
            if (forceUpdate) {
                DownloadDatabase.closeDatabase();
                finish();
                System.exit(0);
            }
        }

        @Override
        public void onFailed() {
            ToastUtil.showToast("apk下载失败");
            dismissDownloadProgress();
            if (forceUpdate) {
                DownloadDatabase.closeDatabase();
                finish();
                System.exit(0);
            }
        }

        @Override
        public void onFinish(String apkPath) {
            ToastUtil.showToast("apk下载完成");
            Log.e("tag", "newest apk download finish. apkPath: " + apkPath);
            dismissDownloadProgress();
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast("apk下载取消");
            dismissDownloadProgress();
            if (forceUpdate) {
                DownloadDatabase.closeDatabase();
                finish();
                System.exit(0);
            }
        }

        @Override
        public void onStart() {
            downloadDialog.show();
        }
    };

    private void initDownloadDialog() {
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setTitle("示例应用");
        downloadDialog.setMessage("下载中, 请稍等...");
        downloadDialog.setMax(100);
        downloadDialog.setIcon(R.mipmap.icon_logo);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back and outside touches are disabled, so the negative button, which cancels through
        // appUpdater, is the only way to stop a download from the dialog.
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                appUpdater.cancelDownload();
            }
        });
    }

    private void dismissDownloadProgress() {
        // Progress goes back to 0 so a later download starts from empty; dismiss runs only when
        // the dialog is showing.
        downloadDialog.setProgress(0);
        if (downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    private void showUpdateDialog(String message) {
        // Not cancelable, so the user must choose: "更新" starts the download from
        // AppConstants.UPDATE_URL, and "取消" either exits for a forced update or continues with the
        // login check and ads.
        Dialog dialog = new AlertDialog.Builder(
                this, R.style.UpdateDialogStyle)
                .setTitle("发现新版本")
                .setIcon(R.mipmap.icon_logo)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        appUpdater.startDownload(AppConstants.UPDATE_URL, updateListener);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (forceUpdate) {
                            DownloadDatabase.closeDatabase();
                            finish();
                            System.exit(0);
                        } else {
                            onLoginStateChecked();
                        }
                    }
                }).create();
        dialog.show();
        // Resized after show(): centered and 80% of the display width, so a 1080 px wide display
        // gives an 864 px wide dialog.
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        Display d = win.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = win.getAttributes();
        Point sizePoint = new Point();
        d.getSize(sizePoint);
        params.width = (int) (sizePoint.x * 0.8);
        win.setAttributes(params);
    }

}
