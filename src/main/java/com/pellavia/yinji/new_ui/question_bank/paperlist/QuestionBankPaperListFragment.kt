/*
 * Shows a paged list of question papers and opens the preview screen for a tapped paper, passing
 * its id and name as navigation arguments. initView builds the adapter, wires its footer and retry
 * actions, and sets loading, list and empty-panel visibility from the refresh state on each
 * load-state change. onViewCreated then streams paging data from the view model into that adapter,
 * so the lateinit adapter must be set before that collector runs.
 */
package com.pellavia.yinji.new_ui.question_bank.paperlist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentQuestionBankPaperListBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import app.ui.binding.RetryLoadStateAdapter

@AndroidEntryPoint
class QuestionBankPaperListFragment : Hilt_QuestionBankPaperListFragment<FragmentQuestionBankPaperListBinding>() {
    private companion object {
        const val ARG_PAPER_ID = "paperId"
        const val ARG_PAPER_NAME = "paperName"
        const val ARG_MODULE_NAME = "moduleName"
    }

    private val viewModel: QuestionBankPaperListViewModel by viewModels()
    private lateinit var paperAdapter: QuestionPaperListAdapter

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_paper_list

    override fun initView() {
        // Falls back to the default title when there are no arguments or no module name.
        binding.titleBar.toolbarTitle.text = arguments?.getString(ARG_MODULE_NAME)
            ?: getString(R.string.question_bank_paper_list_title)
        paperAdapter = QuestionPaperListAdapter(
            onClick = { paper ->
                findNavController().navigate(
                    R.id.action_questionBankPaperListFragment_to_questionBankPaperPreviewFragment,
                    bundleOf(
                        ARG_PAPER_ID to paper.id,
                        ARG_PAPER_NAME to paper.name
                    )
                )
            }
        )
        binding.paperList.apply {
            layoutManager = LinearLayoutManager(context)
            // The footer reflects append loads only, and its retry re-runs the failed page load
            // through the same adapter.
            adapter = paperAdapter.withLoadStateFooter(
                footer = RetryLoadStateAdapter(paperAdapter::retry)
            )
            itemAnimator = null
        }
        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.emptyState.actionText.setOnClickListener {
            paperAdapter.retry()
        }
        paperAdapter.addLoadStateListener { loadStates ->
            val isRefreshing = loadStates.refresh is LoadState.Loading
            // 刷新时只显示中心加载框，列表隐藏。
            binding.loading.isVisible = isRefreshing
            binding.paperList.isVisible = !isRefreshing

            // The panel appears only while the list has no items, so a refresh error with items
            // already shown keeps the list instead.
            val showEmpty = loadStates.refresh is LoadState.NotLoading &&
                paperAdapter.itemCount == 0
            val showFirstError = loadStates.refresh is LoadState.Error &&
                paperAdapter.itemCount == 0
            binding.emptyState.root.isVisible = showEmpty || showFirstError

            // A first-load error shows its message with the retry action, while an empty success
            // shows the empty text and hides that action.
            when {
                showFirstError -> {
                    val error = (loadStates.refresh as LoadState.Error).error
                    binding.emptyState.messageText.text = error.message
                        ?: getString(R.string.question_bank_load_error)
                    binding.emptyState.emptyContainer.isVisible = true
                }

                showEmpty -> {
                    binding.emptyState.messageText.text = getString(R.string.question_bank_empty_papers)
                    binding.emptyState.emptyContainer.isVisible = false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops an unfinished submitData when newer PagingData arrives, and
            // collection is suspended while the view is below STARTED.
            viewModel.pagedPapers.collectLatest(paperAdapter::submitData)
        }
    }
}
