/*
 * Runs a paper-answering session on a horizontal ViewPager2. Each page is a question group, and
 * QuestionGroupMap converts the ViewModel's flat question position into a page index and an answer
 * slot within that page. uiState is collected in onViewCreated and passed to renderState.
 * renderState calls bindSection, which rebuilds the pager only when the cursor list instance
 * changes, and then scrollToPage keeps the pager aligned with the state. A swipe by the user flows
 * back the other way, through onPageSelected and setCurrentPage, into viewModel.selectQuestion.
 * pageMap, pagerAdapter, currentSection and currentPage are set together in bindSection and
 * cleared together in resetPager. The audio controller lives from onViewCreated to onDestroyView.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import android.content.Context
import android.view.View
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentQuestionBankPaperSessionBinding
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity
import com.pellavia.yinji.new_ui.question_bank.session.audio.AudioTimeFormatter
import com.pellavia.yinji.new_ui.question_bank.session.audio.QuestionAudioController
import com.pellavia.yinji.new_ui.question_bank.session.audio.QuestionAudioUiState
import com.pellavia.yinji.new_ui.question_bank.session.renderer.WebContentUtils
import com.pellavia.yinji.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale
import kotlin.math.abs

@AndroidEntryPoint
class PaperSessionFragment : Hilt_PaperSessionFragment<FragmentQuestionBankPaperSessionBinding>() {
    private val viewModel: PaperSessionViewModel by viewModels()
    /**
     * Falls back to the generic title when the "paperName" argument is missing or blank. Because
     * it is lazy, the arguments are read on first use, not at construction.
     */
    private val title by lazy {
        arguments?.getString("paperName").orEmpty().ifBlank { getString(R.string.question_bank_title) }
    }
    private var pageMap: QuestionGroupMap? = null
    private var pagerAdapter: PaperPagerAdapter? = null
    /**
     * Compared by reference in bindSection to decide whether the pager must be rebuilt.
     */
    private var currentSection: AnswerEntryList? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * -1 means no page is selected yet, so the first setCurrentPage always counts as a change and
     * prepares that page's audio.
     */
    private var currentPage = -1
    private var audioPlayer: QuestionAudioController? = null
    private var audioState: QuestionAudioUiState? = null
    /**
     * True while the user drags an audio seek bar. While it is true, pager swiping stays off, and
     * renderState reads it too so a state update cannot turn swiping back on mid-drag.
     */
    private var audioPlaying = false

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_paper_session
    override fun initView() {
        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.emptyState.actionText.setOnClickListener { viewModel.retry() }
        // Goes one position back with smooth scrolling. The button is disabled at position 0, so
        // index -1 is not reached from here.
        binding.previousButton.setOnClickListener { moveToQuestion(viewModel.uiState.value.currentPosition - 1, true) }
        binding.nextButton.setOnClickListener { goToNextQuestion() }
        binding.answerCardButton.setOnClickListener { showQuestionList() }
        binding.bookmarkButton.setOnClickListener { viewModel.toggleQuestionMark() }
        // Asks the ViewModel to save again with visible set to true.
        binding.sessionSaveRetry.setOnClickListener { viewModel.saveProgress(visible = true) }
    }

    /**
     * Audio is paused before the ViewModel is told about the pause. onStart reports the resume
     * after the fragment has started.
     */
    override fun onStop() { audioPlayer?.pauseOnFocusLoss(); viewModel.onPause(); super.onStop() }
    override fun onStart() { super.onStart(); viewModel.onResume() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle. Every state the controller emits goes through
        // renderAudioState to the pager pages.
        audioPlayer = QuestionAudioController(requireContext(), viewLifecycleOwner.lifecycleScope) { state ->
            renderAudioState(state)
        }
        // Collection only runs while the view is at least started. collectLatest renders the
        // newest state.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collectLatest(::renderState)
        }
    }

    private fun renderState(state: PaperSessionUiState) {
        // One spinner covers both initial loading and submitting.
        binding.loading.visibility = if (state.loading || state.submitting) View.VISIBLE else View.GONE
        val hasSession = state.session != null && !state.loading
        binding.sessionMeta.visibility = if (hasSession) View.VISIBLE else View.GONE
        binding.sessionProgressBar.visibility = if (hasSession) View.VISIBLE else View.GONE
        binding.questionPager.visibility = if (state.currentEntry != null && !state.loading) View.VISIBLE else View.GONE
        binding.sessionActions.visibility = if (state.currentEntry != null && !state.loading) View.VISIBLE else View.GONE
        binding.emptyState.root.visibility = if (state.errorMessage != null && !state.loading) View.VISIBLE else View.GONE
        // Swiping is blocked while submitting or while a seek drag is in progress.
        binding.questionPager.isUserInputEnabled = !state.submitting && !audioPlaying
        pagerAdapter?.setInputEnabled(!state.submitting)
        renderSaveStatus(state.saveStatus)
        state.errorMessage?.let { binding.emptyState.messageText.text = it; binding.emptyState.emptyContainer.visibility = View.VISIBLE }
        // The toast is cleared right after it is shown, so a later state carrying the same message
        // does not show it again.
        state.toastMessage?.let { ToastUtil.showToast(it); viewModel.clearTransientBanner() }
        // The navigation flag is consumed, and the method returns so no pager binding happens on a
        // screen that is being left.
        if (state.navigateToReport) {
            openReport()
            viewModel.clearNavigationFlag()
            return
        }
        // Binding needs both the section list and the current entry; without either, only the
        // visibility work above applies.
        val section = state.cursor ?: return
        val entry = state.currentEntry ?: return
        bindSection(section, state.currentPosition)
        // The pager is moved in code only while it is idle, so a swipe in progress is never
        // interrupted. The settled page reports itself through onPageSelected.
        if (binding.questionPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) scrollToPage(state.currentPosition)
        binding.sessionPart.text = entry.partName
        binding.sessionPart.visibility = if (entry.partName.isNotBlank()) View.VISIBLE else View.GONE
        // The displayed position is 1-based. Position 4 in a 10-entry section shows 5 of 10.
        binding.sessionProgressText.text = getString(
            R.string.question_bank_answer_progress_format,
            state.currentPosition + 1,
            section.entries.size
        )
        // The max is kept at least 1 so an empty section still gives a valid bar.
        binding.sessionProgressBar.max = section.entries.size.coerceAtLeast(1)
        binding.sessionProgressBar.progress = state.currentPosition + 1
        (activity as? QuestionBankHostActivity)?.setTitleAndTimer(title, formatDuration(state.elapsedSeconds))
        binding.previousButton.isEnabled = state.currentPosition > 0 && !state.submitting
        // On the last index the button becomes the submit button. With 10 entries, that is
        // position 9.
        binding.nextButton.text = getString(
            if (state.currentPosition == section.entries.lastIndex) R.string.question_bank_submit_paper
            else R.string.question_bank_next_answer
        )
        binding.nextButton.isEnabled = !state.submitting
        renderBookmark(state)
    }

    private fun showQuestionList() {
        val state = viewModel.uiState.value
        val section = state.cursor ?: return
        AnswerCardDialog(
            requireContext(),
            section.entries,
            state.drafts,
            state.currentPosition,
            { moveToQuestion(it, abs(it - state.currentPosition) == 1) },
            { showSubmitConfirmation() }
        ).show()
    }

    private fun showSubmitConfirmation() {
        val state = viewModel.uiState.value
        // Unanswered equals every answer slot across entries minus those answered. For entries
        // with 2, 1 and 2 slots and 3 answered, 5 - 3 = 2 is reported.
        val unansweredCount = state.cursor?.entries.orEmpty().sumOf { it.answers.size } - state.countAnsweredAnswers()
        val message = if (unansweredCount > 0) {
            getString(R.string.question_bank_submit_confirm_unanswered, unansweredCount)
        } else {
            getString(R.string.question_bank_submit_confirm_all_answered)
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.question_bank_submit_confirm_title)
            .setMessage(message)
            .setNegativeButton(R.string.question_bank_cancel, null)
            .setPositiveButton(R.string.question_bank_confirm_submit) { _, _ -> viewModel.submit() }
            .show()
    }

    /**
     * 跳到指定题目：目标在当前页时只高亮对应答题位，否则切换到所在页；仅相邻题目使用平滑滚动。
     */
    private fun moveToQuestion(index: Int, smooth: Boolean) {
        val map = pageMap ?: return; val adapter = pagerAdapter ?: return
        val target = map.locate(index) ?: return
        val current = viewModel.uiState.value.currentPosition
        // Animation also requires the current position to map to a page.
        val adjacent = smooth && map.locate(current) != null && abs(index - current) == 1
        // The target is on the visible page, so only the highlighted answer slot changes.
        if (target.groupIndex == binding.questionPager.currentItem) {
            adapter.selectEntry(target.groupIndex, target.answerIndex, adjacent)
        } else {
            // The slot is selected without animation before the page switch, so the new page
            // arrives already showing the target slot.
            adapter.selectEntry(target.groupIndex, target.answerIndex, false)
            binding.questionPager.setCurrentItem(target.groupIndex, adjacent)
        }
    }

    /**
     * 未到最后一题时前进一题，最后一题则弹出交卷确认。
     */
    private fun goToNextQuestion() {
        val state = viewModel.uiState.value; val section = state.cursor ?: return
        if (state.currentPosition < section.entries.lastIndex) moveToQuestion(state.currentPosition + 1, true)
        else showSubmitConfirmation()
    }

    // 跳转报告页，同时把会话页从返回栈中移除。
    private fun openReport() {
        // requireArguments throws if the fragment has no arguments. Missing ids are passed on as
        // empty strings.
        val arguments = requireArguments()
        val target = Bundle().apply {
            putString("recordId", arguments.getString("recordId").orEmpty())
            putString("paperId", arguments.getString("paperId").orEmpty())
            putString("paperName", arguments.getString("paperName").orEmpty())
        }
        // The inclusive popUpTo removes the session screen, so Back from the report does not
        // return to the answering screen.
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.questionBankPaperSessionFragment, true)
            .build()
        findNavController().navigate(
            R.id.action_questionBankPaperSessionFragment_to_questionBankPaperReportFragment,
            target,
            options
        )
    }

    private fun renderBookmark(state: PaperSessionUiState) {
        val hasQuestion = state.currentEntry != null
        // The bookmark is locked while a mark request is pending, which stops double toggles.
        val canMutate = hasQuestion && state.markingQuestionId == null
        binding.bookmarkButton.isEnabled = canMutate
        binding.bookmarkButton.setImageResource(
            if (state.isCurrentMarked) R.drawable.ic_question_bank_bookmark_filled
            else R.drawable.ic_question_bank_bookmark
        )
        binding.bookmarkButton.contentDescription = getString(
            if (state.isCurrentMarked) R.string.question_bank_unmark_question
            else R.string.question_bank_mark_question
        )
    }

    /**
     * 空闲时隐藏保存状态行，其余状态显示对应文案和颜色；失败时显示重试按钮。
     */
    private fun renderSaveStatus(status: SaveStatus) {
        binding.sessionSaveRow.visibility = if (status == SaveStatus.IDLE) View.GONE else View.VISIBLE
        if (status == SaveStatus.IDLE) return
        // Each status maps to a text and a color pair. The IDLE branch can't be reached after the
        // early return but keeps the when exhaustive.
        val message = when (status) {
            SaveStatus.PENDING -> R.string.question_bank_save_pending to R.color.question_bank_text_secondary
            SaveStatus.SAVING -> R.string.question_bank_save_saving to R.color.question_bank_info
            SaveStatus.SAVED -> R.string.question_bank_save_saved to R.color.question_bank_success
            SaveStatus.FAILED -> R.string.question_bank_save_failed to R.color.question_bank_error
            SaveStatus.IDLE -> return
        }
        binding.sessionSaveText.setText(message.first)
        binding.sessionSaveText.setTextColor(ContextCompat.getColor(requireContext(), message.second))
        binding.sessionSaveRetry.visibility =
            if (status == SaveStatus.FAILED) View.VISIBLE else View.GONE
    }

    private fun onPagerPositionSelected(index: Int) {
        // Only real changes are forwarded, which avoids redundant state emissions when the pager
        // echoes the current position.
        if (index != viewModel.uiState.value.currentPosition) viewModel.selectQuestion(index)
    }

    /**
     * 解除翻页回调并释放旧 Adapter，清空分页状态。
     */
    private fun resetPager() {
        // The callback is unregistered before the adapter is dropped, so it cannot fire into the
        // cleared fields.
        pageChangeCallback?.let(binding.questionPager::unregisterOnPageChangeCallback)
        pageChangeCallback = null
        pagerAdapter?.releaseAll(); pagerAdapter = null; pageMap = null; currentSection = null; currentPage = -1
        binding.questionPager.adapter = null
    }

    /**
     * The pager is torn down before the audio controller is released, then all audio fields are
     * reset for the next view.
     */
    override fun onDestroyView() { resetPager(); audioPlayer?.release(); audioPlayer = null; audioState = null; audioPlaying = false; super.onDestroyView() }

    private fun bindSection(section: AnswerEntryList, position: Int) {
        // Identity check: the same list instance reuses the adapter, while any new instance, even
        // an equal one, rebuilds the pager.
        if (currentSection === section && pagerAdapter != null) return
        resetPager()
        val map = QuestionGroupMap.build(section)
        val adapter = PaperPagerAdapter(
            model = map,
            draftProvider = { answerId -> viewModel.uiState.value.drafts[answerId] },
            onDraftChanged = viewModel::updateDraft,
            onCursorPositionSelected = ::onPagerPositionSelected,
            audioCallbacks = object : PaperPagerAdapter.PagerCallbacks {
                // Events from off-screen pages, one neighbour each side, are ignored; only
                // currentPage controls playback and seeking.
                override fun onSeekStart(page: Int) { if (page == currentPage) { audioPlaying = true; binding.questionPager.isUserInputEnabled = false } }
                override fun onPlayClick(page: Int) { if (page == currentPage) audioPlayer?.togglePlayback() }
                override fun onSeekStop(page: Int, progress: Int) {
                    // When the drag ends, swiping comes back unless a submit is running.
                    if (page != currentPage) return; audioPlaying = false; binding.questionPager.isUserInputEnabled = !viewModel.uiState.value.submitting
                    // The seek bar progress is converted to a playback position using the last
                    // known duration. Nothing happens before any audio state exists.
                    val state = audioState ?: return; audioPlayer?.seekTo(AudioTimeFormatter.toPosition(progress, state.durationMillis))
                }
            }
        )
        pageMap = map; pagerAdapter = adapter; currentSection = section
        binding.questionPager.adapter = adapter
        binding.questionPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // One neighbour page on each side stays bound.
        binding.questionPager.offscreenPageLimit = 1
        // 关闭裁剪，允许页内容绘制到边界之外。
        binding.questionPager.setClipChildren(false)
        binding.questionPager.setClipToPadding(false)
        (binding.questionPager.getChildAt(0) as? RecyclerView)?.apply {
            // ViewPager2 内部的 RecyclerView 同样关闭裁剪。
            setClipChildren(false)
            setClipToPadding(false)
            // 关闭默认的条目动画。
            itemAnimator = null
        }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            // Selections that come from the pager pass smooth=true, which is the only case where
            // setCurrentPage reports a position back to the ViewModel.
            override fun onPageSelected(page: Int) = setCurrentPage(page, true)
        }
        pageChangeCallback = callback
        binding.questionPager.registerOnPageChangeCallback(callback)
        // Initial placement selects the slot and records the page without syncing the ViewModel,
        // then jumps without animation.
        val target = map.locate(position) ?: return
        adapter.selectEntry(target.groupIndex, target.answerIndex, false)
        setCurrentPage(target.groupIndex, false)
        binding.questionPager.setCurrentItem(target.groupIndex, false)
    }

    private fun scrollToPage(index: Int) {
        val map = pageMap ?: return; val adapter = pagerAdapter ?: return
        val target = map.locate(index) ?: return
        // The slot is selected every time, even when the page is unchanged.
        adapter.selectEntry(target.groupIndex, target.answerIndex, smooth = false)
        if (binding.questionPager.currentItem != target.groupIndex) {
            setCurrentPage(target.groupIndex, false); binding.questionPager.setCurrentItem(target.groupIndex, false)
        } else if (currentPage != target.groupIndex) {
            setCurrentPage(target.groupIndex, false)
        }
    }

    private fun setCurrentPage(page: Int, smooth: Boolean) {
        val map = pageMap ?: return; val adapter = pagerAdapter ?: return
        // Page indexes outside the group list are ignored.
        val group = map.groups.getOrNull(page) ?: return
        val changed = page != currentPage
        currentPage = page
        adapter.setCurrentGroup(page)
        // Only a real page change hides the keyboard and loads the audio of the group's first
        // entry.
        if (changed) { hideKeyboard(); prepareAudio(group.firstEntry.question.audioUrl) }
        // The ViewModel is updated only for pager-driven selections that move the position, which
        // avoids a loop with scrollToPage.
        adapter.cursorPositionFor(page)?.takeIf { smooth && it != viewModel.uiState.value.currentPosition }?.let(viewModel::selectQuestion)
    }

    /**
     * 地址去掉首尾空白后校验；无效时清空音源并重置音频状态。
     */
    private fun prepareAudio(url: String?) {
        // The URL is trimmed and must pass isSafeHttpsUrl; otherwise the source is set to null.
        val action = url?.trim()?.takeIf { WebContentUtils.isSafeHttpsUrl(it) }
        audioPlayer?.setSource(action)
        // With no valid source, the pages get a default audio state directly.
        if (action == null) renderAudioState(QuestionAudioUiState())
    }

    private fun renderAudioState(state: QuestionAudioUiState) {
        // Kept for converting seek bar progress on onSeekStop.
        audioState = state
        pagerAdapter?.updateAudio(state, audioPlaying)
    }
    private fun hideKeyboard() {
        // Returns if nothing has focus. Focus is cleared before the keyboard is hidden.
        val view = binding.root.findFocus() ?: return; view.clearFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Converts seconds to HH:MM:SS. For 3725: 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes, 5
     * seconds, giving "01:02:05". Hours are not wrapped, so 360000 seconds gives "100:00:00".
     */
    private fun formatDuration(seconds: Int): String {
        val hour = seconds / 3600
        val minute = (seconds % 3600) / 60
        val second = seconds % 60
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second)
    }
}
