/*
 * Exercises the bundle-sale screen against the server that ServerSession.server() provides. Each
 * test starts that server first, then sets the user: signed in with its own phone number, or
 * cleared. It opens the screen for bundle "j1" and waits for a course name to appear before
 * touching anything. Totals and started pages come after server replies, so checks go through
 * await rather than being read straight after a touch. Results are read from the toast, the total
 * and deduction texts, and the Intent the screen starts. One test first puts an unpaid order into
 * the server's store.
 */
package com.pellavia.yinji.new_ui.order;

import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.await;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.findText;
import static com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.home.activity.SaleDescActivity;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.activity.LoginActivity;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity;

import java.util.List;

import auth.UserSession;
import yinjiserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The old joint-enrolment screen (nothing opens it; started by its own Intent with a bundle sale):
 * it lists the bundle's courses, prices the chosen ones with the bundle's deduction and opens the
 * order page for them; nothing chosen is refused, and a signed-out user is sent to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleDescActivityTest {

    @Test
    public void pricesTheChosenCoursesAndOpensTheOrderPage() throws Exception {
        ServerSession.server();
        // Each test signs in with a different number, so each gets a user of its own in the store
        // that all the tests share.
        SalesPageSteps.signIn("13900001751");
        SaleDescActivity page = open();
        View root = page.getWindow().getDecorView();
        // The course list is filled from a server reply after setup(), so rows are looked up only
        // once this name shows.
        await(() -> findText(root, "考研政治冲刺班") != null);

        // Nothing is chosen yet, so the pay button must refuse with the toast and not go on to the
        // order page.
        touch(page.findViewById(R.id.btn_total_pay));
        assertEquals("请选择需要联报的课程", ShadowToast.getTextOfLatestToast());

        TextView total = page.findViewById(R.id.tv_total_price);
        // A course is chosen by touching its name. The total then shows the price the server
        // returns for the chosen set.
        touch(findText(root, "考研英语全程班"));
        await(() -> total.getText().toString().equals("￥1999.00")); // each tap asks for a price; their replies may cross
        touch(findText(root, "考研政治冲刺班"));
        await(() -> total.getText().toString().equals("￥2398.00")); // 1999 + 699 - 300
        // This is read only after the two-course total has settled, so the label matches the 300
        // that the 2398.00 total already took off.
        assertEquals("联报优惠减￥300.00", ((TextView) page.findViewById(R.id.tvManJian)).getText().toString());

        // Both courses are chosen now. The order page is started only after a reply, so the check
        // waits for a started Intent before taking it.
        touch(page.findViewById(R.id.btn_total_pay));
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), order.getComponent().getClassName());
        // c1 is the English course and c2 the politics one. The second test, which chooses only
        // the English course and gets c1, shows this.
        assertEquals(List.of("c1", "c2"), order.getStringArrayListExtra("coursesId"));
    }

    @Test
    public void enrollingInOneCourseLeavesTheUnpaidOrderOfTheOtherAlone() throws Exception {
        ServerSession.server();
        Store.User user = SalesPageSteps.signIn("13900001752");
        Store store = ServerSession.server().store();
        // The order is for c2, the course that is left unchosen here. Its status stays at the int
        // default 0, which the last check expects to find unchanged.
        Store.Order unpaid = new Store.Order();
        unpaid.id = "o-13900001752";
        unpaid.userId = user.id;
        unpaid.courseIds = List.of("c2");
        unpaid.created = System.currentTimeMillis();
        // The store is touched only under its own lock, as every store access in these tests is.
        synchronized (store) {
            store.orders.add(unpaid);
        }
        SaleDescActivity page = open();
        View root = page.getWindow().getDecorView();
        await(() -> findText(root, "考研英语全程班") != null);

        TextView total = page.findViewById(R.id.tv_total_price);
        touch(findText(root, "考研英语全程班"));
        await(() -> total.getText().toString().equals("￥1999.00"));
        touch(page.findViewById(R.id.btn_total_pay));
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // Only the chosen course reaches the order page, even though the user has an unpaid order
        // for the other.
        assertEquals(List.of("c1"), shadowOf(page).getNextStartedActivity().getStringArrayListExtra("coursesId"));
        assertEquals(0, unpaid.status); // the order of the course left unchosen is not cancelled
    }

    @Test
    public void aSignedOutUserIsSentToLogIn() throws Exception {
        ServerSession.server();
        // With no user, the screen still loads the bundle, and only paying needs a login.
        UserSession.INSTANCE.clearUser();
        SaleDescActivity page = open();
        View root = page.getWindow().getDecorView();
        await(() -> findText(root, "考研英语全程班") != null);
        // No course is chosen, yet login is asked for, not the empty-choice toast. The sign-in
        // check runs before the choice check.
        touch(page.findViewById(R.id.btn_total_pay));
        // No wait is needed: the login page is started during the touch itself.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A second take returns nothing, so the tap started only the login page.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    private static SaleDescActivity open() {
        // setup() takes the activity through create, start and resume, so the screen's first
        // request for bundle "j1" goes out here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleDescActivity.class).putExtra("jointId", "j1");
        return Robolectric.buildActivity(SaleDescActivity.class, intent).setup().get();
    }
}
