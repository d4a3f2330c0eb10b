/*
 * Two tests reach AccountSecurityActivity through Mine → 设置 by way of openSecurity. The first
 * seeds a WeChat and a QQ account for the signed-in user in the stub Store. It unbinds the WeChat
 * row through its dialog and checks that only that account left the store. The second checks that
 * the cancellation is refused with a toast until the notice is ticked. It then ticks the notice,
 * confirms the popup, waits for the success view and checks the user is gone from store.users.
 */
package com.pellavia.yinji.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.mine.MineTab;
import com.pellavia.yinji.new_ui.mine.logout.LogoutAccountAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * Mine → 设置 → 账号与安全: a third-party account is unbound from its row (the other stays bound), and
 * the account is cancelled once the cancellation notice is ticked and the confirm popup confirms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class AccountSecurityTest {

    // Each build takes the intent that the previous tap started; callers sign a user in first.
    private static AccountSecurityActivity openSecurity() throws Exception {
        SettingActivity settings = MineTab.build(MineTab.tapText(MineTab.openMine(), "设置"));
        return MineTab.build(MineTab.tapId(settings, R.id.ic_account_security));
    }

    @Test
    public void aThirdPartyAccountUnbindsFromItsRow() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000041");
        // The seeds are written under the Store's lock, as ServerSession.signIn does.
        synchronized (store) {
            store.socialAccount("WECHAT", "wx-union-t41", "微信四一", user.id);
            store.socialAccount("QQ", "qq-openid-t41", "QQ四一", user.id);
        }
        ThirdActivity third = MineTab.build(MineTab.tapId(openSecurity(), R.id.ic_third));
        ServerSession.awaitMain(() -> MineTab.shows(third, "微信四一") && MineTab.shows(third, "QQ四一"));
        // The row is the parent of the label with the account name, so the unbind button found in
        // it belongs to the WeChat account and not to the QQ one.
        View row = (View) MineTab.find(third.getWindow().getDecorView(), "微信四一").getParent();
        MineTab.tap(row.findViewById(R.id.tv_unbind));
        MineTab.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)); // 解绑

        // The label disappearing shows the list was reloaded after the unbind went through; only
        // then are the store checks run.
        ServerSession.awaitMain(() -> !MineTab.shows(third, "微信四一"));
        assertNull(store.socialAccount("WECHAT", "wx-union-t41"));
        assertEquals(user.id, store.socialAccount("QQ", "qq-openid-t41").userId);
        assertTrue(MineTab.shows(third, "QQ四一"));
    }

    @Test
    public void theAccountIsCancelledOnceItsNoticeIsTicked() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000042");
        LogoutAccountAct logout = MineTab.build(MineTab.tapId(openSecurity(), R.id.ic_cancel_account));
        MineTab.tap(logout.findViewById(R.id.tvLogout));
        // The first tap, made before the notice is ticked, must be refused with this toast.
        assertEquals("请勾选注销须知", ShadowToast.getTextOfLatestToast());

        // Ticking the notice marks the view selected, which the next line checks before the second
        // tap on tvLogout.
        MineTab.tap(logout.findViewById(R.id.ivAgreement));
        assertTrue(logout.findViewById(R.id.ivAgreement).isSelected());
        MineTab.tap(logout.findViewById(R.id.tvLogout));
        PopupWindow confirm = SalesPageSteps.popupWith(R.id.tvSure);
        MineTab.tap(confirm.getContentView().findViewById(R.id.tvSure)); // 确定注销
        ServerSession.awaitMain(() -> logout.findViewById(R.id.tvLogoutSuccess).isShown());
        // The popup must be closed once confirmed, and the account's removal from the store is
        // checked only after the success view shows.
        assertFalse(confirm.isShowing());
        assertFalse(store.users.containsKey(user.id));
    }
}
