/*
 * Walks the password screens from the app's start, with AppStartTest's RealTabHost and RealTabSpec
 * shadows in place for MainActivity's tab host. The change test sets the old password on the Store
 * user, then reaches ChangePwdActivity through settings and account security. The reset test
 * registers a phone in the Store and goes LoginActivity → FindPwdActivity → VerifyActivity →
 * FindPwdActivity → PwdLoginActivity, each screen built from the Intent its predecessor started.
 * Results are read back from the Store and from GenericPrefsHelper's stored values.
 */
package com.pellavia.yinji.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_ui.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import auth.UserSession;
import yinjiserver.Store;

/**
 * Passwords from the app's start: changed from Mine → settings (past its 通知 switch, which asks and is
 * left as it was) → account security (a wrong old one is refused), and reset from the login screen
 * by an SMS code, after which the new one logs in (remembered, but not kept in clear text).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class PasswordTest {

    @Test
    public void changesThePasswordFromSettings() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000002");
        synchronized (store) {
            // The old password is set straight on the Store user, so the screen's check compares
            // against it.
            user.password = "oldpass123";
        }
        MainActivity main = MineTab.openMine();
        SettingActivity settings = MineTab.build(MineTab.tapText(main, "设置"));
        Switch push = (Switch) MineTab.find(settings.getWindow().getDecorView(), "通知");
        // Tapping the switch while it is on raises a dialog instead of turning it off.
        MineTab.tap(push); // on (the permission is given): it asks before the system's setting
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请关闭”通知“权限", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        // Cancelling leaves the switch checked, which the next assertion holds.
        MineTab.tap(ask.findViewById(R.id.negativeButton)); // 取消
        assertTrue(push.isChecked());
        AccountSecurityActivity security = MineTab.build(MineTab.tapId(settings, R.id.ic_account_security));
        ChangePwdActivity change = MineTab.build(MineTab.tapId(security, R.id.ic_psw));

        // With the two new fields matching, a wrong old password is the only cause for refusal.
        change.etPwd0.setText("wrongpass1");
        change.etPwd1.setText("newpass123");
        change.etPwd2.setText("newpass123");
        MineTab.tap(change.findViewById(R.id.btn_go));
        ServerSession.awaitMain(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        change.etPwd0.setText("oldpass123");
        MineTab.tap(change.findViewById(R.id.btn_go));
        ServerSession.awaitMain(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The change is written into the same Store user object the test holds.
        assertEquals("newpass123", user.password);
    }

    @Test
    public void resetPasswordThenLogsInWithIt() throws Exception {
        Store store = ServerSession.server().store();
        String tel = "13916000003";
        synchronized (store) {
            // register returns the new Store user, whose password is set directly.
            store.register(tel).password = "oldpass123";
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = main.findViewById(R.id.fragment_tab_host);
        // Tapping the MINE tab while signed out starts LoginActivity, read back from the shadow's
        // next started Intent.
        MineTab.tap(host.getTabWidget().getChildTabViewAt(HostTab.MINE.getIndex()));
        LoginActivity login = MineTab.build(shadowOf(main).getNextStartedActivity());
        MineTab.tap(login.findViewById(R.id.tv_psw_login));
        FindPwdActivity find = MineTab.build(MineTab.tapId(login, R.id.tv_find_psw));
        // The first step of finding a password shows only the phone field, not the two password
        // rows.
        assertFalse(find.findViewById(R.id.ll_pwd1).isShown() || find.findViewById(R.id.ll_pwd2).isShown()); // the phone only

        find.etPhone.setText(tel);
        MineTab.tap(find.findViewById(R.id.btn_go));
        VerifyActivity verify = MineTab.build(MineTab.awaitStarted(find));
        // The code comes from the Store's record for this phone; entering it is enough to move on.
        verify.codeEditText.setText(store.codes.get(tel).code);
        FindPwdActivity newPassword = MineTab.build(MineTab.awaitStarted(verify));

        newPassword.etPwd1.setText("newpass123");
        newPassword.etPwd2.setText("newpass124");
        MineTab.tap(newPassword.findViewById(R.id.btn_go));
        // The mismatch toast appears at once, with no server round trip.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        newPassword.etPwd2.setText("newpass123");
        MineTab.tap(newPassword.findViewById(R.id.btn_go));
        // Success starts the password login screen, and the Store already holds the new password.
        Intent next = MineTab.awaitStarted(newPassword);
        assertEquals("newpass123", store.userByTel(tel).password);

        PwdLoginActivity pwdLogin = MineTab.build(next);
        pwdLogin.etPhone.setText(tel);
        pwdLogin.etPwd.setText("newpass123");
        MineTab.tap(pwdLogin.findViewById(R.id.ib_select));
        MineTab.tap(pwdLogin.findViewById(R.id.ll_select)); // remember the password
        MineTab.tap(pwdLogin.findViewById(R.id.btn_login));
        ServerSession.awaitMain(UserSession.INSTANCE::isLoggedIn);
        // After login the prefs keep the user's id, a true remember flag, and a password value
        // without the clear text.
        assertEquals(store.userByTel(tel).id, com.pellavia.yinji.utils.GenericPrefsHelper.getValue(pwdLogin, "userId", ""));
        assertEquals(true, com.pellavia.yinji.utils.GenericPrefsHelper.getValue(pwdLogin, "isremberpwd", false));
        assertFalse(((String) com.pellavia.yinji.utils.GenericPrefsHelper.getValue(pwdLogin, "password", "")).contains("newpass123"));
    }
}
