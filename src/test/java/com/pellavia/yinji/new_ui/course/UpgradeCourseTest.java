/*
 * Signs in a user who owns c1, c2 and c3, and starts the upgrade list through its own Intent. It
 * waits for the list's rows from the server. c1 must be missing, while c2 and c3 must show with
 * their lesson counts. Tapping the first row's upgrade button must start the upgrade page for c2,
 * and that page's offer list must show the English course with both prices.
 */
package com.pellavia.yinji.new_ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_upgrade.UpgradeCourseAct;
import com.pellavia.yinji.new_ui.course_upgrade.list.MyUpgradeCourseAct;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Upgrades: the user's courses that have an upgrade offer, each with its lesson count (nothing in
 * the program opens the list: started by its own Intent); a course's upgrade button lists what
 * it upgrades to, with the price still to pay beside the full price.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCourseTest {

    @Test
    public void listsTheUpgradeableCoursesAndACoursesUpgradePrices() throws Exception {
        CourseTabSession.signInOwning("13900001225", "c1", "c2", "c3");
        MyUpgradeCourseAct list = Robolectric.buildActivity(MyUpgradeCourseAct.class,
                new Intent(RuntimeEnvironment.getApplication(), MyUpgradeCourseAct.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvUpgradeCourseList);
        ServerSession.awaitMain(() -> {
            // Lays the list out on every poll and waits for the last expected course name, so both
            // rows are in.
            CourseTabSession.layout(rows);
            return CourseTabSession.texts(rows).contains("公开课：备考规划");
        });
        List<String> shown = CourseTabSession.texts(rows);
        assertFalse(shown.toString(), shown.contains("考研英语全程班")); // no offer for it
        assertTrue(shown.toString(), shown.containsAll(List.of("考研政治冲刺班", "2.0课时", "公开课：备考规划", "1.0课时")));

        // The first row is checked to be the politics course before its button is tapped, since
        // the Intent is expected to carry c2.
        View politics = rows.getChildAt(0);
        assertTrue(CourseTabSession.texts(politics).contains("考研政治冲刺班"));
        CourseTabSession.nextTap();
        politics.findViewById(R.id.tvUpgradeCourse).performClick();
        Intent toUpgrade = shadowOf(list).getNextStartedActivity();
        assertEquals(UpgradeCourseAct.class.getName(), toUpgrade.getComponent().getClassName());
        assertEquals("c2", toUpgrade.getStringExtra(UpgradeCourseAct.COURSE_ID));

        UpgradeCourseAct upgrade = Robolectric.buildActivity(UpgradeCourseAct.class, toUpgrade).setup().get();
        RecyclerView offers = upgrade.findViewById(R.id.rvUpgradeCourse);
        ServerSession.awaitMain(() -> {
            CourseTabSession.layout(offers);
            return CourseTabSession.texts(offers).contains("考研英语全程班");
        });
        List<String> offer = CourseTabSession.texts(offers);
        // Both amounts, the one still to pay and the full price, must appear in the offer list.
        assertTrue(offer.toString(), offer.containsAll(List.of("￥1300.00", "￥1999.00")));
    }
}
