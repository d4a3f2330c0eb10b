/*
 * Shows the result of a finished practice paper and opens the paper's review from it. A grid
 * answer card lists the paper's entries. The fragment collects the view model's UI state while
 * started and redraws progress, error, toast and report fields on each emission. The review is
 * opened from the save button at the first entry, or from a tapped card item at that item's index.
 * Both paths reuse the record, paper and paper name from this fragment's arguments.
 */
package com.pellavia.yinji.new_ui.question_bank.report

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentQuestionBankPaperReportBinding
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import com.pellavia.yinji.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import java.text.DecimalFormat
import java.util.Locale

@AndroidEntryPoint
class PaperReportFragment : Hilt_PaperReportFragment<FragmentQuestionBankPaperReportBinding>() {

    private val viewModel: PaperReportViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_paper_report

    override fun initView() {
        // Only the span count is set here; per-item span sizes come from the lookup installed in
        // renderState once an adapter exists.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, AnswerCardAdapter.SPAN_COUNT)
        binding.recyclerView.itemAnimator = null
        // Stays disabled until a report with at least one entry is rendered.
        binding.saveText.isEnabled = false
        binding.saveText.setOnClickListener { navigateToReview() }
        binding.includedTitleBar.actionText.text = getString(R.string.question_bank_retry)
        binding.includedTitleBar.actionText.setOnClickListener { viewModel.refresh() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted suspends collection while the view is below STARTED, so renderState
        // only touches the binding while it is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect(::renderState)
        }
    }

    private fun renderState(state: PaperReportUiState) {
        binding.progressBar.isVisible = state.loading
        // Loading hides both the content and the error bar, even if a stale report or error is
        // still in the state.
        binding.contentLayout.isVisible = state.report != null && !state.loading
        binding.includedTitleBar.root.isVisible = state.errorMessage != null && !state.loading
        state.errorMessage?.let {
            binding.includedTitleBar.messageText.text = it
            binding.includedTitleBar.emptyContainer.isVisible = true
        }
        // A toast is shown and then resetState is asked of the view model.
        state.toastMessage?.let {
            ToastUtil.showToast(it)
            viewModel.resetState()
        }
        binding.includedEmptyState.sectionTitle.text = getString(R.string.question_bank_answer_card)
        // Without a report the score fields keep whatever the last report put there.
        val report = state.report ?: return
        // Keeps at most one decimal, so 90.0 shows as "90" and 92.5 as "92.5".
        val formatter = DecimalFormat("0.#")
        binding.timeText.text = report.paper.name
        binding.countText.text = formatter.format(report.score)
        binding.shareText.text = getString(
            R.string.question_bank_report_total_score_format,
            formatter.format(report.paper.totalScore)
        )
        binding.scoreText.text = formatter.format(report.objectiveScore)
        binding.rankText.text = formatter.format(report.subjectiveScore)
        binding.titleText.text = formatDuration(report.costDuration)
        val entries = AnswerEntryList.fromPaper(report.paper).entries
        // A new adapter is built on every emission, and the span lookup below is rebound to it.
        val adapter = AnswerCardAdapter(entries) { navigateToReview(it) }
        binding.recyclerView.adapter = adapter
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = adapter.getSpanSize(position)
        }
        binding.saveText.isEnabled = entries.isNotEmpty()
    }

    private fun navigateToReview(startIndex: Int = 0) {
        val navController = findNavController()
        // Quick repeated taps could otherwise fire the action from the review screen, where this
        // action id does not exist.
        if (navController.currentDestination?.id != R.id.questionBankPaperReportFragment) {
            return
        }
        // requireArguments throws if the fragment has no arguments, and a missing key becomes an
        // empty string.
        val args = requireArguments()
        val reviewArgs = PaperReviewArgsFactory.createPaperReviewArgs(
            recordId = args.getString("recordId").orEmpty(),
            paperId = args.getString("paperId").orEmpty(),
            paperName = args.getString("paperName").orEmpty(),
            selectedPosition = startIndex
        )
        navController.navigate(
            R.id.action_questionBankPaperReportFragment_to_questionBankPaperReviewFragment,
            bundleOf(
                "recordId" to reviewArgs.recordId,
                "paperId" to reviewArgs.paperId,
                "paperName" to reviewArgs.paperName,
                "startPosition" to reviewArgs.startPosition
            )
        )
    }

    private fun formatDuration(seconds: Int): String {
        // 3725 seconds gives 1 h, 2 min and 5 s, shown as "01:02:05". Hours are not wrapped at 24.
        val hour = seconds / 3600
        val minute = seconds % 3600 / 60
        val second = seconds % 60
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second)
    }
}
