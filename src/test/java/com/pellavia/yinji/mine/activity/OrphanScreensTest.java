/*
 * Drives screens that no menu opens through a signed-in user and the in-process server's shared
 * Store. Each test signs in through MineTab, seeds the Store under its monitor, starts the screen
 * with start(), and waits with ServerSession.awaitMain wherever a result arrives later. Taps and
 * text lookups go through MineTab's helpers. MineTab.build turns the Intent a tap started into the
 * next running activity. Results are checked against the Store's collections, toasts and visible
 * texts.
 */
package com.pellavia.yinji.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.pellavia.yinji.R;
import com.pellavia.yinji.home.activity.AddressActivity;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.moudle.ListenEntity;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.course_upgrade.list.MyUpgradeCourseAct;
import com.pellavia.yinji.new_ui.mine.MineTab;
import com.pellavia.yinji.new_ui.mine.my_certificate.MyCertificateAct;
import com.tortavo.qxplayer.QxPlayerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import yinjiserver.Store;

/**
 * Screens that nothing in the program opens, each started by its own Intent: coupon activation
 * with a picture code, the coin mall's exchange (a course; a gift mailed to an address picked for the
 * order, shown in the records), certificates, the trial-listen list, whose trial lesson plays, and the
 * upgradeable courses, whose rules popup closes from its button.
 */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    /**
     * Builds the activity from an explicit Intent in the application context and runs
     * Robolectric's setup(), so the screen is created, resumed and visible before the test touches
     * it.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void activatesCouponsWithThePictureCode() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000011");
        // Seeding holds the Store's monitor, as every write to it in these tests does.
        synchronized (store) {
            // The code maps to two coupon ids, and the final count expects one new user coupon per
            // id: 2.
            store.activationCodes.put("ACT-TEST-11", Arrays.asList("k1", "k2"));
        }
        ActivateCouponsActivity activate = start(ActivateCouponsActivity.class);
        // The picture code is stored per user id, so the test can later read the right answer for
        // this user.
        ServerSession.awaitMain(() -> store.pictureCodes.containsKey(user.id) && activate.ivVerify.getDrawable() != null);

        activate.etCouponCode.setText("ACT-TEST-11");
        // A code that does not match the issued one is refused with 验证码错误, and the user's picture
        // code entry must still be there.
        activate.etCode.setText("0000");
        MineTab.tap(activate.btnActivate);
        ServerSession.awaitMain(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) && store.pictureCodes.containsKey(user.id));

        // Lower-casing the issued code checks that the comparison ignores case.
        activate.etCode.setText(store.pictureCodes.get(user.id).toLowerCase());
        MineTab.tap(activate.btnActivate);
        // Success shows as the activation code's key leaving the Store.
        ServerSession.awaitMain(() -> !store.activationCodes.containsKey("ACT-TEST-11"));
        long mine = store.userCoupons.stream().filter(c -> c.userId.equals(user.id)).count();
        assertEquals(2, mine);
    }

    @Test
    public void exchangesACourseForCoins() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000012");
        synchronized (store) {
            // With 500 coins and a course costing 300, the balance must drop to 500 − 300 = 200.
            store.coins.put(user.id, 500);
        }
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        ServerSession.awaitMain(() -> MineTab.shows(mall, "英语词汇手册") && mall.tvCoinsCount.getText().toString().contains("500"));

        // Tapping the goods starts the order screen, and build brings that started Intent up as
        // the activity.
        CoinOrderActivity order = MineTab.build(MineTab.tapText(mall, "考研政治冲刺班"));
        ServerSession.awaitMain(() -> "考研政治冲刺班".contentEquals(order.tvGoodsName.getText()));
        MineTab.tap(order.btnTotalPay);
        ServerSession.awaitMain(() -> store.coins.get(user.id) == 200);
        assertTrue(store.expends.stream().anyMatch(e -> e.userId.equals(user.id) && e.goodsId.equals("g1")));
        // The exchange leaves both an expense for goods g1 and an order with status 1 that holds
        // course c2.
        assertTrue(store.orders.stream().anyMatch(o -> o.userId.equals(user.id) && o.status == 1 && o.courseIds.contains("c2")));
    }

    @Test
    public void exchangesAGiftMailedToAnAddressPickedForTheOrder() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000015");
        synchronized (store) {
            store.coins.put(user.id, 500);
            Store.Address home = new Store.Address();
            home.id = "a-t15";
            home.userId = user.id;
            home.userName = "钱多";
            home.userTel = "13916000015";
            home.province = "江苏省";
            home.city = "苏州市";
            home.district = "姑苏区";
            home.address = "平江路3号";
            // As the default address, home is what the order screen shows first (平江路3号).
            home.defaultValue = true;
            store.addresses.add(home);
            // The second address is not default; after being picked, its street shows as 钱多多路1号.
            store.addresses.add(AddressTest.address(user, "a-t15-work", "钱多多", false));
        }
        ShoppingMallActivity mall = start(ShoppingMallActivity.class);
        ServerSession.awaitMain(() -> MineTab.shows(mall, "定制笔记本") && mall.tvCoinsCount.getText().toString().contains("500"));

        // This gift costs more than the 500 coins, so paying is refused with 过币不足 and nothing
        // changes.
        CoinOrderActivity tooDear = MineTab.build(MineTab.tapText(mall, "定制笔记本"));
        ServerSession.awaitMain(() -> MineTab.shows(tooDear, "平江路3号"));
        MineTab.tap(tooDear.btnTotalPay);
        ServerSession.awaitMain(() -> "过币不足".equals(ShadowToast.getTextOfLatestToast()));

        CoinOrderActivity order = MineTab.build(MineTab.tapText(mall, "英语词汇手册"));
        ServerSession.awaitMain(() -> MineTab.shows(order, "平江路3号"));
        // tvd_modify opens the address book, where tapping a row picks it for this order and
        // finishes the book.
        AddressActivity book = MineTab.build(MineTab.tapId(order, R.id.tvd_modify));
        MineTab.tapText(book, "钱多多");
        assertTrue(book.isFinishing());
        // The order shows the picked address right after the book finishes, with no wait.
        assertTrue(MineTab.shows(order, "钱多多路1号"));
        MineTab.tap(order.btnTotalPay);
        // 500 − 120 = 380 confirms the gift's price was taken once.
        ServerSession.awaitMain(() -> store.coins.get(user.id) == 380);
        CoinsRecordActivity records = MineTab.build(MineTab.tapText(mall, "记录"));
        ServerSession.awaitMain(() -> MineTab.shows(records, "兑换：“英语词汇手册 ”") && MineTab.shows(records, "未发货"));
        MineTab.tapText(records, "展开");
        // 展开 expands the record row, swapping its label to 收起 and revealing the recipient.
        ServerSession.awaitMain(() -> MineTab.shows(records, "收起") && MineTab.shows(records, "钱多多"));
        Store.Shipment mailed = store.shipments.stream().filter(sh -> sh.userId.equals(user.id)).findFirst().get();
        // The shipment holds the picked address's street rather than the default's, joined here
        // with the gift name and district.
        assertEquals("英语词汇手册 姑苏区 钱多多路1号", mailed.giftPackName + " " + mailed.district + " " + mailed.address);
    }

    @Test
    public void theTrialListsTrialLessonPlaysFromItsRow() throws Exception {
        Store.User user = MineTab.signIn("13916000016");
        // No seeding: the list comes from the server's own courses.
        MyListenActivity listen = start(MyListenActivity.class);
        ServerSession.awaitMain(() -> MineTab.shows(listen, "考研英语全程班 第1讲"));
        // The first lesson is not a trial, so even after confirming mobile data the player is
        // refused with a toast.
        play(listen, "考研英语全程班 第1讲");
        ServerSession.awaitMain(() -> "购买课程后才能观看".equals(ShadowToast.getTextOfLatestToast()));

        // The row the list marks as the course's trial (canTry; the rows don't show the mark).
        List<ListenEntity.ListBean.SectionsBean> rows = ReflectionHelpers.getField(listen, "sections");
        ListenEntity.ListBean.SectionsBean trial = rows.stream().filter(r -> r.isCanTry() && "c1".equals(r.getCourseId())).findFirst().get();
        play(listen, trial.getName());
        // the player asks again (its loading dialog shows first)
        ServerSession.awaitMain(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        MineTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        Intent player = MineTab.awaitStarted(listen);
        assertEquals(trial.getId(), player.getStringExtra(QxPlayerActivity.EXTRA_SECTION_ID));
        // The token is built as qx-, the section id, a dash and the user id; section s1 for user
        // u1 gives qx-s1-u1.
        assertEquals("qx-" + trial.getId() + "-" + user.id, player.getStringExtra(QxPlayerActivity.EXTRA_TOKEN));
    }

    /** Taps the lesson's row and, asked whether to play on mobile data (Robolectric's network), says yes. */
    private static void play(MyListenActivity listen, String lesson) throws InterruptedException {
        MineTab.tapText(listen, lesson);
        // The mobile-data prompt is the latest dialog right after the tap, so it is confirmed at
        // once.
        MineTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    @Test
    public void theUpgradeRulesCloseFromTheirButton() throws Exception {
        MineTab.signIn("13916000044");
        // The signed-in user owns no upgrade, so the screen shows the rules popup.
        MyUpgradeCourseAct upgrades = start(MyUpgradeCourseAct.class); // owns nothing: no upgrade, the rules show
        // popupWith picks the showing popup whose content holds a view with the given id.
        PopupWindow rules = SalesPageSteps.popupWith(R.id.ivClose);
        assertTrue(MineTab.texts(rules.getContentView()).contains(upgrades.getString(R.string.upgrade_course_rule)));
        MineTab.tap(rules.getContentView().findViewById(R.id.ivClose));
        assertFalse(rules.isShowing());
    }

    @Test
    public void listsCertificatesAndTrialCourses() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000013");
        synchronized (store) {
            // Two certificates, whose descriptions are 结业证书 followed by the id, so each can be
            // found by text.
            for (String id : new String[]{"ce-t1", "ce-t2"}) {
                Store.Certificate c = new Store.Certificate();
                c.id = id;
                c.userId = user.id;
                c.describe = "结业证书" + id;
                c.certificatedTime = System.currentTimeMillis();
                store.certificates.add(c);
            }
        }
        MyCertificateAct certificates = start(MyCertificateAct.class);
        // Once the second certificate shows, the first is expected on screen too, with no further
        // wait.
        ServerSession.awaitMain(() -> MineTab.texts(certificates.getWindow().getDecorView()).contains("结业证书ce-t2"));
        assertTrue(MineTab.texts(certificates.getWindow().getDecorView()).contains("结业证书ce-t1"));

        MyListenActivity listen = start(MyListenActivity.class);
        ServerSession.awaitMain(() -> MineTab.texts(listen.getWindow().getDecorView()).contains("考研英语全程班 第1讲"));
        // The first course's sections fill the screen: the list is scrolled to its end.
        listen.rcListen.scrollToPosition(listen.rcListen.getAdapter().getItemCount() - 1);
        // Rows past the first course only bind after the scroll, so the second course's lessons
        // are awaited here.
        ServerSession.awaitMain(() -> MineTab.texts(listen.getWindow().getDecorView()).contains("考研政治冲刺班 第2讲"));
        assertTrue(MineTab.texts(listen.getWindow().getDecorView()).contains("考研政治冲刺班 第1讲"));
    }
}
