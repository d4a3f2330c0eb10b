/*
 * Robolectric tests of the learning page, each reaching it as a user would: a signed-in user, an
 * order written into the shared store when the course should be owned, and the
 * go_vido_course_detail deep link handled by MainActivity. Helpers find rows and texts in the view
 * tree, tap a row's status button and answer the mobile-data question, and return the player
 * Intent that was started. Tests that rename or add store sections put the store back in a finally
 * block, since the store is shared through ServerSession. The @Before step clears the tap debounce
 * so each test's first tap counts.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.ChapterHeaderDecoration;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.utils.ViewUtils;
import com.tortavo.qxplayer.QxPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yinjiserver.Store;

/**
 * The learning page from the app's start: the deep link go_vido_course_detail opens it for the
 * course; it shows the course header and the chapter tree from the store; a lesson, even with a
 * long name, starts from its row's button, and a chapter's tag opens its lessons; the list scrolls
 * below the header.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class}, qualifiers = "w360dp-h720dp")
public class KnowledgeActivityTest {

    /** Signs a new user in who has bought the course. */
    static Store.User owner(String tel, String courseId) {
        // The order is written straight into the store while holding the store's monitor, the same
        // lock taken around every store change in these tests.
        Store.User user = ServerSession.signIn(tel);
        Store store = ServerSession.server().store();
        synchronized (store) {
            Store.Order order = new Store.Order();
            // The order id is built from the phone number, for example o-13900001301, so each
            // test's order differs.
            order.id = "o-" + tel;
            order.userId = user.id;
            order.courseIds = Collections.singletonList(courseId);
            order.status = 1;
            order.created = System.currentTimeMillis();
            store.orders.add(order);
        }
        return user;
    }

    /** Starts the app with the deep link and builds the learning page with the Intent it started. */
    static KnowledgeActivity openFromDeepLink(String courseId) throws Exception {
        // The course id travels as URL-encoded JSON in params, for example {"courseId":"c1"}.
        Uri link = Uri.parse("wyoutside://bridge2.native?type=go_vido_course_detail&params="
                + Uri.encode("{\"courseId\":\"" + courseId + "\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // MainActivity only records the activity it starts, so the page is built here from that
        // recorded Intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowledgeActivity.class.getName(), next.getComponent().getClassName());
        KnowledgeActivity page = Robolectric.buildActivity(KnowledgeActivity.class, next).setup().get();
        // The page counts as loaded once its container shows more than two non-empty texts, that
        // is, once the chapter tree is in.
        ServerSession.awaitMain(() -> texts(page.findViewById(R.id.fl_container)).size() > 2);
        return page;
    }

    // Walks the tree depth-first in child order, the view before its children, and keeps the
    // non-empty text of each shown TextView; the tests index rows by this order.
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The rows drop a tap within 500 ms of the last one (ViewUtils, static): a test starts with the clock reset. */
    @Before
    public void forgetTheLastTap() throws Exception {
        // The field is private and static, so it is reached by reflection and set with null as the
        // instance.
        java.lang.reflect.Field last = ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @Test
    public void deepLinkOpensTheCourseWithItsHeaderAndChapters() throws Exception {
        owner("13900001301", "c1");
        KnowledgeActivity page = openFromDeepLink("c1");
        // The course name is awaited on its own, since openFromDeepLink waited only for the tree's
        // texts.
        ServerSession.awaitMain(() -> "考研英语全程班".contentEquals(((TextView) page.findViewById(R.id.tvCourseName)).getText()));
        assertEquals("陈老师", ((TextView) page.findViewById(R.id.tvTeacherName)).getText().toString());
        assertEquals("本课程距到期：365天", ((TextView) page.findViewById(R.id.tvRemainDays)).getText().toString());
        RecyclerView tags = page.findViewById(R.id.rvChapterLocation);
        // One tag per chapter of c1, the first chapter and the second (强化), the tag tapped in a
        // later test.
        assertEquals(2, tags.getAdapter().getItemCount());
        List<String> tree = texts(page.findViewById(R.id.fl_container));
        assertTrue(tree.contains("第一章 基础阶段"));
        assertTrue(tree.contains("考研英语全程班 导学课"));
        assertTrue(tree.contains("考研英语全程班 第1讲"));
        assertTrue(tree.contains("第二章 强化阶段"));
    }

    /** The row of the lesson with this name on the learning page. */
    static View row(KnowledgeActivity page, String lesson) {
        // The first fragment is taken as the chapter list, and only rows attached to the
        // RecyclerView are searched, so a lesson scrolled out of view raises the error.
        RecyclerView tree = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        for (int i = 0; i < tree.getChildCount(); i++) {
            TextView name = tree.getChildAt(i).findViewById(R.id.tvKnowledgeName);
            if (name != null && lesson.contentEquals(name.getText())) return tree.getChildAt(i);
        }
        throw new AssertionError("no row " + lesson + " in " + texts(tree));
    }

    /** Clicks the view showing this text (a dialog's button). */
    static void click(View root, String text) {
        // The first match in all()'s order is clicked, whether shown or not.
        for (View v : all(root)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text + " in " + texts(root));
    }

    // Unlike texts(), this keeps every view, hidden ones and ones without text included, the root
    // first.
    static List<View> all(View v) {
        List<View> list = new ArrayList<>();
        list.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) list.addAll(all(((ViewGroup) v).getChildAt(i)));
        return list;
    }

    /** Plays the lesson from its row's button, allowing mobile data once asked; returns the player Intent. */
    static Intent play(KnowledgeActivity page, String lesson, String button) throws Exception {
        TextView status = row(page, lesson).findViewById(R.id.tvKnowledgeStatus);
        assertEquals(button, status.getText().toString());
        // The status view both shows the word and takes the tap; this fails when a long name
        // squeezes it narrower than the word's measured width.
        assertTrue("the name leaves room for the button's word", status.getWidth() >= status.getPaint().measureText(button));
        SalesPageSteps.touch(status);
        // The tap leads either straight to the player or first to the mobile-data question, so
        // either ends the wait; peek leaves the Intent queued for the return below.
        ServerSession.awaitMain(() -> shadowOf(page).peekNextStartedActivity() != null || mobileDataDialog() != null);
        android.app.Dialog ask = mobileDataDialog();
        if (ask != null) {
            List<String> answers = texts(ask.getWindow().getDecorView());
            // The dialog words its accept button in one of two ways, and whichever is shown is
            // clicked.
            click(ask.getWindow().getDecorView(), answers.contains("继续观看") ? "继续观看" : "允许并继续观看");
            ServerSession.awaitMain(() -> shadowOf(page).peekNextStartedActivity() != null);
        }
        // Taking the Intent off Robolectric's queue means the next play sees only its own.
        return shadowOf(page).getNextStartedActivity();
    }

    /** The question whether to play on mobile data (Robolectric's network is mobile), while it shows. */
    static android.app.Dialog mobileDataDialog() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            List<String> texts = texts(d.getWindow().getDecorView());
            // Only a dialog still showing with either accept word counts; dialogs recorded earlier
            // but dismissed are passed over.
            if (d.isShowing() && (texts.contains("允许并继续观看") || texts.contains("继续观看"))) return d;
        }
        return null;
    }

    /** A long lesson name, as a course may give one; it must leave room for the row's button. */
    private static final String LONG = " 多元函数微分学与极值问题综合精讲";

    @Test
    public void aLessonWithALongNameOpensThePlayerWithItsLivePlaybackOrRecord() throws Exception {
        Store.User user = owner("13900001302", "c1");
        Store store = ServerSession.server().store();
        // Three lessons of c1 get the long suffix; their old names are kept so the finally block
        // can restore them.
        String[] sections = {"c1-s1", "c1-s3", "c1-s4"};
        String[] names = new String[sections.length];
        synchronized (store) {
            for (int i = 0; i < sections.length; i++) {
                names[i] = store.section(sections[i]).name;
                store.section(sections[i]).name = names[i] + LONG;
            }
        }
        try {
            KnowledgeActivity page = openFromDeepLink("c1");
            // The live lesson's button reads 看直播, and its token is built as qx-section-user id,
            // here qx-c1-s1 followed by the user's id.
            Intent live = play(page, "考研英语全程班 第1讲" + LONG, "看直播");
            assertEquals(QxPlayerActivity.class.getName(), live.getComponent().getClassName());
            assertEquals("live", live.getStringExtra(QxPlayerActivity.EXTRA_ENTRY_TYPE));
            assertEquals("c1-s1", live.getStringExtra(QxPlayerActivity.EXTRA_SECTION_ID));
            assertEquals("qx-c1-s1-" + user.id, live.getStringExtra(QxPlayerActivity.EXTRA_TOKEN));
            // Building the player from the Intent shows that it starts, and the player's first
            // shown text names the section.
            QxPlayerActivity player = Robolectric.buildActivity(QxPlayerActivity.class, live).setup().get();
            assertTrue(texts(player.getWindow().getDecorView()).get(0).contains("课节：c1-s1"));

            // the first lesson lies below the sticky chapter header drawn over the list's top
            RecyclerView tree = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
            // The decoration at index 0 is taken as the chapter header; the row's top and the
            // header height are both in the list's own coordinates.
            int header = ((ChapterHeaderDecoration) tree.getItemDecorationAt(0)).getHeaderHeight();
            assertTrue(row(page, "考研英语全程班 导学课" + LONG).getTop() >= header);
            Intent playback = play(page, "考研英语全程班 导学课" + LONG, "看课");
            assertEquals("playback", playback.getStringExtra(QxPlayerActivity.EXTRA_ENTRY_TYPE));
            assertEquals("qx-c1-s3-" + user.id, playback.getStringExtra(QxPlayerActivity.EXTRA_TOKEN));

            // the second chapter's tag shows beside the first and opens its lessons
            RecyclerView tags = page.findViewById(R.id.rvChapterLocation);
            View tag = SalesPageSteps.findText(tags, "强化");
            // The tag's cell, its parent, must end within the tag list's width.
            assertTrue("强化 shows beside 基础", tag != null && ((View) tag.getParent()).getRight() <= tags.getWidth());
            SalesPageSteps.touch(tag);
            // The tap loads the second chapter's lessons, so the wait is for its record lesson to
            // appear.
            ServerSession.awaitMain(() -> texts(page.findViewById(R.id.fl_container)).contains("考研英语全程班 词汇录播" + LONG));
            Intent record = play(page, "考研英语全程班 词汇录播" + LONG, "看课");
            // The record lesson c1-s4 opens with entry type record.
            assertEquals("record", record.getStringExtra(QxPlayerActivity.EXTRA_ENTRY_TYPE));
            assertEquals("c1-s4", record.getStringExtra(QxPlayerActivity.EXTRA_SECTION_ID));
        } finally {
            // Names are restored even when an assertion fails, so later tests see c1 as it was.
            synchronized (store) {
                for (int i = 0; i < sections.length; i++) store.section(sections[i]).name = names[i];
            }
        }
    }

    /**
     * The list scrolls in the height left below the header: c3, for this test, has six chapters, the
     * first of eight lessons (ended lives after c3-s1); a swipe brings up the eighth, which plays, and
     * the last chapter's tag brings its title into the list's window.
     */
    @Test
    public void theListScrollsToTheEighthLessonAndTheLastChaptersTagShowsItsTitle() throws Exception {
        ServerSession.signIn("13900001304");
        Store store = ServerSession.server().store();
        Store.Course c3 = store.courses.get("c3");
        // The first chapter's section-id list, changed in place and trimmed back in the finally
        // block.
        List<String> first = store.chapters.get("c3-ch1").sectionIds;
        String[] tags = {"强化", "冲刺", "真题", "模考", "押题"};
        synchronized (store) {
            // Sections c3-s2 to c3-s8 join the first chapter, making eight with c3-s1, and c3-s9
            // to c3-s13 each get their own chapter, for example i = 13 gives c3-ch6, tag 押题
            // (tags[4]), name 第6章 押题阶段.
            for (int i = 2; i <= 13; i++) {
                Store.Section s = new Store.Section();
                s.id = "c3-s" + i;
                s.courseId = "c3";
                s.name = c3.name + " 第" + i + "讲";
                // Starts step forward an hour per lesson, from 98 hours ago for i = 2 to 87 hours
                // ago for i = 13, each ending an hour later, so all have ended.
                s.startTime = System.currentTimeMillis() - (100 - i) * 3600_000L;
                s.endTime = s.startTime + 3600_000L;
                c3.sections.add(s);
                if (i <= 8) first.add(s.id);
                else {
                    Store.Chapter ch = new Store.Chapter();
                    ch.id = "c3-ch" + (i - 7);
                    ch.courseId = "c3";
                    ch.tag = tags[i - 9];
                    ch.name = "第" + (i - 7) + "章 " + ch.tag + "阶段";
                    ch.sectionIds.add(s.id);
                    store.chapters.put(ch.id, ch);
                }
            }
        }
        try {
            KnowledgeActivity page = openFromDeepLink("c3");
            RecyclerView tree = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
            int[] at = new int[2];
            tree.getLocationInWindow(at);
            // The list's edges in window coordinates, used at the end to check that the last
            // chapter's title lands between them.
            int top = at[1], bottom = at[1] + tree.getHeight();
            assertTrue("the list ends in the window", bottom <= page.getWindow().getDecorView().getHeight());
            // The eighth lesson starts out of view, and two upward swipes of half the list's
            // height bring it among the attached rows.
            assertNull(SalesPageSteps.findText(tree, c3.name + " 第8讲"));
            SalesPageSteps.swipe(tree, -tree.getHeight() / 2f);
            SalesPageSteps.swipe(tree, -tree.getHeight() / 2f);
            Intent eighth = play(page, c3.name + " 第8讲", "看课");
            assertEquals("c3-s8", eighth.getStringExtra(QxPlayerActivity.EXTRA_SECTION_ID));

            SalesPageSteps.touch(SalesPageSteps.findText(page.findViewById(R.id.rvChapterLocation), "押题"));
            // Tapping the last tag scrolls the list until that chapter's title is attached.
            ServerSession.awaitMain(() -> SalesPageSteps.findText(tree, "第6章 押题阶段") != null);
            SalesPageSteps.findText(tree, "第6章 押题阶段").getLocationInWindow(at);
            assertTrue("the last chapter's title shows in the list", at[1] >= top && at[1] < bottom);
        } finally {
            synchronized (store) {
                // Cleanup leaves c3 with only c3-s1 in chapter c3-ch1 and removes chapters c3-ch2
                // to c3-ch6.
                c3.sections.removeIf(s -> !s.id.equals("c3-s1"));
                first.retainAll(List.of("c3-s1"));
                for (int n = 2; n <= 6; n++) store.chapters.remove("c3-ch" + n);
            }
        }
    }

    @Test
    public void aLessonOfACourseNotBoughtIsRefusedButTheFirstIsATrial() throws Exception {
        // This user has no order, so c1 is not owned.
        ServerSession.signIn("13900001303");
        KnowledgeActivity page = openFromDeepLink("c1");
        TextView status = row(page, "考研英语全程班 第1讲").findViewById(R.id.tvKnowledgeStatus);
        SalesPageSteps.touch(status);
        // The refusal shows only as a toast.
        ServerSession.awaitMain(() -> "购买课程后才能观看".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started after the refused tap.
        assertNull(shadowOf(page).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The 导学课 lesson, c1-s3, still plays for a user who has not bought the course.
        Intent trial = play(page, "考研英语全程班 导学课", "看课");
        assertEquals("c1-s3", trial.getStringExtra(QxPlayerActivity.EXTRA_SECTION_ID));
    }
}
