/*
 * Hosts the question bank navigation graph. On a fresh start only, it jumps from home to a start
 * screen chosen from the launching intent and removes home from the back stack. A destination
 * listener hides the toolbar on home and gives it a colored status bar. Elsewhere it shows a white
 * status bar and a toolbar titled from a string or a navigation argument. setTitleAndTimer adds a
 * timer item, and it takes effect only while the paper session screen is current.
 */
package com.pellavia.yinji.new_ui.question_bank.host

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.QuestionBankHostBinding
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator
import com.pellavia.yinji.widget.toolbar.AppToolbar
import com.pellavia.yinji.widget.toolbar.ToolbarBuilder
import com.pellavia.yinji.widget.toolbar.ToolbarItemBuilder
import dagger.hilt.android.AndroidEntryPoint
import com.pellavia.yinji.utils.StatusBarUtils

@AndroidEntryPoint
class QuestionBankHostActivity : Hilt_QuestionBankHostActivity<QuestionBankHostBinding>() {
  override fun getLayoutResource() = R.layout.activity_question_bank_host
  /**
   * Set in onCreate from the NavHostFragment, and read by setTitleAndTimer, so that method must
   * not run before onCreate.
   */
  private lateinit var navController: NavController

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val host = supportFragmentManager.findFragmentById(R.id.question_bank_nav_host) as NavHostFragment
    navController = host.navController
    // Registered before the navigate calls below, so the destination the intent selects also
    // restyles the toolbar.
    navController.addOnDestinationChangedListener { controller, destination, arguments ->
      onDestinationChanged(controller, destination, arguments)
    }
    // Skipped after recreation, because the NavController restores its own back stack and
    // navigating again would push a second copy of the target.
    if (savedInstanceState == null) {
      val previewDestination = QuestionBankNavigator.readPaperPreview(intent)
      val historyDestination = QuestionBankNavigator.readHistoryDestination(intent)
      // Only the first match is used, checked in this order: paper preview, history, wrong book,
      // marks, subject selection, then paper list. Each target pops home inclusively, so it
      // becomes the bottom of the stack.
      when {
        previewDestination != null -> {
          navController.navigate(
              R.id.questionBankPaperPreviewFragment,
              bundleOf(
                  PAPER_ID to previewDestination.paperId,
                  PAPER_NAME to previewDestination.paperName
              ),
              NavOptions.Builder()
                  .setPopUpTo(R.id.questionBankHomeFragment, true)
                  .build()
          )
        }
        historyDestination != null -> {
          navController.navigate(
              R.id.action_questionBankHomeFragment_to_questionBankHistoryFragment,
              bundleOf(
                  PAPER_ID to historyDestination.paperId,
                  PAPER_NAME to historyDestination.paperName
              ),
              NavOptions.Builder()
                  .setPopUpTo(R.id.questionBankHomeFragment, true)
                  .build()
          )
        }
        QuestionBankNavigator.isOpenWrongBook(intent) -> {
          navController.navigate(
              R.id.action_questionBankHomeFragment_to_questionBankWrongBookListFragment,
              null,
              NavOptions.Builder()
                  .setPopUpTo(R.id.questionBankHomeFragment, true)
                  .build()
          )
        }
        QuestionBankNavigator.isOpenQuestionMarks(intent) -> {
          navController.navigate(
              R.id.action_questionBankHomeFragment_to_questionBankMarkListFragment,
              null,
              NavOptions.Builder()
                  .setPopUpTo(R.id.questionBankHomeFragment, true)
                  .build()
          )
        }
        QuestionBankNavigator.isOpenSubjectSelection(intent) -> {
          navController.navigate(
              R.id.action_questionBankHomeFragment_to_questionBankSubjectSelectionFragment,
              null,
              NavOptions.Builder()
                  .setPopUpTo(R.id.questionBankHomeFragment, true)
                  .build()
          )
        }
        else -> {
          // When no flag matches and the intent carries no paper list destination, nothing is
          // navigated and home stays on screen.
          val destination = QuestionBankNavigator.readPaperListDestination(intent)
          if (destination != null) {
            navController.navigate(
                R.id.action_questionBankHomeFragment_to_questionBankPaperListFragment,
                bundleOf(
                    SUBJECT_ID to destination.subjectId,
                    MODULE_ID to destination.moduleId,
                    MODULE_NAME to destination.moduleName
                ),
                NavOptions.Builder()
                    .setPopUpTo(R.id.questionBankHomeFragment, true)
                    .build()
            )
          }
        }
      }
    }
  }

  private fun onDestinationChanged(
      controller: NavController,
      destination: NavDestination,
      arguments: Bundle?
  ) {
    // Home returns before any title is chosen because its toolbar is hidden.
    if (destination.id == R.id.questionBankHomeFragment) {
      applyToolbarStyle(isHome = true)
      return
    }
    applyToolbarStyle(isHome = false)
    // Missing or blank titles fall back to the default question bank title
    val title = when (destination.id) {
      R.id.questionBankSubjectSelectionFragment -> getString(R.string.question_bank_subject_selection_title)
      R.id.questionBankWrongBookListFragment -> getString(R.string.question_bank_wrong_book_title)
      // These screens take their title from the argument passed on navigation, under the same keys
      // as the constants below.
      R.id.questionBankWrongBookDetailFragment -> arguments?.getString(PAPER_NAME)
      R.id.questionBankHistoryFragment -> getString(R.string.question_bank_history_title)
      R.id.questionBankMarkListFragment -> getString(R.string.question_bank_marks_title)
      R.id.questionBankMarkDetailFragment -> arguments?.getString(PAPER_NAME)
      R.id.questionBankPaperListFragment -> arguments?.getString(MODULE_NAME)
      R.id.questionBankPaperPreviewFragment -> arguments?.getString(PAPER_NAME)
      R.id.questionBankPaperMaterialFragment -> getString(R.string.question_bank_material_title)
      R.id.questionBankPaperSessionFragment -> arguments?.getString(PAPER_NAME)
      R.id.questionBankPaperReportFragment -> getString(R.string.question_bank_report_title)
      R.id.questionBankPaperReviewFragment -> getString(R.string.question_bank_review_title)
      else -> getString(R.string.question_bank_title)
    } ?: ""
    showToolbar(title.ifBlank { getString(R.string.question_bank_title) })
  }

  private fun applyToolbarStyle(isHome: Boolean) {
    // GONE rather than INVISIBLE, so the hidden toolbar takes no space on home.
    getBinding().toolbar.root.visibility = if (isHome) View.GONE else View.VISIBLE
    val statusBarColor = ContextCompat.getColor(
        this,
        if (isHome) R.color.question_bank_primary else R.color.white
    )
    StatusBarUtils.setStatusBarColor(this, statusBarColor)
    if (isHome) {
      StatusBarUtils.useLightIcons(this)
    } else {
      StatusBarUtils.useDarkIcons(this)
    }
  }

  /**
   * Each call passes a full configuration whose right item is null unless given. Destination
   * changes call it without one.
   */
  private fun showToolbar(title: String, rightItem: ToolbarItemBuilder? = null) {
    val toolbar = getBinding().toolbar.root as AppToolbar
    toolbar.configure(
        ToolbarBuilder.create()
            .title(title)
            .showBack(true)
            .onBack { navigateUpOrFinish() }
            .rightItem(rightItem)
            .build()
    )
  }

  /**
   * Public so a hosted screen can update the toolbar. It replaces what the destination listener
   * set and adds the timer text as a 14sp right item.
   */
  fun setTitleAndTimer(title: String, timerText: String) {
    // A state that the answering screen renders after 交卷 has left it must not put its title and
    // timer on the report.
    if (navController.currentDestination?.id != R.id.questionBankPaperSessionFragment) return
    val safeTitle = if (title.isBlank()) getString(R.string.question_bank_title) else title
    showToolbar(
        safeTitle,
        ToolbarItemBuilder.create(timerText)
            .textColor(ContextCompat.getColor(this, R.color.question_bank_text_primary))
            .textSize(14f)
            .build()
    )
  }

  /**
   * When nothing can be popped, for example on an intent-opened target with home removed, the
   * activity finishes instead.
   */
  private fun navigateUpOrFinish() {
    if (!navController.popBackStack()) {
      finish()
    }
  }

  /**
   * The same key names carry title arguments from the bundles built in onCreate to the lookups in
   * onDestinationChanged.
   */
  private companion object {
    const val SUBJECT_ID = "subjectId"
    const val MODULE_ID = "moduleId"
    const val MODULE_NAME = "moduleName"
    const val PAPER_ID = "paperId"
    const val PAPER_NAME = "paperName"
  }
}
