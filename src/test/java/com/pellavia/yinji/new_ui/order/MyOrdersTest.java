package com.pellavia.yinji.new_ui.order;

import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.await;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.findText;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.tapText;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.activity.MyOrderActivity;
import com.pellavia.yinji.mine.activity.MyOrderDetailActivity;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import yinjiserver.Store;

/**
 * My orders from the mine tab: all, unpaid and completed orders are listed, several a screen; a row
 * opens the order's detail, which shows its title, each course's name and price apart and each value
 * after its label (实付, 课程总价), and where an unpaid order is cancelled; a closed order is deleted
 * from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class MyOrdersTest {

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a phone, so the rows are as tall as there
    public void listsOrdersByStatusAndCancelsAndDeletesThem() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = SalesPageSteps.signIn("13900001721");
        Store.Order closed = order(store, user, "c1", 1999, 2);
        order(store, user, "c3", 0, 1);
        Store.Order unpaid = order(store, user, "c2", 649, 0); // 699 less a coupon

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        tapText(home, "我的");
        await(() -> findText(home, "订单") != null);
        tapText(home, "订单");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, next).setup().get();
        View root = list.getWindow().getDecorView();
        await(() -> rowCounts(root).equals(List.of(1, 1, 3))); // unpaid, completed, all
        View row = onScreen(root, "考研政治冲刺班"); // on the first page, 全部
        assertEquals(3, ((ViewGroup) row.getParent().getParent().getParent().getParent()).getChildCount()); // its three orders on one screen

        touch(row);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(unpaid.id, detailIntent.getStringExtra("orderId"));
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, detailIntent).setup().get();
        View page = detail.getWindow().getDecorView();
        await(() -> findText(page, "取消订单") != null);
        assertFalse(Rect.intersects(frame(findText(page, "考研政治冲刺班")), frame(findText(page, "￥699.00")))); // name and price apart
        assertTrue(findText(page, "订单详情").isShown()); // its title
        assertNotNull(findText(row(page, "实付"), "¥649.00")); // each value on its label's row
        assertNotNull(findText(row(page, "课程总价"), "¥699.00"));
        assertNotNull(findText(row(page, "支付时间"), "--"));
        TextView state = page.findViewById(R.id.tv_order_des); // its state: the time left to pay
        await(() -> state.isShown() && state.getText().toString().endsWith("后自动取消"));
        touch(findText(page, "取消订单"));
        await(() -> unpaid.status == 2 && shadowOf(detail).peekNextStartedActivity() != null); // the answer reached the page

        // back on the list, started anew: the cancelled order now offers delete
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), again.getComponent().getClassName());
        View reopenedRoot = Robolectric.buildActivity(MyOrderActivity.class, again).setup().get().getWindow().getDecorView();
        await(() -> findText(reopenedRoot, "删除订单") != null);
        touch(onScreen(reopenedRoot, "删除订单"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tapText(confirm.getWindow().getDecorView(), "确定");
        await(() -> store.deletedOrders.contains(unpaid.id));
        assertTrue(!store.deletedOrders.contains(closed.id));
    }

    @Test
    public void theListComingBackReopensItselfInPlaceOfTheOldCopy() throws Exception {
        SalesPageSteps.signIn("13900001722");
        ActivityController<MyOrderActivity> list = Robolectric.buildActivity(MyOrderActivity.class).setup();
        list.pause().stop().restart().start().resume(); // back from a screen it opened
        assertEquals(MyOrderActivity.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.get().isFinishing()); // so back leaves the list instead of finding the old copy
    }

    /** The shown text view with this text on the pager's page in sight (the pages beside it lie off the window). */
    private static View onScreen(View view, String text) {
        if (!view.isShown()) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && at[0] >= 0 && at[0] < view.getRootView().getWidth()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of this label. */
    private static View row(View page, String label) {
        return (View) findText(page, label).getParent();
    }

    /** Where the view lies in its window. */
    private static Rect frame(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The item counts of the order pages' lists, smallest first. */
    private static List<Integer> rowCounts(View root) {
        List<Integer> counts = new ArrayList<>();
        collect(root.findViewById(R.id.view_pager), counts);
        Collections.sort(counts);
        return counts;
    }

    private static void collect(View v, List<Integer> counts) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseRecyclerAdapter) {
            counts.add(((BaseRecyclerAdapter<?>) ((RecyclerView) v).getAdapter()).items.size());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), counts);
        }
    }

    private static Store.Order order(Store store, Store.User user, String courseId, double amount, int status) {
        Store.Order o = new Store.Order();
        synchronized (store) {
            o.id = "o" + (store.orders.size() + 1);
            o.userId = user.id;
            o.courseIds = new ArrayList<>(List.of(courseId));
            o.amount = amount;
            o.status = status;
            o.created = System.currentTimeMillis();
            store.orders.add(o);
        }
        return o;
    }
}
