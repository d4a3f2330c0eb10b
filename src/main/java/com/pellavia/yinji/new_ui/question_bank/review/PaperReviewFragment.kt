/*
 * Shows a paper's answered questions one per page in a ViewPager2, with a position counter, step
 * buttons, a question-list dialog and an audio player for the current question.
 * PaperReviewViewModel owns the position: renderState collects its state, rebuilds the pager only
 * when the entry list instance changes, and moves the pager to the state's position. Page swipes
 * and dialog picks go back to the view model through goToPosition, so both directions settle on
 * one index. QuestionAudioController reports playback through renderAudioState, which caches the
 * last state for the seek bar's time conversions.
 */
package com.pellavia.yinji.new_ui.question_bank.review

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.QuestionBankPaperReviewBinding
import com.pellavia.yinji.new_ui.question_bank.report.AnswerCardDialog
import com.pellavia.yinji.new_ui.question_bank.report.ReportAdapter
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import com.pellavia.yinji.new_ui.question_bank.session.audio.AudioTimeFormatter
import com.pellavia.yinji.new_ui.question_bank.session.audio.PlaybackState
import com.pellavia.yinji.new_ui.question_bank.session.audio.QuestionAudioController
import com.pellavia.yinji.new_ui.question_bank.session.audio.QuestionAudioUiState
import com.pellavia.yinji.new_ui.question_bank.session.renderer.WebContentUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class PaperReviewFragment : Hilt_PaperReviewFragment<QuestionBankPaperReviewBinding>() {
    private val viewModel: PaperReviewViewModel by viewModels()
    /**
     * The list currently held by the pager adapter, compared by identity in setQuestions so a
     * re-emitted state with the same list does not rebuild the adapter.
     */
    private var questions: List<AnswerEntryList.Entry>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var audioPlayer: QuestionAudioController? = null
    /**
     * True between the start and end of a seek-bar drag, so playback updates in renderAudioState
     * leave the thumb where the user put it.
     */
    private var seeking = false
    /**
     * Last audio state from the controller; its durationMillis converts seek-bar progress to a
     * playback position.
     */
    private var audioState = QuestionAudioUiState()

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_paper_review

    override fun initView() {
        binding.pageText.text = requireArguments().getString(ARG_PAPER_NAME).orEmpty()
        binding.includedControl.actionText.text = getString(R.string.question_bank_retry)
        binding.includedControl.actionText.setOnClickListener { viewModel.refresh() }
        // nextButton calls showPrevious and titleText calls showNext; renderState enables and
        // labels them to match those calls.
        binding.nextButton.setOnClickListener { viewModel.showPrevious() }
        binding.titleText.setOnClickListener { viewModel.showNext() }
        binding.previousButton.setOnClickListener { showQuestionList() }
        binding.playButton.setOnClickListener { audioPlayer?.togglePlayback() }
        setupSeekBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller lives on the view lifecycle scope and pushes each state change straight
        // into renderAudioState.
        audioPlayer = QuestionAudioController(requireContext(), viewLifecycleOwner.lifecycleScope) {
            renderAudioState(it)
        }
        // launchWhenStarted suspends collection while the view is below STARTED, so renderState
        // runs only while the view is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect(::renderState)
        }
    }

    override fun onDestroyView() {
        // The callback is unregistered before the adapter is cleared, so clearing the pager does
        // not send page changes to the view model.
        pageChangeCallback?.let(binding.viewPager::unregisterOnPageChangeCallback)
        pageChangeCallback = null
        binding.viewPager.adapter = null
        // Clearing the cached list forces setQuestions to attach a fresh adapter when the view is
        // recreated.
        questions = null
        binding.seekBar.setOnSeekBarChangeListener(null)
        binding.seekBar.setOnTouchListener(null)
        audioPlayer?.release()
        audioPlayer = null
        audioState = QuestionAudioUiState()
        seeking = false
        super.onDestroyView()
    }

    override fun onStop() {
        // Playback is paused whenever the fragment stops, not only when the view is destroyed.
        audioPlayer?.pauseOnFocusLoss()
        super.onStop()
    }

    private fun bindAudioUrl(url: String?) {
        // A null URL, or one that fails the isSafeHttpsUrl check after trimming, becomes a null
        // source: the controls are hidden and the audio UI is reset to a default state.
        val safeUrl = url?.trim()?.takeIf(WebContentUtils::isSafeHttpsUrl)
        binding.controlsLayout.visibility = if (safeUrl == null) View.GONE else View.VISIBLE
        audioPlayer?.setSource(safeUrl)
        if (safeUrl == null) renderAudioState(QuestionAudioUiState())
    }

    private fun setupSeekBar() {
        // The seek bar's maximum is 1000, so the progress values given to
        // AudioTimeFormatter.toPosition stay within 0..1000.
        binding.seekBar.max = 1000
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the time label here, previewing the target time before
                // the seek is sent on release.
                if (fromUser) bindTimeText(AudioTimeFormatter.toPosition(progress, audioState.durationMillis), audioState.durationMillis)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) { seeking = true }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                // The seek is sent once, when the drag ends, using the same duration that drove
                // the preview label.
                audioPlayer?.seekTo(AudioTimeFormatter.toPosition(seekBar?.progress ?: 0, audioState.durationMillis))
            }
        })
        // Keep the pager from stealing horizontal drags while the seek bar is touched
        binding.seekBar.setOnTouchListener { view, event ->
            val parent = view.parent
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the SeekBar still handle the event after the parent has been
            // told not to intercept.
            false
        }
    }

    private fun setQuestions(list: List<AnswerEntryList.Entry>) {
        // Same list instance with an adapter attached means nothing changed, so the current page
        // and its callback are kept.
        if (questions === list && binding.viewPager.adapter != null) return
        // The old callback is removed first, so a rebuilt pager never reports page changes twice.
        pageChangeCallback?.let(binding.viewPager::unregisterOnPageChangeCallback)
        questions = list
        binding.viewPager.adapter = ReportAdapter().apply { submitList(list) }
        binding.viewPager.offscreenPageLimit = 1
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.goToPosition(position)
        }.also(binding.viewPager::registerOnPageChangeCallback)
    }

    private fun showQuestionList() {
        val list = viewModel.state.value.cursor?.entries.orEmpty()
        if (list.isNotEmpty()) AnswerCardDialog(requireContext(), list) {
            viewModel.goToPosition(it)
            // The view model and pager are both updated, without animation, so the pager lands
            // directly on the chosen entry.
            binding.viewPager.setCurrentItem(it, false)
        }.show()
    }

    private fun renderAudioState(state: QuestionAudioUiState) {
        audioState = state
        val hasAudio = state.url != null
        binding.controlsLayout.visibility = if (hasAudio) View.VISIBLE else View.GONE
        // With no URL the rest of the controls are left untouched because the layout is hidden.
        if (!hasAudio) return
        val loading = state.status == PlaybackState.LOADING
        // The seek bar is enabled only in READY, PLAYING or PAUSED; loading or any other status
        // disables seeking.
        val ready = state.status == PlaybackState.READY ||
            state.status == PlaybackState.PLAYING ||
            state.status == PlaybackState.PAUSED
        binding.progressBar.isVisible = loading
        binding.playButton.isEnabled = !loading
        // While loading, the button is hidden through alpha and the progress bar shows in its
        // place.
        binding.playButton.alpha = if (loading) 0f else 1f
        binding.playButton.setImageResource(
            if (state.status == PlaybackState.PLAYING) R.drawable.ic_question_bank_audio_pause
            else R.drawable.ic_question_bank_audio_play
        )
        binding.playButton.contentDescription = getString(
            if (state.status == PlaybackState.PLAYING) R.string.question_bank_audio_pause
            else R.string.question_bank_audio_play
        )
        // An error message takes precedence over the loading and title texts and also turns the
        // label to the error color.
        binding.totalTimeText.text = state.errorMessage ?: getString(
            if (loading) R.string.question_bank_audio_loading else R.string.question_bank_audio_title
        )
        binding.totalTimeText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (state.errorMessage == null) R.color.question_bank_text_primary else R.color.question_bank_error_strong
            )
        )
        binding.seekBar.isEnabled = ready
        // While the user drags the seek bar, its position is not overwritten by playback updates
        if (!seeking) binding.seekBar.progress = AudioTimeFormatter.toProgress(state.positionMillis, state.durationMillis)
        bindTimeText(state.positionMillis, state.durationMillis)
    }

    private fun bindTimeText(positionMs: Int, durationMs: Int) {
        binding.currentTimeText.text = getString(
            R.string.question_bank_audio_time_format,
            AudioTimeFormatter.formatDuration(positionMs),
            AudioTimeFormatter.formatDuration(durationMs)
        )
    }

    private fun renderState(state: PaperReviewUiState) {
        val list = state.cursor?.entries.orEmpty()
        val showContent = list.isNotEmpty()
        // Example: not loading, no error, a report present but with no entries, so the empty
        // message shows and emptyContainer stays hidden because it is shown only for errors.
        val showEmpty = !state.loading && (state.errorMessage != null || (state.report != null && !showContent))
        binding.loadingProgress.isVisible = state.loading
        binding.rootLayout.isVisible = showContent && !state.loading
        binding.includedControl.root.isVisible = showEmpty
        if (showEmpty) {
            binding.includedControl.messageText.text = state.errorMessage ?: getString(R.string.question_bank_review_empty)
            binding.includedControl.emptyContainer.isVisible = state.errorMessage != null
        }
        if (!showContent) {
            // Without content, any audio source is cleared so nothing keeps playing behind the
            // empty or loading view.
            audioPlayer?.setSource(null)
            return
        }
        setQuestions(list)
        // The pager is moved only when idle, so a swipe in progress is not pulled back; after a
        // swipe, onPageSelected has already set the same position, so no extra move happens.
        if (binding.viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE && binding.viewPager.currentItem != state.currentPosition) {
            binding.viewPager.setCurrentItem(state.currentPosition, true)
        }
        val currentEntry = state.currentEntry ?: return
        val currentQuestion = currentEntry.question
        val report = state.report
        binding.pageText.text = report?.paper?.name?.takeIf(String::isNotBlank) ?: requireArguments().getString(ARG_PAPER_NAME).orEmpty()
        binding.scoreText.text = currentEntry.partName
        binding.scoreText.isVisible = currentEntry.partName.isNotBlank()
        // currentPosition is zero-based, so position 0 of 5 entries passes 1 and 5 to the format
        // string.
        binding.answerText.text = getString(R.string.question_bank_answer_progress_format, state.currentPosition + 1, list.size)
        binding.progressBarSecondary.max = list.size
        binding.progressBarSecondary.progress = state.currentPosition + 1
        // The first entry disables nextButton, since that button steps back; the last entry
        // disables titleText and changes its label.
        binding.nextButton.isEnabled = state.currentPosition > 0
        val isLast = state.currentPosition == list.lastIndex
        binding.titleText.isEnabled = !isLast
        binding.titleText.setText(if (isLast) R.string.question_bank_review_last_answer else R.string.question_bank_next_answer)
        binding.previousButton.isEnabled = true
        // Audio follows the current entry, so each page change rebinds the controller to that
        // question's URL.
        bindAudioUrl(currentQuestion.audioUrl)
    }

    private companion object {
        const val ARG_PAPER_NAME = "paperName"
    }
}
