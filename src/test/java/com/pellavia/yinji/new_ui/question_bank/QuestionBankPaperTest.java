/*
 * Follows the paper 2023年考研英语一真题, id qp1 on the server, from the question bank tab to its
 * materials, its answering screen and its report. paperList builds the host from the Intent the 真题
 * module started. It keeps the host's ActivityController in a one-slot array so the answering test
 * can later pause, stop and resume the host. materials walks from the paper's row through its
 * preview to the materials screen. Download progress is caught with tap, which redraws the list
 * before any reply is handled, and the end of a download with awaitStarted. The answering test
 * reads the server's record for qp1 to see when answers are saved and how the paper is scored.
 */
package com.pellavia.yinji.new_ui.question_bank;

import static com.pellavia.yinji.new_ui.question_bank.QbSteps.click;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.find;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.option;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity;
import com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialFragment;
import com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListFragment;
import com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewFragment;
import com.pellavia.yinji.new_ui.question_bank.report.PaperReportFragment;
import com.pellavia.yinji.new_ui.question_bank.session.PaperSessionFragment;
import com.pellavia.yinji.home.activity.LinkActivity;
import com.pellavia.yinji.video.activity.MusicPlayerActivity;
import com.pellavia.yinji.video.activity.PdfPlayerActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import yinjiserver.Store;

/**
 * A paper from the question bank tab: a module's paper list opens a paper's preview with its
 * parts; its materials list and a link opens; a PDF and an audio material download from the
 * server's https origin and open in their players (a downloaded one again from its file, a plain
 * http one is refused); starting opens the answering screen, where one
 * answer right and one wrong are saved when the screen is left, a question is marked, the answer
 * card opens a question, and submitting with questions left unanswered (the screen asks first) scores the paper in the report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class QuestionBankPaperTest {

    // The same title is the paper's row in the list, a text awaited on the report, and the paper
    // whose record is id qp1.
    private static final String PAPER = "2023年考研英语一真题";

    /** The host opened on the 真题 module of the home's first subject, showing its papers. */
    private static QuestionBankHostActivity paperList(ActivityController<QuestionBankHostActivity>[] controller) throws Exception {
        MainActivity main = QbSteps.startOnTab();
        click(rowOf(QbSteps.home(main).requireView(), "真题"));
        Intent intent = QbSteps.started(main);
        // The controller goes into slot 0, so the caller can drive the host's lifecycle later.
        // setup() leaves the host resumed.
        controller[0] = Robolectric.buildActivity(QuestionBankHostActivity.class, intent).setup();
        QbSteps.awaitScreen(controller[0].get(), QuestionBankPaperListFragment.class, PAPER);
        return controller[0].get();
    }

    /** The paper's materials, from its row in the list through its preview's 资料 entry. */
    private static View materials(QuestionBankHostActivity host) throws Exception {
        // The list must already be showing, as paperList leaves it. fragment() returns only a
        // resumed screen and would be null otherwise.
        click(rowOf(QbSteps.fragment(host, QuestionBankPaperListFragment.class).requireView(), PAPER));
        View preview = QbSteps.awaitScreen(host, QuestionBankPaperPreviewFragment.class, "一、单项选择").requireView();
        click(preview.findViewById(R.id.paper_material_entry));
        return QbSteps.awaitScreen(host, QuestionBankPaperMaterialFragment.class, "2023英语一听力").requireView();
    }

    /** Taps a material's row and draws the list before the main loop runs again (before any reply of a download). */
    private static void tap(View materials, String title) {
        // performClick is used instead of click, because click idles the main looper and could let
        // the download finish before the row is looked at.
        rowOf(materials, title).performClick();
        View list = materials.findViewById(R.id.material_list);
        // A RecyclerView rebinds a changed row only on layout. Measuring at its current exact size
        // and laying it out in place shows the row's new text without moving the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Waits for the Intent that the screen starts once a download is done. */
    private static Intent awaitStarted(QuestionBankHostActivity host) throws InterruptedException {
        // peek leaves the Intent queued, so started() can then take it and fail if it is missing.
        ServerSession.awaitMain(() -> shadowOf(host).peekNextStartedActivity() != null);
        return QbSteps.started(host);
    }

    @Test
    public void materialsOfAPaperListAndALinkOpens() throws Exception {
        QbSteps.signIn("13900150011");
        @SuppressWarnings("unchecked") ActivityController<QuestionBankHostActivity>[] c = new ActivityController[1];
        QuestionBankHostActivity host = paperList(c);
        View list = QbSteps.fragment(host, QuestionBankPaperListFragment.class).requireView();
        assertNotNull(find(list, "2022年考研英语一真题"));
        click(rowOf(list, PAPER));
        View preview = QbSteps.awaitScreen(host, QuestionBankPaperPreviewFragment.class, "一、单项选择").requireView();
        assertNotNull(find(preview, "四、写作"));
        assertNotNull(find(preview, "英语"));

        click(preview.findViewById(R.id.paper_material_entry));
        View materials = QbSteps.awaitScreen(host, QuestionBankPaperMaterialFragment.class, "真题解析直播回放").requireView();
        assertNotNull(find(materials, "2023英语一真题（PDF）"));
        assertNotNull(find(materials, "2023英语一听力"));
        // This material is a link. It opens at once, with no download and no wait.
        click(rowOf(materials, "真题解析直播回放"));
        Intent link = QbSteps.started(host);
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        // The link's address is passed on to LinkActivity unchanged, under the "url" extra.
        assertEquals("https://example.com/qb/english-2023", link.getStringExtra("url"));
    }

    @Test
    public void aPdfMaterialDownloadsOverHttpsOpensWithItsPagesAndOpensAgainFromTheCache() throws Exception {
        QbSteps.signIn("13900150013");
        @SuppressWarnings("unchecked") ActivityController<QuestionBankHostActivity>[] c = new ActivityController[1];
        QuestionBankHostActivity host = paperList(c);
        View materials = materials(host);
        tap(materials, "2023英语一真题（PDF）");
        // The row shows 0% right after the tap, before any downloaded bytes are handled.
        assertNotNull(find(materials, "下载中 0%"));
        Intent toPdf = awaitStarted(host);
        assertEquals(PdfPlayerActivity.class.getName(), toPdf.getComponent().getClassName());
        assertEquals("2023英语一真题（PDF）", toPdf.getStringExtra("name"));
        // Once the player is started, the same row reads 已下载. That is the state the second tap
        // relies on.
        assertNotNull(find(materials, "已下载"));

        PdfPlayerActivity pdf = Robolectric.buildActivity(PdfPlayerActivity.class, toPdf).setup().get();
        // The page counter reads 1/1 once the player has opened the downloaded file. The test
        // waits on it because the file is opened off the tap.
        ServerSession.awaitMain(() -> "1/1".equals(((TextView) pdf.findViewById(R.id.tv_page)).getText().toString()));

        // The downloaded row opens its file at once: no download runs.
        tap(materials, "2023英语一真题（PDF）");
        // No progress text appears, which shows that no download began.
        assertNull(find(materials, "下载中 0%"));
        Intent again = QbSteps.started(host);
        // Both Intents point to the same file, so the second open reuses the first download.
        assertEquals(toPdf.getStringExtra("path"), again.getStringExtra("path"));
    }

    @Test
    public void anAudioMaterialDownloadsAndPlaysAndAPlainHttpOneIsRefused() throws Exception {
        QbSteps.signIn("13900150014");
        Store store = ServerSession.server().store();
        Store.QbFile plain = new Store.QbFile();
        // This file points at a plain http address. Everything else the test uses is served over
        // https.
        plain.id = "qf-plain";
        plain.name = "2023英语一听力（旧址）";
        plain.type = "MUSIC";
        plain.fileName = "english-2023-old.mp3";
        plain.url = "http://example.com/qb/english-2023.mp3";
        plain.ext = "mp3";
        List<Store.QbFile> files = store.qbPapers.get("qp1").files;
        synchronized (store) {
            // It goes in at index 0 of qp1's files, under the store's lock. The finally block
            // takes it out again, so other tests on the same store do not see it.
            files.add(0, plain);
        }
        try {
            @SuppressWarnings("unchecked") ActivityController<QuestionBankHostActivity>[] c = new ActivityController[1];
            QuestionBankHostActivity host = paperList(c);
            View materials = materials(host);
            // click idles the main loop. The refusal shows its toast without waiting, and no
            // player is started.
            click(rowOf(materials, "2023英语一听力（旧址）"));
            assertEquals("资料地址无效", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host).getNextStartedActivity());

            tap(materials, "2023英语一听力");
            assertNotNull(find(materials, "下载中 0%"));
            Intent toPlayer = awaitStarted(host);
            assertEquals(MusicPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
            // Robolectric's MediaPlayer decodes nothing: the length is that of the file at its 128 kbps.
            File audio = new File(toPlayer.getStringExtra("path"));
            // The downloaded file must match, byte for byte in length, the static file the server
            // serves.
            assertEquals(new File("stubs/server/static/qb/english-2023.mp3").length(), audio.length());
            // Bytes times 8 gives bits. At 128 kbps that is bits/128 milliseconds, so a 16000-byte
            // file comes to 16000*8/128 = 1000 ms.
            int length = (int) (audio.length() * 8 / 128);
            // The duration is registered for this path so the shadow MediaPlayer reports it once
            // the player prepares the file.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(length, 0));

            MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, toPlayer).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            SeekBar seek = player.findViewById(R.id.seek_bar);
            // The seek bar's maximum is the length that was registered for the file.
            assertEquals(length, seek.getMax());
            SalesPageSteps.touch(player.findViewById(R.id.iv_play));
            // 600 ms of main-loop time passes after play. The check then expects the bar to stand
            // at the full length.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(length, seek.getProgress());
        } finally {
            synchronized (store) {
                files.remove(plain);
            }
        }
    }

    @Test
    public void answeringSavesOnLeavingAndSubmittingScoresTheReport() throws Exception {
        Store.User user = QbSteps.signIn("13900150012");
        @SuppressWarnings("unchecked") ActivityController<QuestionBankHostActivity>[] c = new ActivityController[1];
        QuestionBankHostActivity host = paperList(c);
        click(rowOf(QbSteps.fragment(host, QuestionBankPaperListFragment.class).requireView(), PAPER));
        View preview = QbSteps.awaitScreen(host, QuestionBankPaperPreviewFragment.class, "一、单项选择").requireView();
        click(preview.findViewById(R.id.primary_action));
        // The answering screen is ready once the first question's option plentiful shows.
        View session = QbSteps.awaitScreen(host, PaperSessionFragment.class, "plentiful").requireView();
        // Opening the answering screen already creates the server's record for qp1, with status 1.
        assertEquals(1, QbSteps.record(user, "qp1").status);

        click(option(session, "plentiful"));
        SalesPageSteps.touch(session.findViewById(R.id.bookmarkButton));
        // The bookmark is sent to the server, so the test waits until q1 is among the user's
        // marks.
        ServerSession.awaitMain(() -> QbSteps.marks(user).contains("q1"));
        click(session.findViewById(R.id.nextButton));
        ServerSession.awaitMain(() -> find(session, "delighting") != null);
        click(option(session, "delighting"));

        // Leaving the screen is what saves the answers. The host is paused and stopped, and the
        // record must then hold both answers.
        c[0].pause().stop();
        Store.QbRecord record = QbSteps.record(user, "qp1");
        ServerSession.awaitMain(() -> record.answers.size() == 2);
        // plentiful is kept as choice index 1 and delighting as choice index 2, under the answer
        // ids q1a and q2a.
        assertEquals(Collections.singletonList(1), record.answers.get("q1a").choiceIndexes);
        assertEquals(Collections.singletonList(2), record.answers.get("q2a").choiceIndexes);
        // The host is resumed, so the same session view is used from here on.
        c[0].start().resume();

        // the answer card: the answered number and the current one read on their cells; a cell opens its question
        SalesPageSteps.touch(session.findViewById(R.id.answerCardButton));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String number : new String[]{"1", "2", "3"}) {
            TextView cell = find(card, number);
            // Each cell's text colour must have a contrast of at least 3 against its fill. This
            // covers answered, current and plain cells alike.
            int fill = ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
            assertTrue(number, ColorUtils.calculateContrast(cell.getCurrentTextColor(), fill) >= 3);
        }
        SalesPageSteps.touch(find(card, "3"));
        // Opening cell 3 moves the screen to question 3 of 5. Two more steps then reach the last
        // question, where the button reads 交卷.
        ServerSession.awaitMain(() -> "3/5".contentEquals(((TextView) session.findViewById(R.id.sessionProgressText)).getText()));
        for (int i = 0; i < 2; i++) {
            click(session.findViewById(R.id.nextButton));
        }
        ServerSession.awaitMain(() -> "交卷".contentEquals(((TextView) session.findViewById(R.id.nextButton)).getText()));
        click(session.findViewById(R.id.nextButton));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Five questions with two answered leaves 3 unanswered, so the screen asks before
        // submitting.
        assertNotNull(find(confirm.getWindow().getDecorView(), "还有3题未作答，确认交卷吗？"));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        View report = QbSteps.awaitScreen(host, PaperReportFragment.class, PAPER).requireView();
        // The report scores the two saved answers.
        assertEquals("2", ((TextView) report.findViewById(R.id.report_score)).getText().toString());
        assertEquals("满分 30", ((TextView) report.findViewById(R.id.report_total_score)).getText().toString());
        // After submitting, the record's status is 3. The two answers are marked 1 and 2, in the
        // order q1a, q2a.
        assertEquals(3, record.status);
        assertEquals(Arrays.asList(1, 2), Arrays.asList(record.answers.get("q1a").status, record.answers.get("q2a").status));
        assertTrue(find(report, "答题卡") != null);
        assertEquals(View.GONE, host.findViewById(R.id.toolbar_secondary_action).getVisibility()); // the answering screen's timer stays behind
    }
}
