/*
 * Shows the preview of a question-bank paper. While the view is started, it collects the view
 * model's uiState, and renderState maps each emitted state onto the visibility of the loading,
 * content and error areas and the action bar, the paper's metrics and status, and the parts list.
 * Clicks either go back to the view model (refresh, startOrContinue) or navigate onward with the
 * paper's id and name. Two one-shot effects in the state, an action error toast and a created
 * session record, are consumed with clearError or clearMessage right after they are handled so
 * that a later emission does not repeat them.
 */
package com.pellavia.yinji.new_ui.question_bank.preview

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.PaperPreviewBaseBinding
import com.pellavia.yinji.new_ui.question_bank.model.PaperDoingStatus
import com.pellavia.yinji.new_ui.question_bank.model.PaperPreviewPrimaryAction
import com.pellavia.yinji.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class QuestionBankPaperPreviewFragment : Hilt_QuestionBankPaperPreviewFragment<PaperPreviewBaseBinding>() {
    private val viewModel: QuestionBankPaperPreviewViewModel by viewModels()
    private val adapter = QuestionPaperAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_paper_preview

    override fun initView() {
        binding.partsList.layoutManager = LinearLayoutManager(binding.partsList.context)
        binding.partsList.adapter = adapter
        // With no item animator, the submitList call made on every render applies list changes
        // without change animations.
        binding.partsList.itemAnimator = null
        binding.partsList.isNestedScrollingEnabled = false
        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.emptyState.actionText.setOnClickListener {
            viewModel.refresh()
        }
        binding.primaryAction.setOnClickListener {
            viewModel.startOrContinue()
        }
        binding.historyAction.setOnClickListener {
            // Reads the current state snapshot, so a click before any preview has loaded does
            // nothing.
            val paper = viewModel.uiState.value.preview?.paper ?: return@setOnClickListener
            findNavController().navigate(
                R.id.action_questionBankPaperPreviewFragment_to_questionBankHistoryFragment,
                bundleOf(
                    PAPER_ID_KEY to paper.id,
                    PAPER_NAME_KEY to paper.name
                )
            )
        }
        binding.paperMaterialEntry.setOnClickListener {
            val paper = viewModel.uiState.value.preview?.paper ?: return@setOnClickListener
            findNavController().navigate(
                R.id.action_questionBankPaperPreviewFragment_to_questionBankPaperMaterialFragment,
                bundleOf(
                    PAPER_ID_KEY to paper.id,
                    PAPER_NAME_KEY to paper.name
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope belongs to the view lifecycle, so collection stops when the view is destroyed,
        // and launchWhenStarted suspends it while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                renderState(state)
            }
        }
    }

    private fun renderState(state: PreviewUiState) {
        binding.loading.visibility = if (state.loading) View.VISIBLE else View.GONE
        // Loading hides both content and error, so a state with a preview and loading=true shows
        // only the spinner.
        binding.previewContent.visibility = if (state.preview != null && !state.loading) View.VISIBLE else View.GONE
        binding.emptyState.root.visibility = if (state.errorMessage != null && !state.loading) View.VISIBLE else View.GONE
        // The action bar ignores loading, so a refresh keeps it visible as long as a
        // preview exists and there is no error.
        binding.actionBar.visibility = if (state.preview != null && state.errorMessage == null) View.VISIBLE else View.GONE
        binding.primaryAction.visibility = if (state.preview != null && state.errorMessage == null) View.VISIBLE else View.GONE
        binding.historyAction.visibility = if (state.preview != null && state.errorMessage == null) View.VISIBLE else View.GONE
        // Start depends on PreviewStateChecker, while history is only blocked during a start so
        // the user cannot leave mid-request.
        binding.primaryAction.isEnabled = PreviewStateChecker.canStart(state)
        binding.historyAction.isEnabled = !state.starting
        binding.paperMaterialEntry.visibility = if (PreviewStateChecker.isPreviewLoaded(state)) View.VISIBLE else View.GONE

        // Sets the message and forces the inner container visible; the root's visibility was
        // already decided above.
        state.errorMessage?.let { message ->
            binding.emptyState.messageText.text = message
            binding.emptyState.emptyContainer.visibility = View.VISIBLE
        }

        state.actionErrorMessage?.let { message ->
            ToastUtil.showToast(message)
            // clearError() follows every toast. If the state kept actionErrorMessage, the
            // toast would repeat on each later emission.
            viewModel.clearError()
        }

        // A created session record opens the answering screen once.
        val recordId = state.recordId
        val paper = state.preview?.paper
        // Both values must be present, because the destination needs the paper id and name as well
        // as the record id.
        if (recordId != null && paper != null) {
            findNavController().navigate(
                R.id.action_questionBankPaperPreviewFragment_to_questionBankPaperSessionFragment,
                bundleOf(
                    "recordId" to recordId,
                    PAPER_ID_KEY to paper.id,
                    PAPER_NAME_KEY to paper.name
                )
            )
            // The same state may be rendered again on a later emission, so clearMessage() is
            // called right after navigating. Without it, a retained recordId would open the
            // session screen a second time.
            viewModel.clearMessage()
            // The render ends here because the screen is being left, so the remaining views are
            // not rebound.
            return
        }

        // Without a preview, such as an error before the first load, the previously bound values
        // stay in place.
        val preview = state.preview ?: return
        binding.paperTitle.text = preview.paper.name
        binding.subjectName.text = preview.paper.subjectName
        binding.answerCount.text = preview.paper.answerNumber.toString()
        // "0.#" drops a zero fraction and keeps at most one digit, so 85.0 shows "85" and 85.25
        // shows "85.2" (half-even rounding).
        binding.scoreValue.text = getString(R.string.question_bank_metric_score_value_format, DecimalFormat("0.#").format(preview.paper.totalScore))
        // "0.##" keeps up to two digits, so a difficulty of 0.456 shows "0.46" and 0.5 shows
        // "0.5".
        binding.difficultyValue.text = getString(R.string.question_bank_metric_difficulty_value_format, DecimalFormat("0.##").format(preview.paper.difficultyScore))
        binding.statusLabel.text = when (preview.doingStatus) {
            PaperDoingStatus.DOING -> getString(R.string.question_bank_status_doing)
            PaperDoingStatus.DONE -> getString(R.string.question_bank_status_done)
            // An unknown status is presented the same way as a paper that was never attempted.
            PaperDoingStatus.NEVER, PaperDoingStatus.UNKNOWN -> getString(R.string.question_bank_status_never)
        }
        val (statusTextColor, statusBgRes) = when (preview.doingStatus) {
            PaperDoingStatus.DOING -> Pair(R.color.question_bank_primary, R.drawable.question_bank_status_active_bg)
            PaperDoingStatus.DONE -> Pair(R.color.question_bank_success, R.drawable.question_bank_status_success_bg)
            else -> Pair(R.color.question_bank_text_secondary, R.drawable.question_bank_status_default_bg)
        }
        binding.statusLabel.setTextColor(ContextCompat.getColor(requireContext(), statusTextColor))
        binding.statusLabel.setBackgroundResource(statusBgRes)
        adapter.submitList(preview.paper.parts)

        // The starting flag takes priority over the action mapped from the status, so the button
        // reads "starting" until the request settles.
        val primaryAction = PaperPreviewPrimaryAction.fromStatus(preview.doingStatus)
        binding.primaryAction.text = when {
            state.starting -> getString(R.string.question_bank_starting)
            primaryAction == PaperPreviewPrimaryAction.CONTINUE -> getString(R.string.question_bank_continue_answer)
            primaryAction == PaperPreviewPrimaryAction.RESTART -> getString(R.string.question_bank_restart_answer)
            else -> getString(R.string.question_bank_start_answer)
        }
    }

    private companion object {
        /**
         * These keys are shared by every navigation bundle here; the session route also adds the
         * literal "recordId" key.
         */
        const val PAPER_ID_KEY = "paperId"
        const val PAPER_NAME_KEY = "paperName"
    }
}
