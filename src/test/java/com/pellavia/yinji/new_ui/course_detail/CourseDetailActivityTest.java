package com.pellavia.yinji.new_ui.course_detail;

import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.await;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.findContaining;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.findText;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_enum.CourseOrderStatus;
import com.pellavia.yinji.new_ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * The course sales page from the app's start (the course_detail deep link): it shows the course,
 * its chapters, purchase notes and reviews; the coupon sheet hands out the course's coupons, and
 * the discounts popup lists what comes with the course. From a home course card: the extra-benefits
 * row opens its sheet, a course in pre-sale shows the terms of the packs it is sold with and takes
 * a reservation, and a group-buy course lists the open groups, a tap joining one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class CourseDetailActivityTest {

    @Test
    public void showsTheCourseItsChaptersPurchaseNotesAndReviews() throws Exception {
        SalesPageSteps.signIn("13900001701");
        CourseDetailActivity page = SalesPageSteps.openSalesPage("c1");
        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "考研英语全程班"));
        assertNotNull(findText(root, "考研英语全程班 第1讲"));
        assertNotNull(findText(root, "考研英语全程班 第2讲"));

        tapText(root, "购买须知");
        await(() -> findContaining(root, "本课程含纸质教材，下单时请填写收货地址") != null);
        assertNotNull(findContaining(root, "购买后365天内可反复学习"));
        tapText(root, "评价");
        await(() -> findContaining(root, "老师讲得很清楚，收获很大") != null);
        assertNotNull(findContaining(root, "内容充实，节奏稍快"));
    }

    @Test
    public void couponSheetHandsOutTheCourseCouponsAndDiscountsListTheGifts() throws Exception {
        Store.User user = SalesPageSteps.signIn("13900001702");
        Store store = ServerSession.server().store();
        CourseDetailActivity page = SalesPageSteps.openSalesPage("c1");
        View root = page.getWindow().getDecorView();
        await(() -> findText(root, "满1500减100") != null);

        page.findViewById(R.id.ivGetDiscountCoupon).performClick();
        PopupWindow sheet = SalesPageSteps.popupWith(R.id.btnReceive);
        View receive = sheet.getContentView().findViewById(R.id.btnReceive);
        await(() -> findText(sheet.getContentView(), "课程专享减100") != null && receive.isClickable()); // the sheet's coupons are in
        receive.performClick();
        await(() -> "领取成功，快去下单吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, held(store, user));
        sheet.dismiss();

        page.findViewById(R.id.flDiscountCouponClasses).performClick();
        await(() -> findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "公开课：备考规划") != null);
        assertNotNull(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "政治课立减30"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void extraBenefitsRowOpensTheBenefitsSheet() throws Exception {
        SalesPageSteps.signIn("13900001703");
        CourseDetailActivity page = SalesPageSteps.openFromCard("考研英语全程班");
        View root = page.getWindow().getDecorView();
        String row = "有效期365天 | 直播回放 | 纸质教材 | 答疑服务";
        await(() -> findText(root, row) != null);

        tapText(root, row);
        PopupWindow sheet = SalesPageSteps.popupWith(R.id.btnBottomClose);
        await(() -> findText(sheet.getContentView(), "付款后7个工作日内包邮寄送") != null);
        assertNotNull(findText(sheet.getContentView(), "可选一对一答疑、小组答疑"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void aPreSaleCourseShowsItsPackTermsAndTakesAReservation() throws Exception {
        Store.User user = SalesPageSteps.signIn("13900001704");
        Store store = ServerSession.server().store();
        CourseDetailActivity page = SalesPageSteps.openFromCard("公开课：政治答题技巧");
        View root = page.getWindow().getDecorView();
        await(() -> findText(root, "答题批改10次") != null && findText(root, "限时促销秒杀中：仅剩") != null);

        tapText(root, "服务条款"); // the first pack's
        PopupWindow terms = SalesPageSteps.popupWith(R.id.tv_clause);
        assertNotNull(findText(terms.getContentView(), "提交答案后48小时内批改，共5次。"));
        terms.dismiss();

        page.findViewById(R.id.purchaseButton).performClick(); // 预约, before the sale starts
        await(() -> "预约成功，开抢前会发短信提醒哦~".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (store) {
            assertTrue(store.reservations.contains(user.id + "/pm1"));
        }
        assertEquals(CourseOrderStatus.SUBSCRIBE_ING, page.getViewModel().getCourseDetailLive().getValue().getCourseOrderStatus().get());
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void aGroupBuyCourseListsItsOpenGroupsAndATapJoinsOne() throws Exception {
        SalesPageSteps.signIn("13900001705");
        CourseDetailActivity page = SalesPageSteps.openFromCard("考研政治冲刺班");
        View root = page.getWindow().getDecorView();
        await(() -> findContaining(root, "还差1人完成拼团") != null);
        assertNotNull(findContaining(root, "还差2人完成拼团"));

        View group = (View) findText(root, "阿青").getParent(); // the group u2 started and u1 joined
        tapText(group, "去参团");
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/sharedetails/c2?assembleEventId=ae2"));
    }

    private static int held(Store store, Store.User user) {
        synchronized (store) {
            int n = 0;
            for (Store.UserCoupon uc : store.userCoupons) if (uc.userId.equals(user.id)) n++;
            return n;
        }
    }
}
