/*
 * Tests the question bank home, driven through MainActivity and QbSteps under the tab-host shadows
 * from AppStartTest. One test signs in a new user and checks the default subject, its modules and
 * its three entries. It then switches subject in the picker dialog, checks that the choice is kept
 * in SubjectPreferences, and follows a module into the host's paper list. The other test opens
 * MainActivity with a question bank link as the seeded user u1. It checks that the home in the
 * host shows a back control and that an entry opens u1's wrong books. Steps that depend on a
 * server reply go through awaitMain or awaitScreen.
 */
package com.pellavia.yinji.new_ui.question_bank;

import static com.pellavia.yinji.new_ui.question_bank.QbSteps.click;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.find;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity;
import com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeFragment;
import com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListFragment;
import com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListFragment;
import com.pellavia.yinji.new_ui.question_bank.subject.SubjectPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The question bank tab from the app's start: the home shows the menus' selected subject and its
 * modules with its three entries sized and labelled; switching subject in the picker reloads the
 * modules and is kept; a module opens the host on its paper list. A question bank link opens the
 * home inside the host, where an entry moves on within the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class QuestionBankHomeTest {

    @Test
    public void switchingSubjectReloadsItsModulesAndAModuleListsItsPapers() throws Exception {
        QbSteps.signIn("13900150001");
        MainActivity main = QbSteps.startOnTab();
        View home = QbSteps.home(main).requireView();
        assertEquals("英语", ((TextView) home.findViewById(R.id.selected_subject_name)).getText().toString());
        assertNotNull(find(home, "真题"));
        assertNotNull(find(home, "模拟题"));
        for (String label : new String[]{"我的收藏", "错题本", "做题记录"}) {
            // rowOf climbs from the label to its clickable parent, so the size check is made on
            // the whole entry, not on its text.
            View entry = rowOf(home, label);
            // A width and height above zero show that the entry was laid out and takes up room.
            // Merely being in the tree would not show that.
            assertTrue(label, entry.getWidth() > 0 && entry.getHeight() > 0);
        }

        click(home.findViewById(R.id.subject_entry));
        // The subject picker opens as a dialog. Its rows are searched in the latest dialog's own
        // window, not in the home's views.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(picker, "公共课"));
        click(rowOf(picker, "数学"));
        // 专项练习 is one of the 数学 modules. Its showing means the reload for the new subject has come
        // back.
        ServerSession.awaitMain(() -> find(home, "专项练习") != null);
        assertEquals("数学", ((TextView) home.findViewById(R.id.selected_subject_name)).getText().toString());
        // The choice is kept as the subject's id, qs2, not as its name.
        assertEquals("qs2", SubjectPreferences.INSTANCE.getSelectedSubjectId(main));

        click(rowOf(home, "专项练习"));
        // MainActivity does not open the host itself in the test, so the host is built from the
        // Intent the module's click started.
        QuestionBankHostActivity host = QbSteps.host(QbSteps.started(main));
        View list = QbSteps.awaitScreen(host, QuestionBankPaperListFragment.class, "线性代数专项：矩阵").requireView();
        assertNotNull(find(list, "高等数学专项：极限"));
    }

    @Test
    public void aQuestionBankLinkOpensTheHomeInTheHostWhoseEntriesMoveOnThere() throws Exception {
        QbSteps.signInSeeded();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wyoutside://bridge2.native?type=go_question_page"));
        // MainActivity handles the go_question_page link by starting the host, which is built next
        // from that Intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        QuestionBankHostActivity host = QbSteps.host(QbSteps.started(main));
        View home = QbSteps.awaitScreen(host, QuestionBankHomeFragment.class, "英语").requireView();
        // Inside the host the home shows a back control.
        assertTrue(home.findViewById(R.id.header_back).isShown());
        click(rowOf(home, "错题本"));
        // These two titles are papers from u1's seeded wrong books, so the entry moved on within
        // the host.
        View books = QbSteps.awaitScreen(host, QuestionBankWrongBookListFragment.class, "2021年考研英语二真题").requireView();
        assertNotNull(find(books, "考研英语模拟卷（一）"));
    }
}
