/*
 * Takes one lesson download through the app's real screens against the local test server, from
 * sign-in to deletion. It then checks separately that the download store keeps two downloads of
 * another type, each under its own URL. An Intent that a page starts is only recorded, so the test
 * builds each next page from it with Robolectric. Waits poll a condition through
 * ServerSession.awaitMain, and the helpers find rows and views by the texts they show.
 * DownloadDatabase is reached through static calls, so each test takes its entries out again: the
 * first deletes its task through the UI, and the second does it in a finally block.
 */
package com.pellavia.yinji.new_ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.video.activity.DownloadActivity;
import com.pellavia.yinji.video.download.manage.DownloadTask;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;
import com.pellavia.yinji.video.download.util.DownloadDatabase;
import com.tortavo.qxplayer.QxPlayerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A lesson's download from the app's start: the course tab's row opens the learning page, 缓存
 * selects the ended lesson, 确认 asks the server for its playback token and the download engine
 * fetches it from the server; 下载管理 lists it under 已下载, whose play button opens the offline
 * player on the downloaded file; 编辑, 全选 and 删除 delete it, and back leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CourseTabSession.RealTabHost.class, CourseTabSession.RealTabSpec.class}, qualifiers = "h1600dp")
public class LessonDownloadTest {

    @Test
    public void aLessonDownloadsAndIsListedUnderDownloadedPlaysOfflineAndIsDeleted() throws Exception {
        // The user owns c1 and c2, so the course list below waits for exactly two rows.
        CourseTabSession.signInOwning("13900001204", "c1", "c2");
        // The download writes the lesson into a directory on disk, so both storage permissions are
        // granted before any download screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = CourseTabSession.startMain();
        CourseFragment tab = CourseTabSession.openCourseTab(main);
        RecyclerView courses = tab.getView().findViewById(R.id.rvMyCourseFrag);
        // Waits for both the adapter's items and the laid-out children, because rowShowing
        // searches only children that have been laid out.
        ServerSession.awaitMain(() -> courses.getAdapter().getItemCount() == 2 && courses.getChildCount() == 2);
        SalesPageSteps.touch(rowShowing(courses, "考研英语全程班").findViewById(R.id.itemContainerMyCourse));
        // The touch only records the Intent, and the learning page is built from it next.
        Intent toLearning = shadowOf(main).getNextStartedActivity();

        KnowledgeActivity page = Robolectric.buildActivity(KnowledgeActivity.class, toLearning).setup().get();
        View decor = page.getWindow().getDecorView();
        // the lessons and the header's course detail, which carries the download info, come in two replies
        ServerSession.awaitMain(() -> CourseTabSession.texts(page.findViewById(R.id.fl_container)).contains("考研英语全程班 导学课")
                && "考研英语全程班".contentEquals(((TextView) page.findViewById(R.id.headerKnowledge).findViewById(R.id.tvCourseName)).getText()));
        // Reports a connected Wi-Fi network before 缓存 is tapped, so the download flow runs on
        // Wi-Fi and not on Robolectric's default network.
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) page.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        CourseTabSession.nextTap();
        clickText(decor, "缓存");
        // Runs the posted work that puts the page into selection mode before 确认 is looked for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickText(decor, "确认"); // nothing selected yet: it says so and stays selecting
        assertEquals("请先勾选要缓存的课程", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // lessonRow lays the lesson tree out first, so the row and its 选择 label exist to be read
        // and clicked.
        TextView select = lessonRow(page, "考研英语全程班 导学课").findViewById(R.id.tvKnowledgeStatus);
        assertEquals("选择", select.getText().toString());
        select.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the lesson now selected, 确认 asks for the playback token and starts the download.
        clickText(decor, "确认");

        // the engine fetches the lesson from the server into <download dir>/<lesson id>/
        ServerSession.awaitMain(() -> {
            // Tasks are keyed by lesson id, and the wait ends once the task exists and its status
            // is 400.
            DownloaderWrapper task = DownloadDatabase.getTasks().get("c1-s3");
            return task != null && task.getStatus() == 400;
        });
        DownloaderWrapper task = DownloadDatabase.getTasks().get("c1-s3");
        // The task's path is a directory that holds a subdirectory named after the lesson; its
        // first file must be non-empty, which shows that bytes arrived.
        assertTrue(new File(task.getFilePath(), "c1-s3").listFiles()[0].length() > 0);

        CourseTabSession.nextTap();
        clickText(decor, "下载管理");
        Intent toDownloads = shadowOf(page).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), toDownloads.getComponent().getClassName());
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, toDownloads).setup().get();
        shadowOf(downloads).getNextStartedActivity(); // the battery-optimisation settings it asks for first
        SalesPageSteps.touch(SalesPageSteps.findText(downloads.getWindow().getDecorView(), "已下载"));
        ExpandableListView list = downloads.findViewById(R.id.expend_list);
        ViewPager pages = downloads.findViewById(R.id.vp_download);
        // The pager's second page sits one page width to the right, so a scrollX equal to the
        // width means 已下载 is the page in view.
        drawUntil(pages, () -> pages.getScrollX() == pages.getWidth()); // the pager scrolls to 已下载 as frames are drawn
        ServerSession.awaitMain(() -> CourseTabSession.texts(list).contains("考研英语全程班"));
        // Tapping the course's group row expands it, and the lesson then shows as child 1 beneath
        // it.
        tapRow(list.getChildAt(0));
        ServerSession.awaitMain(() -> CourseTabSession.texts(list).contains("考研英语全程班 导学课"));
        // Child 0 is the course group and child 1 the lesson inside it, whose play button opens
        // the player.
        SalesPageSteps.touch(list.getChildAt(1).findViewById(R.id.btn_loacl_play));
        Intent toPlayer = shadowOf(downloads).getNextStartedActivity();
        assertEquals(QxPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertEquals("downloaded", toPlayer.getStringExtra(QxPlayerActivity.EXTRA_ENTRY_TYPE));
        // The player is handed the task's own directory, the same path that was checked for the
        // downloaded file.
        assertEquals(task.getFilePath(), toPlayer.getStringExtra(QxPlayerActivity.EXTRA_FILE_PATH));

        // 编辑, 全选 and 删除 take the lesson off the list and out of the downloads' store
        SalesPageSteps.touch(downloads.findViewById(R.id.tv_edit));
        // The select-all box and the delete button sit in the list's parent container, not in the
        // list itself.
        View downloaded = (View) list.getParent();
        View all = downloaded.findViewById(R.id.ib_checkbox_all);
        SalesPageSteps.touch(all);
        assertTrue(all.isSelected() && list.getChildAt(1).findViewById(R.id.ib_checkbox).isSelected());
        SalesPageSteps.touch(downloaded.findViewById(R.id.btn_delete));
        // Confirms the delete question through the dialog's positive button.
        SalesPageSteps.touch(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadDatabase.getTasks().containsKey("c1-s3"));
        // The course group disappears from the list, and the task is gone from the store.
        assertFalse(CourseTabSession.texts(list).contains("考研英语全程班"));
        SalesPageSteps.touch(downloads.findViewById(R.id.iv_back));
        assertTrue(downloads.isFinishing());
    }

    @Test
    public void twoDownloadsOfAnotherTypeAreBothKeptUnderTheirUrls() {
        // Two distinct URLs, so type-1 downloads can be seen to be kept by URL and not by lesson
        // id.
        String[] urls = {"http://127.0.0.1/files/a.zip", "http://127.0.0.1/files/b.zip"};
        for (String url : urls) {
            DownloadTask download = new DownloadTask();
            download.setType(1);
            download.setUrl(url);
            DownloadDatabase.addDownload(download);
        }
        // The finally block removes both entries even when the assertion fails, so no task is left
        // in the store for a later test.
        try {
            assertTrue(DownloadDatabase.getTasks().keySet().containsAll(java.util.Arrays.asList(urls)));
        } finally {
            DownloadDatabase.removeTask(urls[0]);
            DownloadDatabase.removeTask(urls[1]);
        }
    }

    /** Draws the window frame by frame (Robolectric draws none by itself) until the condition holds. */
    private static void drawUntil(View view, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // One bitmap the size of the root view is reused for every frame drawn.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(view.getRootView().getWidth(), view.getRootView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        ServerSession.awaitMain(() -> {
            // Each poll moves the main clock on by 16 ms, about one frame at 60 fps, and then
            // draws, so work that moves forward on each drawn frame gets to run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            view.getRootView().draw(new android.graphics.Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    /** A finger's tap on a list row: the list takes it once the pressed state has shown. */
    private static void tapRow(View row) {
        SalesPageSteps.touch(row);
        // Moving the main clock on by 200 ms runs the callbacks that the list posts after the
        // touch.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    // Searches only the children laid out at the moment, not every adapter item, and throws an
    // AssertionError that names the text when no child shows it.
    private static View rowShowing(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (CourseTabSession.texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static View lessonRow(KnowledgeActivity page, String lesson) {
        // The lesson tree is the "rv" list in the page's first fragment; it is laid out before the
        // search because nothing else lays it out.
        RecyclerView tree = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        layout(tree);
        return rowShowing(tree, lesson);
    }

    // Goes down into the first child whose texts contain the text and clicks a shown TextView
    // whose whole text matches. If that branch holds only hidden matches, it throws and does not
    // try the next sibling.
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (CourseTabSession.texts(child).contains(text)) {
                    clickText(child, text);
                    return;
                }
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static void layout(View view) {
        // AT_MOST lets the height follow the content up to 1920, and layout then uses the measured
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
