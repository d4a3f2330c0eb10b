/*
 * Shows marked questions as a paged list and opens a detail screen when one is tapped. The view
 * model's page flow is collected once the view is STARTED and passed to the adapter. The adapter's
 * refresh state then chooses whether the spinner, the list or the empty/error panel is shown. The
 * adapter is created only in initView, so that setup must come before collection starts.
 */
package com.pellavia.yinji.new_ui.question_bank.mark

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentQuestionBankMarkListBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionMark
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RetryLoadStateAdapter
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class QuestionBankMarkListFragment : Hilt_QuestionBankMarkListFragment<FragmentQuestionBankMarkListBinding>() {

    private val viewModel by viewModels<QuestionBankMarkListViewModel>()
    private lateinit var markAdapter: QuestionMarkAdapter

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_mark_list

    override fun initView() {
        markAdapter = QuestionMarkAdapter(::openMark)
        binding.markList.apply {
            layoutManager = LinearLayoutManager(context)
            // The footer shows append loading and errors, and its retry button calls the adapter's
            // retry.
            adapter = markAdapter.withLoadStateFooter(RetryLoadStateAdapter(markAdapter::retry))
            itemAnimator = null
        }
        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.emptyState.actionText.setOnClickListener {
            markAdapter.retry()
        }
        // Only the refresh state drives the screen. For example, a refresh Error with 0 items
        // shows the error text plus the retry container, while the same error with items already
        // listed keeps the list and hides the panel.
        markAdapter.addLoadStateListener { states ->
            val refreshState = states.refresh
            val loading = refreshState is LoadState.Loading
            binding.loading.visibility = if (loading) android.view.View.VISIBLE else android.view.View.GONE
            binding.markList.visibility = if (loading) android.view.View.GONE else android.view.View.VISIBLE

            val showEmpty = refreshState is LoadState.NotLoading && markAdapter.itemCount == 0
            val showError = refreshState is LoadState.Error && markAdapter.itemCount == 0
            binding.emptyState.root.visibility = if (showEmpty || showError) android.view.View.VISIBLE else android.view.View.GONE
            if (showError) {
                val error = refreshState as LoadState.Error
                binding.emptyState.messageText.text = error.error.message ?: getString(R.string.question_bank_load_error)
                binding.emptyState.emptyContainer.visibility = android.view.View.VISIBLE
            } else if (showEmpty) {
                binding.emptyState.messageText.text = getString(R.string.question_bank_marks_empty)
                binding.emptyState.emptyContainer.visibility = android.view.View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the call if initView has not yet created the adapter; otherwise refresh drops the
        // loaded pages and reloads on every resume.
        if (::markAdapter.isInitialized) {
            markAdapter.refresh()
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The bound reference is resolved when the coroutine runs, so markAdapter must be
            // assigned by then; collectLatest cancels an unfinished submit when newer PagingData
            // arrives.
            viewModel.pages.collectLatest(markAdapter::submitData)
        }
    }

    private fun openMark(mark: QuestionMark) {
        findNavController().navigate(
            R.id.action_questionBankMarkListFragment_to_questionBankMarkDetailFragment,
            bundleOf(
                PAPER_ID to mark.paperId,
                QUESTION_ID to mark.questionId,
                PAPER_NAME to mark.paperName
            )
        )
    }

    /**
     * These strings are the navigation argument keys, so the detail destination must read the same
     * names.
     */
    private companion object {
        const val PAPER_ID = "paperId"
        const val QUESTION_ID = "questionId"
        const val PAPER_NAME = "paperName"
    }
}
