/*
 * Follows the links out of MainActivity's home page. Nav entries start ConfigPageActivity with a
 * pageId, a list's more button starts ListMoreActivity, and the live block's more button starts
 * RecentlyLiveActivity. Each Intent is taken with HomeTab.started and replayed through
 * Robolectric.buildActivity, so the target screen is built from what the home page sent.
 * ServerSession.awaitMain then waits until the screen's data shows. HomeTab.pass() comes before
 * each click so the fast-click guard lets it through.
 */
package com.pellavia.yinji.new_ui.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.appconfig.page.ConfigPageActivity;
import com.pellavia.yinji.new_ui.appconfig.second.ListMoreActivity;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.recent_live.RecentlyLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import yinjiserver.Store;

/**
 * The pages the home page leads to: a nav entry opens its sub-page with the page's own tabs and
 * courses, and its second tab shows that page's courses; a list's "more" lists every course of its
 * data source; the live block's "more" opens the recent lives, where a free lesson is reserved (an
 * order in the store) and back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp", shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class HomePagesTest {

    @Test
    public void aNavEntryOpensItsSubPage() throws Exception {
        MainActivity main = HomeTab.start();
        HomeTab.pass();
        // The nav entry's text sits inside the touch target, so getParent() gives the clickable
        // entry. This first touch only checks the pageId, and its activity is not built.
        SalesPageSteps.touch((View) HomeTab.find(main.getWindow().getDecorView(), "免费公开课").getParent());
        assertEquals("free", HomeTab.started(main).getStringExtra("pageId"));
        // pass() runs again because this second touch comes right after the first one.
        HomeTab.pass();
        SalesPageSteps.touch((View) HomeTab.find(main.getWindow().getDecorView(), "考研专区").getParent());
        Intent intent = HomeTab.started(main);
        assertEquals("zone", intent.getStringExtra("pageId"));
        ConfigPageActivity page = Robolectric.buildActivity(ConfigPageActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The sub-page's content comes from the server, so the first course text is awaited before
        // the other checks.
        ServerSession.awaitMain(() -> HomeTab.find(root, "考研英语全程班") != null);
        // 英语 and 政治 are the page's tabs. The first tab shows 考研英语全程班 and 公开课：备考规划, but not
        // 考研政治冲刺班.
        assertNotNull(HomeTab.find(root, "英语"));
        assertNotNull(HomeTab.find(root, "政治"));
        assertNotNull(HomeTab.find(root, "公开课：备考规划"));
        assertNull(HomeTab.find(root, "考研政治冲刺班"));

        HomeTab.pass();
        ((View) HomeTab.find(root, "政治").getParent()).performClick(); // the second tab shows its own page
        // The tab switch replaces the content rather than adding to it, so the first tab's course
        // must be gone.
        ServerSession.awaitMain(() -> HomeTab.find(root, "考研政治冲刺班") != null);
        assertNotNull(HomeTab.find(root, "公开课：政治答题技巧"));
        assertNull(HomeTab.find(root, "考研英语全程班"));
    }

    @Test
    public void moreListsEveryCourseOfTheSource() throws Exception {
        MainActivity main = HomeTab.start();
        View home = main.getWindow().getDecorView();
        HomeTab.pass();
        // more_group belongs to the row that holds the 精选课程 title, and row() climbs to that row.
        HomeTab.row(HomeTab.find(home, "精选课程")).findViewById(R.id.more_group).performClick();
        Intent intent = HomeTab.started(main);
        ListMoreActivity more = Robolectric.buildActivity(ListMoreActivity.class, intent).setup().get();
        View root = more.getWindow().getDecorView();
        // The last course in the list is awaited as the sign that it has loaded. The title and the
        // other courses are then checked on the same screen.
        ServerSession.awaitMain(() -> HomeTab.find(root, "公开课：政治答题技巧") != null);
        for (String name : new String[]{"精选课程", "考研英语全程班", "考研政治冲刺班", "公开课：备考规划"}) {
            assertNotNull(name, HomeTab.find(root, name));
        }
    }

    @Test
    public void recentLivesListAndReserveAFreeLesson() throws Exception {
        // The user signs in before MainActivity starts, so the page and the reservation belong to
        // this user.
        Store.User user = ServerSession.signIn("13900000311");
        com.pellavia.yinji.utils.GenericPrefsHelper.putValue(org.robolectric.RuntimeEnvironment.getApplication(), "isLogin", 2); // as a login stores it
        Store store = ServerSession.server().store();
        MainActivity main = HomeTab.start();
        HomeTab.pass();
        HomeTab.row(HomeTab.find(main.getWindow().getDecorView(), "近期直播")).findViewById(R.id.more_group).performClick();
        Intent intent = HomeTab.started(main);
        RecentlyLiveActivity lives = Robolectric.buildActivity(RecentlyLiveActivity.class, intent).setup().get();
        View root = lives.getWindow().getDecorView();
        // Lessons are listed as the course name followed by the lecture. The free course's lecture
        // is awaited, then a paid course's lecture is checked to be listed too.
        ServerSession.awaitMain(() -> HomeTab.find(root, "公开课：备考规划 第1讲") != null);
        assertNotNull(HomeTab.find(root, "考研政治冲刺班 第1讲"));
        View free = HomeTab.row(HomeTab.find(root, "公开课：备考规划 第1讲"));
        // The free lesson's row shows 预约直播, and a click on its clSubscribeCourse view reserves the
        // lesson.
        assertNotNull(HomeTab.find(free, "预约直播"));
        free.findViewById(R.id.clSubscribeCourse).performClick();
        // The reservation shows up in the store as an order by this user that contains c3.
        ServerSession.awaitMain(() -> store.orders.stream().anyMatch(o -> o.userId.equals(user.id) && o.courseIds.contains("c3")));
        // The row is looked up again after the order, since it may be rebound, and its text is
        // expected to change to 上课提醒.
        ServerSession.awaitMain(() -> HomeTab.find(HomeTab.row(HomeTab.find(root, "公开课：备考规划 第1讲")), "上课提醒") != null);

        SalesPageSteps.touch(lives.findViewById(R.id.toolbar_navigation)); // back closes the page
        // isFinishing() is true once finish() has been called on the activity.
        assertTrue(lives.isFinishing());
    }
}
