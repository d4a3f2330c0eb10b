/*
 * Each test signs a fresh user in through CourseTabSession and sets any further server state
 * directly in the Store under its lock. It then starts MainActivity, opens the course tab, drives
 * the real views with touches, and waits on main-thread conditions with ServerSession.awaitMain.
 * Most taps are preceded by nextTap so the app's click guards accept them. Started activities are
 * taken from MainActivity's shadow and either checked by their Intent or built with MineTab.build.
 * The filter popup is reached through the window roots, and scrolling is checked with wholeInSight
 * on the tab's top views.
 */
package com.pellavia.yinji.new_ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.activity.LoginActivity;
import com.pellavia.yinji.mine.activity.SettingActivity;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.new_ui.mine.MineTab;
import com.pellavia.yinji.new_widget.input.PhoneInputView;
import com.tortavo.qxplayer.QxPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * The course tab from the app's start, signed in with two courses: today's lives (马上听课 plays
 * the live), the last-study card, the course list narrowed by the subject filter, and a row opening
 * the learning page; after a logout in 设置 and another user's login from the tab, that user's
 * courses and lives, and the days left of a course held with no order; a swipe down bringing back the
 * collapsed top, and a pull at the top refreshing the courses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp", shadows = {CourseTabSession.RealTabHost.class, CourseTabSession.RealTabSpec.class})
public class CourseFragmentTest {

    @Test
    public void showsTheDaysLivesTheLastStudyAndTheFilteredCourses() throws Exception {
        Store store = ServerSession.server().store();
        // The new user owns c1 and c2 through one paid order.
        Store.User user = CourseTabSession.signInOwning("13900001201", "c1", "c2");
        synchronized (store) {
            // A study record of c2-s2 at 0.3 progress, studied now, gives the last-study card a
            // section to show.
            Store.StudyRecord r = new Store.StudyRecord();
            r.userId = user.id;
            r.sectionId = "c2-s2";
            r.process = 0.3;
            r.studied = System.currentTimeMillis();
            store.studyRecords.add(r);
        }
        MainActivity main = CourseTabSession.startMain();
        CourseFragment tab = CourseTabSession.openCourseTab(main);
        View root = tab.getView();

        // flCourseContainer holds today's lives, and c1's first lesson is expected among them.
        ServerSession.awaitMain(() -> CourseTabSession.texts(root.findViewById(R.id.flCourseContainer)).contains("考研英语全程班 第1讲"));
        ServerSession.awaitMain(() -> tab.llRecentlyLearning.getVisibility() == View.VISIBLE);
        // The card names the recorded section, c2's second lesson, rather than today's live.
        assertEquals("考研政治冲刺班 第2讲", tab.tvKnowledgeName.getText().toString());

        // 马上听课 on today's live opens the player on it
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made the active one before the play tap.
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        CourseTabSession.nextTap();
        SalesPageSteps.touch(root.findViewById(R.id.flCourseContainer).findViewById(R.id.tvListenerCourse));
        // peekNextStartedActivity waits without consuming the Intent, which getNextStartedActivity
        // then takes.
        ServerSession.awaitMain(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(QxPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player is given today's live section, c1-s1.
        assertEquals("c1-s1", player.getStringExtra(QxPlayerActivity.EXTRA_SECTION_ID));

        // the answer button is gone from service: it only says so
        CourseTabSession.nextTap();
        // Tapping the answer button only shows the toast awaited below.
        SalesPageSteps.touch(tab.tvDownload);
        ServerSession.awaitMain(() -> "答疑功能已下线".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView courses = root.findViewById(R.id.rvMyCourseFrag);
        // Both owned courses are listed before any filter is applied.
        ServerSession.awaitMain(() -> courses.getAdapter().getItemCount() == 2);
        CourseTabSession.nextTap();
        SalesPageSteps.touch(tab.tvCategoryFilter);
        View politics = null;
        // The filter opens a popup in a window of its own, outside the activity's decor view, so
        // every window root is searched for its ListView.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            ListView found = findList(windows.getRootView(name));
            // Each root's first ListView is searched for the politics row; a later root's result
            // takes the place of an earlier one's.
            if (found != null) politics = SalesPageSteps.findText(found, "政治");
        }
        SalesPageSteps.touch(politics);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the list takes a row's tap once it has shown pressed
        // Both the adapter count and the laid-out children are checked, so the filtered row has
        // been drawn before it is read.
        ServerSession.awaitMain(() -> courses.getAdapter().getItemCount() == 1 && courses.getChildCount() == 1);
        assertEquals("政治", tab.tvCategoryFilter.getText().toString());
        assertEquals("考研政治冲刺班", ((android.widget.TextView) courses.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        CourseTabSession.nextTap();
        SalesPageSteps.touch(courses.getChildAt(0).findViewById(R.id.itemContainerMyCourse));
        // A row tap opens the learning page for that row's course, c2.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowledgeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c2", started.getStringExtra(KnowledgeActivity.EXTRA_COURSE_ID));
    }

    @Test
    public void afterALogoutAndAnotherUsersLoginTheTabShowsTheNewUsersCoursesAndLives() throws Exception {
        Store store = ServerSession.server().store();
        // A owns only c2.
        Store.User a = CourseTabSession.signInOwning("13900001205", "c2");
        String telB = "13900001206";
        synchronized (store) {
            // B is registered and given c1 by a holding, with no order behind it.
            store.holding(store.register(telB).id, "c1");
            // Only A has a study record, so A's tab shows the last-study card and B's must not.
            Store.StudyRecord r = new Store.StudyRecord();
            r.userId = a.id;
            r.sectionId = "c2-s2";
            r.studied = System.currentTimeMillis();
            store.studyRecords.add(r);
        }
        MainActivity main = CourseTabSession.startMain();
        CourseFragment tab = CourseTabSession.openCourseTab(main);
        RecyclerView courses = tab.getView().findViewById(R.id.rvMyCourseFrag);
        // A's single course and the card are both awaited before the users change.
        ServerSession.awaitMain(() -> courses.getAdapter().getItemCount() == 1 && tab.llRecentlyLearning.isShown());
        CourseTabSession.layout(courses);
        assertTrue(CourseTabSession.texts(courses).contains("考研政治冲刺班"));

        // logged out in 设置, back on the home tab; the course tab asks for a login, B signs in there
        TabWidget tabs = ((TabHost) main.findViewById(R.id.fragment_tab_host)).getTabWidget();
        // The MINE tab is reached by its enum index; the course tab is index 1.
        SalesPageSteps.touch(tabs.getChildTabViewAt(HostTab.MINE.getIndex()));
        ServerSession.awaitMain(() -> MineTab.find(main.getWindow().getDecorView(), "设置") != null);
        // From the 设置 text, the loop climbs to the first ancestor with a click listener, stopping
        // at a view whose parent is the RecyclerView.
        View row = MineTab.find(main.getWindow().getDecorView(), "设置");
        while (!(row.getParent() instanceof RecyclerView) && !row.hasOnClickListeners()) row = (View) row.getParent();
        SalesPageSteps.touch(row);
        SettingActivity settings = MineTab.build(shadowOf(main).getNextStartedActivity());
        SalesPageSteps.touch(settings.findViewById(R.id.btnLogout));
        // With the login gone, tapping the course tab starts the login page.
        SalesPageSteps.touch(tabs.getChildTabViewAt(1));
        LoginActivity login = MineTab.build(shadowOf(main).getNextStartedActivity());
        ((PhoneInputView) login.findViewById(R.id.et_phone)).getEditText().setText(telB);
        MineTab.tap(login.findViewById(R.id.ib_select)); // the login layout stacks its views unsized at one corner: no finger reaches them
        MineTab.tap(login.findViewById(R.id.tv_get_code));
        // The code is read from the server Store once it appears there, then typed in.
        ServerSession.awaitMain(() -> store.codes.containsKey(telB));
        ((EditText) login.findViewById(R.id.et_code)).setText(store.codes.get(telB).code);
        // No submit tap follows: entering the code is the last step before the test waits for the
        // login page to finish.
        ServerSession.awaitMain(login::isFinishing);

        // For B, the tab must list c1, hide the last-study card, and show c1's first lesson among
        // today's lives.
        ServerSession.awaitMain(() -> {
            CourseTabSession.layout(courses);
            return CourseTabSession.texts(courses).contains("考研英语全程班") && !tab.llRecentlyLearning.isShown()
                    && CourseTabSession.texts(tab.flCourseContainer).contains("考研英语全程班 第1讲");
        });
        assertFalse(CourseTabSession.texts(courses).contains("考研政治冲刺班"));
        // toString joins all the texts, so any text containing A's course name, lesson titles
        // included, fails the check.
        assertFalse(CourseTabSession.texts(tab.flCourseContainer).toString().contains("考研政治冲刺班"));

        // B holds c1 with no order: its learning page counts the days left from the holding
        SalesPageSteps.touch(tabs.getChildTabViewAt(1));
        // After returning to the course tab, the list is waited for and laid out again before its
        // first row is tapped.
        ServerSession.awaitMain(courses::isShown);
        courses.requestLayout();
        CourseTabSession.nextTap();
        SalesPageSteps.touch(courses.getChildAt(0).findViewById(R.id.itemContainerMyCourse));
        KnowledgeActivity page = MineTab.build(shadowOf(main).getNextStartedActivity());
        // 365 days are expected, counted from the holding B was given at the start of the test.
        ServerSession.awaitMain(() -> "本课程距到期：365天".contentEquals(((android.widget.TextView) page.findViewById(R.id.tvRemainDays)).getText()));
    }

    @Test
    public void aSwipeDownBringsTheCollapsedTopBackAndAPullAtTheTopRefreshes() throws Exception {
        // Four courses give the list enough rows to scroll the top away.
        Store.User user = CourseTabSession.signInOwning("13900001207", "c1", "c2", "c3", "c4");
        MainActivity main = CourseTabSession.startMain();
        CourseFragment tab = CourseTabSession.openCourseTab(main);
        RecyclerView courses = tab.getView().findViewById(R.id.rvMyCourseFrag);
        ServerSession.awaitMain(() -> courses.getAdapter().getItemCount() == 4 && courses.getChildCount() > 0);
        // The top views, each of which must be wholly in sight again after the swipe down.
        int[] top = {R.id.flCourseContainer, R.id.tvCourseTypeFilter, R.id.tvCategoryFilter, R.id.clAction1CourseFrag, R.id.clAction2CourseFrag, R.id.tvDownloadCourseFrag};

        // A swipe of -400 px over the first row scrolls the top partly out of sight.
        SalesPageSteps.swipe(courses.getChildAt(0), -400);
        assertFalse(wholeInSight(tab.getView(), top));
        // c5 is added on the server only now, so a count of 4 shows that no refresh ran and a
        // count of 5 shows that one did.
        synchronized (ServerSession.server().store()) {
            ServerSession.server().store().holding(user.id, "c5");
        }
        // the swipe down brings the top back without a refresh; a pull at the top then refreshes
        SalesPageSteps.swipe(courses.getChildAt(0), 400);
        assertTrue(wholeInSight(tab.getView(), top));
        assertEquals(4, courses.getAdapter().getItemCount());
        // The pull starts on the live area at the top of the tab.
        SalesPageSteps.swipe(tab.flCourseContainer, 300);
        ServerSession.awaitMain(() -> courses.getAdapter().getItemCount() == 5);
        assertTrue(wholeInSight(tab.getView(), top));
    }

    // Returns true only if every view has a visible rect as tall as the view itself: a 120 px view
    // with 40 px clipped shows 80 px and fails.
    private static boolean wholeInSight(View root, int... ids) {
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int id : ids) {
            View view = root.findViewById(id);
            if (!view.getGlobalVisibleRect(seen) || seen.height() != view.getHeight()) return false;
        }
        return true;
    }

    // Searches depth-first and returns the first ListView found, or null.
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
