/*
 * Drives a pull-to-refresh list of live course sections, topped by a header of live count, study
 * hours and owned courses, with sign-in and download shortcut icons above it. initView wires the
 * icons, refresh layout and adapter, and initData and EventBus "refresh" messages call loadData.
 * loadData either clears the list and routes to login when the stored isLogin value is not 2, or
 * fetches the dashboard and sign-in state. Load-more appends further pages of 20 through the
 * shared pageIndex and liveList. Tapping an item checks the network type, may ask before playing
 * on mobile data, then hands the section id to SectionPlayer.
 */
package com.pellavia.yinji.video.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.BaseFragment;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.moudle.NewUserGiftEntity;
import com.pellavia.yinji.mine.moudle.ScoresAlertEntity;
import com.pellavia.yinji.mine.presenter.AccountPresenter;
import com.pellavia.yinji.mine.presenter.GiftApi;
import com.pellavia.yinji.new_enum.LiveState;
import com.pellavia.yinji.new_utils.SectionPlayer;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.PendingTaskUtils;
import com.pellavia.yinji.video.view.DividerItemDecoration2;
import com.pellavia.yinji.utils.UserSettings;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.NetworkUtils;
import com.pellavia.yinji.video.activity.DownloadActivity;
import com.pellavia.yinji.video.activity.MyCourseActivity;
import com.pellavia.yinji.video.activity.SignInActivity;
import com.pellavia.yinji.video.adapter.MyLiveAdapter;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;
import com.pellavia.yinji.video.download.util.DownloadDatabase;
import com.pellavia.yinji.video.moudle.AllCourseCountEntity;
import com.pellavia.yinji.video.moudle.LiveCourseEntity;
import com.pellavia.yinji.video.moudle.SignInfoEntity;
import com.pellavia.yinji.video.moudle.TotalHoursEntity;
import com.pellavia.yinji.video.moudle.VideoFragmentHeaderEntity;
import com.pellavia.yinji.video.mydownload.ExpiredDownloadCleaner;
import com.pellavia.yinji.video.presenter.CoursePresenter;
import com.pellavia.yinji.video.presenter.PendingTaskPresenter;
import com.pellavia.yinji.video.presenter.SignInPresenter;
import com.pellavia.yinji.widget.CustomDialog;

import auth.LoginNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both click listener of its own MyLiveAdapter. CancelAdapt tells the AutoSize library to
 * skip its screen-density adaptation for this fragment.
 */
public class VideoFragment extends BaseFragment implements MyLiveAdapter.OnCourseClickListener, MyLiveAdapter.OnLiveItemClickListener, CancelAdapt {

    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.rc_lives)
    RecyclerView rcLives;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Snapshot of every task in DownloadDatabase, cleared and refilled on each updateDownloadIcon
     * call.
     */
    private ArrayList<DownloaderWrapper> downloadTasks = new ArrayList<>();

    private MyLiveAdapter liveAdapter;
    /**
     * Rows shown by the adapter. The dashboard result replaces this list and load-more appends to
     * it. It is set to null while isLogin is not 2, so every reader must check for null.
     */
    private List<LiveCourseEntity.ListBean> liveList;

    /**
     * Last page requested, counted from 1. Refresh resets it to 1 and load-more pre-increments it,
     * so the first load-more asks for page 2.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * Runs on the main thread because every branch may touch views or show popups. The key picks
     * the action and the message picks the target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent messageEvent) {
        String key = messageEvent.getKey();
        String message = messageEvent.getMessage();

        if ("refresh".equals(key)) {
            // Either a refresh aimed at this tab or the refresh broadcast that names all four tabs
            // restarts paging from page 1.
            if ("video".equals(message) || "home&video&question&mine".equals(message)) {
                pageIndex = 1;
                loadData();
                updateDownloadIcon();
            }
        } else if ("show_new_user_gift".equals(key)) {
            if ("VideoFragment".equals(message)) {
                // The gift popup opens only when the response carries an entity with a non-empty
                // id. A null or empty result shows nothing.
                GiftApi.loadNewUserGift((BaseActivity) getHostActivity(), new GiftApi.NewUserGiftCallback() {
                    @Override
                    public void onResult(BaseEntity<NewUserGiftEntity> result) {
                        if (result != null && result.getObjectData(NewUserGiftEntity.class) != null) {
                            if (!TextUtils.isEmpty(result.getObjectData(NewUserGiftEntity.class).getId())) {
                                ((BaseActivity) getHostActivity()).showNewUserGiftPopup(result.getObjectData(NewUserGiftEntity.class));
                            }
                        }
                    }
                });
            }
        } else if ("show_live_incomes".equals(key)) {
            if ("VideoFragment".equals(message)) {
                // Limits the income popup to once per calendar day by comparing the stored
                // "yyyyMMdd" string with today's. An empty stored value never matches, so the
                // first call always asks the server.
                String lastShowTime = (String) GenericPrefsHelper.getValue(ScApplication.getContext(), "incomeShowTime", "");
                String currentDate = DateUtils2.format("yyyyMMdd");
                if (!TextUtils.equals(lastShowTime, currentDate)) {
                    HashMap params = new HashMap<>();
                    params.put("current", "1");
                    AccountPresenter.getScoresAlert((BaseActivity) getHostActivity(), params, new AccountPresenter.ScoresAlertCallback() {
                        @Override
                        public void onResult(BaseEntity<ScoresAlertEntity> result) {

                            if (result != null && result.getObjectData(ScoresAlertEntity.class) != null) {
                                ScoresAlertEntity scoresAlertEntity = result.getObjectData(ScoresAlertEntity.class);

                                // Only a positive score shows the popup, and seconds are turned
                                // into milliseconds, so 3 becomes 3000. The date is saved only
                                // after a popup, so a zero score lets a later event on the same
                                // day ask again.
                                if (scoresAlertEntity.getScore() > 0) {
                                    ((BaseActivity) getHostActivity()).showRewardPopup(R.layout.view_hint_get_coin, scoresAlertEntity.getSeconds() * 1000, scoresAlertEntity.getFirstText(),
                                            scoresAlertEntity.getScore(), scoresAlertEntity.getLastText());
                                    GenericPrefsHelper.putValue(ScApplication.getContext(), "incomeShowTime", DateUtils2.format("yyyyMMdd"));
                                }
                            }
                        }
                    });
                }
            }
        }

        // Checked apart from the key, so any event whose message is this string refreshes the
        // icon.
        if ("download_data_refreshed".equals(message)) {
            updateDownloadIcon();
        }
    }

    /**
     * Picks icon_download_1 when some task is still pending and icon_download_0 otherwise. It
     * reads the task table directly, so it can be called at any time on the main thread.
     */
    private void updateDownloadIcon() {
        downloadTasks.clear();
        ArrayList<DownloaderWrapper> list = new ArrayList<>(DownloadDatabase.getTasks().values());
        downloadTasks.addAll(list);
        boolean download = false;
        // Highlight the icon while a type 0 or type 1 task has not reached its final state
        for (DownloaderWrapper task : downloadTasks) {
            // Status 12 ends a type 0 task and status 400 ends a type 1 task. Tasks of any other
            // type never light the icon.
            if (task.getType() == 0) {
                if (task.getStatus() == 12) {
                    continue;
                }
            } else if (task.getType() == 1) {
                if (task.getStatus() == 400) {
                    continue;
                }
            } else {
                continue;
            }
            download = true;
            break;
        }
        if (download) {
            ivDownload.setImageResource(R.mipmap.icon_download_1);
        } else {
            ivDownload.setImageResource(R.mipmap.icon_download_0);
        }
    }

    /**
     * The expired-download cleanup runs only when isLogin equals 2, the same check that loadData
     * uses before calling the server.
     */
    @Override
    protected void initData() {
        loadData();
        updateDownloadIcon();
        if ((Integer) GenericPrefsHelper.getValue(ScApplication.getContext(), "isLogin", 0) == 2) {
            ExpiredDownloadCleaner.cleanExpiredCourses((BaseActivity) getHostActivity());
        }
    }

    @Override
    protected void initView() {
        ivSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops repeated taps so the same screen is not started twice.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                ((MainActivity) getHostActivity()).startActivityByClass(SignInActivity.class);
            }
        });

        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ViewUtils.isFastClick()) {
                    return;
                }
                ((MainActivity) getHostActivity()).startActivityByClass(DownloadActivity.class);
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getHostContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and empties the current list before reloading, so the response
                // replaces the rows instead of adding to them.
                pageIndex = 1;
                if (liveList != null) {
                    liveList.clear();
                }
                loadData();
            }
        });

        refreshLayout.setRefreshFooter(new ClassicsFooter(getHostContext()));
        // Load-more asks for the next page. Whether the footer stays active is decided in loadData
        // and loadMoreLives from the page sizes.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreLives();
            }
        });

        LinearLayoutManager liveManager = new LinearLayoutManager(getHostContext());
        liveManager.setOrientation(RecyclerView.VERTICAL);
        rcLives.setLayoutManager(liveManager);
        // Draws divider lines between rows, margin_middle thick and in color_line.
        rcLives.addItemDecoration(new DividerItemDecoration2(getHostContext(), 0, (int) getResources().getDimension(R.dimen.margin_middle), getResources().getColor(R.color.color_line), true));
        liveAdapter = new MyLiveAdapter(getHostContext());
        liveAdapter.setOnCourseClickListener(this);
        liveAdapter.setOnLiveItemClickListener(this);
        rcLives.setAdapter(liveAdapter);
    }

    @Override
    public void onCourseClick(View view) {
        // Only the rl_course view opens the course list. Other view ids passed by the adapter are
        // ignored.
        switch (view.getId()) {
            case R.id.rl_course:
                if (ViewUtils.isFastClick()) {
                    return;
                }
                ((MainActivity) getHostActivity()).startActivityByClass(MyCourseActivity.class);
                break;
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // The pending task is cleared only after a non-null reply. A failed request leaves it
        // stored, so it is sent again the next time the fragment becomes visible.
        if (PendingTaskUtils.hasPendingTask()) {
            PendingTaskPresenter.fetch((MainActivity) getHostActivity(), PendingTaskUtils.getPendingTask(), new PendingTaskPresenter.PendingTaskCallback() {
                @Override
                public void onResult(BaseEntity<Object> result) {
                    if (result != null) {
                        PendingTaskUtils.clear();
                    }
                }
            });
        }
    }

    @Override
    public void onLiveItemClick(int index, int state) {
        // Rejects taps with an out-of-range index, a null row, no list or a repeated tap before
        // any network check.
        if (liveList == null || liveList.size() == 0 || liveList.size() <= index || liveList.get(index) == null || ViewUtils.isFastClick()) {
            return;
        }

        // Type 0 only shows a network-error toast and type 2 asks before playing. Any other type
        // plays at once.
        int netType = NetworkUtils.getNetworkType(getHostContext());
        if (netType == 0) {
            ToastUtil.show("网络异常，请检查网络");
        } else if (netType == 2) {
            if (UserSettings.isMobileNetPlay()) {
                // Mobile playback is already allowed, so the dialog asks for this tap only. The
                // negative button does nothing.
                new CustomDialog.Builder(getHostContext())
                        .setMessage("正在使用非wifi网络观看，继续观看将消耗手机流量")
                        .setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startPlayback(index, state);
                            }
                        })
                        .setNegativeButton("暂不观看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
            } else {
                // Mobile playback is switched off. The positive button turns it on permanently
                // through UserSettings before playing, so later taps on mobile data get the
                // lighter dialog above.
                new CustomDialog.Builder(getHostContext())
                        .setMessage("当前设置为仅wifi下允许观看，继续观看将消耗手机流量")
                        .setPositiveButton("允许并继续观看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UserSettings.setMobileNetPlay(true);
                                startPlayback(index, state);
                            }
                        })
                        .setNegativeButton("暂不观看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
            }
        } else {
            startPlayback(index, state);
        }
    }

    /**
     * Reads the section from liveList by index, so it relies on the bounds check in
     * onLiveItemClick. courseId falls back to "" when the row has no course.
     */
    private void startPlayback(int index, int state) {
        String sectionId = liveList.get(index).getId();
        String sectionName = liveList.get(index).getName();
        String courseId = liveList.get(index).getCourse() == null ? "" : liveList.get(index).getCourse().getId();

        if (!TextUtils.isEmpty(sectionId)) {
            // Only LIVEING and REPLAY start playback. Any other state returns without feedback.
            if (state == LiveState.LIVEING.getState()) {
                openLiveRoom(sectionId);
            } else if (state == LiveState.REPLAY.getState()) {
                openReplay(sectionId, courseId, sectionName);
            }
        } else {
            ToastUtil.show("sectionId不能为空");
        }
    }

    /**
     * 开启直播间
     */
    private void openLiveRoom(String id) {
        // Nothing plays when the host is not a BaseActivity, because SectionPlayer needs one.
        if (this.getHostActivity() instanceof BaseActivity) {
            SectionPlayer.INSTANCE.play((BaseActivity) this.getHostActivity(), id, "直播列表入口");
        }
    }

    /**
     * 开启回放
     */
    private void openReplay(String id, String courseId, String name) { //不需要courseId,sectionName
        if (this.getHostActivity() instanceof BaseActivity) {
            SectionPlayer.INSTANCE.play((BaseActivity) this.getHostActivity(), id, "直播列表入口");
        }

    }

    /**
     * Sends the page size as "length" and the next page number as "page".
     */
    private void loadMoreLives() {
        HashMap param = new HashMap<>();
        param.put("length", 20);
        param.put("page", ++pageIndex);
        CoursePresenter.getOnlineLiveCourses((BaseActivity) getHostActivity(), param, new CoursePresenter.LiveCallback() {
            @Override
            public void onResult(BaseEntity<LiveCourseEntity> result) {
                if (result == null || result.getObjectData(LiveCourseEntity.class) == null) {
                    // A missing response rolls pageIndex back, so going from 1 to 2 and failing
                    // leaves it at 1 and the next pull asks for page 2 again.
                    pageIndex--;
                    refreshLayout.finishLoadMore(false);
                    return;
                }

                List<LiveCourseEntity.ListBean> newLives = result.getObjectData(LiveCourseEntity.class).getList();
                if (newLives == null) {
                    refreshLayout.finishLoadMore(false);
                    return;
                }

                // A short page means the server has run out. Returning 15 rows stops the footer,
                // while exactly 20 keeps it active.
                if (newLives.size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(true);
                }

                liveList.addAll(newLives);
                // A null header is passed, so the adapter gets only the new rows here.
                liveAdapter.setData(null, liveList);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the views they touch exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Returns when the fragment is hidden or isLogin equals 2. Otherwise it shows a blank
        // header with no rows, ends any running refresh and routes to login.
        if (hidden || (Integer) GenericPrefsHelper.getValue(ScApplication.getContext(), "isLogin", 0) == 2) {
            return;
        }

        liveAdapter.setData(new VideoFragmentHeaderEntity(), new ArrayList<LiveCourseEntity.ListBean>());
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }

        showPopupEntry();
    }

    public void loadData() {

        // Without an isLogin value of 2 no request is made. The list is emptied, the refresh
        // spinner is stopped and login is requested.
        if ((Integer) GenericPrefsHelper.getValue(ScApplication.getContext(), "isLogin", 0) != 2) {
            liveList = null;
            liveAdapter.setData(new VideoFragmentHeaderEntity(), liveList);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
            }
            showPopupEntry();
            return;
        }

        // The dashboard callback gets three results together. If any of them is null, the refresh
        // is marked failed and the shown data stays as it was.
        CoursePresenter.newInstance().loadDashboard((BaseActivity) getHostActivity(), new CoursePresenter.CombinedCallback() {


            @Override
            public void onResult(BaseEntity<LiveCourseEntity> liveCourseEntityBaseEntity, BaseEntity<AllCourseCountEntity> allCourseCountEntityBaseEntity, BaseEntity<TotalHoursEntity> totalHoursEntityBaseEntity) {

                if (liveCourseEntityBaseEntity == null || allCourseCountEntityBaseEntity == null ||
                        totalHoursEntityBaseEntity == null) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                    return;
                }

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }

                boolean haveMore = false;
                VideoFragmentHeaderEntity headerEntity = new VideoFragmentHeaderEntity();
                if (liveCourseEntityBaseEntity.getObjectData(LiveCourseEntity.class) != null) {
                    liveList = liveCourseEntityBaseEntity.getObjectData(LiveCourseEntity.class).getList();
                    // Twenty or more rows on the first page keep load-more active. Fewer rows, or
                    // a missing live entity, turn it off.
                    if (liveList != null && liveList.size() >= 20) {
                        haveMore = true;
                    }
                    headerEntity.setLiveCount(liveCourseEntityBaseEntity.getObjectData(LiveCourseEntity.class).getTotal());
                }
                if (!haveMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (totalHoursEntityBaseEntity.getObjectData(TotalHoursEntity.class) != null) {
                    TotalHoursEntity totalHoursEntity = totalHoursEntityBaseEntity.getObjectData(TotalHoursEntity.class);
                    headerEntity.setTotalHours(totalHoursEntity.getDuration());
                    headerEntity.setRule(totalHoursEntity.getRule());
                }
                if (allCourseCountEntityBaseEntity.getObjectData(AllCourseCountEntity.class) != null) {
                    // The owned-course count is turned into a string by concatenation before it
                    // goes into the header.
                    headerEntity.setAllCourseCount("" + allCourseCountEntityBaseEntity.getObjectData(AllCourseCountEntity.class).getOwnedNumber());
                }
                liveAdapter.setData(headerEntity, liveList);
            }
        });

        // Runs alongside the dashboard request. A signed-in day shows the static icon, otherwise
        // the animated gif is loaded. A missing result leaves the icon unchanged.
        SignInPresenter.getSignInfo((BaseActivity) getHostActivity(), new SignInPresenter.SignInCallback() {
            @Override
            public void onResult(BaseEntity<SignInfoEntity> result) {
                if (result != null && result.getObjectData(SignInfoEntity.class) != null) {
                    if (result.getObjectData(SignInfoEntity.class).isTodaySigned()) {
                        ivSignIn.setImageResource(R.mipmap.icon_entrance_sign_in);
                    } else {
                        ImageLoader3.loadGif(R.drawable.gif_sign_in, ivSignIn);
                    }
                }
            }
        });
    }

    public void showPopupEntry() {
        // Passes "VideoFragment" as the source tag, the same string that the popup events in
        // handleEvent check for.
        LoginNavigator.Companion.getInstance().navigateToLogin((MainActivity) getHostActivity(), "VideoFragment");
    }
}
