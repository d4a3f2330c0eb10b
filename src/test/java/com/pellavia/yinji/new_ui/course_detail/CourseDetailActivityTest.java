package com.pellavia.yinji.new_ui.course_detail;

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
import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_enum.CourseOrderStatus;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.new_ui.order.joint_sale.JointSaleActivity;
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity;
import com.pellavia.yinji.new_ui.web.WebActivity;
import com.tortavo.qxplayer.QxPlayerActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * The course sales page from the app's start (the course_detail deep link, a home course card): it shows the course,
 * its chapters, purchase notes and reviews; the coupon sheet hands out the course's coupons, and
 * the discounts popup lists what comes with the course; its labels and 领券 read, and coupons the user
 * holds read 已领取. The pay bar shows the price and a buy
 * button that follows the order state, or a bundle course's two-part bar; try-listen reserves
 * and plays the trial lesson. The extra-benefits row opens its sheet, a course in pre-sale shows
 * the terms of the packs it is sold with and takes a reservation (its page tabs answering above
 * its countdown on a phone-sized screen), and a group-buy course lists the
 * open groups, a tap joining one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp", shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class CourseDetailActivityTest {

    @Test
    public void showsTheCourseItsChaptersPurchaseNotesAndReviews() throws Exception {
        SalesPageSteps.signIn("13900001701");
        CourseDetailActivity page = SalesPageSteps.openSalesPage("c1");
        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "考研英语全程班"));
        assertNotNull(findText(root, "考研英语全程班 第1讲"));
        assertNotNull(findText(root, "考研英语全程班 第2讲"));

        androidx.viewpager2.widget.ViewPager2 vp = page.findViewById(R.id.vp);
        touch(findText(root, "详情"));
        assertEquals(1, vp.getCurrentItem());
        touch(findText(root, "购买须知"));
        await(() -> findContaining(root, "本课程含纸质教材，下单时请填写收货地址") != null);
        assertNotNull(findContaining(root, "购买后365天内可反复学习"));
        touch(findText(root, "评价"));
        await(() -> findContaining(root, "老师讲得很清楚，收获很大") != null);
        assertNotNull(findContaining(root, "内容充实，节奏稍快"));
        touch(findText(root, "目录"));
        assertEquals(0, vp.getCurrentItem());
    }

    @Test
    public void couponSheetHandsOutTheCourseCouponsAndDiscountsListTheGifts() throws Exception {
        Store.User user = SalesPageSteps.signIn("13900001702");
        Store store = ServerSession.server().store();
        CourseDetailActivity page = SalesPageSteps.openSalesPage("c1");
        View root = page.getWindow().getDecorView();
        await(() -> findText(root, "满1500减100") != null);
        assertEquals(Color.WHITE, findText(root, "满1500减100").getCurrentTextColor()); // the label reads on its red pill
        assertNotNull(findText(root, "领券"));

        touch(page.findViewById(R.id.ivGetDiscountCoupon));
        PopupWindow sheet = SalesPageSteps.popupWith(R.id.btnReceive);
        View receive = sheet.getContentView().findViewById(R.id.btnReceive);
        await(() -> findText(sheet.getContentView(), "课程专享减100") != null && receive.isClickable()); // the sheet's coupons are in
        touch(receive);
        await(() -> "领取成功，快去下单吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, held(store, user));
        sheet.dismiss();
        touch(page.findViewById(R.id.ivGetDiscountCoupon)); // opened again: the coupons the user holds read 已领取
        PopupWindow again = SalesPageSteps.popupWith(R.id.btnReceive);
        await(() -> findText(again.getContentView(), "已领取") != null && findText(again.getContentView(), "立即领取") == null);
        again.dismiss();

        touch(page.findViewById(R.id.flDiscountCouponClasses));
        await(() -> findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "公开课：备考规划") != null);
        assertNotNull(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "政治课立减30"));
    }

    @Test
    public void theCouponSheetLetsGoOfTheLoadingOnceItsCouponsAreIn() throws Exception {
        SalesPageSteps.signIn("13900001709");
        CourseDetailActivity page = SalesPageSteps.openSalesPage("c1");
        await(() -> findText(page.getWindow().getDecorView(), "满1500减100") != null);
        touch(page.findViewById(R.id.ivGetDiscountCoupon));
        PopupWindow sheet = SalesPageSteps.popupWith(R.id.btnReceive);
        await(() -> findText(sheet.getContentView(), "课程专享减100") != null);
        await(() -> !SalesPageSteps.loading(page));
    }

    @Test
    public void payBarShowsThePriceAndItsButtonFollowsTheOrderState() throws Exception {
        Store.User user = SalesPageSteps.signIn("13900001703");
        Store store = ServerSession.server().store();
        MainActivity main = SalesPageSteps.home();
        CourseDetailActivity paid = SalesPageSteps.openFromCard(main, "考研英语全程班");
        Button buy = paid.findViewById(R.id.purchaseButton);
        await(() -> "立即抢购".contentEquals(buy.getText()));
        touch(buy); // cancels older unpaid orders of the course, then opens the order page
        await(() -> shadowOf(paid).peekNextStartedActivity() != null);
        Intent order = shadowOf(paid).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("c1", order.getStringExtra("courseId"));
        assertEquals("￥1999.00", ((TextView) paid.findViewById(R.id.priceView)).getText().toString());
        assertNotNull(findText(paid.getWindow().getDecorView(), "原价￥2999.00"));

        CourseDetailActivity free = SalesPageSteps.openFromCard(main, "公开课：备考规划");
        Button join = free.findViewById(R.id.purchaseButton);
        await(() -> "免费学习".contentEquals(join.getText()));
        assertEquals("免费", ((TextView) free.findViewById(R.id.priceView)).getText().toString());
        ArrayList<View> tryListen = new ArrayList<>();
        free.getWindow().getDecorView().findViewsWithText(tryListen, "试听", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(tryListen.get(0).isShown() && tryListen.get(0).getWidth() > 0); // a free course's try-listen in its title
        touch(join);
        await(() -> "去学习".contentEquals(join.getText())); // owned once the free order is in
        synchronized (store) {
            assertTrue(store.orders.stream().anyMatch(o -> o.userId.equals(user.id) && o.courseIds.contains("c3") && o.status == 1));
        }
        assertEquals(KnowledgeActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
        touch(join); // 去学习 opens the course's lessons
        Intent learn = shadowOf(free).getNextStartedActivity();
        assertEquals(KnowledgeActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals("c3", learn.getStringExtra(KnowledgeActivity.EXTRA_COURSE_ID));

        CourseDetailActivity soon = SalesPageSteps.openFromCard(main, "公开课：政治答题技巧");
        Button reserve = soon.findViewById(R.id.purchaseButton);
        await(() -> "立即预约".contentEquals(reserve.getText())); // pre-sale: its promotion not yet started
        assertTrue(reserve.isShown() && reserve.isClickable());
    }

    @Test
    public void aCourseTheUserHoldsOffersLearningNotBuying() throws Exception {
        SalesPageSteps.signIn(ServerSession.server().store().users.get("u1")); // the seeded user: c1 on its course tab, no order of it
        Button learn = SalesPageSteps.openSalesPage("c1").findViewById(R.id.purchaseButton);
        await(() -> "去学习".contentEquals(learn.getText()));
    }

    @Test
    public void aBundleCourseShowsItsBundleEntryAndATapOpensTheBundle() throws Exception {
        SalesPageSteps.signIn("13900001704");
        CourseDetailActivity page = SalesPageSteps.openFromCard("考研政治冲刺班");
        View root = page.getWindow().getDecorView();
        await(() -> findText(root, "联报立减300元") != null);
        assertNotNull(findText(root, "联报优惠"));
        assertNotNull(findText(root, "一键拼团")); // c2 is also a group buy: the bar's other half opens its groups
        assertFalse(page.findViewById(R.id.purchaseButton).isShown());
        touch(page.findViewById(R.id.contentLayout)); // 一键拼团: the course's group page
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("url").endsWith("/assembledetails/c2?assembleId=as1"));
        touch(page.findViewById(R.id.bottomLayout));
        Intent sale = shadowOf(page).getNextStartedActivity();
        assertEquals(JointSaleActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("j1", sale.getStringExtra("jointId"));
        JointSaleActivity joint = Robolectric.buildActivity(JointSaleActivity.class, sale).setup().get();
        await(() -> findContaining(joint.getWindow().getDecorView(), "同时报名2门立减300元") != null);
    }

    @Test
    public void tryListenReservesAndPlaysTheTrialLesson() throws Exception {
        Store.User user = SalesPageSteps.signIn("13900001705");
        Store store = ServerSession.server().store();
        CourseDetailActivity page = SalesPageSteps.openFromCard("考研英语全程班");
        View entry = page.findViewById(R.id.ivShoppingFreeListener);
        assertNotNull(findText(entry, "试听"));
        touch(entry);
        await(() -> shadowOf(page).peekNextStartedActivity() != null || mobileDataQuestion() != null);
        View ask = mobileDataQuestion(); // playing on mobile data is asked first
        if (ask != null) {
            tapText(ask, findText(ask, "继续观看") != null ? "继续观看" : "允许并继续观看");
            await(() -> shadowOf(page).peekNextStartedActivity() != null);
        }
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(QxPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("c1-s3", player.getStringExtra(QxPlayerActivity.EXTRA_SECTION_ID)); // the course's trial lesson
        synchronized (store) {
            assertTrue(store.reservations.contains(user.id + "/c1"));
        }
    }

    /** The shown question whether to play on mobile data (Robolectric's network is mobile), or null. */
    private static View mobileDataQuestion() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.getWindow().getDecorView();
            if (d.isShowing() && (findText(v, "继续观看") != null || findText(v, "允许并继续观看") != null)) return v;
        }
        return null;
    }

    @Test
    public void extraBenefitsRowOpensTheBenefitsSheet() throws Exception {
        SalesPageSteps.signIn("13900001706");
        CourseDetailActivity page = SalesPageSteps.openFromCard("考研英语全程班");
        View root = page.getWindow().getDecorView();
        String row = "有效期365天 | 直播回放 | 纸质教材 | 答疑服务";
        await(() -> findText(root, row) != null);

        touch(findText(root, row));
        PopupWindow sheet = SalesPageSteps.popupWith(R.id.btnBottomClose);
        await(() -> findText(sheet.getContentView(), "付款后7个工作日内包邮寄送") != null);
        assertNotNull(findText(sheet.getContentView(), "可选一对一答疑、小组答疑"));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a phone, so the page lays out as it does there
    public void aPreSaleCourseShowsItsPackTermsAndTakesAReservation() throws Exception {
        Store.User user = SalesPageSteps.signIn("13900001707");
        Store store = ServerSession.server().store();
        CourseDetailActivity page = SalesPageSteps.openSalesPage("c4");
        View root = page.getWindow().getDecorView();
        await(() -> findText(root, "答题批改10次") != null && findText(root, "限时促销秒杀中：仅剩") != null);
        // the tabs show at the foot of the page, above the countdown and the pay bar; where texts
        // measure taller they show in part, and a finger first drags the page up until they show whole
        View tab = findText(root, "详情"), scrolling = page.findViewById(R.id.top_containers);
        int[] tabAt = new int[2], scrollingAt = new int[2];
        tab.getLocationInWindow(tabAt);
        scrolling.getLocationInWindow(scrollingAt);
        int hidden = tabAt[1] + tab.getHeight() - scrollingAt[1] - scrolling.getHeight();
        if (hidden > 0) SalesPageSteps.swipe(page.findViewById(R.id.appBarLayout), -hidden - ViewConfiguration.get(page).getScaledTouchSlop());
        touch(tab); // the page tabs answer above the countdown and the pay bar
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) page.findViewById(R.id.vp)).getCurrentItem());

        touch(findText(root, "服务条款")); // the first pack's
        PopupWindow terms = SalesPageSteps.popupWith(R.id.tv_clause);
        assertNotNull(findText(terms.getContentView(), "提交答案后48小时内批改，共5次。"));
        terms.dismiss();

        touch(page.findViewById(R.id.purchaseButton)); // 预约, before the sale starts
        await(() -> "预约成功，开抢前会发短信提醒哦~".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (store) {
            assertTrue(store.reservations.contains(user.id + "/pm1"));
        }
        assertEquals(CourseOrderStatus.SUBSCRIBE_ING, page.getViewModel().getCourseDetailLive().getValue().getCourseOrderStatus().get());
    }

    @Test
    public void aCourseOnPromotionShowsItsPromotionPrice() throws Exception {
        SalesPageSteps.signIn("13900001710");
        CourseDetailActivity page = SalesPageSteps.openSalesPage("c4");
        View root = page.getWindow().getDecorView();
        await(() -> findText(root, "限时促销秒杀中：仅剩") != null);
        assertNotNull(findContaining(root, "原价：¥"));
    }

    @Test
    public void aGroupBuyCourseListsItsOpenGroupsAndATapJoinsOne() throws Exception {
        SalesPageSteps.signIn("13900001708");
        CourseDetailActivity page = SalesPageSteps.openFromCard("考研政治冲刺班");
        View root = page.getWindow().getDecorView();
        await(() -> findContaining(root, "还差1人完成拼团") != null);
        assertNotNull(findContaining(root, "还差2人完成拼团"));

        View group = (View) findText(root, "阿青").getParent(); // the group u2 started and u1 joined
        touch(findText(group, "去参团"));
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

    @Test
    public void shareInTheToolbarCopiesTheCourseLinkAndBackClosesThePage() throws Exception {
        Store.User user = SalesPageSteps.signIn("13900001719");
        CourseDetailActivity page = SalesPageSteps.openSalesPage("c1");
        SalesPageSteps.touch(page.findViewById(R.id.toolbar_subtitle_image2)); // share
        await(() -> ShadowDialog.getLatestDialog() instanceof com.pellavia.yinji.dialog.ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        SalesPageSteps.touch(ShadowDialog.getLatestDialog().findViewById(R.id.ll_copy));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(clipboard.getText()), String.valueOf(clipboard.getText()).endsWith("/static/share/c1.html?from=" + user.id));

        SalesPageSteps.touch(page.findViewById(R.id.toolbar_navigation)); // back
        assertTrue(page.isFinishing());
    }
}
