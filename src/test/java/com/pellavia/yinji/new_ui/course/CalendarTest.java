/*
 * Drives the calendar from MainActivity: openCalendar taps the course tab's action and builds
 * CalenderActivity from the Intent that tap started, while the tests arrange lives directly in the
 * server's Store under its lock. The month helpers read day cells off the MonthCalendar's pages by
 * their LocalDate tags, preferring the page that is the current item. For syncing, the in-memory
 * SystemCalendar provider is registered before the calendar opens and the services started while
 * opening are cleared. After each switch change the test runs the next started
 * CourseSyncCalendarService by hand, then reads the provider's event titles through events().
 */
package com.pellavia.yinji.new_ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.necer.calendar.MonthCalendar;
import com.necer.calendar.NCalendar;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_utils.service.CourseSyncCalendarService;
import com.pellavia.yinji.video.activity.CalenderActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * The calendar (课程表 on the course tab): the month's days with lives are marked, a day lists its
 * lessons or says there are none; its switch writes the user's coming lives into the device's
 * calendar, and switching it off removes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CourseTabSession.RealTabHost.class, CourseTabSession.RealTabSpec.class})
public class CalendarTest {

    @Test
    public void marksTheDaysWithLivesAndListsADaysLessons() throws Exception {
        // A fresh user owning c1 and c2 through a paid order; every lesson title asserted below
        // comes from these two courses.
        CourseTabSession.signInOwning("13900001222", "c1", "c2");
        Store store = ServerSession.server().store();
        synchronized (store) { // a run that crossed midnight since the server's start: the seeded live is today's still
            Store.Section first = store.section("c1-s1");
            // 1800_000 ms is 30 minutes. A first lesson seeded at 23:50 yesterday moves to 00:00
            // today, and its end moves to no earlier than 00:30; a lesson already set for today
            // keeps its times.
            first.startTime = Math.max(first.startTime, LocalDate.now().toDateTimeAtStartOfDay().getMillis());
            first.endTime = Math.max(first.endTime, first.startTime + 1800_000L);
        }
        CalenderActivity calendar = openCalendar();
        RecyclerView lessons = calendar.findViewById(R.id.recyclerView);
        // today is selected once the calendar has laid out
        CourseTabSession.awaitClock(() -> shows(lessons, "考研英语全程班 第1讲"));
        assertFalse(CourseTabSession.texts(lessons).contains("考研英语全程班 第2讲"));

        LocalDate today = LocalDate.now();
        // liveDays gathers the start date of every section of both courses. expected keeps the
        // days in the current month and year, minus today: lives on the 3rd, 10th and 15th, with
        // today the 15th, give the 3rd and the 10th.
        Set<LocalDate> liveDays = new HashSet<>(), expected = new HashSet<>();
        synchronized (store) {
            for (String c : List.of("c1", "c2")) for (Store.Section s : store.courses.get(c).sections) liveDays.add(new LocalDate(s.startTime));
        }
        for (LocalDate d : liveDays) if (d.getMonthOfYear() == today.getMonthOfYear() && d.getYear() == today.getYear() && !d.equals(today)) expected.add(d);
        // Without another live day in this month, the mark comparison would pass on an empty set.
        assertFalse(expected.isEmpty());
        // markedDays reads only the current month page and compares whole sets, so an extra mark
        // fails just as a missing one does.
        ServerSession.awaitMain(() -> markedDays(calendar).equals(expected)); // the selected day shows no mark

        // the day of the next lesson: it hasn't begun, and its button says so
        Store.Section next = store.section("c1-s2");
        // cell prefers the current page's view of the day. The next lesson's day must have a cell
        // on some page, because a null here would throw on the click.
        cell(calendar, new LocalDate(next.startTime)).performClick();
        ServerSession.awaitMain(() -> shows(lessons, "考研英语全程班 第2讲") && !shows(lessons, "考研英语全程班 第1讲"));
        CourseTabSession.find(lessons, "未开始").performClick();
        assertEquals("直播尚未开始", ShadowToast.getTextOfLatestToast());

        // Walks from the 1st to the first day that has no live and is not today: with a live on
        // the 1st and today the 2nd, it stops at the 3rd.
        LocalDate empty = today.withDayOfMonth(1);
        while (liveDays.contains(empty) || empty.equals(today)) empty = empty.plusDays(1);
        cell(calendar, empty).performClick();
        ServerSession.awaitMain(() -> shows(lessons, "今天没有课程"));
    }

    @Test
    public void syncWritesTheComingLivesIntoTheDevicesCalendarAndSwitchingOffRemovesThem() throws Exception {
        CourseTabSession.signInOwning("13900001223", "c1", "c2");
        // Registered before the calendar opens, so the sync service's inserts and deletes land in
        // SystemCalendar's in-memory tables, which events() reads.
        Robolectric.setupContentProvider(CourseTabSession.SystemCalendar.class, CalendarContract.AUTHORITY);
        CalenderActivity calendar = openCalendar();
        // Drops the services started while opening, so each getNextStartedService below returns
        // the one the switch started.
        shadowOf(calendar).clearStartedServices();
        assertFalse(toggle(calendar).isChecked());

        // asked whether to sync, the user first declines: the switch stays off
        CourseTabSession.nextTap();
        SalesPageSteps.touch(toggle(calendar));
        SalesPageSteps.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        assertFalse(toggle(calendar).isChecked());

        // nextTap moves the main clock on and resets the click guards, so the switch takes this
        // second tap.
        CourseTabSession.nextTap();
        SalesPageSteps.touch(toggle(calendar));
        SalesPageSteps.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        ShadowActivity.PermissionsRequest asked = shadowOf(calendar).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so the
        // answer grants every requested permission.
        calendar.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ServerSession.awaitMain(() -> toggle(calendar).isChecked());
        // Robolectric only records a started service; runService builds the sync service with that
        // Intent and runs one start command.
        runService(shadowOf(calendar).getNextStartedService());
        Set<String> coming = new HashSet<>();
        Store store = ServerSession.server().store();
        synchronized (store) {
            for (String c : List.of("c1", "c2")) {
                // A section counts as coming until it ends, so a live under way now is still
                // expected in the device's calendar.
                for (Store.Section s : store.courses.get(c).sections) if (s.endTime > System.currentTimeMillis()) coming.add(s.name);
            }
        }
        // With more than one coming live, the equality below needs several events, not just one.
        assertTrue(coming.size() > 1);
        ServerSession.awaitMain(() -> events().equals(coming));

        // Switching off also passes through the dialog's confirm and starts the service again,
        // which must leave no events.
        CourseTabSession.nextTap();
        SalesPageSteps.touch(toggle(calendar));
        SalesPageSteps.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        ServerSession.awaitMain(() -> !toggle(calendar).isChecked());
        runService(shadowOf(calendar).getNextStartedService());
        ServerSession.awaitMain(() -> events().isEmpty());
    }

    /** The course tab's 课程表 action, and the calendar built with the Intent it started. */
    private static CalenderActivity openCalendar() throws Exception {
        MainActivity main = CourseTabSession.startMain();
        CourseTabSession.openCourseTab(main);
        SalesPageSteps.touch(CourseTabSession.find(main.getWindow().getDecorView(), "课程表"));
        Intent toCalendar = shadowOf(main).getNextStartedActivity();
        assertEquals(CalenderActivity.class.getName(), toCalendar.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views exist for the finders below.
        return Robolectric.buildActivity(CalenderActivity.class, toCalendar).setup().get();
    }

    /** The title bar's sync switch (the title bar builds it again with each change). */
    private static Switch toggle(CalenderActivity calendar) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        calendar.getWindow().getDecorView().findViewsWithText(found, calendar.getString(R.string.course_calendar_sync_toggle), View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view carrying the toggle's string and looks for the Switch among its
        // siblings in the same parent.
        ViewGroup row = (ViewGroup) found.get(0).getParent();
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) instanceof Switch) return (Switch) row.getChildAt(i);
        throw new AssertionError("no switch");
    }

    private static boolean shows(RecyclerView list, String text) {
        // The list is laid out first because a RecyclerView builds its rows during layout, and
        // texts reads only views that exist and are visible.
        CourseTabSession.layout(list);
        return CourseTabSession.texts(list).contains(text);
    }

    private static MonthCalendar month(CalenderActivity calendar) {
        // The NCalendar's month view. Its children are the month pages, and their tags are
        // compared with getCurrentItem below.
        return ((NCalendar) calendar.findViewById(R.id.miui10Calendar)).getMonthCalendar();
    }

    /** The day's cell, on the shown month's page where it is there. */
    private static View cell(CalenderActivity calendar, LocalDate day) {
        View found = null;
        for (int p = 0; p < month(calendar).getChildCount(); p++) {
            ViewGroup page = (ViewGroup) month(calendar).getChildAt(p);
            View cell = page.findViewWithTag(day);
            // A cell from any page is kept only until one from the current page turns up, so a day
            // found on several pages resolves to the shown page; the result is null when no page
            // holds the day.
            if (cell != null && (found == null || page.getTag().equals(month(calendar).getCurrentItem()))) found = cell;
        }
        return found;
    }

    /** The days of the shown month's page whose mark shows. */
    private static Set<LocalDate> markedDays(CalenderActivity calendar) {
        Set<LocalDate> days = new HashSet<>();
        for (int p = 0; p < month(calendar).getChildCount(); p++) {
            ViewGroup page = (ViewGroup) month(calendar).getChildAt(p);
            if (!page.getTag().equals(month(calendar).getCurrentItem())) continue;
            for (int r = 0; r < page.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) page.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    // Each child of a row is a day cell tagged with its LocalDate; the day counts
                    // as marked while its maker view is visible.
                    if (row.getChildAt(c).findViewById(R.id.maker).getVisibility() == View.VISIBLE) days.add((LocalDate) row.getChildAt(c).getTag());
                }
            }
        }
        return days;
    }

    /** As the system would, runs the service that the app started with this Intent. */
    private static void runService(Intent intent) {
        assertEquals(CourseSyncCalendarService.class.getName(), intent.getComponent().getClassName());
        // After create, startCommand(0, 1) delivers the Intent with no flags and start id 1.
        Robolectric.buildService(CourseSyncCalendarService.class, intent).create().startCommand(0, 1);
    }

    /** The titles of the events in the device's calendar. */
    private static Set<String> events() {
        Set<String> titles = new HashSet<>();
        // A null projection and selection read every row; SystemCalendar.query takes the table
        // name, events, from the Uri's first path segment.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) titles.add(c.getString(c.getColumnIndexOrThrow(CalendarContract.Events.TITLE)));
        }
        return titles;
    }
}
