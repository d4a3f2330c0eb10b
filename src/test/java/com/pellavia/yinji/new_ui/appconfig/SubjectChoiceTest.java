/*
 * Opens SubjectChoiceActivity through its static start from a running MainActivity, with or
 * without a signed-in user, and checks how picking works. Up to three subjects can be ticked, and
 * submit is clickable only with at least one ticked. A submit stores the chosen category ids in
 * ClassifyStore, finishes the chooser and starts MainActivity again. The main page's
 * ActivityController is kept in a field so that the Intent sent back can be delivered with
 * newIntent, and the home page is then refreshed with a pull-down gesture. ClassifyStore.INSTANCE
 * keeps the ids for the whole process, so the @After method clears them between tests.
 */
package com.pellavia.yinji.new_ui.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_sp.AppPreferences;
import com.pellavia.yinji.new_ui.classify.ClassifyStore;
import com.pellavia.yinji.new_ui.classify.subject.SubjectChoiceActivity;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.widget.MyFragmentTabHost;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The subject chooser (nothing in the app opens it: started by its own start from the main page)
 * lists the store's subjects; the choice is kept in ClassifyStore and the home page then asks for
 * the chosen subjects' courses only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp", shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class SubjectChoiceTest {

    @After
    public void forgetTheChoice() { // process-wide, as in the app
        ClassifyStore.INSTANCE.setCategoryIds(null);
    }

    // Set by open(). It is kept as a controller, not just the activity, so a test can later
    // deliver newIntent to the same main page.
    private ActivityController<MainActivity> main;

    /** The chooser started by its own start from the main page, once it shows the store's subjects. */
    private SubjectChoiceActivity open(boolean signedIn) throws InterruptedException {
        // The server session is set up before any sign-in and before the activity is built.
        ServerSession.server();
        if (signedIn) {
            ServerSession.signIn("13900000411");
            GenericPrefsHelper.putValue(RuntimeEnvironment.getApplication(), "isLogin", 2); // as a login stores it
        }
        // setup() takes the activity through create, start and resume, and makes it visible.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((MyFragmentTabHost) main.get().findViewById(R.id.fragment_tab_host)).getTabWidget().getChildTabViewAt(0).performClick();
        // The home page's course text is awaited so that the chooser starts only after the page
        // has loaded.
        ServerSession.awaitMain(() -> HomeTab.find(main.get().getWindow().getDecorView(), "考研英语全程班") != null);
        SubjectChoiceActivity.start(main.get());
        // The Intent taken from start() is used to build the chooser, so it gets exactly the
        // extras that start() put in.
        SubjectChoiceActivity chooser = Robolectric.buildActivity(SubjectChoiceActivity.class, HomeTab.started(main.get())).setup().get();
        // The last subject, 专业课, is awaited as the sign that the list has arrived.
        ServerSession.awaitMain(() -> HomeTab.find(chooser.findViewById(R.id.rv), "专业课") != null);
        return chooser;
    }

    private static void tap(SubjectChoiceActivity chooser, String subject) {
        // pass() follows each tap so the fast-click guard does not reject the next tap.
        HomeTab.find(chooser.findViewById(R.id.rv), subject).performClick();
        HomeTab.pass();
    }

    @Test
    public void aChosenSubjectIsKeptAndTheHomePageShowsItsCoursesOnly() throws Exception {
        SubjectChoiceActivity chooser = open(true);
        // The chooser list shows exactly these four subject texts, in the store's order.
        assertEquals(Arrays.asList("英语", "政治", "数学", "专业课"), HomeTab.texts(chooser.findViewById(R.id.rv)));
        tap(chooser, "政治");
        chooser.findViewById(R.id.submit).performClick();
        // The test waits for the chooser to finish after submit before it reads the kept choice.
        ServerSession.awaitMain(chooser::isFinishing);

        // Only cat-pol is kept, and for this signed-in user the saved choice JSON contains it as
        // well.
        assertEquals(Arrays.asList("cat-pol"), ClassifyStore.INSTANCE.getCategoryIds());
        assertTrue(AppPreferences.getChoiceJson(), AppPreferences.getChoiceJson().contains("cat-pol"));
        Intent back = HomeTab.started(chooser);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        main.newIntent(back); // singleTask: the running main page gets it
        View root = main.get().getWindow().getDecorView();
        // A pull-down on the srl layout makes the home page load again with the new choice. The
        // wait then expects 考研英语全程班 gone and 考研政治冲刺班 shown.
        pullDown(HomeTab.fragment(main.get(), PageConfigFragment.class).requireView().findViewById(R.id.srl));
        ServerSession.awaitMain(() -> HomeTab.find(root, "考研英语全程班") == null && HomeTab.find(root, "考研政治冲刺班") != null);
        List<String> texts = HomeTab.texts(root);
        assertTrue(texts.toString(), texts.contains("公开课：政治答题技巧") && !texts.contains("公开课：备考规划"));
    }

    /** A user's pull down on the refresh layout. */
    private static void pullDown(View layout) {
        // All four events share one down time t and one x at the layout's middle, forming a single
        // gesture. The down is at y 100 and the moves go to 150 and then 600, a 500-pixel pull,
        // with the up at 600.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        int[][] moves = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}};
        for (int[] m : moves) {
            // The arguments are downTime, eventTime, action, x, y and metaState. Each event is
            // recycled after dispatch because obtain takes it from a shared pool.
            MotionEvent event = MotionEvent.obtain(t, t, m[0], x, m[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void threeSubjectsAtMostAndSubmitOnlyWithOne() throws Exception {
        SubjectChoiceActivity chooser = open(true);
        View submit = chooser.findViewById(R.id.submit);
        // With nothing picked, submit is not clickable.
        assertFalse(submit.isClickable());
        // Of the four taps, the fourth (专业课) is refused with a toast. Only the first three ids
        // stay, in tap order.
        for (String subject : new String[]{"英语", "政治", "数学", "专业课"}) tap(chooser, subject);
        assertEquals("最多只能选三科", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("cat-en", "cat-pol", "cat-math"), chooser.getSelectedIds());
        // The refused subject shows no tick.
        assertEquals(View.GONE, HomeTab.row(HomeTab.find(chooser.findViewById(R.id.rv), "专业课")).findViewById(R.id.ivTick).getVisibility());
        assertTrue(submit.isClickable());
        // Tapping a picked subject again unpicks it, whatever the order. With none left, submit
        // turns off again.
        for (String subject : new String[]{"政治", "英语", "数学"}) tap(chooser, subject);
        assertTrue(chooser.getSelectedIds().isEmpty());
        assertFalse(submit.isClickable());
        assertNull(ClassifyStore.INSTANCE.getCategoryIds()); // nothing kept before a submit
    }

    @Test
    public void aGuestsChoiceIsKeptForTheSessionButNotSavedUntilTheServerTakesIt() throws Exception {
        // For a guest, open(false) skips both signIn and the isLogin preference.
        SubjectChoiceActivity chooser = open(false);
        tap(chooser, "英语");
        tap(chooser, "数学");
        chooser.findViewById(R.id.submit).performClick();
        ServerSession.awaitMain(chooser::isFinishing);
        // The guest's two picks are kept in ClassifyStore in tap order. The saved choice JSON
        // stays empty, and MainActivity is still started.
        assertEquals(Arrays.asList("cat-en", "cat-math"), ClassifyStore.INSTANCE.getCategoryIds());
        assertEquals("", AppPreferences.getChoiceJson());
        assertEquals(MainActivity.class.getName(), HomeTab.started(chooser).getComponent().getClassName());
    }
}
