/*
 * Inflates the question bank's navigation graph with no fragment manager, then checks that each
 * generated Directions action exists on its source screen and leads to an existing destination. It
 * also checks the argument defaults that callers rely on. The graph is built once per test
 * instance by a NavigatorProvider. That provider holds the standard NavGraphNavigator for the
 * graph itself and PlainNavigator for its fragment tags. Only ids, actions and argument metadata
 * are read; nothing is navigated.
 */
package com.pellavia.yinji.new_ui.question_bank.host

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import org.robolectric.RuntimeEnvironment
import com.pellavia.yinji.R
import com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryFragmentDirections
import com.pellavia.yinji.new_ui.question_bank.home.HomeFragmentDirections
import com.pellavia.yinji.new_ui.question_bank.mark.MarkListDirections
import com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListFragmentDirections
import com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewDirections
import com.pellavia.yinji.new_ui.question_bank.report.PaperReportFragmentDirections
import com.pellavia.yinji.new_ui.question_bank.session.QuestionBankPaperSessionFragmentDirections
import com.pellavia.yinji.new_ui.question_bank.wrong.WrongBookListFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionBankNavGraphTest {

    /** Resolves the graph's <fragment> tags without a fragment manager; only ids and arguments are read here. */
    @Navigator.Name("fragment")
    private class PlainNavigator : Navigator<NavDestination>() {
        /**
         * A bare NavDestination is enough because only its id, actions and arguments are
         * inspected.
         */
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Extras?) = destination
        override fun popBackStack() = true
    }

    /**
     * NavInflater resolves each tag through the provider by navigator name. Without a navigator
     * registered as "fragment", the graph's fragment tags could not be inflated.
     */
    private val graph: NavGraph = NavigatorProvider().let { provider ->
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(PlainNavigator())
        NavInflater(RuntimeEnvironment.getApplication(), provider).inflate(R.xml.question_bank_nav_graph)
    }

    /**
     * Looks the action up on the source node by the Directions object's actionId. getAction gives
     * null when the source has no such action, which fails the first assertion with the action and
     * source ids in its message. The last check confirms the target node is in the graph.
     */
    private fun assertLeads(from: Int, directions: NavDirections, to: Int) {
        // The !! makes a source id that is missing from the graph fail here with a
        // NullPointerException.
        val action = graph.findNode(from)!!.getAction(directions.actionId)
        assertNotNull("action ${directions.actionId} from $from", action)
        assertEquals(to, action!!.destinationId)
        assertNotNull(graph.findNode(to))
    }

    @Test
    fun everyDirectionOfTheScreensLeadsToItsDestination() {
        // The graph starts on the home screen, which is where the records tests click their
        // entries.
        assertEquals(R.id.questionBankHomeFragment, graph.startDestination)
        // Only actionId is read from each Directions object, so the argument values passed do not
        // affect the check.
        assertLeads(R.id.questionBankHomeFragment, HomeFragmentDirections.actionToQuestionBankPaperListFragment("s", "m", "M"), R.id.questionBankPaperListFragment)
        assertLeads(R.id.questionBankHomeFragment, HomeFragmentDirections.actionToQuestionBankHistoryFragment(), R.id.questionBankHistoryFragment)
        assertLeads(R.id.questionBankHomeFragment, HomeFragmentDirections.actionToQuestionBankMarkListFragment(), R.id.questionBankMarkListFragment)
        assertLeads(R.id.questionBankHomeFragment, HomeFragmentDirections.actionToQuestionBankWrongBookListFragment(), R.id.questionBankWrongBookListFragment)
        assertLeads(R.id.questionBankHomeFragment, HomeFragmentDirections.actionToQuestionBankSubjectSelectionFragment(), R.id.questionBankSubjectSelectionFragment)
        assertLeads(R.id.questionBankPaperListFragment, QuestionBankPaperListFragmentDirections.actionToPaperPreview("p", "P"), R.id.questionBankPaperPreviewFragment)
        assertLeads(R.id.questionBankPaperPreviewFragment, QuestionBankPaperPreviewDirections.toPaperSessionDirections("r", "p", "P"), R.id.questionBankPaperSessionFragment)
        assertLeads(R.id.questionBankPaperPreviewFragment, QuestionBankPaperPreviewDirections.toMaterialDirections("p", "P"), R.id.questionBankPaperMaterialFragment)
        // The preview can also lead to history, carrying a paper id and name, besides the session
        // and material screens.
        assertLeads(R.id.questionBankPaperPreviewFragment, QuestionBankPaperPreviewDirections.toHistoryDirections("p", "P"), R.id.questionBankHistoryFragment)
        assertLeads(R.id.questionBankPaperSessionFragment, QuestionBankPaperSessionFragmentDirections.actionToPaperReport("r", "p", "P"), R.id.questionBankPaperReportFragment)
        assertLeads(R.id.questionBankPaperReportFragment, PaperReportFragmentDirections.actionToPaperReview("r", "p", "P"), R.id.questionBankPaperReviewFragment)
        assertLeads(R.id.questionBankHistoryFragment, QuestionBankHistoryFragmentDirections.actionToPaperSession("r", "p", "P"), R.id.questionBankPaperSessionFragment)
        assertLeads(R.id.questionBankHistoryFragment, QuestionBankHistoryFragmentDirections.actionToPaperReport("r", "p", "P"), R.id.questionBankPaperReportFragment)
        assertLeads(R.id.questionBankMarkListFragment, MarkListDirections.actionToDetail("p", "q", "P"), R.id.questionBankMarkDetailFragment)
        assertLeads(R.id.questionBankWrongBookListFragment,
            WrongBookListFragmentDirections.actionQuestionBankWrongBookListFragmentToQuestionBankWrongBookDetailFragment("w", "P"),
            R.id.questionBankWrongBookDetailFragment)
    }

    @Test
    fun historyAndReviewArgumentsHaveTheDefaultsTheirCallersRelyOn() {
        // Home opens history with no arguments and the host passes a null paper id.
        val history = graph.findNode(R.id.questionBankHistoryFragment)!!.arguments
        // paperId accepts null and defaults to null, so opening history from home with no
        // arguments lists records without a paper filter.
        assertTrue(history.getValue("paperId").isNullable)
        assertNull(history.getValue("paperId").defaultValue)
        // paperName defaults to an empty string, so home's no-argument action still builds valid
        // arguments.
        assertEquals("", history.getValue("paperName").defaultValue)
        // The review starts at position 0 unless the report passes another position.
        assertEquals(0, graph.findNode(R.id.questionBankPaperReviewFragment)!!.arguments.getValue("startPosition").defaultValue)
    }
}
