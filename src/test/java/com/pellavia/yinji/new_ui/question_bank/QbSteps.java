package com.pellavia.yinji.new_ui.question_bank;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeFragment;
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.widget.MyFragmentTabHost;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import yinjiserver.Store;

/**
 * Test helper for the question bank's jobs: signs a user in as the app stores a login, starts
 * MainActivity as the launcher does and shows tab 3, builds the question bank host from the Intent
 * a click started, and finds views, texts and rows on a screen.
 */
final class QbSteps {
    private QbSteps() {
    }

    /** A new user signed in. */
    static Store.User signIn(String tel) {
        Store.User user = ServerSession.signIn(tel);
        GenericPrefsHelper.putValue(RuntimeEnvironment.getApplication(), "isLogin", 2);
        return user;
    }

    /** The seeded user u1 (records, marks and wrong books of its own) signed in. */
    static Store.User signInSeeded() {
        Store store = ServerSession.server().store();
        Store.User user;
        synchronized (store) {
            user = store.users.get("u1");
            ServerSession.useToken(store.issueToken(user));
        }
        GenericPrefsHelper.putValue(RuntimeEnvironment.getApplication(), "isLogin", 2);
        return user;
    }

    /** MainActivity with its question bank tab clicked, once the home shows a subject's modules. */
    static MainActivity startOnTab() throws InterruptedException {
        ServerSession.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragmentTabHost tabs = main.findViewById(R.id.fragment_tab_host);
        tabs.getTabWidget().getChildTabViewAt(HostTab.QUESTION_BANK.getIndex()).performClick();
        ServerSession.awaitMain(() -> home(main) != null && home(main).getView() != null
                && ((TextView) home(main).requireView().findViewById(R.id.selected_subject_name)).length() > 0
                && rows(home(main).requireView().findViewById(R.id.module_list)).size() > 0);
        return main;
    }

    static QuestionBankHomeFragment home(FragmentActivity activity) {
        return fragment(activity, QuestionBankHomeFragment.class);
    }

    /** The fragment of the class shown in the activity (searched through child fragments). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i)) && all.get(i).isResumed()) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The Intent the activity started, or fails. */
    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    /** The question bank host built from the Intent a click started. */
    static QuestionBankHostActivity host(Intent intent) {
        return Robolectric.buildActivity(QuestionBankHostActivity.class, intent).setup().get();
    }

    /** Waits until the host shows a resumed screen of the class whose view holds the text, and returns it. */
    static <T extends Fragment> T awaitScreen(FragmentActivity activity, Class<T> type, String text) throws InterruptedException {
        ServerSession.awaitMain(() -> {
            T screen = fragment(activity, type);
            return screen != null && screen.getView() != null && (text == null || find(screen.requireView(), text) != null);
        });
        return fragment(activity, type);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows a RecyclerView shows. */
    static List<View> rows(View list) {
        List<View> rows = new ArrayList<>();
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) rows.add(group.getChildAt(i));
        return rows;
    }

    /** The first shown TextView under root whose text is exactly the given one. */
    static TextView find(View root, String text) {
        return first(root, TextView.class, v -> v.isShown() && text.contentEquals(v.getText()));
    }

    static <T extends View> T first(View root, Class<T> type, Predicate<T> test) {
        List<T> all = all(root, type);
        for (T v : all) if (test.test(v)) return v;
        return null;
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, found);
        }
    }

    /** The answer option (a single, multiple or matching choice) that shows the text. */
    static View option(View root, String text) {
        View option = first(root, com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionOptionView.class,
                v -> v.isShown() && find(v, text) != null);
        assertNotNull("no option shows " + text, option);
        return option;
    }

    /** The record of the user's attempt at the paper that the server keeps, newest first. */
    static Store.QbRecord record(Store.User user, String paperId) {
        Store store = ServerSession.server().store();
        synchronized (store) {
            Store.QbRecord found = null;
            for (Store.QbRecord r : store.qbRecords) if (r.userId.equals(user.id) && r.paperId.equals(paperId)) found = r;
            return found;
        }
    }

    /** The question ids the user has marked, as the server keeps them. */
    static List<String> marks(Store.User user) {
        Store store = ServerSession.server().store();
        synchronized (store) {
            List<String> ids = new ArrayList<>();
            for (Store.QbMark m : store.qbMarks) if (m.userId.equals(user.id)) ids.add(m.questionId);
            return ids;
        }
    }

    /** The clickable row (or its clickable parent) that shows the text. */
    static View rowOf(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        return v;
    }
}
