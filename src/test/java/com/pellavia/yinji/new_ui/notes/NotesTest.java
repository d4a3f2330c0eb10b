/*
 * Exercises the note screens against the in-process server. Each test starts MainActivity and has
 * it launch a note screen through that screen's static launch method, then builds the screen from
 * the Intent it started. Helpers read notes from the shared store under its lock and find a list
 * row by its text. The tests wait on the main looper with ServerSession.awaitMain until both the
 * store and the row's counters reflect each reply. The tests cover writing a note, liking,
 * favouriting and taking those back, reporting, and keeping the writer's own notes out of the
 * others' list.
 */
package com.pellavia.yinji.new_ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_beans.CreateNoteParamModel;
import com.pellavia.yinji.new_enum.NoteAddOrEditType;
import com.pellavia.yinji.new_ui.notes.other.OtherNoteActivity;
import com.pellavia.yinji.new_ui.notes.write.WriteNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import yinjiserver.Store;

/**
 * Notes on a question's answer. Nothing in the build opens the two note screens (their entry views,
 * MineNoteView and WriteNoteView, have no host), so each is started by its own launch from the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class NotesTest {

    /** Starts the app and the screen that launch opens from it. */
    static <T extends Activity> T startFromApp(Class<T> screen, java.util.function.Consumer<Activity> launch) {
        // A fresh MainActivity is built and set up on each call, so each screen starts from a new
        // app screen.
        return open(Robolectric.buildActivity(MainActivity.class).setup().get(), screen, launch);
    }

    /** The screen that launch opens from the running app. */
    static <T extends Activity> T open(MainActivity main, Class<T> screen, java.util.function.Consumer<Activity> launch) {
        launch.accept(main);
        // The next started Intent is the one launch produced. Its class is checked before the
        // screen is built from it, so a launch that opens another screen fails here.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static Store.Note note(String id) {
        Store store = ServerSession.server().store();
        synchronized (store) {
            // The returned object is the store's own note, so later reads of its sets, as in the
            // waits below, see the server's changes.
            return store.note(id);
        }
    }

    @Test
    public void aNoteIsWrittenButNotBlank() throws Exception {
        Store.User writer = ServerSession.signIn("13900001321");
        CreateNoteParamModel model = new CreateNoteParamModel();
        model.setAnswerId("102");
        model.setQuestionId("12");
        model.setPaperId("1");
        model.setDisciplineId("d1");
        WriteNoteActivity page = startFromApp(WriteNoteActivity.class,
                main -> WriteNoteActivity.launch(main, model, NoteAddOrEditType.ADD, null, -1));
        Store store = ServerSession.server().store();
        // The count taken before sending lets the test find the new note at index before once it
        // is appended.
        int before = store.notes.size();
        EditText edit = page.findViewById(R.id.note_edit);
        // Spaces alone count as empty, so this tap only shows the toast and adds no note.
        edit.setText("   ");
        page.findViewById(R.id.sub).performClick();
        assertEquals("你还没有填写笔记", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap within 500 ms is dropped
        edit.setText("先找出题干中的关键词");
        page.findViewById(R.id.sub).performClick();
        // The page finishing marks a successful send, after which the toast and the store are
        // checked.
        ServerSession.awaitMain(page::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, store.notes.size());
        Store.Note written = store.notes.get(before);
        assertEquals(writer.id, written.userId);
        assertEquals("102", written.answerId);
        assertEquals("先找出题干中的关键词", written.content);
    }

    /** The row of others' notes showing this text. */
    static View row(OtherNoteActivity page, String content) {
        RecyclerView rv = page.findViewById(R.id.rv);
        // Iterates by adapter position. Positions with no bound holder give null and are skipped,
        // and no match ends in an AssertionError naming the text.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i); // the row as now bound, not one animating out
            if (holder != null && ((TextView) holder.itemView.findViewById(R.id.notes_content)).getText().toString().contains(content)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no note " + content);
    }

    /** The count that the note's row shows in this view (its reply handled on the main loop). */
    static String count(OtherNoteActivity page, String content, int id) {
        return ((TextView) row(page, content).findViewById(id)).getText().toString();
    }

    static OtherNoteActivity othersNotes(MainActivity app, String answerId) throws Exception {
        OtherNoteActivity page = open(app, OtherNoteActivity.class, main -> OtherNoteActivity.launch(main, answerId));
        // At least two rows must be laid out before the page is used, since the tests look up two
        // notes on answer 101 by their text.
        ServerSession.awaitMain(() -> ((RecyclerView) page.findViewById(R.id.rv)).getChildCount() >= 2);
        return page;
    }

    @Test
    public void othersNotesAreListedAndOneIsLiked() throws Exception {
        Store.User reader = ServerSession.signIn("13900001322");
        OtherNoteActivity page = othersNotes(Robolectric.buildActivity(MainActivity.class).setup().get(), "101");
        // Likes are counted before the tap, so the expected row count is that number plus one,
        // whatever the store held.
        int likes = note("1").likedBy.size();
        View first = row(page, "第一题先看选项再读题干");
        // This row is only looked up, so the test fails if that note is missing from the list.
        row(page, "注意转折词 but 后面的内容");
        first.findViewById(R.id.zan_img).performClick();
        ServerSession.awaitMain(() -> note("1").likedBy.contains(reader.id)
                && String.valueOf(likes + 1).equals(count(page, "第一题先看选项再读题干", R.id.zan)));
    }

    /**
     * A second tap takes a like or favourite back (the list wires each icon to its own pair of
     * requests); a note is reported for a reason; the writer's own notes are not among others'.
     */
    @Test
    public void likesAndFavouritesAreTakenBackReportsKeptAndOwnNotesAreNotAmongOthers() throws Exception {
        Store.User reader = ServerSession.signIn("13900001323");
        MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
        OtherNoteActivity page = othersNotes(app, "101");
        Store.Note seeded = note("2");
        int favourites = seeded.favoredBy.size();
        String content = "注意转折词 but 后面的内容";
        // Each tap looks the row up again, since rows can be rebound between replies.
        row(page, content).findViewById(R.id.collect_img).performClick();
        ServerSession.awaitMain(() -> seeded.favoredBy.contains(reader.id)
                && String.valueOf(favourites + 1).equals(count(page, content, R.id.collect_num)));
        // A second tap on the same icon undoes the favourite: the store drops the reader and the
        // count returns to its starting value.
        row(page, content).findViewById(R.id.collect_img).performClick();
        ServerSession.awaitMain(() -> !seeded.favoredBy.contains(reader.id)
                && String.valueOf(favourites).equals(count(page, content, R.id.collect_num)));

        int likes = seeded.likedBy.size();
        row(page, content).findViewById(R.id.zan_img).performClick();
        ServerSession.awaitMain(() -> seeded.likedBy.contains(reader.id) && String.valueOf(likes + 1).equals(count(page, content, R.id.zan)));
        row(page, content).findViewById(R.id.zan_img).performClick();
        ServerSession.awaitMain(() -> !seeded.likedBy.contains(reader.id) && String.valueOf(likes).equals(count(page, content, R.id.zan)));
        // After the like and its undo, the favourite is still absent, so the two icons did not
        // affect each other.
        assertFalse(seeded.favoredBy.contains(reader.id));

        // The menu's report shows the reasons; one of them reports the note.
        row(page, content).findViewById(R.id.drawer).performClick();
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        // fandong_btn stays hidden until jubao_btn reveals the reasons.
        assertFalse(menu.findViewById(R.id.fandong_btn).isShown());
        menu.findViewById(R.id.jubao_btn).performClick();
        assertTrue(menu.findViewById(R.id.fandong_btn).isShown());
        menu.findViewById(R.id.fandong_btn).performClick();
        ServerSession.awaitMain(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store keys the report by the reader's id, and this button's reason is stored as 3.
        assertEquals("3", seeded.reports.get(reader.id));

        // The writer of note 2 (u2) sees only the other notes on the answer.
        Store store = ServerSession.server().store();
        synchronized (store) {
            // Switching to a token issued for u2 makes the next requests come from the writer of
            // note 2. The token is issued while holding the store's lock.
            ServerSession.useToken(store.issueToken(store.users.get("u2")));
        }
        // The same MainActivity launches the list again, now as u2.
        OtherNoteActivity writers = open(app, OtherNoteActivity.class, main -> OtherNoteActivity.launch(main, "101"));
        ServerSession.awaitMain(() -> ((RecyclerView) writers.findViewById(R.id.rv)).getChildCount() >= 1);
        RecyclerView rv = writers.findViewById(R.id.rv);
        // Only laid-out children are checked, and none may show note 2's text.
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertTrue(!((TextView) rv.getChildAt(i).findViewById(R.id.notes_content)).getText().toString().contains(content));
        }
    }
}
