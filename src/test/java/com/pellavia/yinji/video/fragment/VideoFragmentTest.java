package com.pellavia.yinji.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course.CourseTabSession;
import com.pellavia.yinji.video.activity.MyCourseActivity;
import com.pellavia.yinji.video.activity.RecyclerBinActivity;
import com.pellavia.yinji.video.activity.SignInActivity;
import com.pellavia.yinji.widget.HintPopupWindow;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * The old video tab (no tab shows it): put into the started MainActivity, it shows the user's
 * course count and today's lives from the server, and its sign-in icon opens the sign-in screen;
 * its course count opens my courses (paid and free), where a course is pinned or moved to the
 * recycle bin (课程回收), and restored from there; the free tab's only course, moved to the bin,
 * leaves that tab empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class VideoFragmentTest {

    @Test
    public void showsTheCoursesAndTodaysLivesAndOpensSignIn() throws Exception {
        CourseTabSession.signInOwning("13900001213", "c1", "c2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoFragment tab = new VideoFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView lives = tab.getView().findViewById(R.id.rc_lives);
        ServerSession.awaitMain(() -> lives.getAdapter().getItemCount() > 1);
        lives.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        lives.layout(0, 0, 1080, 1920);
        List<String> shown = CourseTabSession.texts(lives);
        assertTrue(shown.toString(), shown.contains("我的课程 2 门"));
        assertTrue(shown.toString(), shown.contains("考研英语全程班 第1讲"));

        shadowOf(main).clearNextStartedActivities();
        tab.getView().findViewById(R.id.iv_sign_in).performClick();
        Intent toSignIn = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), toSignIn.getComponent().getClassName());
    }

    @Test
    public void myCoursesPinsAHidesAndTheBinRestores() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = CourseTabSession.signInOwning("13900001224", "c1", "c2", "c3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoFragment tab = new VideoFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView lives = tab.getView().findViewById(R.id.rc_lives);
        ServerSession.awaitMain(() -> lives.getAdapter().getItemCount() > 1);
        CourseTabSession.layout(lives);
        shadowOf(main).clearNextStartedActivities();
        CourseTabSession.nextTap();
        lives.findViewById(R.id.rl_course).performClick();
        Intent toMine = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCourseActivity.class.getName(), toMine.getComponent().getClassName());

        MyCourseActivity mine = Robolectric.buildActivity(MyCourseActivity.class, toMine).setup().get();
        RecyclerView paid = courseList(mine, 1), free = courseList(mine, 2);
        ServerSession.awaitMain(() -> names(paid).equals(List.of("考研英语全程班", "考研政治冲刺班")) && names(free).equals(List.of("公开课：备考规划")));

        // pin the second paid course: it comes first
        HintPopupWindow menu = openMenu(paid, 1);
        assertEquals("置顶", ((TextView) menu.getContentView().findViewById(R.id.tv_top)).getText().toString());
        menu.getContentView().findViewById(R.id.tv_top).performClick();
        ServerSession.awaitMain(() -> names(paid).equals(List.of("考研政治冲刺班", "考研英语全程班")));
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());

        // move the other one to the recycle bin
        menu = openMenu(paid, 1);
        View delete = menu.getContentView().findViewById(R.id.tv_delet);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ServerSession.awaitMain(() -> names(paid).equals(List.of("考研政治冲刺班")));
        assertTrue(store.holding(user.id, "c1").hidden);

        shadowOf(mine).clearNextStartedActivities();
        mine.findViewById(R.id.toolbar_subtitle_text).performClick();
        Intent toBin = shadowOf(mine).getNextStartedActivity();
        assertEquals(RecyclerBinActivity.class.getName(), toBin.getComponent().getClassName());
        RecyclerBinActivity bin = Robolectric.buildActivity(RecyclerBinActivity.class, toBin).setup().get();
        RecyclerView binned = bin.findViewById(R.id.recycler_view);
        ServerSession.awaitMain(() -> names(binned).equals(List.of("考研英语全程班")));
        CourseTabSession.nextTap();
        binned.getChildAt(0).findViewById(R.id.tv_action).performClick();
        ServerSession.awaitMain(() -> "课程已恢复".equals(ShadowToast.getTextOfLatestToast()) && names(binned).isEmpty());
        assertFalse(store.holding(user.id, "c1").hidden);

        // the free tab's only course goes to the recycle bin: the tab is left with no row
        menu = openMenu(free, 0);
        menu.getContentView().findViewById(R.id.tv_delet).performClick();
        ServerSession.awaitMain(() -> names(free).isEmpty());
        assertTrue(store.holding(user.id, "c3").hidden);
    }

    /** The list of the my-courses tab of the type (1 paid, 2 free). */
    private static RecyclerView courseList(MyCourseActivity mine, int type) {
        for (androidx.fragment.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCourseFragment && f.getArguments().getInt("type") == type) return f.getView().findViewById(R.id.rc_course);
        }
        throw new AssertionError("no tab of type " + type);
    }

    /** The course names of the list's rows, in order. */
    private static List<String> names(RecyclerView list) {
        CourseTabSession.layout(list);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Taps the row's action icon and returns the menu it opened. */
    private static HintPopupWindow openMenu(RecyclerView list, int row) throws Exception {
        CourseTabSession.layout(list);
        list.getChildAt(row).findViewById(R.id.iv_action).performClick();
        return (HintPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
