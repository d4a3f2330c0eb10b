package com.pellavia.yinji.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course.CourseTabSession;
import com.pellavia.yinji.video.activity.SignInActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The old video tab (no tab shows it): put into the started MainActivity, it shows the user's
 * course count and today's lives from the server, and its sign-in icon opens the sign-in screen.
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
}
