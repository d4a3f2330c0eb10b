/*
 * Shows a wrong-book paper as a review pager with one page per answer entry, plus loading, error
 * and empty states. Each state from the view model is turned into an entry list by
 * AnswerEntryList.fromPaper, which decides what is visible and, when not empty, binds the pager.
 * Swiping, the previous and next buttons and the answer card dialog all move the pager, and
 * showQuestion refreshes the progress and buttons for the selected page. sessionList and
 * pageChangeCallback belong to the current view and are cleared in onDestroyView.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentQuestionBankWrongBookDetailBinding
import com.pellavia.yinji.new_ui.question_bank.report.AnswerCardDialog
import com.pellavia.yinji.new_ui.question_bank.report.ReportAdapter
import com.pellavia.yinji.new_ui.question_bank.review.ReviewPositionHelper
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList.Entry
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class QuestionBankWrongBookDetailFragment :
    Hilt_QuestionBankWrongBookDetailFragment<FragmentQuestionBankWrongBookDetailBinding>() {
    private val viewModel: QuestionBankWrongBookDetailViewModel by viewModels()
    /**
     * Entries bound to the pager. It is null before the first non-empty state and after the view
     * is destroyed. The buttons and the dialog read it instead of the latest state.
     */
    private var sessionList: List<Entry>? = null
    /**
     * Kept so it can be unregistered before a rebind or on destroy; otherwise callbacks for old
     * lists would pile up on the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_wrong_book_detail

    override fun initView() {
        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.emptyState.actionText.setOnClickListener { viewModel.refresh() }
        binding.previousButton.setOnClickListener { moveToPage(-1) }
        binding.nextButton.setOnClickListener { moveToPage(1) }
        binding.reportButton.setOnClickListener { showReportDialog() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection pauses below STARTED, and collectLatest drops an unfinished render when a
        // newer state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collectLatest(::renderState)
        }
    }

    override fun onDestroyView() {
        pageChangeCallback?.let(binding.reviewPager::unregisterOnPageChangeCallback)
        pageChangeCallback = null
        // Dropping the adapter here stops the pager from holding on to the old view's pages.
        binding.reviewPager.adapter = null
        sessionList = null
        super.onDestroyView()
    }

    private fun renderState(state: QuestionBankWrongBookDetailUiState) {
        val entries = state.paper?.let { AnswerEntryList.fromPaper(it) }?.entries ?: emptyList()
        // Example: loading false, paper set, no entries and no error gives hasSession false and
        // showError true, so the empty message is shown.
        val hasSession = entries.isNotEmpty() && !state.loading
        val showError = !state.loading &&
            (state.errorMessage != null || (state.paper != null && entries.isEmpty()))

        binding.loading.isVisible = state.loading
        binding.detailContent.isVisible = hasSession
        binding.emptyState.root.isVisible = showError
        if (showError) {
            binding.emptyState.messageText.text = state.errorMessage
                ?: getString(R.string.question_bank_review_empty)
            // This container is shown only for a real error message, not for the plain empty case.
            binding.emptyState.emptyContainer.isVisible = state.errorMessage != null
        }

        // With no paper or no entries the title and pager are left as they were.
        val currentPaper = state.paper ?: return
        if (entries.isEmpty()) return

        binding.titleText.text = currentPaper.name
        bindSessions(entries)
        // Uses the pager's current item, so a re-render with an equal list keeps the user's page.
        showQuestion(binding.reviewPager.currentItem, entries)
    }

    private fun bindSessions(entries: List<Entry>) {
        // Same list already bound: keep the current adapter and page.
        if (sessionList == entries && binding.reviewPager.adapter != null) return

        // The old callback must go before the adapter changes, or it would report pages against
        // the old entries.
        pageChangeCallback?.let(binding.reviewPager::unregisterOnPageChangeCallback)
        sessionList = entries
        binding.reviewPager.adapter = ReportAdapter().apply { submitList(entries) }
        binding.reviewPager.offscreenPageLimit = 1
        // With a single entry, swiping is turned off.
        binding.reviewPager.isUserInputEnabled = entries.size > 1
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showQuestion(position, entries)
            }
        }
        binding.reviewPager.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback
        binding.reviewPager.setCurrentItem(0, false)
    }

    private fun showQuestion(position: Int, entries: List<Entry>) {
        if (entries.isEmpty()) return
        // Clamping covers a current item left over from a longer list.
        val clampedPosition = ReviewPositionHelper.clampPosition(position, entries.size)
        val entry = entries[clampedPosition]
        binding.reviewPart.text = entry.partName
        binding.reviewPart.isVisible = entry.partName.isNotBlank()
        // Example: position 2 with 5 entries shows 3 of 5, and the progress bar is 3 of max 5.
        binding.progressText.text = getString(
            R.string.question_bank_answer_progress_format,
            clampedPosition + 1,
            entries.size
        )
        binding.progressBar.max = entries.size
        binding.progressBar.progress = clampedPosition + 1
        val canMove = entries.size > 1
        binding.reviewActions.isVisible = canMove
        binding.previousButton.isEnabled = clampedPosition > 0
        // On the last page, next is disabled and relabelled as the last answer.
        binding.nextButton.isEnabled = clampedPosition != entries.lastIndex
        binding.nextButton.setText(
            if (clampedPosition == entries.lastIndex) R.string.question_bank_review_last_answer
            else R.string.question_bank_next_answer
        )
        binding.reportButton.isEnabled = canMove
    }

    private fun moveToPage(delta: Int) {
        val entries = sessionList ?: emptyList()
        if (entries.isEmpty()) return
        val current = binding.reviewPager.currentItem
        // Only the sign of delta counts: any negative goes back and zero or more goes forward.
        val next = if (delta < 0) {
            ReviewPositionHelper.previousPosition(current, entries.size)
        } else {
            ReviewPositionHelper.nextPosition(current, entries.size)
        }
        // When the helper returns the current position, no scroll is requested.
        if (next != current) binding.reviewPager.setCurrentItem(next, true)
    }

    private fun showReportDialog() {
        val entries = sessionList ?: emptyList()
        // Matches reportButton, which is enabled only for more than one entry.
        if (entries.size <= 1) return
        AnswerCardDialog(
            requireContext(),
            entries,
            { position ->
                binding.reviewPager.setCurrentItem(
                    ReviewPositionHelper.clampPosition(position, entries.size),
                    false
                )
            }
        ).show()
    }
}
