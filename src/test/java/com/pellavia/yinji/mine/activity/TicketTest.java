/*
 * Drives the admission ticket screens against the in-process server's Store. Tests seed or read
 * Store.tickets under the Store's monitor. MyTicketActivity starts by its own Intent, and its add
 * button leads to SelectMyTicketActivity, then to EditMyTicketActivity, each built from the Intent
 * the tap started. The saved ticket is found in the Store by user, category and number, and its
 * examTime is compared with the category's thisTime.
 */
package com.pellavia.yinji.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * Admission tickets (no Mine list has their entry: started by their own Intent): the list shows
 * the user's tickets, adding one picks a free exam kind (the picker also closes by its close), and
 * the filled-in ticket is saved; a session tapped in the time picker and then cancelled is not the
 * one saved.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    @Test
    public void listsSelectsAndSavesATicket() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000009");
        synchronized (store) {
            Store.Ticket cet4 = new Store.Ticket();
            cet4.id = "t-test-1";
            cet4.userId = user.id;
            cet4.categoryId = "tc1";
            cet4.userName = "周一";
            cet4.number = "440011";
            // The seeded ticket takes category tc1's current session, as a saved one would.
            cet4.examTime = store.ticketCategories.get("tc1").thisTime;
            store.tickets.add(cet4);
        }
        MyTicketActivity tickets = Robolectric.buildActivity(MyTicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTicketActivity.class)).setup().get();
        ServerSession.awaitMain(() -> MineTab.shows(tickets, "440011"));

        SelectMyTicketActivity picker = MineTab.build(MineTab.tapId(tickets, R.id.btn_add));
        // The close icon must have an image, so the tap below hits a visible control.
        assertNotNull(((ImageView) picker.findViewById(R.id.iv_close)).getDrawable());
        MineTab.tap(picker.findViewById(R.id.iv_close));
        assertTrue(picker.isFinishing());
        SelectMyTicketActivity select = MineTab.build(MineTab.tapId(tickets, R.id.btn_add));
        // rl_1 leads to category tc2, which the saved-ticket check expects.
        EditMyTicketActivity edit = MineTab.build(MineTab.tapId(select, R.id.rl_1));
        TextView time = edit.findViewById(R.id.tv_time);
        // The session time arrives from the server, so the form is used only once it is filled.
        ServerSession.awaitMain(() -> time.getText().length() > 0);

        edit.etNumber.setText("550022");
        MineTab.tap(edit.findViewById(R.id.btn_finish));
        // With the name empty, saving is refused at once by a toast, with no wait.
        assertEquals("请输入准考证上边的姓名", ShadowToast.getTextOfLatestToast());
        edit.etName.setText("周一");
        MineTab.tap(edit.findViewById(R.id.btn_finish));
        ServerSession.awaitMain(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        boolean saved = false;
        synchronized (store) {
            for (Store.Ticket t : store.tickets) {
                // OR-accumulates over every ticket, so a match anywhere in the list passes.
                saved |= t.userId.equals(user.id) && "tc2".equals(t.categoryId) && "550022".equals(t.number)
                        && t.examTime == store.ticketCategories.get("tc2").thisTime;
            }
        }
        assertTrue(saved);
    }

    @Test
    public void aSessionTappedThenCancelledIsNotSaved() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000091");
        MyTicketActivity tickets = Robolectric.buildActivity(MyTicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTicketActivity.class)).setup().get();
        SelectMyTicketActivity select = MineTab.build(MineTab.tapId(tickets, R.id.btn_add));
        // rl_0 leads to category tc1, whose thisTime the saved ticket must keep.
        EditMyTicketActivity edit = MineTab.build(MineTab.tapId(select, R.id.rl_0));
        TextView time = edit.findViewById(R.id.tv_time);
        ServerSession.awaitMain(() -> time.getText().length() > 0);
        String current = time.getText().toString();

        MineTab.tap(edit.findViewById(R.id.iv_time_picker));
        PopupWindow picker = SalesPageSteps.popupWith(R.id.tv_time2);
        // A different session is tapped and then cancelled, so the shown time must stay as it was.
        MineTab.tap(picker.getContentView().findViewById(R.id.tv_time2));
        MineTab.tap(picker.getContentView().findViewById(R.id.tv_cancle));
        assertFalse(picker.isShowing());
        assertEquals(current, time.getText().toString());
        edit.etName.setText("周二");
        edit.etNumber.setText("660033");
        MineTab.tap(edit.findViewById(R.id.btn_finish));
        ServerSession.awaitMain(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.Ticket saved = null;
        synchronized (store) {
            // The last ticket for this user in the list is the one just added.
            for (Store.Ticket t : store.tickets) if (t.userId.equals(user.id)) saved = t;
        }
        assertEquals("660033", saved.number);
        // The saved time is tc1's thisTime, not the session tapped before cancelling.
        assertEquals(store.ticketCategories.get("tc1").thisTime, saved.examTime);
    }
}
