package com.pellavia.yinji.new_ui.course_detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.Gson;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment;
import com.pellavia.yinji.widget.MyFragmentTabHost;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import auth.UserSession;
import yinjiserver.Store;

/**
 * Test steps of the course detail and order jobs: a user signed in the way the app keeps a login,
 * the sales page reached from the app's start through the course_detail deep link or a home course
 * card, and waits that
 * let the main loop's clock run (the page loads after a delay).
 */
public final class SalesPageSteps {
    private SalesPageSteps() {
    }

    /**
     * A new user with a valid token, saved as the login screen saves one. The app's click debounce
     * (ViewUtils.isFastClick) keeps the last click time of an earlier test, whose clock ran on;
     * it starts again from no click.
     */
    public static Store.User signIn(String tel) throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.pellavia.yinji.utils.ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Store store = ServerSession.server().store();
        Store.User user;
        synchronized (store) {
            user = store.register(tel);
        }
        return signIn(user);
    }

    /** This user of the store, with a new valid token, saved as the login screen saves one. */
    public static Store.User signIn(Store.User user) {
        Store store = ServerSession.server().store();
        String token;
        synchronized (store) {
            token = store.issueToken(user);
        }
        UserSession.INSTANCE.saveUser(new Gson().fromJson(
                "{\"id\":\"" + user.id + "\",\"accessToken\":\"" + token + "\"}", UserEntity.class));
        return user;
    }

    /** MainActivity opened by wyoutside://bridge2.native?type=course_detail starts the sales page. */
    public static CourseDetailActivity openSalesPage(String courseId) throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wyoutside://bridge2.native?type=course_detail&params="
                + Uri.encode("{\"courseId\":\"" + courseId + "\"}")))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        return open(shadowOf(main).getNextStartedActivity());
    }

    /** MainActivity as the launcher starts it, its home tab shown once the course cards are in. */
    public static MainActivity home() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MyFragmentTabHost) main.findViewById(R.id.fragment_tab_host)).getTabWidget().getChildTabViewAt(0).performClick();
        await(() -> findText(main.getWindow().getDecorView(), "公开课：政治答题技巧") != null);
        return main;
    }

    /** The sales page that a tap on the home page's card of this course starts. */
    public static CourseDetailActivity openFromCard(MainActivity main, String course) throws InterruptedException {
        tapText(main.getWindow().getDecorView(), course);
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static CourseDetailActivity open(Intent next) throws InterruptedException {
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        CourseDetailActivity page = Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get();
        await(() -> page.getViewModel().getCourseDetailLive().getValue() != null && coverLoaded(page));
        return page;
    }

    /** Glide has put the course cover in its place (the page's rows lie under it). */
    private static boolean coverLoaded(CourseDetailActivity page) {
        CourseDetailHomeFragment home = (CourseDetailHomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        Object request = home.getMOpenBinding().layoutCourseDetailTop.coverImage.getTag(R.id.glide_custom_view_target_tag);
        return request instanceof Request && ((Request) request).isComplete();
    }

    /**
     * MainActivity as the launcher starts it: on its home tab, the course card showing this name
     * starts the sales page (the free courses' cards need a screen tall enough to lay them out).
     */
    public static CourseDetailActivity openFromCard(String name) throws InterruptedException {
        return openFromCard(home(), name);
    }

    /**
     * A finger's tap on the view, past the debounce: scrolled into sight, then pressed and released
     * at its middle through its window, so the view lying on top there takes it.
     */
    public static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError("not shown with a size: " + view);
        // in the root's own coordinates: Robolectric places the root of a dialog whose window is moved
        // (CustomDialog lifts its own) at that offset
        View root = view.getRootView();
        int[] at = new int[2], rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float x = at[0] - rootAt[0] + view.getWidth() / 2f, y = at[1] - rootAt[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's swipe through the window: pressed at the view's middle, moved by dy pixels in ten
     * steps 16ms apart, held still and released (no fling).
     */
    public static void swipe(View view, float dy) {
        View root = view.getRootView();
        int[] at = new int[2], rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float x = at[0] - rootAt[0] + view.getWidth() / 2f, y = at[1] - rootAt[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis(), t = down;
        root.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            t += 16;
            root.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, t + 300, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Runs the main loop, its clock moving, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The shown view whose text is exactly this, or null. */
    public static TextView findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view whose text holds this, or null. */
    public static TextView findContaining(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen's loading dialog (dialog_loading), which holds the screen while it is up, is showing. */
    public static boolean loading(android.app.Activity screen) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.loadingRoot) != null
                    && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == screen) return true;
        }
        return false;
    }

    /** The popup window shown last, once its content holds the view id. */
    public static android.widget.PopupWindow popupWith(int id) throws InterruptedException {
        await(() -> {
            android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.getContentView().findViewById(id) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the clickable view holding this text (the text itself or its row), past the debounce. */
    public static void tapText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no shown text " + text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
