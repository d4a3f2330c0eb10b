/*
 * Writes two study records for a newly signed-in user straight into the test server's store, then
 * opens the recently studied list from the course tab's first action. The list must show the
 * lessons in order of when they were studied, along with their progress and buttons. The first
 * row's 继续学习 must then start the player on c1-s1, and the loading dialog must close afterwards.
 * Writes to the store are made while holding the store's monitor, which is also held when the
 * tests read it.
 */
package com.pellavia.yinji.new_ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.course.recent_learn.RecentLearnAct;
import com.tortavo.qxplayer.QxPlayerActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import yinjiserver.Store;

/**
 * Recently studied, from the course tab: the user's studied lessons, latest first, with how far
 * the user got; 继续学习 plays the lesson.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CourseTabSession.RealTabHost.class, CourseTabSession.RealTabSpec.class})
public class RecentLearnTest {

    @Test
    public void listsTheStudiedLessonsLatestFirstAndContinuesOne() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = CourseTabSession.signInOwning("13900001221", "c1", "c2");
        synchronized (store) {
            // c2-s2 is recorded 60,000 ms, one minute, earlier than c1-s1, so c1-s1 must be listed
            // first.
            studied(store, user, "c2-s2", 0.3, System.currentTimeMillis() - 60_000);
            studied(store, user, "c1-s1", 0.45, System.currentTimeMillis());
        }
        MainActivity main = CourseTabSession.startMain();
        CourseFragment tab = CourseTabSession.openCourseTab(main);
        CourseTabSession.nextTap();
        SalesPageSteps.touch(tab.getView().findViewById(R.id.clAction1CourseFrag));
        Intent toRecent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecentLearnAct.class.getName(), toRecent.getComponent().getClassName());

        RecentLearnAct recent = Robolectric.buildActivity(RecentLearnAct.class, toRecent).setup().get();
        RecyclerView rows = recent.findViewById(R.id.rvRecentLearn);
        ServerSession.awaitMain(() -> {
            // Lays the list out on every poll, since nothing draws it, and waits for the older
            // lesson's text so that both rows are in.
            CourseTabSession.layout(rows);
            return CourseTabSession.texts(rows).contains("考研政治冲刺班 第2讲");
        });
        List<String> shown = CourseTabSession.texts(rows);
        // A smaller index in the gathered texts means the row is shown higher, so the latest
        // lesson must come before the older one.
        assertTrue(shown.toString(), shown.indexOf("考研英语全程班 第1讲") < shown.indexOf("考研政治冲刺班 第2讲"));
        // A progress of 0.45 shows as 45% and 0.3 as 30%, next to each row's buttons.
        assertTrue(shown.toString(), shown.containsAll(List.of("已学习：45%", "回放", "已学习：30%", "继续学习")));

        // on Wi-Fi the player opens without asking about mobile data
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) recent.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        CourseTabSession.nextTap();
        // Child 0 is the latest lesson, c1-s1, and its continue button is clicked directly.
        rows.getChildAt(0).findViewById(R.id.tvContinueLearn).performClick();
        // The player is started only after the server answers, so the test waits for the Intent
        // before taking it.
        ServerSession.awaitMain(() -> shadowOf(recent).peekNextStartedActivity() != null);
        Intent play = shadowOf(recent).getNextStartedActivity();
        assertEquals(QxPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("c1-s1", play.getStringExtra(QxPlayerActivity.EXTRA_SECTION_ID));
        // the loading dialog shown while the lesson was asked for closes: the list is not left blocked
        ServerSession.awaitMain(() -> !SalesPageSteps.loading(recent));
    }

    // Progress is a fraction from 0 to 1, and studied is a time in epoch milliseconds; the caller
    // holds the store's lock while this adds to studyRecords.
    private static void studied(Store store, Store.User user, String sectionId, double process, long when) {
        Store.StudyRecord r = new Store.StudyRecord();
        r.userId = user.id;
        r.sectionId = sectionId;
        r.process = process;
        r.studied = when;
        store.studyRecords.add(r);
    }
}
