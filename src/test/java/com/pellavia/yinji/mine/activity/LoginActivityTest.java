package com.pellavia.yinji.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.TabHost;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_ui.mine.MineTab;
import com.pellavia.yinji.utils.GenericPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import auth.UserSession;
import yinjiserver.Store;

/**
 * Login from the app's start: the Mine tab, tapped signed out, opens the login screen. By SMS code the
 * code is requested from it, a wrong code is refused, and typing the six digits signs in (a new phone
 * is registered); by password, from the screen's password mode. The agreement tick shows its state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class LoginActivityTest {

    private static LoginActivity openLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = main.findViewById(R.id.fragment_tab_host);
        MineTab.tap(host.getTabWidget().getChildTabViewAt(HostTab.MINE.getIndex()));
        return MineTab.build(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void smsCodeSignsInANewPhoneOnceAWrongCodeIsRefused() throws Exception {
        Store store = ServerSession.server().store();
        String tel = "13900000123";
        LoginActivity login = openLogin();
        login.etPhone.getEditText().setText(tel);
        Drawable unticked = login.ibSelect.getDrawable().getCurrent();
        MineTab.tap(login.ibSelect);
        assertNotSame(unticked, login.ibSelect.getDrawable().getCurrent());
        MineTab.tap(login.tvGetCode);
        ServerSession.awaitMain(() -> store.codes.containsKey(tel));

        login.etCode.setText("000000".equals(store.codes.get(tel).code) ? "111111" : "000000");
        ServerSession.awaitMain(() -> "验证码有误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.INSTANCE.isLoggedIn());

        login.etCode.setText(store.codes.get(tel).code);
        ServerSession.awaitMain(UserSession.INSTANCE::isLoggedIn);
        assertEquals(store.userByTel(tel).id, GenericPrefsHelper.getValue(login, "userId", ""));
        assertTrue(store.userByTel(tel).newUser);
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordSignsInFromThePasswordMode() throws Exception {
        Store store = ServerSession.server().store();
        String tel = "13900000125";
        synchronized (store) {
            store.register(tel).password = "pass12345";
        }
        LoginActivity login = openLogin();
        MineTab.tap(login.findViewById(R.id.tv_psw_login));
        assertEquals("密码登录", login.tvLoginTitle.getText().toString());
        login.etPhone.getEditText().setText(tel);
        login.etPwd.setText("pass12345");
        MineTab.tap(login.ibSelect);
        MineTab.tap(login.btnLogin);
        ServerSession.awaitMain(UserSession.INSTANCE::isLoggedIn);
        assertEquals(store.userByTel(tel).id, GenericPrefsHelper.getValue(login, "userId", ""));
    }
}
