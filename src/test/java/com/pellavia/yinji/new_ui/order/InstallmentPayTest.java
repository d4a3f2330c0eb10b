/*
 * Drives the web page's pay bridge link through a Robolectric-built MainActivity and WebActivity,
 * against the server Store that ServerSession exposes. The first test seeds an unpaid order and
 * builds SelectCreditActivity from the intent the web page starts. It then checks the plan rows,
 * the refusal when no plan is chosen, and that a chosen row records CREDITPAY while the order's
 * status stays 0. The second test passes couldUseCreditPay as false and looks for a shown window
 * holding tvPay instead of a started activity. Both tests build their order with the user that
 * signIn returned, so the order belongs to the signed-in account.
 */
package com.pellavia.yinji.new_ui.order;

import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.await;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.findContaining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.WindowManagerGlobal;
import android.view.View;
import android.widget.LinearLayout;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.home.activity.SelectCreditActivity;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * Installments from the web pay route: an order that may be paid in installments opens
 * SelectCreditActivity with the server's plans; pay without a plan is refused, a chosen plan
 * creates the installment payment and the order stays unpaid. Other orders get the channel popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class InstallmentPayTest {

    @Test
    public void webPayOpensThePlansAndTheChosenOneLeavesTheOrderUnpaid() throws Exception {
        // The pages' requests reach this same Store, which is why the test can read the payment
        // type they write back from orderPaymentTypes.
        Store store = ServerSession.server().store();
        Store.User user = SalesPageSteps.signIn("13900001731");
        // The 1999 given here is the total the credit page must show as "1999.00".
        Store.Order order = order(store, user, 1999);

        WebActivity web = webPay(order, true);
        // The start follows an asynchronous reply, so the test polls with peek, which leaves the
        // intent queued, and only then takes it.
        await(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(SelectCreditActivity.class.getName(), next.getComponent().getClassName());
        SelectCreditActivity credit = Robolectric.buildActivity(SelectCreditActivity.class, next).setup().get();
        View page = credit.getWindow().getDecorView();
        LinearLayout plans = credit.findViewById(R.id.ll_container);
        // The three plan rows come from the server; index 1 is the six-period row selected further
        // down.
        assertEquals(3, plans.getChildCount());
        assertNotNull(findContaining(page, "x 6期"));
        assertNotNull(findContaining(page, "1999.00")); // 分期总金额

        // Paying before any row is selected must only toast, leaving no payment type for the
        // order, which shows as null in the map.
        credit.findViewById(R.id.tv_btn_pay).performClick();
        assertEquals("请选择分期期数", ShadowToast.getTextOfLatestToast());
        assertNull(store.orderPaymentTypes.get(order.id));

        plans.getChildAt(1).findViewById(R.id.iv_select).performClick(); // 6 periods
        credit.findViewById(R.id.tv_btn_pay).performClick();
        // The payment type is written asynchronously, hence the poll; status 0 afterwards shows
        // that the installment payment is created without marking the order paid.
        await(() -> "CREDITPAY".equals(store.orderPaymentTypes.get(order.id)));
        assertEquals(0, order.status);
    }

    @Test
    public void anOrderWithoutInstallmentsGetsTheChannelPopup() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = SalesPageSteps.signIn("13900001732");
        WebActivity web = webPay(order(store, user, 1999), false);
        // Looked for among all windows: the home behind may open its own popups (gift, ad) later.
        SalesPageSteps.await(() -> WindowManagerGlobal.getInstance().getWindowViews().stream()
                .anyMatch(w -> w.isShown() && w.findViewById(R.id.tvPay) != null));
        // Nothing was started, so this order went to the channel popup rather than
        // SelectCreditActivity.
        assertNull(shadowOf(web).peekNextStartedActivity());
    }

    /** The app started, then the web page's pay bridge link for the order. */
    private static WebActivity webPay(Store.Order order, boolean credit) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The JSON is URI-encoded so its braces, quotes and colons travel as one params value;
        // credit is concatenated unquoted and becomes a JSON boolean.
        WebActivity.startCommon(main, "wyinside://bridge2.native?type=pay&params=" + Uri.encode(
                "{\"orderId\":\"" + order.id + "\",\"couldUseCreditPay\":" + credit + ",\"callback\":\"payBack\"}"));
        // startCommon only queues an intent on main, and Robolectric does not launch it, so the
        // helper builds the WebActivity from that intent itself.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, open).setup().get();
    }

    private static Store.Order order(Store store, Store.User user, double amount) {
        Store.Order o = new Store.Order();
        synchronized (store) {
            // The id comes from the list size plus one, so a store already holding two orders
            // yields "o3"; holding the store's lock keeps the size read and the add together.
            o.id = "o" + (store.orders.size() + 1);
            o.userId = user.id;
            o.courseIds = new ArrayList<>(List.of("c1"));
            o.amount = amount;
            o.created = System.currentTimeMillis();
            store.orders.add(o);
        }
        return o;
    }
}
