/*
 * Opens the subject selection screen directly through QuestionBankNavigator, for a user signed in
 * with a fresh phone number. It then checks the kept subject id before and after a row is chosen.
 * The host activity is taken from the intent that Robolectric's shadow application records as the
 * next started activity, not from a click.
 */
package com.pellavia.yinji.new_ui.question_bank;

import static com.pellavia.yinji.new_ui.question_bank.QbSteps.click;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.find;
import static com.pellavia.yinji.new_ui.question_bank.QbSteps.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity;
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator;
import com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionFragment;
import com.pellavia.yinji.new_ui.question_bank.subject.SubjectPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The subject selection screen, which nothing in the app opens, started by its own navigator
 * call: it lists the menus' subjects, and choosing one keeps it and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankSubjectSelectionTest {

    @Test
    public void choosingASubjectKeepsItAndCloses() throws Exception {
        QbSteps.signIn("13900150021");
        Application app = RuntimeEnvironment.getApplication();
        // Called with the application rather than an activity, so the started intent is read from
        // the application's shadow below.
        QuestionBankNavigator.openSubjectSelection(app);
        QuestionBankHostActivity host = QbSteps.host(shadowOf(app).getNextStartedActivity());
        View screen = QbSteps.awaitScreen(host, QuestionBankSubjectSelectionFragment.class, "政治").requireView();
        assertNotNull(find(screen, "公共课"));
        // Before any choice, the kept subject id is qs1.
        assertEquals("qs1", SubjectPreferences.INSTANCE.getSelectedSubjectId(app));
        click(rowOf(screen, "政治"));
        // The id is checked right after the click with no wait, so choosing a row stores qs3 at
        // once.
        assertEquals("qs3", SubjectPreferences.INSTANCE.getSelectedSubjectId(app));
        assertTrue(host.isFinishing());
    }
}
