package com.pellavia.yinji.new_ui.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home tab from the app's start: the page of the store (banner, nav entries, recent lives,
 * course cards and free courses) is shown, and a course card opens the detail of that course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp", shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class HomePageTest {

    @Test
    public void homePageShowsTheStoresComponentsAndACardOpensItsCourse() throws Exception {
        MainActivity main = HomeTab.start();
        View root = main.getWindow().getDecorView();
        List<String> texts = HomeTab.texts(root);
        for (String shown : new String[]{"考研专区", "近期直播", "精选课程", "考研英语全程班", "考研政治冲刺班", "免费公开课", "公开课：备考规划", "公开课：政治答题技巧"}) {
            assertTrue(shown + " not on the home page: " + texts, texts.contains(shown));
        }
        PageConfigFragment home = HomeTab.fragment(main, PageConfigFragment.class);
        PageConfigAdapter adapter = (PageConfigAdapter) ((RecyclerView) home.requireView().findViewById(R.id.rv)).getAdapter();
        assertEquals(2, adapter.getData().get(0).getAd().getItems().size()); // the banner of the two running ads
        HomeTab.pass();
        HomeTab.row(HomeTab.find(root, "考研政治冲刺班")).findViewById(R.id.course_group).performClick();
        Intent detail = HomeTab.started(main);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c2", detail.getStringExtra("courseId"));
    }
}
