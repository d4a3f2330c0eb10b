/*
 * Checks the coupon screen opened from Mine, with AppStartTest's tab shadows so MainActivity's
 * tabs work. Four user coupons are seeded with start and end dates around now, and the three
 * CouponFragment pages are then read as text. Each page's rows are counted by exact coupon name.
 * The first page's first row then opens its usage note.
 */
package com.pellavia.yinji.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.activity.MyCouponActivity;
import com.pellavia.yinji.new_ui.mine.MineTab;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import yinjiserver.Store;

/** Mine → 优惠券 lists the user's coupons in three tabs: not used, used and expired; a coupon's usage note opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class CouponFragmentTest {

    @Test
    public void listsTheCouponsByState() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000005");
        // One day is 24 × 3,600,000 = 86,400,000 ms.
        long day = 24 * 3600_000L, now = System.currentTimeMillis();
        synchronized (store) {
            coupon(store, user, "k1", now - day, now + day, false);   // open
            coupon(store, user, "k3", now + day, now + 9 * day, false); // opens tomorrow
            coupon(store, user, "k2", now - day, now + day, true);    // used
            coupon(store, user, "k3", now - 9 * day, now - day, false); // expired
        }
        MainActivity main = MineTab.openMine();
        MyCouponActivity coupons = MineTab.build(MineTab.tapText(main, "优惠券"));

        List<String> pages = new ArrayList<>();
        // The pages are rebuilt on each poll, because fragments gain views as their own requests
        // finish.
        ServerSession.awaitMain(() -> {
            pages.clear();
            for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
                if (f instanceof CouponFragment && f.getView() != null) pages.add(MineTab.texts(f.getView()));
            }
            // the three pages load by their own requests, in any order
            return pages.size() == 3 && pages.get(0).contains("九折券") && pages.get(1).contains("满500减50") && pages.get(2).contains("九折券");
        });
        // The not-used page counts the open coupon and the one that opens tomorrow: 2.
        assertEquals(2, count(pages.get(0), "满1000减200") + count(pages.get(0), "九折券"));
        assertEquals(1, count(pages.get(1), "满500减50"));
        assertEquals(0, count(pages.get(1), "满1000减200") + count(pages.get(1), "九折券"));
        // The expired page holds only the coupon that ended a day ago.
        assertEquals(1, count(pages.get(2), "九折券"));
        assertEquals(0, count(pages.get(2), "满1000减200") + count(pages.get(2), "满500减50"));

        // a coupon's usage note opens under it
        View open = null;
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // Takes the first CouponFragment in the manager's order.
            if (f instanceof CouponFragment && open == null) open = f.getView();
        }
        // The parent of the 使用说明 label is what gets tapped.
        View usage = (View) MineTab.find(open, "使用说明").getParent();
        View row = usage;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertFalse(row.findViewById(R.id.llExplainContainer).isShown());
        MineTab.tap(usage);
        assertTrue(row.findViewById(R.id.llExplainContainer).isShown());
        assertEquals("全部课程可用", ((TextView) row.findViewById(R.id.tvExplain)).getText().toString());
    }

    private static void coupon(Store store, Store.User user, String couponId, long start, long end, boolean used) {
        Store.UserCoupon c = new Store.UserCoupon();
        // The list size as the suffix gives each added coupon a distinct id.
        c.id = "uc-" + user.id + "-" + store.userCoupons.size();
        c.userId = user.id;
        c.couponId = couponId;
        c.startDate = start;
        c.expiredDate = end;
        c.used = used;
        store.userCoupons.add(c);
    }

    private static int count(String texts, String name) {
        int n = 0;
        // Whole-line equality, so a name inside a longer text is not counted.
        for (String line : texts.split("\n")) if (line.equals(name)) n++;
        return n;
    }
}
