/*
 * Drives the logistics screen, MaterialExpressAct, against the test server. Each test seeds
 * shipments straight into the server's Store while holding its lock, signs a user in, opens the
 * Mine tab and taps 物流. Pages of the ViewPager are then switched one at a time and waited on until
 * their fragment's views show an expected name. The first test reads the all, not-sent and sent
 * pages and opens a sent item's tracking popup. The second test sees an overdue item refused and
 * saves a new address for an open one through NewAddressActivity.
 */
package com.pellavia.yinji.new_ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.activity.NewAddressActivity;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.mine.material_express.MaterialExpressAct;
import com.pellavia.yinji.new_ui.mine.material_express.frag.MaterialExpressFrag;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * Mine → 物流 lists the user's mailed items (all, not sent, sent); a sent one shows its tracking; an
 * item not yet sent gets its address filled in (an item past its deadline is refused).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class MaterialExpressTest {

    @Test
    public void listsTheDeliveriesAndTracksASentOne() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000006");
        // Fields are set under the store's lock, which MineTab.signIn also holds while it edits
        // the store.
        synchronized (store) {
            Store.Shipment sent = shipment(store, user, "sh-a", "词汇书礼包");
            sent.userName = "张三";
            sent.userTel = "13916000006";
            sent.province = "上海市";
            sent.city = "上海市";
            sent.district = "徐汇区";
            sent.address = "漕溪路2号";
            // Company and number are expected to show together as 物流单号  圆通速递 YT7788 on the all
            // page.
            sent.number = "YT7788";
            sent.companyName = "圆通速递";
            sent.tracking.add(new String[]{"派送中", "快件正在派送", "2026-12-15 10:00"});
            sent.tracking.add(new String[]{"已揽收", "圆通速递已揽收", "2026-12-14 09:00"});
            // With no address and a deadline a day ahead, this item counts as not sent and shows
            // 待填写.
            shipment(store, user, "sh-b", "真题试卷礼包").endTime = System.currentTimeMillis() + 24 * 3600_000L;
        }
        MainActivity main = MineTab.openMine();
        MaterialExpressAct express = MineTab.build(MineTab.tapText(main, "物流"));
        ViewPager pager = express.findViewById(R.id.vpMaterialExpress);

        String all = page(express, pager, 0, "真题试卷礼包");
        assertTrue(all.contains("词汇书礼包") && all.contains("物流单号  圆通速递 YT7788"));
        String notSent = page(express, pager, 1, "真题试卷礼包");
        assertFalse(notSent.contains("词汇书礼包"));
        assertTrue(notSent.contains("待填写"));
        String sent = page(express, pager, 2, "词汇书礼包");
        assertFalse(sent.contains("真题试卷礼包"));

        // Index 2 relies on the fragment manager listing the three pages in order. The popup is
        // then awaited until it shows the first tracking entry's detail text.
        MaterialExpressFrag sentPage = frags(express).get(2);
        MineTab.tap(MineTab.find(sentPage.requireView(), "查看物流"));
        ServerSession.awaitMain(() -> sentPage.logisticsPopup.isShowing()
                && MineTab.texts(sentPage.logisticsPopup.getContentView()).contains("快件正在派送"));
        // The address line joins province, city, district and street with no separators.
        assertTrue(MineTab.texts(sentPage.logisticsPopup.getContentView()).contains("收货地址: 上海市上海市徐汇区漕溪路2号"));
    }

    @Test
    public void fillsInTheAddressOfAnItemNotYetSent() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000023");
        Store.Shipment open;
        synchronized (store) {
            // A deadline one second past makes this item's edit tap show the 已超时 toast instead of
            // opening the editor.
            shipment(store, user, "sh-late", "逾期礼包").endTime = System.currentTimeMillis() - 1000;
            open = shipment(store, user, "sh-open", "冲刺讲义礼包");
            open.endTime = System.currentTimeMillis() + 24 * 3600_000L;
        }
        MainActivity main = MineTab.openMine();
        MaterialExpressAct express = MineTab.build(MineTab.tapText(main, "物流"));
        ViewPager pager = express.findViewById(R.id.vpMaterialExpress);
        page(express, pager, 1, "冲刺讲义礼包");
        View notSent = frags(express).get(1).requireView();

        MineTab.tap(editButton(notSent, "逾期礼包"));
        assertEquals("已超时", ShadowToast.getTextOfLatestToast());
        MineTab.tap(editButton(notSent, "冲刺讲义礼包"));
        NewAddressActivity edit = MineTab.build(shadowOf(express).getNextStartedActivity());
        ((TextView) edit.findViewById(R.id.et_name)).setText("赵敏");
        ((TextView) edit.findViewById(R.id.et_phone)).setText("13916000023");
        ((TextView) edit.findViewById(R.id.et_address)).setText("科技园1号");
        MineTab.pickArea(edit, "广东省", "深圳市", "南山区");
        assertFalse(edit.findViewById(R.id.sw).isShown()); // a delivery's address has no default switch
        SalesPageSteps.touch(edit.findViewById(R.id.btnSaveAddress));
        // Saving goes through the server. The not-sent page is awaited until it shows the joined
        // new address, and the shipment held here is then expected to carry the new district.
        ServerSession.awaitMain(() -> MineTab.texts(notSent).contains("广东省深圳市南山区科技园1号"));
        assertEquals("南山区", open.district);
        assertTrue(MineTab.texts(notSent).contains("赵敏"));
    }

    /** The 填写/修改 button of the item row that shows the name. */
    private static View editButton(View page, String name) {
        // Only rows the RecyclerView currently holds are searched; a row matches when it has
        // btn_edit and shows the exact name.
        RecyclerView list = page.findViewById(R.id.rvMaterialExpress);
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.btn_edit);
            if (button != null && MineTab.find(list.getChildAt(i), name) != null) return button;
        }
        throw new AssertionError("no item row shows " + name);
    }

    // Switches straight to the page at index and waits until all three fragments exist, that
    // page's view is created and its texts include waitFor; returns every text under it, hidden
    // ones too.
    private static String page(MaterialExpressAct express, ViewPager pager, int index, String waitFor) throws InterruptedException {
        pager.setCurrentItem(index, false); // at once: the smooth scroll runs on draws, which Robolectric leaves out
        ServerSession.awaitMain(() -> frags(express).size() == 3 && frags(express).get(index).getView() != null
                && MineTab.texts(frags(express).get(index).requireView()).contains(waitFor));
        return MineTab.texts(frags(express).get(index).requireView());
    }

    // Keeps only MaterialExpressFrag instances, in the fragment manager's order, which the tests
    // take as page order.
    private static List<MaterialExpressFrag> frags(MaterialExpressAct express) {
        List<MaterialExpressFrag> list = new ArrayList<>();
        for (Fragment f : express.getSupportFragmentManager().getFragments()) {
            if (f instanceof MaterialExpressFrag) list.add((MaterialExpressFrag) f);
        }
        return list;
    }

    // Creates a bare shipment for the user with only id and gift name set, and appends it to the
    // store; each caller here holds the store's lock.
    private static Store.Shipment shipment(Store store, Store.User user, String id, String name) {
        Store.Shipment s = new Store.Shipment();
        s.id = id;
        s.userId = user.id;
        s.giftPackName = name;
        store.shipments.add(s);
        return s;
    }
}
