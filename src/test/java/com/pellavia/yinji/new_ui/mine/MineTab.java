package com.pellavia.yinji.new_ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.ViewUtils;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import yinjiserver.Store;

/**
 * Test helper of the mine part: signs a user of the replacement server in as the app keeps a
 * login, starts MainActivity, opens the Mine tab (tab 4) and taps its entries and screens' views
 * the way a user does (the fast-click guards see time pass between taps).
 */
public final class MineTab {
    private MineTab() {
    }

    /** Signs in the store's user with that phone (registered when new). */
    public static Store.User signIn(String tel) {
        Store store = ServerSession.server().store();
        Store.User user;
        synchronized (store) {
            user = store.userByTel(tel) != null ? store.userByTel(tel) : store.register(tel);
            ServerSession.useToken(store.issueToken(user));
        }
        Context context = RuntimeEnvironment.getApplication();
        GenericPrefsHelper.putValue(context, "isLogin", 2);
        GenericPrefsHelper.putValue(context, "userId", user.id);
        return user;
    }

    /** A system notice for the user, added to the store. */
    public static Store.Message message(Store store, Store.User user, String id, boolean read) {
        Store.Message m = new Store.Message();
        m.id = id;
        m.userId = user.id;
        m.type = 1;
        m.title = "通知" + id;
        m.describe = "内容" + id;
        m.created = System.currentTimeMillis();
        m.read = read;
        store.messages.add(m);
        return m;
    }

    /** Starts the app and opens the Mine tab; the user's header has loaded. */
    public static MainActivity openMine() throws InterruptedException {
        return openMine(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Opens the Mine tab of the running app (which opens the login screen when signed out). */
    public static MainActivity openMine(MainActivity main) throws InterruptedException {
        TabHost host = main.findViewById(R.id.fragment_tab_host);
        tap(host.getTabWidget().getChildTabViewAt(HostTab.MINE.getIndex()));
        ServerSession.awaitMain(() -> find(main.getWindow().getDecorView(), "设置") != null);
        return main;
    }

    /** Taps the view that shows the text (or the list row holding it) and returns what it started. */
    public static Intent tapText(Activity activity, String text) throws InterruptedException {
        ServerSession.awaitMain(() -> find(activity.getWindow().getDecorView(), text) != null);
        View view = find(activity.getWindow().getDecorView(), text);
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the address screen's area picker, taps the province, city and district and confirms. */
    public static void pickArea(Activity address, String... names) throws InterruptedException {
        SalesPageSteps.touch(address.findViewById(R.id.et_area));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String name : names) {
            ServerSession.awaitMain(() -> find(picker, name) != null);
            tap(find(picker, name));
        }
        tap(picker.findViewById(R.id.tvConfirm));
    }

    /** Waits for the screen to start another (often from a server reply) and returns its Intent. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        ServerSession.awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the view of that id and returns what it started. */
    public static Intent tapId(Activity activity, int id) {
        tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A finger's tap at the view's middle (SalesPageSteps.touch), a while after the last one. */
    public static void tap(View view) {
        forgetEarlierTestsClicks();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SalesPageSteps.touch(view);
    }

    /**
     * Robolectric's clock starts again in each test, but ViewUtils' fast-click guard keeps the
     * time of an earlier test's last tap (a later time): that tap is forgotten.
     */
    private static void forgetEarlierTestsClicks() {
        try {
            java.lang.reflect.Field last = ViewUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            if (last.getLong(null) > SystemClock.elapsedRealtime()) last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds the screen that the Intent names, with exactly that Intent. */
    public static <T extends Activity> T build(Intent intent) throws ClassNotFoundException {
        assertNotNull("nothing was started", intent);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown view whose text is exactly text. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All texts under the view, shown or not (pages of a pager), one per line. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i)));
        }
        return all.toString();
    }

    /** Whether some shown view's text contains text. */
    public static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (contains(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
