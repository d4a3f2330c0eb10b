/*
 * Walks the order page and the bundle page through Robolectric, seeding coupons, addresses and
 * orders straight into the shared server Store. It then reads back what the pages' requests wrote
 * there. Each test signs in its own user, and the orders, holds and held helpers key their rows by
 * that user's id. Robolectric does not launch started activities, so buy and bundle take the
 * intent the previous page queued and build the next activity from it. Prices are compared as text
 * on the submit button and polled with await, because every price arrives in an asynchronous
 * reply.
 */
package com.pellavia.yinji.new_ui.order;

import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.await;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.findContaining;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.findText;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.tapText;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.R;
import com.pellavia.yinji.home.activity.CouponActivity;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.activity.MyOrderDetailActivity;
import com.pellavia.yinji.mine.activity.NewAddressActivity;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.order.joint_sale.JointSaleActivity;
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * Buying from the sales page: buy opens the order page with the best coupon applied; choosing
 * another coupon changes the price, and the order is created at the price shown; paying by Alipay
 * leaves it unpaid (the stand-in never pays). A course that sends books is refused without an
 * address. From a home course card: one service pack of a group is chosen on its row and its terms
 * read and closed, and the pay sheet's close leaves the order unpaid and opens its detail; a school
 * code (six characters) takes its deduction off. The toolbar's back closes the order page. The
 * bundle page picks its courses and opens the order page for them, and its coupon badge draws the
 * bundle's coupon (领取 read on its bar).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class NewOrderActivityTest {

    @Test
    public void buyCreatesTheOrderAtThePriceShownWithTheChosenCoupon() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = SalesPageSteps.signIn("13900001711");
        // The user holds both k1 and k2; the order created after choosing 満500减50 must carry k2's
        // user-coupon id, which is the second one returned.
        String k2 = holds(store, user, "k1", "k2").get(1);
        // With a default address in place, course c1 passes the address check that
        // aCourseWithBooksIsRefusedWithoutAnAddress shows failing.
        address(store, user);

        NewOrderActivity order = buy(SalesPageSteps.openSalesPage("c1"));
        TextView submit = order.findViewById(R.id.tv_submit);
        // The auto-picked 满1000减200 takes 1999 down to 1799.
        await(() -> submit.getText().toString().contains("1799.00")); // 满1000减200 picked

        // The usable coupons load after the price; until then the row only toasts 暂无优惠券.
        await(() -> {
            // The row is touched again on every poll, since a touch made before the coupons load
            // only toasts and starts nothing.
            touch(findText(order.getWindow().getDecorView(), "优惠券"));
            return shadowOf(order).peekNextStartedActivity() != null;
        });
        // CouponActivity is built from the queued intent; tapping a coupon and pressing back hands
        // the choice back to the order page.
        Intent pick = shadowOf(order).getNextStartedActivity();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
        tapText(coupons.getWindow().getDecorView(), "满500减50");
        coupons.onBackPressed();
        // The price becomes 1999 less 50 from 满500减50, which is 1949.
        await(() -> submit.getText().toString().contains("1949.00"));

        assertNotNull(submit.getBackground()); // 提交订单, white, on its button
        touch(submit);
        await(() -> orders(store, user).size() == 1);
        Store.Order created = orders(store, user).get(0);
        // The amount the server stored must equal the price the button showed, so the test
        // compares it with the same 1949.
        assertEquals(1949.0, created.amount, 0.001);
        assertEquals(k2, created.userCouponId);

        // The pay sheet only appears once the order exists, so looking for it after the order
        // count reached one avoids finding nothing.
        PopupWindow pay = SalesPageSteps.popupWith(R.id.tvPay);
        touch(pay.getContentView().findViewById(R.id.tvPay)); // 立即支付, white on its button: Alipay, the default
        // Waiting for the toast first means the payment attempt has ended, so status 0 reads the
        // order after that attempt.
        await(() -> "支付异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, created.status);
    }

    @Test
    public void theOrderPageLetsGoOfItsLoadingOnceTheOrderIsIn() throws Exception {
        SalesPageSteps.signIn("13900001717");
        NewOrderActivity order = buy(SalesPageSteps.openSalesPage("c1"));
        TextView submit = order.findViewById(R.id.tv_submit);
        await(() -> submit.getText().toString().contains("1999.00"));
        // Waiting for the price first shows that the loading indicator is released only after the
        // order data arrives.
        await(() -> !SalesPageSteps.loading(order));
    }

    @Test
    public void aCourseWithBooksIsRefusedWithoutAnAddress() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = SalesPageSteps.signIn("13900001712");
        NewOrderActivity order = buy(SalesPageSteps.openSalesPage("c1"));
        TextView submit = order.findViewById(R.id.tv_submit);
        await(() -> submit.getText().toString().contains("1999.00"));

        // Without an address the submit only toasts and creates no order; the hint popup's btn_set
        // then leads to NewAddressActivity.
        touch(submit);
        await(() -> "请填写收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(orders(store, user).isEmpty());
        PopupWindow hint = SalesPageSteps.popupWith(R.id.btn_set);
        hint.getContentView().findViewById(R.id.btn_set).performClick();
        assertEquals(NewAddressActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bundleSaleOpensTheOrderPageForItsCourses() throws Exception {
        SalesPageSteps.signIn("13900001713");
        JointSaleActivity joint = bundle();
        View root = joint.getWindow().getDecorView();
        touch(joint.findViewById(R.id.btn_total_pay));
        // With nothing selected the pay button refuses, and no intent is queued.
        await(() -> "请选择需要联报的课程".equals(ShadowToast.getTextOfLatestToast())); // nothing picked yet
        touch(findText(root, "考研英语全程班"));
        await(() -> findContaining(root, "总计优惠") != null); // the first pick priced alone: its reply can't come after the second's
        touch(findText(root, "考研政治冲刺班"));
        // The 300 comes from the offer 同时报名2门立减300元, so it appears only once both courses are
        // selected.
        await(() -> findContaining(root, "总计优惠300") != null);
        touch(joint.findViewById(R.id.btn_total_pay));
        await(() -> shadowOf(joint).peekNextStartedActivity() != null);
        Intent next = shadowOf(joint).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), next.getComponent().getClassName());
        // c1 is 考研英语全程班 and c2 is 考研政治冲刺班, the two courses selected above.
        assertEquals(List.of("c1", "c2"), next.getStringArrayListExtra("coursesId"));
        // The intent was already taken, so the order page can still be built from it after the
        // bundle page finishes.
        touch(joint.findViewById(R.id.toolbar_navigation)); // back
        assertTrue(joint.isFinishing());
        NewOrderActivity order = Robolectric.buildActivity(NewOrderActivity.class, next).setup().get();
        TextView submit = order.findViewById(R.id.tv_submit);
        await(() -> submit.getText().toString().contains("2398.00")); // 1999 + 699 - 300
        touch(order.findViewById(R.id.toolbar_navigation)); // back
        assertTrue(order.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void aServicePackIsChosenOnItsRowAndOrderedWithTheCourse() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = SalesPageSteps.signIn("13900001714");
        address(store, user);
        // buy asserts courseId c1, so the card must open c1's sales page.
        NewOrderActivity order = buy(SalesPageSteps.openFromCard("考研英语全程班"));
        View root = order.getWindow().getDecorView();
        TextView submit = order.findViewById(R.id.tv_submit);
        await(() -> submit.getText().toString().contains("1999.00") && findText(root, "小组答疑") != null);

        // 一对一答疑 adds 199, giving 2198; 小组答疑 adds 99. Because they share a group, the result is
        // 1999 + 99 = 2098, not 1999 + 199 + 99 = 2297.
        touch(findText(root, "一对一答疑"));
        await(() -> submit.getText().toString().contains("2198.00"));
        touch(findText(root, "小组答疑")); // one pack of the group: it replaces the first
        await(() -> submit.getText().toString().contains("2098.00"));
        // Going two parents up reaches the pack's row, so the 查看条款 found next belongs to 小组答疑.
        View pack = (View) findText(root, "小组答疑").getParent().getParent();
        touch(findText(pack, "查看条款"));
        PopupWindow terms = SalesPageSteps.popupWith(R.id.tv_clause);
        assertEquals("小组答疑每周一次，名额有限。", ((TextView) terms.getContentView().findViewById(R.id.tv_clause)).getText().toString());
        touch(terms.getContentView().findViewById(R.id.close_button));
        assertFalse(terms.isShowing());

        touch(submit);
        await(() -> orders(store, user).size() == 1);
        Store.Order created = orders(store, user).get(0);
        assertEquals(2098.0, created.amount, 0.001);
        // Only sp2 is stored for the order, so the pack that was replaced is not ordered.
        assertEquals(List.of("sp2"), store.orderServicePacks.get(created.id));

        PopupWindow pay = SalesPageSteps.popupWith(R.id.tvPay);
        ImageView close = pay.getContentView().findViewById(R.id.ivClose);
        assertNotNull(close.getDrawable()); // its placeholder
        touch(close); // closed unpaid: the order's detail
        assertFalse(pay.isShowing());
        // Closing the sheet unpaid queues the detail page for the order just created.
        Intent detail = shadowOf(order).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(created.id, detail.getStringExtra("orderId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void aSchoolCodeOfSixCharactersTakesItsDeductionOff() throws Exception {
        SalesPageSteps.signIn("13900001715");
        NewOrderActivity order = buy(SalesPageSteps.openFromCard("考研英语全程班"));
        View root = order.getWindow().getDecorView();
        TextView submit = order.findViewById(R.id.tv_submit);
        await(() -> submit.getText().toString().contains("1999.00") && findText(root, "请输入专属码") != null);

        touch(findText(root, "专属码"));
        PopupWindow code = SalesPageSteps.popupWith(R.id.et_code);
        ((EditText) code.getContentView().findViewById(R.id.et_code)).setText("FDU08");
        // Five characters are refused with a toast, and the price stays 1999.
        code.getContentView().findViewById(R.id.btn_ok).performClick();
        await(() -> "请输入6位邀请码".equals(ShadowToast.getTextOfLatestToast()));

        touch(findText(root, "专属码"));
        // Touching 专属码 again reshows the same popup instance, so the code field is reused.
        await(() -> code.isShowing());
        ((EditText) code.getContentView().findViewById(R.id.et_code)).setText("FDU080");
        code.getContentView().findViewById(R.id.btn_ok).performClick();
        // The six-character code takes 80 off, so 1999 - 80 = 1919, shown as -80.00元.
        await(() -> submit.getText().toString().contains("1919.00"));
        assertNotNull(findText(root, "-80.00元"));
    }

    @Test
    public void theBundlesCouponIsDrawnFromItsBadge() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = SalesPageSteps.signIn("13900001716");
        JointSaleActivity joint = bundle();
        View badge = joint.findViewById(R.id.ivShowCoupon);
        // The badge stays hidden until the bundle's coupon loads; touching it earlier could open
        // nothing.
        await(badge::isShown); // shown once the bundle's coupon is in
        touch(badge);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        await(() -> findText(dialog.getWindow().getDecorView(), "政治课立减30") != null);
        assertNotNull(findText((View) dialog.findViewById(R.id.ivDraw).getParent(), "领取")); // its word on the bar
        touch(dialog.findViewById(R.id.ivDraw));
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // held counts every copy of k5 the user holds, so exactly 1 shows the single draw was
        // stored once.
        assertEquals(1, held(store, user, "k5"));
    }

    @Test
    public void theBundlePageLetsGoOfItsLoadingOnceItsCoursesAreIn() throws Exception {
        SalesPageSteps.signIn("13900001718");
        JointSaleActivity joint = bundle();
        // Loading must be released after the courses load, and again after the price reply
        // triggered by a pick.
        await(() -> !SalesPageSteps.loading(joint));
        touch(findText(joint.getWindow().getDecorView(), "考研英语全程班"));
        await(() -> findContaining(joint.getWindow().getDecorView(), "总计优惠") != null);
        await(() -> !SalesPageSteps.loading(joint));
    }

    /** The bundle page that c2's sales page opens from the bundle offer under its price. */
    private static JointSaleActivity bundle() throws InterruptedException {
        CourseDetailActivity page = SalesPageSteps.openSalesPage("c2");
        // bottomLayout holds the bundle offer under c2's price, and touching it queues
        // JointSaleActivity.
        touch(page.findViewById(R.id.bottomLayout));
        Intent sale = shadowOf(page).getNextStartedActivity();
        assertEquals(JointSaleActivity.class.getName(), sale.getComponent().getClassName());
        JointSaleActivity joint = Robolectric.buildActivity(JointSaleActivity.class, sale).setup().get();
        // Waiting for the offer text ensures the bundle data is in before the tests touch any
        // course.
        await(() -> findContaining(joint.getWindow().getDecorView(), "同时报名2门立减300元") != null);
        return joint;
    }

    /** Taps buy; the page cancels older unpaid orders of the course, then opens the order page. */
    static NewOrderActivity buy(CourseDetailActivity page) throws InterruptedException {
        // The helper asserts courseId c1, so it only fits pages that sell c1.
        touch(page.findViewById(R.id.purchaseButton));
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("courseId"));
        return Robolectric.buildActivity(NewOrderActivity.class, next).setup().get();
    }

    static List<String> holds(Store store, Store.User user, String... couponIds) {
        List<String> ids = new ArrayList<>();
        synchronized (store) {
            for (String couponId : couponIds) {
                Store.UserCoupon uc = new Store.UserCoupon();
                // Ids are built from the user and coupon ids, so each user's holds are distinct
                // from every other test's.
                uc.id = "t-" + user.id + "-" + couponId;
                uc.userId = user.id;
                uc.couponId = couponId;
                // Validity runs from a minute ago to 24 hours ahead (86,400,000 ms), so the coupon
                // is usable as soon as it is added.
                uc.startDate = System.currentTimeMillis() - 60_000;
                uc.expiredDate = System.currentTimeMillis() + 24 * 3600_000L;
                store.userCoupons.add(uc);
                ids.add(uc.id);
            }
        }
        return ids;
    }

    static void address(Store store, Store.User user) {
        Store.Address a = new Store.Address();
        // The id is keyed by the user, so each test's address stays its own.
        a.id = "t-a-" + user.id;
        a.userId = user.id;
        a.userName = "张三";
        a.userTel = "13900001799";
        a.province = "上海市";
        a.city = "上海市";
        a.district = "徐汇区";
        a.address = "漕溪北路1号";
        // The address is marked default; the tests that add one never choose an address on the
        // page, yet their submit goes through.
        a.defaultValue = true;
        synchronized (store) {
            store.addresses.add(a);
        }
    }

    private static int held(Store store, Store.User user, String couponId) {
        int n = 0;
        synchronized (store) {
            // Every matching hold is counted, so a duplicate draw would show as 2.
            for (Store.UserCoupon uc : store.userCoupons) if (uc.userId.equals(user.id) && uc.couponId.equals(couponId)) n++;
        }
        return n;
    }

    static List<Store.Order> orders(Store store, Store.User user) {
        List<Store.Order> list = new ArrayList<>();
        synchronized (store) {
            // The user's orders come back in store order, so the first is the first one created.
            for (Store.Order o : store.orders) if (o.userId.equals(user.id)) list.add(o);
        }
        return list;
    }
}
