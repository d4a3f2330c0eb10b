/*
 * Seeds one exchange code for course c2, types an unknown code and waits for its refusal toast. It
 * then types the seeded code in lower case with spaces and waits for the success dialog. owns
 * scans the store's orders under its lock for one of this user's that has status 1 and lists the
 * course. The code's entry being gone from exchangeCodes afterwards is what the test takes as used
 * once.
 */
package com.pellavia.yinji.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/** Mine → 兑换: a bad code is refused; a good one gives the course, once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class ExchangeCourseTest {

    @Test
    public void redeemsAGoodCodeAndRefusesABadOne() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000007");
        synchronized (store) {
            store.exchangeCodes.put("EXC-TEST-C2", "c2");
        }
        MainActivity main = MineTab.openMine();
        ExchangeCourseActivity exchange = MineTab.build(MineTab.tapText(main, "兑换"));

        exchange.etExchangeCode.setText("EXC-NO-SUCH");
        MineTab.tap(exchange.findViewById(R.id.btn_activate));
        ServerSession.awaitMain(() -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(owns(store, user, "c2"));

        // Lower case and padded with spaces, yet the test expects it to match EXC-TEST-C2.
        exchange.etExchangeCode.setText(" exc-test-c2 ");
        MineTab.tap(exchange.findViewById(R.id.btn_activate));
        // The success dialog is looked for by its text among the shown dialogs that are still
        // showing.
        ServerSession.awaitMain(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && MineTab.texts(d.getWindow().getDecorView()).contains("课程兑换成功")));
        assertTrue(owns(store, user, "c2"));
        assertEquals(null, store.exchangeCodes.get("EXC-TEST-C2"));
    }

    private static boolean owns(Store store, Store.User user, String courseId) {
        synchronized (store) {
            for (Store.Order o : store.orders) {
                // An order counts only when all three hold: this user's, status 1, and the course
                // among its courseIds.
                if (o.userId.equals(user.id) && o.status == 1 && o.courseIds.contains(courseId)) return true;
            }
            return false;
        }
    }
}
