package com.pellavia.yinji.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.utils.GenericPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import auth.UserSession;
import yinjiserver.Store;

/**
 * SMS-code login against the replacement server: the code is requested from the login screen,
 * typing its six digits signs in (a new phone is registered) and stores the session; a wrong code
 * is refused with the code error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void smsCodeSignsInAndRegistersANewPhone() throws Exception {
        Store store = ServerSession.server().store();
        String tel = "13900000123";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from", "NMineFragment");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        activity.etPhone.getEditText().setText(tel);
        activity.findViewById(R.id.ib_select).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        activity.findViewById(R.id.tv_get_code).performClick();
        ServerSession.awaitMain(() -> store.codes.containsKey(tel));
        assertFalse(UserSession.INSTANCE.isLoggedIn());

        activity.etCode.setText(store.codes.get(tel).code);
        ServerSession.awaitMain(UserSession.INSTANCE::isLoggedIn);
        assertEquals(store.userByTel(tel).id, GenericPrefsHelper.getValue(activity, "userId", ""));
        assertTrue(store.userByTel(tel).newUser);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Store store = ServerSession.server().store();
        String tel = "13800000002";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etPhone.getEditText().setText(tel);
        activity.findViewById(R.id.ib_select).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        activity.findViewById(R.id.tv_get_code).performClick();
        ServerSession.awaitMain(() -> store.codes.containsKey(tel));

        activity.etCode.setText("000000".equals(store.codes.get(tel).code) ? "111111" : "000000");
        ServerSession.awaitMain(() -> "验证码有误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        assertTrue(store.codes.containsKey(tel));
    }
}
