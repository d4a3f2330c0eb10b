/*
 * Shows a paged list of past question-paper records, optionally limited to one paper, and opens a
 * tapped record in another screen. The ViewModel supplies a cached PagingData flow, and the
 * fragment collects it into QuestionPaperRecordAdapter. The collector in onViewCreated reads the
 * lateinit adapter, so initView must have run before it. A load-state listener switches between a
 * loading indicator, the list and a shared empty/error panel. Tapping a record navigates by its
 * status, passing the record id, paper id and paper name.
 */
package com.pellavia.yinji.new_ui.question_bank.history

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentQuestionBankHistoryBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperRecord
import com.pellavia.yinji.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import app.ui.binding.RetryLoadStateAdapter

@AndroidEntryPoint
class QuestionBankHistoryFragment :
    Hilt_QuestionBankHistoryFragment<FragmentQuestionBankHistoryBinding>() {

    private val viewModel: QuestionBankHistoryViewModel by viewModels()
    private lateinit var historyAdapter: QuestionPaperRecordAdapter

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_history

    override fun initView() {
        // Taps on items reach openRecord. The footer adapter shows the append-load state, and its
        // retry calls historyAdapter.retry.
        historyAdapter = QuestionPaperRecordAdapter(::openRecord)
        with(binding.historyList) {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter.withLoadStateFooter(RetryLoadStateAdapter(historyAdapter::retry))
            itemAnimator = null
        }
        // The scope label is visible only for a non-blank paper name, but its text is formatted
        // either way.
        binding.historyScope.isVisible = viewModel.paperName.isNotBlank()
        binding.historyScope.text = getString(R.string.question_bank_history_scope_format, viewModel.paperName)
        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.emptyState.actionText.setOnClickListener { historyAdapter.retry() }

        // Only the refresh state drives the layout. The list hides while a refresh is loading. The
        // empty/error panel appears only when a refresh finished or failed with no items in the
        // adapter, so a failed refresh over existing items leaves them on screen.
        historyAdapter.addLoadStateListener { states ->
            val refresh = states.refresh
            binding.loading.isVisible = refresh is LoadState.Loading
            binding.historyList.isVisible = refresh !is LoadState.Loading
            val empty = refresh is LoadState.NotLoading && historyAdapter.itemCount == 0
            val error = refresh is LoadState.Error && historyAdapter.itemCount == 0
            binding.emptyState.root.isVisible = empty || error
            if (error) {
                // The cast holds because error is true only when refresh is LoadState.Error.
                val loadError = refresh as LoadState.Error
                binding.emptyState.messageText.text =
                    loadError.error.message ?: getString(R.string.question_bank_load_error)
                binding.emptyState.emptyContainer.isVisible = true
            } else if (empty) {
                binding.emptyState.messageText.text = getString(R.string.question_bank_history_empty)
                binding.emptyState.emptyContainer.isGone = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels a pending submitData when newer PagingData arrives.
            // launchWhenStarted suspends collection while the view is below STARTED.
            viewModel.pagingData.collectLatest(historyAdapter::submitData)
        }
    }

    private fun openRecord(record: QuestionPaperRecord) {
        val args = bundleOf(
            RECORD_ID to record.id,
            PAPER_ID to record.paperId,
            PAPER_NAME to record.paperName
        )
        // Statuses that map to neither a session nor a report show a toast and do not navigate.
        when (PaperStatusMapper.toTarget(record.status)) {
            HistoryDestination.SESSION -> findNavController()
                .navigate(R.id.action_questionBankHistoryFragment_to_questionBankPaperSessionFragment, args)
            HistoryDestination.REPORT -> findNavController()
                .navigate(R.id.action_questionBankHistoryFragment_to_questionBankPaperReportFragment, args)
            HistoryDestination.UNSUPPORTED -> ToastUtil.showToast(getString(R.string.question_bank_history_status_unsupported))
        }
    }

    private companion object {
        const val RECORD_ID = "recordId"
        const val PAPER_ID = "paperId"
        const val PAPER_NAME = "paperName"
    }
}
