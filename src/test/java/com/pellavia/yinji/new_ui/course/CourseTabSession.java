package com.pellavia.yinji.new_ui.course;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.utils.GenericPrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import yinjiserver.Store;

/**
 * Test helper of the course tab: a new user signed in the way the app keeps a login, owning the
 * given courses through paid orders; MainActivity started as AppStartTest starts it.
 */
public final class CourseTabSession {
    private CourseTabSession() {
    }

    /** Robolectric's own TabHost and TabSpec shadows keep tabs out of the TabWidget; these let the real ones run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    public static Store.User signInOwning(String tel, String... courseIds) {
        Store store = ServerSession.server().store();
        Store.User user = ServerSession.signIn(tel);
        synchronized (store) {
            Store.Order order = new Store.Order();
            order.id = "o-" + tel;
            order.userId = user.id;
            order.courseIds = new ArrayList<>(List.of(courseIds));
            order.status = 1;
            order.created = System.currentTimeMillis();
            store.orders.add(order);
        }
        Context context = RuntimeEnvironment.getApplication();
        GenericPrefsHelper.putValue(context, "isLogin", 2);
        GenericPrefsHelper.putValue(context, "userId", user.id);
        return user;
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps the course tab (tab 1) and returns its fragment, once the home page has shown its rows and
     * marquee words: their replies use the home's views, which the tab switch takes away.
     */
    static CourseFragment openCourseTab(MainActivity activity) throws InterruptedException {
        ViewGroup marquee = activity.findViewById(R.id.simpleMarqueeView);
        ServerSession.awaitMain(() -> texts(activity.getWindow().getDecorView()).contains("精选课程") && marquee.getChildCount() == 2);
        TabHost tabHost = activity.findViewById(R.id.fragment_tab_host);
        com.pellavia.yinji.new_ui.course_detail.SalesPageSteps.touch(tabHost.getTabWidget().getChildTabViewAt(1));
        ServerSession.awaitMain(() -> activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) instanceof CourseFragment);
        return (CourseFragment) activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
    }

    /**
     * Lets a second pass on the main clock, so ViewUtils.isFastClick takes the next tap. ButterKnife's
     * debounce flag is static and turned back on by a main-loop message; a test that ended before
     * that message ran (the looper is emptied between tests) leaves it off, so it is turned on here;
     * isFastClick's last tap time is static too, and the main clock starts again with each test.
     */
    public static void nextTap() throws ReflectiveOperationException {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        java.lang.reflect.Field last = com.pellavia.yinji.utils.ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * Robolectric runs no bound service by itself: as the system would, FileDownloader's service
     * (declared in the manifest, in its own process there) is created and its binder handed to the
     * app's bindService.
     */
    static void runFileDownloadService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.liulishuo.filedownloader.services.FileDownloadService service = Robolectric
                .buildService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class).create().get();
        android.content.ComponentName name = new android.content.ComponentName(app,
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(name,
                service.onBind(new android.content.Intent().setComponent(name)));
    }

    /** Like ServerSession.awaitMain, with the main clock moving on, so delayed messages run. */
    static void awaitClock(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Lays the list out on a phone-sized screen, so its rows are built. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The shown TextView under the view whose text is the given one. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The device's calendar (CalendarContract's provider under the authority com.android.calendar),
     * which the system would give: its calendars, events and reminders tables, in memory.
     */
    public static class SystemCalendar extends android.content.ContentProvider {
        private android.database.sqlite.SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = android.database.sqlite.SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name, account_name, account_type, calendar_displayName, visible,"
                    + " calendar_color, calendar_access_level, sync_events, calendar_timezone, ownerAccount, canOrganizerRespond)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT, dtstart INTEGER,"
                    + " dtend INTEGER, hasAlarm INTEGER, eventTimezone TEXT, deleted INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sort);
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return android.content.ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), "_id = ?", new String[]{uri.getLastPathSegment()});
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
