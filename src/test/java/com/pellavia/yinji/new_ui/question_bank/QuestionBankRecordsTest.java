/*
 * Drives the question bank from the app's home tab for the seeded user, through the shared QbSteps
 * helpers. Each test signs in first and then calls fromHomeEntry, so every screen it reaches is
 * opened for that user. Each step clicks a row or button and then waits with awaitScreen for a
 * given fragment class showing a given text before asserting on its views. Waits for later changes
 * go through ServerSession.awaitMain with a condition. The host activity returned by fromHomeEntry
 * is the one object every later step in a test navigates within.
 */
package com.pellavia.yinji.new_ui.question_bank;

import static com.pellavia.yinji.new_ui.question_bank.QbSteps.click;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.find;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.option;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryFragment;
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity;
import com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailFragment;
import com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkListFragment;
import com.pellavia.yinji.new_ui.question_bank.report.PaperReportFragment;
import com.pellavia.yinji.new_ui.question_bank.review.PaperReviewFragment;
import com.pellavia.yinji.new_ui.question_bank.session.PaperSessionFragment;
import com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailFragment;
import com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import yinjiserver.Store;

/**
 * The home's three entries with the seeded user's records: the history lists the records and
 * reopens one in progress (its saved answer chosen again) or one submitted (its report, then the
 * review of each answer); the marks list opens a marked question and unmarking removes it; the
 * wrong-answer book lists the papers with wrong questions and opens one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class QuestionBankRecordsTest {

    // Starts MainActivity on its tab and clicks the home fragment's row that carries the label. It
    // then turns the activity that main started from that click into the question-bank host that
    // later awaitScreen calls read.
    private static QuestionBankHostActivity fromHomeEntry(String label) throws Exception {
        MainActivity main = QbSteps.startOnTab();
        click(rowOf(QbSteps.home(main).requireView(), label));
        return QbSteps.host(QbSteps.started(main));
    }

    @Test
    public void historyReopensARecordInProgressWithItsSavedAnswer() throws Exception {
        QbSteps.signInSeeded();
        QuestionBankHostActivity host = fromHomeEntry("做题记录");
        // The wait keys on the in-progress paper's title, so the list is loaded before the other
        // two titles are looked up.
        View history = QbSteps.awaitScreen(host, QuestionBankHistoryFragment.class, "2022年考研英语一真题").requireView();
        assertNotNull(find(history, "2021年考研英语二真题"));
        assertNotNull(find(history, "考研英语模拟卷（一）"));
        // The in-progress record leads to the answering session rather than a report, matching the
        // DOING to SESSION mapping in PaperStatusMapperTest.
        click(rowOf(history, "2022年考研英语一真题"));
        View session = QbSteps.awaitScreen(host, PaperSessionFragment.class, "On foot").requireView();
        // The saved answer comes back as a checked option, and the other option of the same
        // question stays unchecked, so only the saved choice is restored.
        assertTrue(((Checkable) option(session, "On foot")).isChecked());
        assertFalse(((Checkable) option(session, "By bus")).isChecked());
    }

    @Test
    public void historyOpensASubmittedRecordsReportAndItsReview() throws Exception {
        QbSteps.signInSeeded();
        QuestionBankHostActivity host = fromHomeEntry("做题记录");
        View history = QbSteps.awaitScreen(host, QuestionBankHistoryFragment.class, "2021年考研英语二真题").requireView();
        // This paper's record is submitted, so the click opens its report instead of a session.
        click(rowOf(history, "2021年考研英语二真题"));
        View report = QbSteps.awaitScreen(host, PaperReportFragment.class, "2021年考研英语二真题").requireView();
        // The report shows the seeded record's score of 2.
        assertEquals("2", ((TextView) report.findViewById(R.id.report_score)).getText().toString());
        click(report.findViewById(R.id.view_all_explanations));
        // The review opens on the first answer, whose explanation is the text waited for. This
        // matches the startPosition default of 0 checked in QuestionBankNavGraphTest.
        View review = QbSteps.awaitScreen(host, PaperReviewFragment.class, "正确答案是A。").requireView();
        // 1/2 reads as the first of the record's two answers.
        assertEquals("1/2", ((TextView) review.findViewById(R.id.review_progress)).getText().toString());
        click(review.findViewById(R.id.next_answer));
        // After next_answer the second answer's explanation replaces the first, so the test polls
        // until it shows.
        ServerSession.awaitMain(() -> find(review, "正确答案是B。") != null);
    }

    @Test
    public void aMarkedQuestionOpensAndUnmarkingRemovesIt() throws Exception {
        // The user is kept so the store's marks can be read directly after unmarking.
        Store.User user = QbSteps.signInSeeded();
        QuestionBankHostActivity host = fromHomeEntry("我的收藏");
        View marks = QbSteps.awaitScreen(host, QuestionBankMarkListFragment.class, "2023年考研英语一真题").requireView();
        assertNotNull(find(marks, "2022年考研英语一真题"));
        click(rowOf(marks, "2023年考研英语一真题"));
        View detail = QbSteps.awaitScreen(host, QuestionBankMarkDetailFragment.class, "取消收藏").requireView();
        assertNotNull(find(detail, "正确答案是B。"));
        // Unmarking goes to the server. The wait below ends only once q1 has left the user's marks
        // in the store.
        click(detail.findViewById(R.id.remove_mark));
        ServerSession.awaitMain(() -> !QbSteps.marks(user).contains("q1"));
        // q7 is still marked, so the click removed only the question that was opened.
        assertTrue(QbSteps.marks(user).contains("q7"));
        // After unmarking, the host is expected back on the mark list. null is passed for the text
        // to wait for.
        QbSteps.awaitScreen(host, QuestionBankMarkListFragment.class, null);
    }

    @Test
    public void wrongBookListsPapersWithWrongQuestionsAndOpensOne() throws Exception {
        QbSteps.signInSeeded();
        QuestionBankHostActivity host = fromHomeEntry("错题本");
        View books = QbSteps.awaitScreen(host, QuestionBankWrongBookListFragment.class, "2021年考研英语二真题").requireView();
        assertNotNull(find(books, "考研英语模拟卷（一）"));
        click(rowOf(books, "考研英语模拟卷（一）"));
        View detail = QbSteps.awaitScreen(host, QuestionBankWrongBookDetailFragment.class, "正确答案是B。").requireView();
        // 1/1 means the opened paper has a single wrong question to review.
        assertEquals("1/1", ((TextView) detail.findViewById(R.id.review_progress)).getText().toString());
    }
}
