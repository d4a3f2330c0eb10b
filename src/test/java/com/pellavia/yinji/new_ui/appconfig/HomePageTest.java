/*
 * Drives the home tab of MainActivity under Robolectric with the HomeTab helpers. The tests check
 * the store's page texts and the banner data, and that a course card starts CourseDetailActivity.
 * A banner touch starts LinkActivity, which then passes the URL to a VIEW activity. The free
 * course's sign-up button sends a guest to LoginActivity and, once the user is signed in, places
 * an order and updates the row. Clicks come after HomeTab.pass(), which resets the fast-click
 * guard and advances the main looper. Started activities are checked only through the Intents
 * taken with HomeTab.started, unless a test builds the activity from that Intent.
 */
package com.pellavia.yinji.new_ui.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.home.activity.LinkActivity;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.activity.LoginActivity;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.stx.xhb.androidx.XBanner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import yinjiserver.Store;

/**
 * The home tab from the app's start: the page of the store (banner, nav entries, recent lives,
 * course cards and free courses) is shown, and a course card opens the detail of that course; a
 * Link banner opens through LinkActivity; a free course's row signs a logged-in user up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp", shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class HomePageTest {

    @Test
    public void homePageShowsTheStoresComponentsAndACardOpensItsCourse() throws Exception {
        MainActivity main = HomeTab.start();
        View root = main.getWindow().getDecorView();
        List<String> texts = HomeTab.texts(root);
        // texts() collects only visible, non-empty TextViews, so each word has to be on screen,
        // not just in the adapter's data.
        for (String shown : new String[]{"考研专区", "近期直播", "精选课程", "考研英语全程班", "考研政治冲刺班", "免费公开课", "公开课：备考规划", "公开课：政治答题技巧"}) {
            assertTrue(shown + " not on the home page: " + texts, texts.contains(shown));
        }
        PageConfigFragment home = HomeTab.fragment(main, PageConfigFragment.class);
        PageConfigAdapter adapter = (PageConfigAdapter) ((RecyclerView) home.requireView().findViewById(R.id.rv)).getAdapter();
        assertEquals(2, adapter.getData().get(0).getAd().getItems().size()); // the banner of the two running ads
        HomeTab.pass();
        // row() climbs from the title to its RecyclerView item, and the click goes to that item's
        // course_group view rather than to the title itself.
        HomeTab.row(HomeTab.find(root, "考研政治冲刺班")).findViewById(R.id.course_group).performClick();
        // started() takes the next started Intent and fails if there is none. The detail activity
        // is never created here; only its Intent is checked.
        Intent detail = HomeTab.started(main);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c2", detail.getStringExtra("courseId"));
    }

    @Test
    public void aLinkBannerOpensItsPageThroughLinkActivity() throws Exception {
        MainActivity main = HomeTab.start();
        XBanner banner = main.findViewById(R.id.xBanner);
        banner.setAutoPlayAble(false); // held on its first ad, b1
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(0, false);
        HomeTab.pass();
        SalesPageSteps.touch(banner);
        Intent link = HomeTab.started(main);
        String url = "https://m.sample-app.example/pages/ad/b1";
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(url, link.getStringExtra("url"));
        // Robolectric's package manager resolves no activity for the VIEW Intent unless one is
        // registered, so a viewer is added for exactly this URL before LinkActivity is built.
        ResolveInfo viewer = new ResolveInfo(); // a browser to open it
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), viewer);
        // The Intent taken from the home page is replayed to build LinkActivity. Its next started
        // activity must carry the same URL as its data.
        LinkActivity screen = Robolectric.buildActivity(LinkActivity.class, link).setup().get();
        assertEquals(url, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFreeCourseIsSignedUpForFromAHomeRowOnceLoggedIn() throws Exception {
        // The store is taken before the start so that the order made by the sign-up can be read
        // afterwards.
        Store store = ServerSession.server().store();
        MainActivity main = HomeTab.start();
        HomeTab.pass();
        freeRow(main).findViewById(R.id.handle).performClick(); // a guest is sent to log in
        assertEquals(LoginActivity.class.getName(), HomeTab.started(main).getComponent().getClassName());

        // The test signs the number in on the server and also writes isLogin = 2 itself. The
        // second click is then expected to act for this user.
        Store.User user = ServerSession.signIn("13900002101");
        GenericPrefsHelper.putValue(RuntimeEnvironment.getApplication(), "isLogin", 2); // as a login stores it
        HomeTab.pass();
        freeRow(main).findViewById(R.id.handle).performClick();
        // Waits until the store holds an order by this user that contains c5 and has status 1.
        ServerSession.awaitMain(() -> store.orders.stream().anyMatch(o -> o.userId.equals(user.id) && o.courseIds.contains("c5") && o.status == 1));
        // freeApply leads to the course's group, and the page reloads with the course signed up
        ServerSession.awaitMain(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && HomeTab.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "英语阅读方法学习群") != null);
        // freeRow is looked up again on each check because the page reloads and the course may be
        // bound to another row view.
        ServerSession.awaitMain(() -> "已报名".contentEquals(((TextView) freeRow(main).findViewById(R.id.handle)).getText()));
    }

    /** The home row of the free course 公开课：英语阅读方法 that has the sign-up button. */
    private static View freeRow(MainActivity main) {
        // Only the rows attached to the RecyclerView are searched, so the course must be laid out
        // on the tall w360dp-h2400dp screen that the class configures.
        RecyclerView rv = HomeTab.fragment(main, PageConfigFragment.class).requireView().findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.title);
            // A row needs both the matching title and a handle view. A row that shows this title
            // without the button is skipped.
            if (title != null && "公开课：英语阅读方法".contentEquals(title.getText()) && rv.getChildAt(i).findViewById(R.id.handle) != null) return rv.getChildAt(i);
        }
        // The failure message lists the visible texts of the list, to show what was on screen.
        throw new AssertionError("no row with the sign-up button: " + HomeTab.texts(rv));
    }
}
