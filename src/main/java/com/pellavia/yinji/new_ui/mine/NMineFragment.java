/*
 * Builds the personal-center screen: a pull-to-refresh page with a user header and three menu
 * lists. Each list is backed by a MineActionAdapter whose rows are routed by data type in
 * handleTaskClick. The presenter made in createPresenter loads the user and the unread state, and
 * those results arrive through showUser, showUnreadDot and dismissLoading. checkLogin reads the
 * login state from the isLogin preference and gates refreshes, header clicks and menu clicks. When
 * the user is logged out, it blanks the header and opens the login page. EventBus messages trigger
 * a full refresh, a presenter re-init or a reward popup that is shown at most once per day.
 */
package com.pellavia.yinji.new_ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.activity.AboutUsActivity;
import com.pellavia.yinji.mine.activity.ExchangeCourseActivity;
import com.pellavia.yinji.mine.activity.MyCouponActivity;
import com.pellavia.yinji.mine.activity.MyOrderActivity;
import com.pellavia.yinji.mine.activity.MyTicketActivity;
import com.pellavia.yinji.mine.activity.PersonCentActivity;
import com.pellavia.yinji.mine.activity.SettingActivity;
import com.pellavia.yinji.mine.moudle.ScoresAlertEntity;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.ScoresApi;
import com.pellavia.yinji.new_base.fragment.MvpFragment;
import com.pellavia.yinji.new_beans.mine.MineActionEntity;
import com.pellavia.yinji.new_enum.MineTask;
import com.pellavia.yinji.new_ui.mine.material_express.MaterialExpressAct;
import com.pellavia.yinji.new_ui.mine.user_feedback.UserFeedbackAct;
import com.pellavia.yinji.new_ui.popup.DefaultChoosePopup;
import com.pellavia.yinji.new_utils.CustomerServiceHelper;
import com.pellavia.yinji.utils.CircleCropTransformation;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.UserInfoStore;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.activity.DownloadActivity;
import com.pellavia.yinji.video.activity.FilesCourseActivity;
import com.pellavia.yinji.video.mydownload.ExpiredDownloadCleaner;

import auth.LoginNavigator;

import bean.NumberEvent;

import com.flyco.tablayout.widget.MsgView;

import ui.tabs.BadgeHelper;

import web.WebLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NMineFragment extends MvpFragment<MinePresenter> implements MineView {

    @BindView(R.id.srlMineFrag)
    SmartRefreshLayout srlMineFrag;

    @BindView(R.id.rlHeaderContainer)
    RelativeLayout rlHeaderContainer;                   // 个人信息布局
    @BindView(R.id.iv_photo)
    ImageView ivUserAvatar;                             // 用户头像
    @BindView(R.id.tvNickname)
    TextView tvUserNickName;                            // 用户名
    @BindView(R.id.tvPhone)
    TextView tvPhoneNum;                                // 手机号码

    @BindView(R.id.rvTopNavigateMine)
    RecyclerView rvTopNavigateMine;                     // 顶部导航

    @BindView(R.id.accountInfoContainer)
    RelativeLayout accountInfoContainer;                // 课程资料中心布局
    @BindView(R.id.rvAccountInfo)
    RecyclerView rvAccountInfo;                         // 课程资料中心导航菜单

    @BindView(R.id.systemHelperContainer)
    RelativeLayout systemHelperContainer;               // 系统帮助布局
    @BindView(R.id.rvSystemHelper)
    RecyclerView rvSystemHelper;                        // 系统帮助导航菜单

    /**
     * This is the same instance returned by createPresenter. refreshData and handleEvent call it
     * directly, so it stays null until the base class has asked for the presenter.
     */
    private MinePresenter presenter;

    /**
     * Holds the last user delivered by showUser and is sent as the "user" extra to the profile and
     * settings pages. checkLogin sets it back to null when logged out, so those extras can carry
     * null before showUser has run.
     */
    private UserEntity userEntity;

    private MineActionAdapter orderAdapter;             // 顶部订单菜单适配器
    private MineActionAdapter accountAdapter;           // 课程资料中心适配器
    private MineActionAdapter helperAdapter;            // 系统帮助适配器

    /**
     * The popup is created on the first good-reputation click and reused on later clicks.
     */
    private DefaultChoosePopup choosePopup;// 好评弹窗

    /**
     * Every navigation, popup and presenter call in this fragment goes through this host activity.
     */
    private BaseActivity scope;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means the fragment can only be attached to a BaseActivity. Any other host
        // throws ClassCastException here.
        scope = (BaseActivity) context;
    }

    @Override
    public void initViews() {
        loadAvatar();
        initRefresh();

        initTopNavigate();
        initAccountInfo();
        initSystemHelper();
    }

    @Override
    public void dismissLoading() {
        srlMineFrag.finishRefresh(true);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void showUser(UserEntity entity) {
        this.userEntity = entity;
        bindUserInfo(entity);

        // The padded value is saved under the "findYouId" key. An empty or null watermark name
        // leaves the previously stored value in place.
        String waterMarkName = entity.getWaterMarkName();
        if (!TextUtils.isEmpty(waterMarkName)) {// 水印文字补齐到8位后保存
            Context appContext = ScApplication.getAppContext();

            // The count passed is 8 minus the name length, for example 3 for a 5-character name. A
            // name of 8 or more characters gives zero or a negative count.
            String paddedName = MoneyUtils.zeros(8 - waterMarkName.length()) + waterMarkName;
            GenericPrefsHelper.putValue(appContext, "findYouId", paddedName);
        }

        // headUrl and userId are written only when an avatar object exists. A user without one
        // keeps whatever values were stored before.
        if (entity.getAvatar() != null) {
            Context appContext = ScApplication.getAppContext();
            GenericPrefsHelper.putValue(appContext, "headUrl", entity.getAvatar().getUrl());
            GenericPrefsHelper.putValue(appContext, "userId", entity.getId());
        }
    }

    @Override
    public void showUnreadDot(boolean isUnRead) {
        MsgView msgUnread = rlHeaderContainer.findViewById(R.id.msgUnread); // 消息未读红点
        if (isUnRead) {
            // The unread branch never changes visibility itself; it hands the dot to BadgeHelper
            // with a count of 0. The read branch hides the dot with GONE.
            BadgeHelper.setBadgeCount(msgUnread, 0);
        } else {
            msgUnread.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rlHeaderContainer)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlHeaderContainer: // 点击个人信息
                // A rapid repeat tap is dropped before the login check, so it opens neither the
                // login page nor the profile.
                if (ViewUtils.isFastClick()) {
                    break;
                }

                // No else branch is needed, because checkLogin opens the login page itself when it
                // fails.
                if (checkLogin()) {// 判断是否登录
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", userEntity);
                    scope.startActivityWithBundle(PersonCentActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    public void loadData() {
        refreshData();
    }


    @Override
    public MinePresenter createPresenter() {
        // Keeps its own reference to the presenter it hands to the base class, so the event
        // handlers can use it directly.
        return presenter = new MinePresenter();
    }

    /**
     * 以 Hidden 方式切换 fragment 时的回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing the tab again only runs the login check, through refreshIfLoggedIn. When logged
        // out this opens the login page, but it never reloads user data the way refreshData does.
        if (!hidden) {// 显示时
            // 判断是否登录
            refreshIfLoggedIn();
        }
    }

    /**
     * 接收消息未读的Event
     *
     * @param numberEvent numberEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsgUnreadEvent(NumberEvent numberEvent) {
        // Any positive number shows the dot, and zero or a negative number hides it. A null event
        // changes nothing.
        LogUtils.info("处理消息未读事件");
        // 判断是否有未读，显示对应的view
        if (numberEvent != null) {
            showUnreadDot(numberEvent.getNumber() > 0);
        }
    }

    /**
     * 处理event message
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent event) {
        String key = event.getKey();
        String message = event.getMessage();
        // 刷新Event
        if ("refresh".equals(key)) {
            // Both message strings lead to refreshData, which passes through the login gate first.
            if ("mine".equals(message) || "home&video&question&mine".equals(message)) {// 刷新我的界面
                refreshData();
            } else if ("updateAnsQuesState".equals(message)) {// 刷新答疑状态
                // This branch re-runs presenter.init with no login check and without reloading the
                // user.
                presenter.init(scope);
            }
        } else if ("show_new_user_gift".equals(key)) {
            // 新人礼包事件不做处理
        } else if ("show_live_incomes".equals(key)) {
            // Only messages naming this fragment or "MineFragment" go on; any other target returns
            // early.
            if (!"NMineFragment".equals(message) && !"MineFragment".equals(message)) {
                return;
            }

            Context appContext = ScApplication.getAppContext();
            // incomeShowTime holds the yyyyMMdd-formatted day on which the reward popup was last
            // shown.
            String today = (String) GenericPrefsHelper.getValue(appContext, "incomeShowTime", "");

            // When the stored day equals today's formatted date, no request is made. Any other
            // stored value, including none at all, lets the alert be fetched.
            if (!TextUtils.equals(today, DateUtils2.formatDate("yyyyMMdd"))) {
                HashMap map = new HashMap<>();
                map.put("current", "1");
                ScoresApi.loadScoresAlert(scope, map, new ScoresApi.ScoresAlertCallback() {
                    @Override
                    public void onResult(BaseEntity<ScoresAlertEntity> entity) {
                        if (entity != null && entity.getObjectData(ScoresAlertEntity.class) != null) {
                            ScoresAlertEntity alertEntity = entity.getObjectData(ScoresAlertEntity.class);
                            // Seconds from the alert are turned into milliseconds for the popup,
                            // so 3 becomes 3000. The day is saved only after a positive score is
                            // shown, so a zero-score reply lets the next event fetch again.
                            if (alertEntity.getScore() > 0) {
                                scope.showRewardPopup(R.layout.view_hint_get_coin, alertEntity.getSeconds() * 1000,
                                        alertEntity.getFirstText(), alertEntity.getScore(), alertEntity.getLastText());
                                GenericPrefsHelper.putValue(ScApplication.getAppContext(), "incomeShowTime", DateUtils2.formatDate("yyyyMMdd"));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // In the logged-in branch, expired downloads are cleaned before the user and the unread
        // count are requested.
        if (checkLogin()) {
            // 清除过期课程
            ExpiredDownloadCleaner.cleanExpiredCourses(scope);

            // 获取用户信息
            presenter.loadUser(scope);

            // 获取消息未读数
            presenter.init(scope);
        } else {
            // No presenter call is made in this branch, so the refresh spinner is closed here at
            // once.
            dismissLoading();
        }
    }

    /**
     * 打开登录页面
     */
    public void openLoginPage() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "NMineFragment");
        // 跳转登录
        LoginNavigator.Companion.getInstance().navigateToLogin(scope, "NMineFragment");
    }

    /**
     * 检查登录状态，未登录时打开登录界面
     */
    public void refreshIfLoggedIn() {
        checkLogin();
    }

    /**
     * 判断是否登录，未登录时清空用户信息并打开登录界面
     */
    private boolean checkLogin() {
        Context appContext = ScApplication.getAppContext();
        // Only the stored value 2 counts as logged in. The default 0 for an unset key, 1, or any
        // other value is treated as logged out.
        int isLogin = (int) GenericPrefsHelper.getValue(appContext, "isLogin", 0);
        boolean b = isLogin == 2;
        if (!b) {
            // Binding an empty UserEntity resets the avatar to the placeholder and sets the
            // nickname from the empty entity. The phone text stays as it was, because an empty tel
            // skips that branch. The isHasPwd flag and UserInfoStore are also written from that
            // empty entity.
            userEntity = null;
            bindUserInfo(new UserEntity());
            openLoginPage();
        }

        return b;
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // Pull-down is wired to refreshData, and load-more stays off.
        srlMineFrag.setEnableRefresh(true);
        srlMineFrag.setEnableLoadMore(false);
        srlMineFrag.setRefreshHeader(new ClassicsHeader(getHostActivity()));// 设置刷新头

        // 刷新监听器
        srlMineFrag.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * 加载头像
     */
    private void loadAvatar() {
        CircleCropTransformation options = new CircleCropTransformation(getHostActivity());
        ImageLoader3.load(R.mipmap.icon_user_nano, ivUserAvatar, options);
    }

    // 加载用户信息
    private void bindUserInfo(UserEntity entity) {
        // A null entity returns before any view, preference or store is touched.
        if (entity == null) {
            return;
        }

        // 显示用户头像
        if (entity.getAvatar() != null && !TextUtils.isEmpty(entity.getAvatar().getUrl())) {
            CircleCropTransformation options = new CircleCropTransformation(getHostActivity());
            ImageLoader3.load(entity.getAvatar().getUrl(), ivUserAvatar, options);
        } else {
            CircleCropTransformation options = new CircleCropTransformation(getHostActivity());
            ImageLoader3.load(R.mipmap.icon_user_nano, ivUserAvatar, options);
        }

        // 显示用户昵称
        tvUserNickName.setText(entity.getNickname());

        // 显示电话号码（为空时不处理）
        String tel = entity.getTel();
        if (!TextUtils.isEmpty(tel)) {
            // The number is masked as the first 3 characters, then four asterisks, then everything
            // from index 7. For example, 12345678901 becomes 123****8901. A 12-character value
            // keeps 5 characters after the asterisks.
            if (tel.length() >= 11) {
                StringBuilder stringBuffer = new StringBuilder(tel.substring(0, 3));
                stringBuffer.append("****").append(tel.substring(7, tel.length()));
                if (tvPhoneNum != null) {
                    tvPhoneNum.setText(stringBuffer.toString());
                }
            } else if (tvPhoneNum != null) {// 不足11位时直接显示
                tvPhoneNum.setText(tel);
            }
        }

        // 是否设置密码
        GenericPrefsHelper.putValue(ScApplication.getAppContext(), "isHasPwd", entity.isHasPassword());

        // Persists whichever entity was bound, including the empty one passed in from checkLogin.
        UserInfoStore.saveUserInfo(entity);
    }

    /**
     * 初始化顶部导航
     */
    private void initTopNavigate() {
        ViewUtils.setRoundBackground(rvTopNavigateMine, "#ffffff", 10.0F);

        // All four entries use item type 101, which the adapter maps to the order cell. The
        // 4-column grid below fits them in one row.
        List<MineActionEntity> orderItem = new ArrayList<>();
        MineTask taskOne = MineTask.MY_ORDER;
        orderItem.add(new MineActionEntity(101, taskOne.getType(),
                taskOne.getImgResId(), taskOne.getTitle()));
        MineTask taskTwo = MineTask.MY_COUPON;
        orderItem.add(new MineActionEntity(101, taskTwo.getType(),
                taskTwo.getImgResId(), taskTwo.getTitle()));
        MineTask taskThree = MineTask.MY_DOWNLOAD;
        orderItem.add(new MineActionEntity(101, taskThree.getType(),
                taskThree.getImgResId(), taskThree.getTitle()));
        MineTask taskFour = MineTask.EXPRESS_DELIVERY;
        orderItem.add(new MineActionEntity(101, taskFour.getType(),
                taskFour.getImgResId(), taskFour.getTitle()));
        orderAdapter = new MineActionAdapter(R.layout.item_mine_order, orderItem);
        // The click listeners of all three menus forward the tapped entity to handleTaskClick.
        // There the data type picks the action, not the list or the position.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineActionEntity entity = (MineActionEntity) adapter.getItem(position);
                handleTaskClick(entity);
            }
        });

        rvTopNavigateMine.setNestedScrollingEnabled(false);
        // Unlike the other two menus, this one puts its rounded background on the RecyclerView
        // itself rather than on a container.
        rvTopNavigateMine.setLayoutManager(new GridLayoutManager(getHostActivity(), 4));
        rvTopNavigateMine.setAdapter(orderAdapter);
    }

    /**
     * 初始化课程资料中心
     */
    private void initAccountInfo() {
        ViewUtils.setRoundBackground(accountInfoContainer, "#ffffff", 10.0F);

        // Both entries use type 102, so the list-row layout is used and the divider flag is false
        // only on the second row.
        List<MineActionEntity> accountItem = new ArrayList<>();
        MineTask taskOne = MineTask.EXCHANGE_COURSE;
        accountItem.add(new MineActionEntity(102, taskOne.getType(),
                taskOne.getImgResId(), taskOne.getTitle()));
        MineTask taskTwo = MineTask.MY_LEARN_MATERIAL;
        accountItem.add(new MineActionEntity(102, taskTwo.getType(),
                taskTwo.getImgResId(), taskTwo.getTitle()));

        accountAdapter = new MineActionAdapter(R.layout.item_mine_list_action, accountItem);
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineActionEntity entity = (MineActionEntity) adapter.getItem(position);
                handleTaskClick(entity);
            }
        });

        rvAccountInfo.setNestedScrollingEnabled(false);
        rvAccountInfo.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        rvAccountInfo.setAdapter(accountAdapter);
    }

    /**
     * 初始化系统帮助
     */
    private void initSystemHelper() {
        ViewUtils.setRoundBackground(systemHelperContainer, "#ffffff", 10.0F);

        // All five entries use type 103, so the divider flag is true on the first four rows and
        // false on the fifth.
        List<MineActionEntity> helperItem = new ArrayList<>();
        MineTask taskOne = MineTask.ONLINE_SERVICE;
        helperItem.add(new MineActionEntity(103, taskOne.getType(),
                taskOne.getImgResId(), taskOne.getTitle()));
        MineTask taskTwo = MineTask.USER_FEEDBACK;
        helperItem.add(new MineActionEntity(103, taskTwo.getType(),
                taskTwo.getImgResId(), taskTwo.getTitle()));
        MineTask taskThree = MineTask.GOOD_REPUTATION;
        helperItem.add(new MineActionEntity(103, taskThree.getType(),
                taskThree.getImgResId(), taskThree.getTitle()));
        MineTask taskFour = MineTask.ABOUT_US;
        helperItem.add(new MineActionEntity(103, taskFour.getType(),
                taskFour.getImgResId(), taskFour.getTitle()));
        MineTask taskFive = MineTask.SETTING;
        helperItem.add(new MineActionEntity(103, taskFive.getType(),
                taskFive.getImgResId(), taskFive.getTitle()));

        helperAdapter = new MineActionAdapter(R.layout.item_mine_list_action, helperItem);
        helperAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineActionEntity entity = (MineActionEntity) adapter.getItem(position);
                handleTaskClick(entity);
            }
        });

        rvSystemHelper.setNestedScrollingEnabled(false);
        rvSystemHelper.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        rvSystemHelper.setAdapter(helperAdapter);
    }

    private void handleTaskClick(MineActionEntity taskEntity) {
        // The guards run in this order: fast click, then login, then null. A logged-out tap
        // therefore still opens the login page even when the entity is null.
        if (ViewUtils.isFastClick() || !checkLogin() || taskEntity == null) {
            return;
        }

        // The stored data type is compared with each MineTask type in turn. A type that matches no
        // branch does nothing.
        int dataType = taskEntity.getDataType();
        if (dataType == MineTask.MY_ORDER.getType()) {// 我的订单
            scope.startActivityByClass(MyOrderActivity.class);
        } else if (dataType == MineTask.MY_COUPON.getType()) {// 我的优惠券
            scope.startActivityByClass(MyCouponActivity.class);
        } else if (dataType == MineTask.EXPRESS_DELIVERY.getType()) {// 快递配送
            scope.startActivityByClass(MaterialExpressAct.class);
        } else if (dataType == MineTask.APP_COIN.getType()) {// APP币
            ToastUtil.showToast("该功能已下线");
        } else if (dataType == MineTask.MY_DOWNLOAD.getType()) {// 我的下载
            scope.startActivityByClass(DownloadActivity.class);
        } else if (dataType == MineTask.MY_LEARN_MATERIAL.getType()) {// 我的学习资料
            scope.startActivityByClass(FilesCourseActivity.class);
        } else if (dataType == MineTask.MY_ADMISSION_CARD.getType()) {// 我的准考证
            scope.startActivityByClass(MyTicketActivity.class);
        } else if (dataType == MineTask.MY_ANSWER_QUES.getType()) {// 我的答疑
            ToastUtil.showToast("答疑功能已下线");
        } else if (dataType == MineTask.EXCHANGE_COURSE.getType()) {// 兑换课程
            scope.startActivityByClass(ExchangeCourseActivity.class);
        } else if (dataType == MineTask.ONLINE_SERVICE.getType()) {// 在线客服
            CustomerServiceHelper.fetchAndOpen(scope);
        } else if (dataType == MineTask.USER_FEEDBACK.getType()) {// 用户反馈
            scope.startActivityByClass(UserFeedbackAct.class);
        } else if (dataType == MineTask.GOOD_REPUTATION.getType()) {// 好评点赞
            showGoodReputationPopup();
        } else if (dataType == MineTask.ABOUT_US.getType()) {// 关于我们
            scope.startActivityByClass(AboutUsActivity.class);
        } else if (dataType == MineTask.SETTING.getType()) {// 设置
            // Settings receives the cached user, which is non-null only after showUser has run
            // while logged in.
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userEntity);
            scope.startActivityWithBundle(SettingActivity.class, bundle);
        }
    }

    private void showGoodReputationPopup() {
        // 好评点赞
        DefaultChoosePopup.ChoosePopupBuilder popupBuilder = new DefaultChoosePopup.ChoosePopupBuilder();
        // The builder texts are set on every call but only used when the popup is first created.
        // Later calls return after showing the existing instance.
        popupBuilder.setTitle("- 风雨兼程，伴您左右 -");
        popupBuilder.setFirstText("您的鼓励是我们前进的动力");
        popupBuilder.setSecondText("差评吐槽");
        popupBuilder.setThirdText("好评点赞");

        if (choosePopup != null) {
            choosePopup.showPopupWindow();
            return;
        }

        choosePopup = new DefaultChoosePopup(scope, popupBuilder);
        // The first button opens user feedback, the second launches the web chat, and the third
        // only closes. Each handler dismisses the popup after acting.
        choosePopup.setListener(new DefaultChoosePopup.ChoicePopupListener() {
            @Override
            public void onFirstClick() {// 差评吐槽：打开用户反馈
                scope.startActivityByClass(UserFeedbackAct.class);
                choosePopup.dismiss();
            }

            @Override
            public void onSecondClick() {// 好评点赞
                WebLauncher.ServiceChatLauncherKt.launch(scope);
                choosePopup.dismiss();
            }

            @Override
            public void onThirdClick() {// 关闭弹窗
                choosePopup.dismiss();
            }
        });
        choosePopup.showPopupWindow();
    }
}
