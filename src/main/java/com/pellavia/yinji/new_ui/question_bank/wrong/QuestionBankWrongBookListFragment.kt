/*
 * Shows the paged wrong-question book list. onViewCreated collects the view model's cached paging
 * flow and submits it to the adapter, and the adapter's refresh load state drives the spinner, the
 * list and the empty/error panel. initView must run first because it creates the adapter that both
 * the collection and the load-state listener use. Tapping an item navigates to the detail screen
 * with that item's id and paper name.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.WrongBookListBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionWrongBook
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import app.ui.binding.RetryLoadStateAdapter

/**
 * 题库错题本列表界面。
 * 点击条目进入对应试卷的错题详情。
 */
@AndroidEntryPoint
class QuestionBankWrongBookListFragment :
    Hilt_QuestionBankWrongBookListFragment<WrongBookListBinding>() {

    private val viewModel: QuestionBankWrongBookListViewModel by viewModels()
    /**
     * Assigned in initView. If the collection in onViewCreated reached submitData before that
     * assignment, reading this lateinit property would throw.
     */
    private lateinit var wrongBookAdapter: QuestionWrongBookAdapter

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_wrong_book_list

    override fun initView() {
        // 初始化列表
        wrongBookAdapter = QuestionWrongBookAdapter { wrongBook ->
            openWrongBook(wrongBook)
        }
        binding.wrongBookList.apply {
            layoutManager = LinearLayoutManager(context)
            // The footer follows the append load state. A failed next page shows a retry row that
            // calls retry on this same adapter instead of reloading the whole list.
            adapter = wrongBookAdapter.withLoadStateFooter(
                footer = RetryLoadStateAdapter { wrongBookAdapter.retry() }
            )
            itemAnimator = null
        }

        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.emptyState.actionText.setOnClickListener { wrongBookAdapter.retry() }

        // Only the refresh state is read here. While a refresh runs, the list is hidden even when
        // it already holds rows.
        wrongBookAdapter.addLoadStateListener { states ->
            val isLoading = states.refresh is LoadState.Loading
            binding.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.wrongBookList.visibility = if (!isLoading) View.VISIBLE else View.GONE
            
            // For example, a refresh that fails with zero rows shows the panel with the error
            // text. The same failure after rows have loaded keeps the panel hidden and the list
            // visible.
            val isEmpty = (states.refresh is LoadState.NotLoading && wrongBookAdapter.itemCount == 0) ||
                          (states.refresh is LoadState.Error && wrongBookAdapter.itemCount == 0)
            binding.emptyState.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
            
            // This uses the error's own message when it has one, or the generic load-error text.
            // emptyContainer is shown for errors and hidden for a genuinely empty result.
            if (states.refresh is LoadState.Error && wrongBookAdapter.itemCount == 0) {
                val error = (states.refresh as LoadState.Error).error
                binding.emptyState.messageText.text = error.message ?: getString(R.string.question_bank_load_error)
                binding.emptyState.emptyContainer.visibility = View.VISIBLE
            } else if (states.refresh is LoadState.NotLoading && wrongBookAdapter.itemCount == 0) {
                binding.emptyState.messageText.text = getString(R.string.question_bank_wrong_book_empty)
                binding.emptyState.emptyContainer.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 订阅错题本列表数据
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels an older submitData when a newer PagingData arrives.
            // launchWhenStarted suspends collection while the view is below STARTED.
            viewModel.wrongBooks.collectLatest(wrongBookAdapter::submitData)
        }
    }

    /**
     * The book's id and paper name travel as navigation arguments under the companion's two keys.
     */
    private fun openWrongBook(wrongBook: QuestionWrongBook) {
        findNavController().navigate(
            R.id.action_questionBankWrongBookListFragment_to_questionBankWrongBookDetailFragment,
            bundleOf(
                wrongBookIdKey to wrongBook.id,
                paperNameKey to wrongBook.paperName
            )
        )
    }

    private companion object {
        const val wrongBookIdKey = "wrongBookId"
        const val paperNameKey = "paperName"
    }
}
