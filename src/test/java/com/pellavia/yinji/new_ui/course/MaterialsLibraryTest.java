/*
 * Goes from the course tab's second action through three list pages: the user's courses, one
 * course's packs, and one pack's documents. Each page is built from the Intent the previous page
 * started. The lists fill from the test server, so awaitRows waits for enough texts with the empty
 * placeholder gone. The file download service runs and Wi-Fi is reported before the documents page
 * is built. Tapping a document first downloads it, and once its row reads 已下载 a second tap opens
 * it in the PDF viewer, which must show the first of its two pages.
 */
package com.pellavia.yinji.new_ui.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.video.activity.CourseFilesActivity;
import com.pellavia.yinji.video.activity.FilesCourseActivity;
import com.pellavia.yinji.video.activity.FilesDetailsActivity;
import com.pellavia.yinji.video.activity.PdfPlayerActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The materials library from the course tab: the user's courses with packs, a course's packs, a
 * pack's documents; a document downloads through FileDownloader and opens in the PDF viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CourseTabSession.RealTabHost.class, CourseTabSession.RealTabSpec.class})
public class MaterialsLibraryTest {

    @Test
    public void listsCoursesPacksAndDocumentsAndOpensADownloadedOne() throws Exception {
        CourseTabSession.signInOwning("13900001202", "c1", "c2");
        MainActivity main = CourseTabSession.startMain();
        CourseFragment tab = CourseTabSession.openCourseTab(main);
        CourseTabSession.nextTap();
        SalesPageSteps.touch(tab.getView().findViewById(R.id.clAction2CourseFrag));
        Intent toCourses = shadowOf(main).getNextStartedActivity();
        assertEquals(FilesCourseActivity.class.getName(), toCourses.getComponent().getClassName());

        FilesCourseActivity courses = Robolectric.buildActivity(FilesCourseActivity.class, toCourses).setup().get();
        RecyclerView courseRows = courses.findViewById(R.id.rc_files);
        // get(0) is the first text found in the list, here the first course's name.
        List<String> names = awaitRows(courseRows, 2);
        assertEquals("考研英语全程班", names.get(0));
        CourseTabSession.nextTap();
        clickRow(courseRows, 0);
        Intent toPacks = shadowOf(courses).getNextStartedActivity();

        CourseFilesActivity packs = Robolectric.buildActivity(CourseFilesActivity.class, toPacks).setup().get();
        RecyclerView packRows = packs.findViewById(R.id.rc_files);
        assertEquals("英语全程班资料包", awaitRows(packRows, 1).get(0));
        CourseTabSession.nextTap();
        clickRow(packRows, 0);
        Intent toDocuments = shadowOf(packs).getNextStartedActivity();

        // FileDownloader's service is started ahead of the documents page, whose first tap starts
        // a download through it.
        CourseTabSession.runFileDownloadService();
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        FilesDetailsActivity documents = Robolectric.buildActivity(FilesDetailsActivity.class, toDocuments).setup().get();
        RecyclerView documentRows = documents.findViewById(R.id.rc_files);
        // The pack has two documents, and the handbook is the first text shown.
        assertEquals("英语词汇手册", awaitRows(documentRows, 2).get(0));
        CourseTabSession.nextTap();
        clickRow(documentRows, 0);
        // the list redraws every 500 ms of the main clock while FileDownloader fetches the file
        CourseTabSession.awaitClock(() -> {
            return "已下载".equals(((TextView) documentRows.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());
        });
        CourseTabSession.nextTap();
        // The same row is tapped again; now that the document is downloaded, the tap opens the PDF
        // viewer instead of fetching it.
        clickRow(documentRows, 0);
        Intent toPdf = shadowOf(documents).getNextStartedActivity();
        assertEquals(PdfPlayerActivity.class.getName(), toPdf.getComponent().getClassName());

        PdfPlayerActivity pdf = Robolectric.buildActivity(PdfPlayerActivity.class, toPdf).setup().get();
        // 1/2 shows the viewer opened the downloaded document at the first of its two pages.
        ServerSession.awaitMain(() -> "1/2".equals(((TextView) pdf.findViewById(R.id.tv_page)).getText().toString()));
    }

    private static List<String> awaitRows(RecyclerView rows, int count) throws InterruptedException {
        // The test uses at-least because texts() gathers every text in the rows, and a row may
        // show more than one.
        ServerSession.awaitMain(() -> {
            List<String> shown = CourseTabSession.texts(rows);
            return shown.size() >= count && !shown.contains("暂无资料"); // the empty row shows until the list arrives
        });
        return CourseTabSession.texts(rows);
    }

    private static void clickRow(RecyclerView rows, int index) {
        // Touches the row's rl_root view and not the row itself, and only among the children laid
        // out at the moment.
        SalesPageSteps.touch(rows.getChildAt(index).findViewById(R.id.rl_root));
    }
}
