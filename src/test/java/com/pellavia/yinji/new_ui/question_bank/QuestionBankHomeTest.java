package com.pellavia.yinji.new_ui.question_bank;

import static com.pellavia.yinji.new_ui.question_bank.QbSteps.click;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.find;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity;
import com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListFragment;
import com.pellavia.yinji.new_ui.question_bank.subject.SubjectPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The question bank tab from the app's start: the home shows the menus' selected subject and its
 * modules with its three entries sized and labelled; switching subject in the picker reloads the
 * modules and is kept; a module opens the host on its paper list.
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
            View entry = rowOf(home, label);
            assertTrue(label, entry.getWidth() > 0 && entry.getHeight() > 0);
        }

        click(home.findViewById(R.id.subject_entry));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(picker, "公共课"));
        click(rowOf(picker, "数学"));
        ServerSession.awaitMain(() -> find(home, "专项练习") != null);
        assertEquals("数学", ((TextView) home.findViewById(R.id.selected_subject_name)).getText().toString());
        assertEquals("qs2", SubjectPreferences.INSTANCE.getSelectedSubjectId(main));

        click(rowOf(home, "专项练习"));
        QuestionBankHostActivity host = QbSteps.host(QbSteps.started(main));
        View list = QbSteps.awaitScreen(host, QuestionBankPaperListFragment.class, "线性代数专项：矩阵").requireView();
        assertNotNull(find(list, "高等数学专项：极限"));
    }
}
