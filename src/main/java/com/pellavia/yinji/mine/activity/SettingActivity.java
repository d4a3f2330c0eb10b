/*
 * Settings hub with a notification switch, five menu rows and a logout button. The switch mirrors
 * the system notification permission: updatePushSwitch reads it on every onResume. A tap on the
 * switch opens a dialog that either sends the user to system settings or, on cancel, resets the
 * switch to the real state. The "user" extra read in onPreInit is only forwarded to the
 * personal-info page. Logout posts a LoginEvent and clears UserSession. It then posts "refresh"
 * and "change_tab" MessageEvents for the home page and finishes.
 */
package com.pellavia.yinji.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.activity.AddressActivity;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.LoginType;
import com.pellavia.yinji.utils.NotificationUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.widget.CustomDialog;

import bean.LoginEvent;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

import auth.UserSession;

/**
 * 个人设置
 */
public class SettingActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.swPush)
    Switch swPush;

    @BindView(R.id.ic_about_us)
    View icAboutUs;

    @BindView(R.id.ic_general)
    View icGeneral;

    @BindView(R.id.ic_address)
    View icAddress;

    @BindView(R.id.ic_personal_info)
    View icPersonalInfo;

    @BindView(R.id.ic_account_security)
    View icAccountSecurity;

    private UserEntity user;

    /**
     * 修改推送权限的监听事件
     */
    private View.OnClickListener pushClickListener = v -> {
        // 根据开关状态，提示用户去打开或关闭通知权限
        if (swPush.isChecked()) {
            // A Switch toggles before its click listener runs. So "checked" here means the user
            // turned notifications on and is asked to grant the permission in system settings.
            showPushPermissionDialog("请打开”通知“权限", "去打开");
        } else {
            showPushPermissionDialog("请关闭”通知“权限", "去关闭");
        }
    };

    /**
     * 前往系统的设置界面
     */
    private void openNotificationSettings(DialogInterface dialog, int which) {
        // The switch is left as it is here. onResume re-reads the permission when the user comes
        // back from system settings.
        NotificationUtils.openNotificationSetting(this);
    }

    /**
     * 取消修改
     */
    private void cancelPushDialog(DialogInterface dialog, int which) {
        // The tap only moved the switch and changed no permission, so cancelling puts the switch
        // back to the actual permission state.
        updatePushSwitch();
    }

    /**
     * 更新通知的显示
     */
    private void updatePushSwitch() {
        // 当前有通知权限
        if (NotificationUtils.isNotificationEnabled(ScApplication.getInstance())) {
            swPush.setChecked(true);
            // The text style follows the checked state: s_true when notifications are enabled,
            // s_false otherwise.
            swPush.setSwitchTextAppearance(this, R.style.s_true);
        } else {
            swPush.setChecked(false);
            swPush.setSwitchTextAppearance(this, R.style.s_false);
        }
    }

    /**
     * 设置界面，询问是否需要本地通知权限的弹窗
     */
    private void showPushPermissionDialog(String title, String btn) {
        final Dialog dialog = new CustomDialog.Builder(this)
                .setMessage(title)
                .setPositiveButton(btn, (dialogInterface, which) -> {
                    openNotificationSettings(dialogInterface, which);
                })
                .setNegativeButton("取消", (dialogInterface, which) -> {
                    cancelPushDialog(dialogInterface, which);
                })
                .create();
        // Back presses and outside taps cannot dismiss the dialog, so the user must choose a
        // button. After cancel, the switch is always resynced.
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    protected void initAfterBind() {
        setTitleText("设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seting;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The value stays null when there are no extras. It is only passed on unchanged to
            // PersonCentActivity.
            user = (UserEntity) extras.getSerializable("user");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // A click listener is used, not a checked-change listener. The setChecked calls in
        // updatePushSwitch therefore never reopen the dialog.
        swPush.setOnClickListener(pushClickListener);
        // Each row is an included item layout with the shared iv_picture and tv_message ids. Here
        // the icon is hidden and the row label is set.
        icGeneral.findViewById(R.id.iv_picture).setVisibility(View.GONE);
        ((TextView) icGeneral.findViewById(R.id.tv_message)).setText("通用");
        icAddress.findViewById(R.id.iv_picture).setVisibility(View.GONE);
        ((TextView) icAddress.findViewById(R.id.tv_message)).setText("地址管理");
        icPersonalInfo.findViewById(R.id.iv_picture).setVisibility(View.GONE);
        ((TextView) icPersonalInfo.findViewById(R.id.tv_message)).setText("个人资料");
        icAccountSecurity.findViewById(R.id.iv_picture).setVisibility(View.GONE);
        ((TextView) icAccountSecurity.findViewById(R.id.tv_message)).setText("账号与安全");
        icAboutUs.findViewById(R.id.iv_picture).setVisibility(View.GONE);
        ((TextView) icAboutUs.findViewById(R.id.tv_message)).setText("关于我们");
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePushSwitch();
    }

    @OnClick({R.id.btnLogout, R.id.ic_about_us, R.id.ic_account_security, R.id.ic_address, R.id.ic_general, R.id.ic_personal_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogout: // 退出登录
            {
                // 退出登录：清除用户信息，返回到首页
                ToastUtil.showToast("退出登录成功");
                // The LoginEvent goes out before the session is cleared. The two MessageEvents
                // that follow carry "home" and the index of HostTab.HOME_PAGE.
                new LoginEvent(false, LoginType.LOG_OUT).post();
                UserSession.clearUser();
                // 刷新首页
                EventBus.getDefault().post(new MessageEvent("refresh", "home"));
                // 切换首页展示
                EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
                finish();
            }
            break;

            case R.id.ic_address: // 地址管理
            {
                final Bundle extra = new Bundle();
                // Passes AddressActivity.entranceKey as true; what that flag changes is decided
                // inside AddressActivity.
                extra.putBoolean(AddressActivity.entranceKey, true);
                startActivityWithBundle(AddressActivity.class, extra);
            }
            break;

            case R.id.ic_general: // 通用
            {
                // The general, personal-info, account-security and about-us rows skip navigation
                // when ViewUtils.isFastClick() reports true, which guards against quick repeated
                // taps. Logout and address have no such check.
                if (!ViewUtils.isFastClick()) {
                    startActivityByClass(GeneralSettingActivity.class);
                }
            }
            break;

            case R.id.ic_personal_info: // 个人资料
            {
                if (!ViewUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", user);
                    startActivityWithBundle(PersonCentActivity.class, bundle);
                }
            }
            break;

            case R.id.ic_account_security: // 账号与安全
            {
                if (!ViewUtils.isFastClick()) {
                    startActivityByClass(AccountSecurityActivity.class);
                }
            }
            break;

            case R.id.ic_about_us: // 关于我们
            {
                if (!ViewUtils.isFastClick()) {
                    startActivityByClass(AboutUsActivity.class);
                }
            }
            break;
        }
    }
}
