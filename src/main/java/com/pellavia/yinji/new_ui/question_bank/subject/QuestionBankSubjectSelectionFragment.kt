/*
 * Shows subjects from the view model in a two-column grid and switches between a loading
 * indicator, the list, and an empty or error panel. initView builds the adapter, grid and retry
 * action, and renderState depends on that adapter being set. onViewCreated feeds every emitted
 * state to renderState. Picking a subject tells the view model and then leaves this screen.
 */
package com.pellavia.yinji.new_ui.question_bank.subject

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.QuestionBankSubjectSelectionBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class QuestionBankSubjectSelectionFragment :
    Hilt_QuestionBankSubjectSelectionFragment<QuestionBankSubjectSelectionBinding>() {

    private val viewModel: QuestionBankSubjectSelectionViewModel by viewModels()
    private lateinit var subjectAdapter: SubjectAdapter

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_subject_selection

    override fun initView() {
        // The adapter calls selectSubject with the subject that was tapped.
        subjectAdapter = SubjectAdapter(::selectSubject)
        val layoutManager = GridLayoutManager(context, GRID_SPAN_COUNT)
        // With GRID_SPAN_COUNT 2, other rows take one span each, so two of them sit side by side.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Rows of view type 1 take the whole width of the grid
                return if (subjectAdapter.getItemViewType(position) == 1) {
                    GRID_SPAN_COUNT
                } else {
                    SINGLE_SPAN_COUNT
                }
            }
        }
        binding.subjectSelectionList.apply {
            this.layoutManager = layoutManager
            adapter = subjectAdapter
            itemAnimator = null
        }
        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        // Retry ignores the clicked view and only asks the view model to reload.
        binding.emptyState.actionText.setOnClickListener(::onRetryClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is bound to the view's lifecycle, so it pauses below STARTED and ends when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect(::renderState)
        }
    }

    private fun onRetryClick(view: View?) {
        viewModel.refresh()
    }

    private fun renderState(state: QuestionBankSubjectSelectionUiState) {
        subjectAdapter.submitList(state.rows)
        subjectAdapter.setSelectedSubjectId(state.selectedSubjectId)
        binding.loading.visibility = if (state.loading) View.VISIBLE else View.GONE

        val hasData = state.rows.isNotEmpty()
        // The list is hidden while loading even if rows exist, for example rows kept from a
        // previous load during a refresh.
        binding.subjectSelectionList.visibility = if (!state.loading && hasData) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // With loading finished and no rows, an error text replaces the default empty message.
        // emptyContainer is shown only when an error text is present.
        val emptyOrError = !state.loading && !hasData
        binding.emptyState.root.visibility = if (emptyOrError) View.VISIBLE else View.GONE
        if (emptyOrError) {
            // For example, loading false, no rows and a null errorMessage show the default empty
            // text with emptyContainer hidden.
            binding.emptyState.messageText.text = state.errorMessage
                ?: getString(R.string.question_bank_subject_empty)
            binding.emptyState.emptyContainer.visibility =
                if (state.errorMessage == null) View.GONE else View.VISIBLE
        }
    }

    private fun selectSubject(subject: QuestionSubject) {
        viewModel.selectSubject(subject)
        // popBackStack returns false when there is nothing to pop, and finishing the activity
        // still closes the screen in that case.
        val popped = findNavController().popBackStack()
        if (!popped) {
            activity?.finish()
        }
    }

    private companion object {
        private const val GRID_SPAN_COUNT = 2
        private const val SINGLE_SPAN_COUNT = 1
    }
}
