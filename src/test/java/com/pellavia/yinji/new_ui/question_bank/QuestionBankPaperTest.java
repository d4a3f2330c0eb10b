package com.pellavia.yinji.new_ui.question_bank;

import static com.pellavia.yinji.new_ui.question_bank.QbSteps.click;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.find;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.option;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity;
import com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialFragment;
import com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListFragment;
import com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewFragment;
import com.pellavia.yinji.new_ui.question_bank.report.PaperReportFragment;
import com.pellavia.yinji.new_ui.question_bank.session.PaperSessionFragment;
import com.pellavia.yinji.home.activity.LinkActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import yinjiserver.Store;

/**
 * A paper from the question bank tab: a module's paper list opens a paper's preview with its
 * parts; its materials list and a link opens; starting opens the answering screen, where one
 * answer right and one wrong are saved when the screen is left, a question is marked, and
 * submitting with questions left unanswered (the screen asks first) scores the paper in the report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class QuestionBankPaperTest {

    private static final String PAPER = "2023年考研英语一真题";

    /** The host opened on the 真题 module of the home's first subject, showing its papers. */
    private static QuestionBankHostActivity paperList(ActivityController<QuestionBankHostActivity>[] controller) throws Exception {
        MainActivity main = QbSteps.startOnTab();
        click(rowOf(QbSteps.home(main).requireView(), "真题"));
        Intent intent = QbSteps.started(main);
        controller[0] = Robolectric.buildActivity(QuestionBankHostActivity.class, intent).setup();
        QbSteps.awaitScreen(controller[0].get(), QuestionBankPaperListFragment.class, PAPER);
        return controller[0].get();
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
        click(rowOf(materials, "真题解析直播回放"));
        Intent link = QbSteps.started(host);
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://example.com/qb/english-2023", link.getStringExtra("url"));
    }

    @Test
    public void answeringSavesOnLeavingAndSubmittingScoresTheReport() throws Exception {
        Store.User user = QbSteps.signIn("13900150012");
        @SuppressWarnings("unchecked") ActivityController<QuestionBankHostActivity>[] c = new ActivityController[1];
        QuestionBankHostActivity host = paperList(c);
        click(rowOf(QbSteps.fragment(host, QuestionBankPaperListFragment.class).requireView(), PAPER));
        View preview = QbSteps.awaitScreen(host, QuestionBankPaperPreviewFragment.class, "一、单项选择").requireView();
        click(preview.findViewById(R.id.primary_action));
        View session = QbSteps.awaitScreen(host, PaperSessionFragment.class, "plentiful").requireView();
        assertEquals(1, QbSteps.record(user, "qp1").status);

        click(option(session, "plentiful"));
        click(session.findViewById(R.id.bookmarkButton));
        ServerSession.awaitMain(() -> QbSteps.marks(user).contains("q1"));
        click(session.findViewById(R.id.nextButton));
        ServerSession.awaitMain(() -> find(session, "delighting") != null);
        click(option(session, "delighting"));

        c[0].pause().stop();
        Store.QbRecord record = QbSteps.record(user, "qp1");
        ServerSession.awaitMain(() -> record.answers.size() == 2);
        assertEquals(Collections.singletonList(1), record.answers.get("q1a").choiceIndexes);
        assertEquals(Collections.singletonList(2), record.answers.get("q2a").choiceIndexes);
        c[0].start().resume();

        for (int i = 0; i < 3; i++) {
            click(session.findViewById(R.id.nextButton));
        }
        ServerSession.awaitMain(() -> "交卷".contentEquals(((TextView) session.findViewById(R.id.nextButton)).getText()));
        click(session.findViewById(R.id.nextButton));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "还有3题未作答，确认交卷吗？"));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        View report = QbSteps.awaitScreen(host, PaperReportFragment.class, PAPER).requireView();
        assertEquals("2", ((TextView) report.findViewById(R.id.report_score)).getText().toString());
        assertEquals("满分 30", ((TextView) report.findViewById(R.id.report_total_score)).getText().toString());
        assertEquals(3, record.status);
        assertEquals(Arrays.asList(1, 2), Arrays.asList(record.answers.get("q1a").status, record.answers.get("q2a").status));
        assertTrue(find(report, "答题卡") != null);
    }
}
