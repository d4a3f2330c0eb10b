/*
 * Seeds a user with sign-ins on the two previous days, then drives the two sign-in activities,
 * each built directly by Robolectric from its own Intent. Each test waits with
 * ServerSession.awaitMain until the screen has loaded before reading its streak and coin texts. It
 * then checks both the screen and the shared Store after a sign-in. signedTwoDays writes to the
 * store under its lock before any screen is built, so each screen loads that history. shownTexts
 * collects text from every window so a sheet outside the activity can be checked.
 */
package com.pellavia.yinji.new_ui.sign_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course.CourseTabSession;
import com.pellavia.yinji.video.activity.SignInActivity;
import com.pellavia.yinji.video.activity.SignRecordActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yinjiserver.Store;

/**
 * The two daily sign-in screens (nothing opens them: each is started by its own Intent), for a
 * user who signed in the two days before: each shows the streak, coins and the week's days, and
 * signing in records today in the store, adds the day's coins and moves the streak on.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {

    /** A new user who signed in yesterday and the day before (5 and 10 coins). */
    private static Store.User signedTwoDays(String tel) {
        // The store object is also the lock used below while its signIns list is changed.
        Store store = ServerSession.server().store();
        Store.User user = ServerSession.signIn(tel);
        synchronized (store) {
            for (int d = 1; d <= 2; d++) {
                Store.SignIn in = new Store.SignIn();
                in.userId = user.id;
                // d = 1 gives two days ago and d = 2 gives yesterday, leaving today free to sign
                // in.
                in.day = LocalDate.now().minusDays(3 - d);
                in.score = Store.signGift(d);
                store.signIns.add(in);
            }
        }
        return user;
    }

    @Test
    public void theNewScreenShowsTheStreakAndSigningInRecordsToday() throws Exception {
        Store.User user = signedTwoDays("13900001211");
        Store store = ServerSession.server().store();
        // setup runs the activity through create, start and resume before any view is read.
        SignInAct screen = Robolectric.buildActivity(SignInAct.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SignInAct.class)).setup().get();
        TextView streak = screen.findViewById(R.id.tvContinueSign);
        // The wait ends only once the streak text contains 2 and all seven day views are laid out.
        ServerSession.awaitMain(() -> streak.getText().toString().contains("2") && ((ViewGroup) screen.findViewById(R.id.flexDay)).getChildCount() == 7);
        assertEquals("已经连续签到2天", streak.getText().toString());
        // 15 is the sum of the two seeded gifts, 5 and 10.
        assertEquals("15", ((TextView) screen.findViewById(R.id.tvMyCoinCount)).getText().toString());
        TextView button = screen.findViewById(R.id.tvSignShare);
        assertEquals("签到", button.getText().toString());

        // Before signing in the button reads the sign-in label; once the sign-in is recorded it
        // turns into the share button, which is what the wait checks.
        button.performClick();
        ServerSession.awaitMain(() -> "分享".contentEquals(button.getText()));
        assertEquals("已经连续签到3天", streak.getText().toString());
        // The shown total goes from 15 to 30, while the store's coins entry for the user reads 15.
        assertEquals("30", ((TextView) screen.findViewById(R.id.tvMyCoinCount)).getText().toString());
        assertTrue(store.signedOn(user.id, LocalDate.now()));
        assertEquals(Integer.valueOf(15), store.coins.get(user.id));
    }

    @Test
    public void theOldScreenShowsTheStreakSignsInAndOpensTheRecord() throws Exception {
        Store.User user = signedTwoDays("13900001212");
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SignInActivity.class)).setup().get();
        TextView days = screen.findViewById(R.id.tv_total_days);
        ServerSession.awaitMain(() -> days.getText().length() > 0 && ((ViewGroup) screen.findViewById(R.id.fbl_day)).getChildCount() == 7);
        // The old screen formats the same streak and total with its own wording and spacing.
        assertEquals("已连续签到 2 天", days.getText().toString());
        assertEquals("已累计获得 15 过币", ((TextView) screen.findViewById(R.id.tv_total_gifts)).getText().toString());

        screen.findViewById(R.id.iv_sign_in).performClick();
        ServerSession.awaitMain(() -> "已连续签到 3 天".contentEquals(days.getText()));
        assertTrue(ServerSession.server().store().signedOn(user.id, LocalDate.now()));

        // Idling the main looper and clearing ViewUtils' static lastClickTime let the ll_btn click
        // register right after the sign-in click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        org.robolectric.util.ReflectionHelpers.setStaticField(com.pellavia.yinji.utils.ViewUtils.class, "lastClickTime", 0L);
        screen.findViewById(R.id.ll_btn).performClick();
        // The click only records an intent, so the record screen is built from that intent to read
        // its text.
        Intent toRecord = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignRecordActivity.class.getName(), toRecord.getComponent().getClassName());
        SignRecordActivity record = Robolectric.buildActivity(SignRecordActivity.class, toRecord).setup().get();
        // The record screen shows the new streak of 3 and the total of 30 on two lines.
        assertEquals("已连续签到 3 天\n已累计获得 30 过币", ((TextView) record.findViewById(R.id.tv_sign_record)).getText().toString());
    }

    /** Signed in today already: the button shares (the sheet shows the streak) and signs nothing in again. */
    @Test
    public void signedTodayTheButtonSharesInstead() throws Exception {
        Store.User user = signedTwoDays("13900001214");
        Store store = ServerSession.server().store();
        // Today's sign-in is added before the screen is built, so the screen opens already signed
        // in.
        synchronized (store) {
            Store.SignIn today = new Store.SignIn();
            today.userId = user.id;
            today.day = LocalDate.now();
            today.score = Store.signGift(3);
            store.signIns.add(today);
        }
        SignInAct screen = Robolectric.buildActivity(SignInAct.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SignInAct.class)).setup().get();
        TextView button = screen.findViewById(R.id.tvSignShare);
        // Already signed in, the button reads share from the first load.
        ServerSession.awaitMain(() -> "分享".contentEquals(button.getText()));
        button.performClick();
        // The share sheet opens in its own window, so texts are gathered from every window root.
        ServerSession.awaitMain(() -> shownTexts().contains("3天"));
        // The count stays at 3, so sharing recorded no second sign-in for today.
        assertEquals(3, store.signDays(user.id));
    }

    /**
     * Walks every root view that WindowManagerGlobal knows and collects their texts through
     * CourseTabSession.texts.
     */
    private static java.util.List<String> shownTexts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) out.addAll(CourseTabSession.texts(windows.getRootView(name)));
        return out;
    }
}
