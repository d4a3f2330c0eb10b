/*
 * Shows a module list for the selected subject, with pull-to-refresh, a subject picker dialog,
 * retry actions and three fixed entries that open other screens. initView wires every listener
 * once. onViewCreated then collects the view model's state flow into renderState, which redraws
 * the list, loading indicators and both empty states from each emitted state. Each open method
 * checks whether the host activity is QuestionBankHostActivity: if so it navigates inside the nav
 * graph, otherwise it starts a screen through QuestionBankNavigator.
 */
package com.pellavia.yinji.new_ui.question_bank.home

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentQuestionBankHomeBinding
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubjectModule
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator
import com.pellavia.yinji.new_ui.question_bank.subject.SubjectSelectionDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class QuestionBankHomeFragment : Hilt_QuestionBankHomeFragment<FragmentQuestionBankHomeBinding>() {
    private val viewModel: QuestionBankHomeViewModel by viewModels()
    /**
     * Assigned in initView and read by renderState, so it must exist before the first state is
     * collected.
     */
    private lateinit var moduleAdapter: ModuleAdapter

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_home

    override fun initView() {
        moduleAdapter = ModuleAdapter(::openModule)
        binding.refreshLayout.apply {
            setEnableLoadMore(false)
            setRefreshHeader(ClassicsHeader(requireContext()))
            // A pull gesture calls reload, while the top retry button calls load; renderState ends
            // the spinner once state.refreshing turns false.
            setOnRefreshListener { viewModel.reload() }
        }
        binding.includeEmpty.sectionTitle.text = getString(R.string.question_bank_category)
        binding.questionList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = moduleAdapter
            // With no item animator, resubmitted module lists are not animated.
            itemAnimator = null
        }

        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.emptyState.actionText.setOnClickListener {
            // Retries the whole load when no subjects are available.
            viewModel.load()
        }
        binding.moduleEmptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.moduleEmptyState.actionText.setOnClickListener {
            // Retries only the selected subject's modules; the subject list itself is kept.
            viewModel.retrySelectedSubject()
        }

        binding.subjectEntry.setOnClickListener { showSubjectPicker() }
        binding.categoryLayout.setOnClickListener { openMarkList() }
        binding.emptyLayout.setOnClickListener { openHistory() }
        binding.footerLayout.setOnClickListener { openWrongBookList() }
        // The same check decides the back button, the header spacing and every navigation route
        // below.
        val isStacked = activity is QuestionBankHostActivity
        binding.headerBack.visibility = if (isStacked) View.VISIBLE else View.GONE
        if (isStacked) {
            binding.divider.layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.question_bank_header_height_stacked)
            binding.headerBack.setOnClickListener {
                // popBackStack returns false when nothing can be popped, so the back button closes
                // the host activity instead.
                if (!findNavController().popBackStack()) activity?.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a screen started through
        // QuestionBankNavigator, so the saved subject is reapplied each time.
        viewModel.selectSavedSubject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle and suspends while the view is stopped, so
        // renderState never touches a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect(::renderState)
        }
    }

    private fun openModule(module: QuestionSubjectModule) {
        val state = viewModel.state.value
        // Without a selected subject the module tap does nothing.
        val subjectId = state.selectedSubjectId ?: return
        val stacked = activity is QuestionBankHostActivity
        if (stacked) {
            findNavController().navigate(
                R.id.action_questionBankHomeFragment_to_questionBankPaperListFragment,
                bundleOf(
                    ARG_SUBJECT_ID to subjectId,
                    ARG_MODULE_ID to module.id,
                    ARG_MODULE_NAME to module.name
                )
            )
        } else {
            QuestionBankNavigator.openPaperList(requireContext(), subjectId, module.id, module.name)
        }
    }

    private fun openHistory() {
        if (activity is QuestionBankHostActivity) {
            findNavController().navigate(R.id.action_questionBankHomeFragment_to_questionBankHistoryFragment)
        } else {
            QuestionBankNavigator.openHistory(requireContext())
        }
    }

    private fun openMarkList() {
        if (activity is QuestionBankHostActivity) {
            findNavController().navigate(R.id.action_questionBankHomeFragment_to_questionBankMarkListFragment)
        } else {
            QuestionBankNavigator.openQuestionMarks(requireContext())
        }
    }

    private fun openWrongBookList() {
        if (activity is QuestionBankHostActivity) {
            findNavController().navigate(R.id.action_questionBankHomeFragment_to_questionBankWrongBookListFragment)
        } else {
            QuestionBankNavigator.openWrongBook(requireContext())
        }
    }

    private fun showSubjectPicker() {
        val state = viewModel.state.value
        // No dialog opens before subjects load; the subject entry is hidden in that case anyway.
        if (state.subjects.isEmpty()) return
        SubjectSelectionDialog(
            context = requireContext(),
            rows = state.subjectRows,
            selectedSubjectId = state.selectedSubjectId,
            onSelected = viewModel::selectSubject
        ).show()
    }

    private fun renderState(state: QuestionBankHomeUiState) {
        // The spinner is closed only when the layout is still refreshing and the state has
        // finished. For example, refreshing=false with refreshFailed=true calls
        // finishRefresh(false), which reports a failed refresh.
        if (binding.refreshLayout.state == RefreshState.Refreshing && !state.refreshing) {
            binding.refreshLayout.finishRefresh(!state.refreshFailed)
        }
        moduleAdapter.submitList(state.modules)
        binding.countText.text = state.selectedSubjectName
        binding.loading.visibility = if (state.loading) View.VISIBLE else View.GONE
        binding.loadingScrim.visibility = if (state.loading) View.VISIBLE else View.GONE

        val hasEntries = state.subjects.isNotEmpty()
        binding.subjectEntry.visibility = if (hasEntries) View.VISIBLE else View.GONE
        binding.subjectContent.visibility = if (hasEntries) View.VISIBLE else View.GONE

        // The top empty state covers the case with no subjects. It shows errorMessage, or the
        // empty-modules text when that is null, and its retry container appears only when there is
        // an error.
        val showTopEmpty = !state.loading && !hasEntries
        binding.emptyState.root.visibility = if (showTopEmpty) View.VISIBLE else View.GONE
        if (showTopEmpty) {
            binding.emptyState.messageText.text = state.errorMessage ?: getString(R.string.question_bank_empty_modules)
            binding.emptyState.emptyContainer.visibility = if (state.errorMessage != null) View.VISIBLE else View.GONE
        }

        // The lower empty state needs loaded subjects. For example, subjects present, an empty
        // module list and a null moduleErrorMessage show the empty text without a retry container.
        // A module error shows its message with the retry container.
        val showBottomEmpty = !state.loading && hasEntries &&
            (state.moduleErrorMessage != null || state.modules.isEmpty())
        binding.moduleEmptyState.root.visibility = if (showBottomEmpty) View.VISIBLE else View.GONE
        if (showBottomEmpty) {
            binding.moduleEmptyState.messageText.text = state.moduleErrorMessage ?: getString(R.string.question_bank_empty_modules)
            binding.moduleEmptyState.emptyContainer.visibility = if (state.moduleErrorMessage != null) View.VISIBLE else View.GONE
        }

    }

    private companion object {
        /**
         * Bundle keys for the paper-list destination, passed in the stacked case only; the
         * navigator call takes the same values as plain arguments.
         */
        const val ARG_SUBJECT_ID = "subjectId"
        const val ARG_MODULE_ID = "moduleId"
        const val ARG_MODULE_NAME = "moduleName"
    }
}
