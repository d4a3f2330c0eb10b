/*
 * Drives the teacher page under Robolectric against the server reached through ServerSession.
 * open() goes through TeacherDetailActivity.start, so the page is built from the very Intent that
 * start() produces. The tests then hand their checks to ServerSession.awaitMain as conditions,
 * because texts arrive from the server only after the page is built. Tabs are switched by tapping
 * the view that find() locates by its exact text. emptyViewShown reaches the pager pages through
 * two levels of fragment managers. dates() rebuilds a course row's date text from values in the
 * server's Store, so the test can compare the two.
 */
package com.pellavia.yinji.new_ui.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pellavia.yinji.dialog.ShareDialog;
import com.pellavia.yinji.http.ServerSession;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import yinjiserver.Store;

/**
 * The teacher page, which nothing in the program opens: started by its own start(), it shows the
 * teacher's detail, and its tabs list the teacher's courses (with their dates) and the comments on
 * them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class TeacherDetailActivityTest {

    /** TeacherDetailActivity.start from a caller screen, then the page built with that Intent. */
    private static TeacherDetailActivity open(String id, String name) {
        ServerSession.server();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherDetailActivity.start(caller, id, name, null);
        // Robolectric only records the Intent that start() asked the caller to launch, without
        // launching it, so the page is built from that Intent by hand below.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(TeacherDetailActivity.class, started).setup().get();
    }

    @Test
    public void showsTheTeachersDetailCoursesAndComments() throws Exception {
        TeacherDetailActivity page = open("t1", "陈老师");
        assertEquals("陈老师", page.getBinding().titleBar.tvTitle.getText().toString());
        // find compares the whole text with contentEquals, so the leading space in the last two
        // strings has to match the displayed text exactly.
        ServerSession.awaitMain(() -> shows(page, "考研英语") && shows(page, "北京外国语大学 硕士")
                && shows(page, " 十年考研英语教学经验") && shows(page, " 主讲阅读与写作"));

        // find returns the clickable parent of the tab label, so the tap reaches the tab item even
        // when the label itself has no listener.
        tap(find(page.getWindow().getDecorView(), "在授课程"));
        ServerSession.awaitMain(() -> shows(page, "考研英语全程班") && shows(page, "公开课：备考规划"));
        // Once the rows are shown, the course page's empty view must be hidden.
        assertFalse(emptyViewShown(page, TeacherCourseFragment.class));
        // each row's dates: from its first lesson (with none, from the store's start) until the course expires
        Store store = ServerSession.server().store();
        Store.Course english = store.courses.get("c1"), reading = store.courses.get("c5");
        // 3600_000L makes the product a long, so a validity of 30 days gives 30 × 86,400,000 =
        // 2,592,000,000 ms after now0, which is more than an int can hold.
        long expires = store.now0 + english.validityDays * 24 * 3600_000L;
        assertTrue(shows(page, dates(english.sections.stream().mapToLong(l -> l.startTime).min().getAsLong(), expires)));
        assertTrue(shows(page, dates(store.now0, store.now0 + reading.validityDays * 24 * 3600_000L)));

        tap(find(page.getWindow().getDecorView(), "用户评价"));
        ServerSession.awaitMain(() -> shows(page, "老师讲得很清楚，收获很大") && shows(page, "内容充实，节奏稍快"));

        tap(page.getBinding().titleBar.ivAction);
        // getLatestDialog only reports the most recent dialog, so the condition checks both its
        // type and that it is still showing.
        ServerSession.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(page.getViewModel().getShareLink().getValue().getLink().contains("/share/teacher/t1.html"));
    }

    /** A teacher with no course: the empty first page is an error to the list, and the page says so. */
    @Test
    public void showsTheEmptyViewForATeacherWithoutCourses() throws Exception {
        TeacherDetailActivity page = open("t3", "王老师");
        // Waiting for the detail first ensures the tab strip is in place before the taps.
        ServerSession.awaitMain(() -> shows(page, "考研数学"));

        tap(find(page.getWindow().getDecorView(), "在授课程"));
        // emptyViewShown returns false while the page's fragment does not exist yet, so this wait
        // covers both the page's creation and its loading.
        ServerSession.awaitMain(() -> emptyViewShown(page, TeacherCourseFragment.class));

        tap(find(page.getWindow().getDecorView(), "用户评价"));
        ServerSession.awaitMain(() -> emptyViewShown(page, TeacherEvaFragment.class));
    }

    /** Whether the pager's page of that type is created and shows its empty view. */
    private static boolean emptyViewShown(TeacherDetailActivity page, Class<?> type) {
        // The pager's pages are children of a top-level fragment, so each top-level fragment's
        // child manager is searched.
        for (Fragment home : page.getSupportFragmentManager().getFragments()) {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // instanceof selects the cast, and type.isInstance selects the wanted page; for
                // example, passing TeacherEvaFragment skips the course page.
                if (f instanceof TeacherCourseFragment && type.isInstance(f)) {
                    return ((TeacherCourseFragment) f).getBinding().emptyView.isShown();
                }
                if (f instanceof TeacherEvaFragment && type.isInstance(f)) {
                    return ((TeacherEvaFragment) f).getBinding().emptyView.isShown();
                }
            }
        }
        // Also returned when neither page has been created.
        return false;
    }

    private static String dates(long start, long end) {
        // Only the start has a year. A start of 2024-03-01 and an end of 2024-09-30 give
        // "2024.03.01 - 09.30", formatted in the default time zone.
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(start)) + " - " + new SimpleDateFormat("MM.dd").format(new Date(end));
    }

    private static void tap(View view) {
        assertNotNull(view);
        // Advances the main looper's clock by one second and runs whatever became due, then
        // clicks, then runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The shown view whose text is exactly text, or the clickable parent holding it. */
    private static View find(View view, String text) {
        // Hidden views and their subtrees are skipped, so text on an unselected page or on a
        // hidden empty view does not count.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // The climb stops at the first parent without a listener, so a clickable grandparent
            // above a non-clickable parent is not reached.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View
                    && ((View) view.getParent()).hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The walk is depth-first in child order, and the first match wins.
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
