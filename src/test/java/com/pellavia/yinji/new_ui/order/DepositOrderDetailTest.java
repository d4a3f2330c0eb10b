/*
 * Opens DepositOrderDetailAct from an Intent carrying a deposit product id and checks its text and
 * pay button against deposits seeded into the in-process store. In the payable case, the pay
 * button's Intent is built into NewOrderActivity. Its submit creates an order, which the test
 * finds linked to the deposit through buyOrderId. The other test seeds one deposit whose payment
 * of the rest has not begun and one already linked to a paid order. Waits go through
 * SalesPageSteps.await, and store writes happen under the store's lock.
 */
package com.pellavia.yinji.new_ui.order;

import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.await;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.findContaining;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.activity.MyOrderDetailActivity;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.mine.order.deposit_detail.DepositOrderDetailAct;
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yinjiserver.Store;

/**
 * The deposit order detail (nothing hosts the deposit list that opens it; started by its own
 * Intent): a payable deposit shows its courses, deposit and the rest to pay, and its pay button
 * opens the order page, which creates the (unpaid) order for the rest; one not yet payable
 * refuses; a paid one leads to its order.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositOrderDetailTest {

    @Test
    public void aPayableDepositShowsItsDataAndPaysTheRest() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = SalesPageSteps.signIn("13900001741");
        Store.DepositProduct d;
        synchronized (store) {
            // The deposit 200 and the deduction 500 appear below as ￥200.0 and -￥500.0. The start
            // time one minute in the past makes the rest payable now.
            d = store.depositProduct(user.id, "联报定金", 200, 500, System.currentTimeMillis() - 60_000, "c1", "c2");
        }
        NewOrderActivityTest.address(store, user);
        DepositOrderDetailAct page = open(d);
        View root = page.getWindow().getDecorView();
        // Both course titles show once the detail reply is bound, so the first is awaited and the
        // second then checked directly.
        await(() -> findText(root, "考研政治冲刺班") != null);
        assertNotNull(findText(root, "考研英语全程班"));
        assertNotNull(findText(root, "￥200.0")); // 课程定金
        assertNotNull(findText(root, "-￥500.0")); // 定金膨胀抵扣
        // Both views show the same rest, 2198.0, in two forms: one with ￥ inside its text, the
        // other bare with ￥ in its label.
        TextView retainage = page.findViewById(R.id.tvRetainageAmounts), toPay = page.findViewById(R.id.tvPayAmounts);
        assertEquals("￥2198.0", retainage.getText().toString());
        assertNotNull(findText((View) retainage.getParent(), "尾款：")); // each amount after its label
        assertEquals("2198.0", toPay.getText().toString());
        assertNotNull(findText((View) toPay.getParent(), "应付：￥"));
        TextView pay = page.findViewById(R.id.tvPayBtn);
        assertEquals("去付款", pay.getText().toString());

        SalesPageSteps.touch(pay);
        // The started Intent is awaited rather than read at once after the touch.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order page receives the deposit's course ids, c1 then c2, in the coursesId list
        // extra.
        assertEquals(List.of("c1", "c2"), order.getStringArrayListExtra("coursesId"));
        NewOrderActivity rest = Robolectric.buildActivity(NewOrderActivity.class, order).setup().get();
        TextView submit = rest.findViewById(R.id.tv_submit);
        // The submit text shows the rest with two decimals, 2198.00, once the order page has
        // loaded its data.
        await(() -> submit.getText().toString().contains("2198.00"));
        SalesPageSteps.touch(submit);
        // buyOrderId on the deposit is set when the order is created. It must match the user's
        // first order, which holds the rest as its amount and status 0.
        await(() -> d.buyOrderId != null);
        Store.Order created = NewOrderActivityTest.orders(store, user).get(0);
        assertEquals(d.buyOrderId, created.id);
        assertEquals(2198.0, created.amount, 0.001);
        assertEquals(0, created.status);
    }

    @Test
    public void aDepositNotYetPayableRefusesAndAPaidOneLeadsToItsOrder() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = SalesPageSteps.signIn("13900001742");
        Store.DepositProduct early, paid;
        Store.Order o = new Store.Order();
        synchronized (store) {
            // The start time is 86,400,000 ms, one day, ahead, so this deposit is not payable yet;
            // the paid one started a minute ago.
            early = store.depositProduct(user.id, "英语定金", 100, 300, System.currentTimeMillis() + 86_400_000L, "c1");
            paid = store.depositProduct(user.id, "政治定金", 50, 100, System.currentTimeMillis() - 60_000, "c2");
            // The order id is built from the current order count while the lock is held, so with
            // three orders it becomes o4. Status 1 and the link through buyOrderId mark it as the
            // paid deposit's order.
            o.id = "o" + (store.orders.size() + 1);
            o.userId = user.id;
            o.courseIds = new ArrayList<>(List.of("c2"));
            o.amount = 599;
            o.status = 1;
            store.orders.add(o);
            paid.buyOrderId = o.id;
        }
        DepositOrderDetailAct waiting = open(early);
        TextView pay = waiting.findViewById(R.id.tvPayBtn);
        // While not payable, the button reads 待付尾款 and the page states when payment of the rest
        // begins. Touching the button starts no screen.
        await(() -> "待付尾款".equals(pay.getText().toString()));
        assertNotNull(findContaining(waiting.getWindow().getDecorView(), "开始支付尾款"));
        SalesPageSteps.touch(pay);
        assertNull(shadowOf(waiting).peekNextStartedActivity());

        DepositOrderDetailAct done = open(paid);
        View root = done.getWindow().getDecorView();
        // A linked paid order makes the page show the completed second stage and a link that opens
        // MyOrderDetailActivity with the order id.
        await(() -> findText(root, "阶段二：已完成") != null);
        SalesPageSteps.touch(findText(root, "尾款已支付，查看订单"));
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(o.id, detail.getStringExtra("orderId"));
    }

    /**
     * Builds the detail screen from an explicit Intent whose only extra is the deposit id under
     * PRODUCT_ID_KEY. Everything the page shows comes from that id.
     */
    private static DepositOrderDetailAct open(Store.DepositProduct d) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositOrderDetailAct.class)
                .putExtra(DepositOrderDetailAct.PRODUCT_ID_KEY, d.id);
        return Robolectric.buildActivity(DepositOrderDetailAct.class, intent).setup().get();
    }
}
