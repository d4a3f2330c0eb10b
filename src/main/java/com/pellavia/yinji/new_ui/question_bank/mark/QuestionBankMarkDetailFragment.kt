/*
 * Shows the questions of one marked paper as swipeable pages, driven by the view model's state
 * flow. Each state emission switches between loading, empty and detail views, handles an unmark
 * result or toast, then turns the paper into entries and binds them to the pager. Swipes, the
 * previous and next buttons and the answer card all move the pager's current item, and
 * showPosition redraws the header, progress and buttons for that index. The cached entry list and
 * page callback belong to the view and are cleared in onDestroyView.
 */
package com.pellavia.yinji.new_ui.question_bank.mark

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.BaseQuestionBankReviewBinding
import com.pellavia.yinji.new_ui.question_bank.report.AnswerCardDialog
import com.pellavia.yinji.new_ui.question_bank.report.ReportAdapter
import com.pellavia.yinji.new_ui.question_bank.review.ReviewPositionHelper
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import com.pellavia.yinji.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class QuestionBankMarkDetailFragment :
    Hilt_QuestionBankMarkDetailFragment<BaseQuestionBankReviewBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_mark_detail

    private val viewModel by viewModels<QuestionBankMarkDetailViewModel>()
    /**
     * Last list bound to the pager; bindEntries compares against it to skip rebuilding, and moveBy
     * and openAnswerCard read it; null while there is no view.
     */
    private var entries: List<AnswerEntryList.Entry>? = null
    /**
     * Kept so the old callback can be unregistered before a new one is added; otherwise a callback
     * holding an outdated list would keep firing.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun initView() {
        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.emptyState.actionText.setOnClickListener { viewModel.refresh() }
        binding.removeMark.setOnClickListener { viewModel.unmark() }
        binding.previousButton.setOnClickListener { moveBy(-1) }
        binding.nextButton.setOnClickListener { moveBy(1) }
        binding.answerCardButton.setOnClickListener { openAnswerCard() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view is at least started and stops with the view's
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect(::renderState)
        }
    }

    override fun onDestroyView() {
        // The callback, adapter and list are released so nothing from this view outlives it.
        pageChangeCallback?.let(binding.reviewPager::unregisterOnPageChangeCallback)
        pageChangeCallback = null
        binding.reviewPager.adapter = null
        entries = null
        super.onDestroyView()
    }

    private fun renderState(state: QuestionBankMarkDetailUiState) {
        val paper = state.paper
        // A null paper gives an empty list.
        val paperEntries = paper?.let(AnswerEntryList::fromPaper)?.entries.orEmpty()
        val showDetail = paperEntries.isNotEmpty() && !state.loading
        // A null paper with no error and no loading shows neither the detail nor the empty view.
        val showEmpty = !state.loading &&
            (state.errorMessage != null || (paper != null && paperEntries.isEmpty()))

        binding.loading.isVisible = state.loading
        binding.detailContent.isVisible = showDetail
        binding.emptyState.root.isVisible = showEmpty
        binding.removeMark.isVisible = showDetail
        binding.removeMark.isEnabled = !state.updating
        binding.removeMark.setText(
            if (state.updating) R.string.question_bank_marking
            else R.string.question_bank_unmark_question
        )

        if (showEmpty) {
            binding.emptyState.messageText.text =
                state.errorMessage ?: getString(R.string.question_bank_review_empty)
            // The retry area is only shown when loading failed
            binding.emptyState.emptyContainer.isVisible = state.errorMessage != null
        }

        // A finished unmark wins over everything below: show any toast, tell the view model to
        // dismiss the result, then leave the screen.
        if (state.removed) {
            state.toastMessage?.let(ToastUtil::showToast)
            viewModel.dismissResult()
            findNavController().popBackStack()
            return
        }

        // Any other toast is shown and then cleared through clearError, so a later emission does
        // not show it again.
        state.toastMessage?.let {
            ToastUtil.showToast(it)
            viewModel.clearError()
        }

        // Without a paper or entries the earlier pager content is left as it was.
        val currentPaper = paper ?: return
        if (paperEntries.isEmpty()) return

        binding.titleText.text = currentPaper.name
        bindEntries(paperEntries)
        // The pager's current item may be from an older, longer list; showPosition clamps it.
        showPosition(binding.reviewPager.currentItem, paperEntries)
    }

    private fun bindEntries(paperEntries: List<AnswerEntryList.Entry>) {
        // List equality is structural, so an equal list from a new emission keeps the adapter and
        // the current page.
        if (entries == paperEntries && binding.reviewPager.adapter != null) return

        pageChangeCallback?.let(binding.reviewPager::unregisterOnPageChangeCallback)
        entries = paperEntries
        binding.reviewPager.adapter = ReportAdapter().apply { submitList(paperEntries) }
        binding.reviewPager.offscreenPageLimit = 1
        // Swiping is off when there is only one entry.
        binding.reviewPager.isUserInputEnabled = paperEntries.size > 1

        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showPosition(position, paperEntries)
            }
        }
        binding.reviewPager.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback
        // Each rebuilt list starts on its first page.
        binding.reviewPager.setCurrentItem(0, false)
    }

    private fun moveBy(delta: Int) {
        val paperEntries = entries.orEmpty()
        if (paperEntries.isEmpty()) return

        val currentIndex = binding.reviewPager.currentItem
        val targetIndex = if (delta < 0) {
            ReviewPositionHelper.previousPosition(currentIndex, paperEntries.size)
        } else {
            ReviewPositionHelper.nextPosition(currentIndex, paperEntries.size)
        }
        // If the helper returns the same index, for example at either end, no scroll happens.
        if (targetIndex != currentIndex) {
            binding.reviewPager.setCurrentItem(targetIndex, true)
        }
    }

    private fun showPosition(
        requestedPosition: Int,
        paperEntries: List<AnswerEntryList.Entry>
    ) {
        if (paperEntries.isEmpty()) return

        // The index is bounded by the list size before it is used to read an entry.
        val safePosition = ReviewPositionHelper.clampPosition(requestedPosition, paperEntries.size)
        val entry = paperEntries[safePosition]
        binding.reviewPart.text = entry.partName
        binding.reviewPart.isVisible = entry.partName.isNotBlank()

        // One-based for display: index 0 of 4 entries shows 1 of 4, and the bar is a quarter full.
        val current = safePosition + 1
        binding.progressText.text = getString(
            R.string.question_bank_answer_progress_format,
            current,
            paperEntries.size
        )
        binding.progressBar.max = paperEntries.size
        binding.progressBar.progress = current

        val showActions = paperEntries.size > 1
        binding.reviewActions.isVisible = showActions
        binding.previousButton.isEnabled = safePosition > 0
        // On the last entry Next is disabled and its label changes.
        val isLast = safePosition == paperEntries.lastIndex
        binding.nextButton.isEnabled = !isLast
        binding.nextButton.setText(
            if (isLast) R.string.question_bank_review_last_answer else R.string.question_bank_next_answer
        )
        binding.answerCardButton.isEnabled = showActions
    }

    private fun openAnswerCard() {
        val paperEntries = entries.orEmpty()
        // Same rule as the answer card button: the dialog only opens for more than one entry.
        if (paperEntries.size <= 1) return
        AnswerCardDialog(requireContext(), paperEntries) { position ->
            binding.reviewPager.setCurrentItem(
                ReviewPositionHelper.clampPosition(position, paperEntries.size),
                false
            )
        }.show()
    }
}
