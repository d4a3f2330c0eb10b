/*
 * Drives the Mine tab inside a running MainActivity against the in-process server session. Each
 * test signs a user in through MineTab and seeds the shared store, then opens the tab. It then
 * waits on the main looper with ServerSession.awaitMain until the views reflect the server's
 * replies. The tests cover the header, the unread dot, pull-to-refresh, the login prompt for a
 * signed-out user and the review popup. The Config swaps in the tab-host shadows from AppStartTest
 * for every test here.
 */
package com.pellavia.yinji.new_ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.GlobalAuth;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.activity.LoginActivity;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.mine.user_feedback.UserFeedbackAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import yinjiserver.Store;

/**
 * The Mine tab from the app's start: the user's header and the unread-message dot, the pull to
 * refresh; the review popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class NMineFragmentTest {

    @Test
    public void showsTheUserAndTheUnreadDotUntilAllIsRead() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000001");
        // Messages are added while holding the store's lock, since the same Store object answers
        // the app's requests.
        synchronized (store) {
            MineTab.message(store, user, "m-dot-1", false);
            MineTab.message(store, user, "m-dot-2", true);
        }
        MainActivity main = MineTab.openMine();
        View dot = main.findViewById(R.id.msgUnread);
        // The dot and the header come from two requests answered in either order.
        ServerSession.awaitMain(() -> dot.getVisibility() == View.VISIBLE && MineTab.shows(main, "139****0001"));
        // The masked phone 139****0001 keeps the first three and last four digits of 13916000001.
        // Once it shows, the header is filled, so the nickname can be checked without another
        // wait.
        assertTrue(MineTab.shows(main, user.nickname));

        // Once every message is read, the next pull-down hides the dot.
        synchronized (store) {
            for (Store.Message m : store.messages) if (m.userId.equals(user.id)) m.read = true;
        }
        ((NMineFragment) main.getSupportFragmentManager().findFragmentByTag("我的")).refreshData();
        ServerSession.awaitMain(() -> dot.getVisibility() == View.GONE);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void thePullToRefreshEndsWhenTheUserRequestFails() throws Exception {
        MineTab.signIn("13916000092");
        MainActivity main = MineTab.openMine();
        ServerSession.awaitMain(() -> MineTab.shows(main, "139****0092"));
        SmartRefreshLayout refresh = main.findViewById(R.id.srlMineFrag);
        ServerSession.useToken("expired-token-u1"); // the server fails the user request
        // All four events share this time as both down time and event time. Only the action and
        // the y position change between them.
        long t = SystemClock.uptimeMillis();
        // A press at y 100, moves to 150 and 600, then a release, all at the horizontal middle.
        // That is a 500-pixel downward drag, which the next assertion expects to leave the layout
        // refreshing.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}};
        for (int[] m : moves) {
            MotionEvent event = MotionEvent.obtain(t, t, m[0], refresh.getWidth() / 2f, m[1], 0);
            refresh.dispatchTouchEvent(event);
            // Each event from MotionEvent.obtain is recycled once dispatched, returning it to the
            // shared pool.
            event.recycle();
        }
        // Refreshing right after the release shows the pull took effect. The wait that follows
        // passes only once the failed user request has ended the refresh.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        ServerSession.awaitMain(() -> refresh.getState() == RefreshState.None);
        GlobalAuth.resetAuth();
    }

    @Test
    public void aSignedOutUserSentToMineIsAskedToLogInOnce() throws Exception {
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup(); // nobody signed in
        MainActivity main = running.get();
        running.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wyoutside://bridge2.native?type=go_mine_page")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // change_tab applies 100 ms later: Mine made and shown
        int logins = 0;
        // Every Intent started so far is drained, not just the first one, so a second
        // LoginActivity from any path would raise the count to 2.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
    }

    @Test
    public void theReviewPopupClosesAndLeadsToFeedback() throws Exception {
        MineTab.signIn("13916000045");
        MainActivity main = MineTab.openMine();
        MineTab.tapText(main, "给我好评");
        // popupWith finds the shown popup by its close view. The assertion after the second tap
        // holds only if this same PopupWindow object is shown again.
        PopupWindow review = SalesPageSteps.popupWith(R.id.viewClose);
        MineTab.tap(review.getContentView().findViewById(R.id.viewClose));
        assertFalse(review.isShowing());

        MineTab.tapText(main, "给我好评");
        assertTrue(review.isShowing());
        MineTab.tap(review.getContentView().findViewById(R.id.tvCancel)); // 差评吐槽
        assertFalse(review.isShowing());
        // The tvCancel route both dismisses the popup and starts UserFeedbackAct from
        // MainActivity.
        assertEquals(UserFeedbackAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
