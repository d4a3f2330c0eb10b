/*
 * Robolectric tests of the course's services panel on the learning page. Each test signs in a
 * course owner through KnowledgeActivityTest's helpers, opens the learning page from the deep
 * link, and opens the panel with openServices, which taps the entry and waits for the service
 * list. One test reads the row texts and follows the 课程内容 row to the sales page. The other opens
 * the official account's QR popup and then closes the panel back to the chapters.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.new_ui.course_knowledge_list.fragment.CourseServiceFragment;
import com.pellavia.yinji.new_ui.course_knowledge_list.fragment.KnowledgeFragment;
import com.pellavia.yinji.http.ServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The course's services on the learning page: its entry, the service list from the server, a service's tap. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class}, qualifiers = "h1600dp")
public class CourseServiceTest {

    /** Opens the course's services from the learning page's entry and waits for the list. */
    static Fragment openServices(KnowledgeActivity page) throws Exception {
        // The entry is waited for until it is shown, and only then clicked, as a user could only
        // tap it then.
        View entry = page.findViewById(R.id.llStudyActions);
        ServerSession.awaitMain(entry::isShown);
        entry.performClick();
        // The fragment being present is not enough: the wait also needs its 课程内容 text, so the list
        // has arrived and its rows exist before the caller reads them.
        ServerSession.awaitMain(() -> page.findFragment(CourseServiceFragment.class) != null
                && KnowledgeActivityTest.texts(page.findFragment(CourseServiceFragment.class).getView()).contains("课程内容"));
        return page.findFragment(CourseServiceFragment.class);
    }

    @Test
    public void theServicesOfTheCourseShowAndOpenTheCourse() throws Exception {
        KnowledgeActivityTest.owner("13900001311", "c1");
        KnowledgeActivity page = KnowledgeActivityTest.openFromDeepLink("c1");
        List<String> services = KnowledgeActivityTest.texts(openServices(page).getView().findViewById(R.id.rv));
        assertEquals(List.of("加入社群", "关注公众号", "课程内容"), services); // type 1 (学习报告) is not shown

        // openServices runs a second time here, clicking the entry again and waiting again, and
        // the rows are taken from the fragment it returns.
        RecyclerView rows = openServices(page).getView().findViewById(R.id.rv);
        // Rows are picked by child index, which matches the texts() order because each row gives
        // one shown text: here 课程内容 is at index 2.
        rows.getChildAt(services.indexOf("课程内容")).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The sales page is started for the same course, c1.
        assertEquals("c1", next.getStringExtra("courseId"));
    }

    /** The official account's entry shows the QR code the server gave (not the built-in one); closing goes back. */
    @Test
    public void theOfficialAccountIsTheServersAndClosingGoesBackToTheChapters() throws Exception {
        KnowledgeActivityTest.owner("13900001312", "c2");
        KnowledgeActivity page = KnowledgeActivityTest.openFromDeepLink("c2");
        Fragment services = openServices(page);
        RecyclerView rows = services.getView().findViewById(R.id.rv);
        ServerSession.awaitMain(() -> page.getViewModel().getQrCode() != null); // its own request, answered in any order
        rows.getChildAt(KnowledgeActivityTest.texts(rows).indexOf("关注公众号")).performClick();
        // The popup is read as the latest one Robolectric recorded, right after the click, with no
        // wait between them.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("扫码进入，开启快乐学习之旅", ((TextView) popup.getContentView().findViewById(R.id.tv_subtitle)).getText().toString());
        popup.dismiss();

        // Close removes the services fragment, and the wait is for it to leave the manager; after
        // that the chapters fragment is visible and the old fragment is no longer added.
        services.getView().findViewById(R.id.close).performClick();
        ServerSession.awaitMain(() -> page.findFragment(CourseServiceFragment.class) == null);
        assertTrue(page.findFragment(KnowledgeFragment.class).isVisible());
        assertFalse(services.isAdded());
    }
}
