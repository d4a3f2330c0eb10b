/*
 * Pages through question groups, each page showing a group's stem, optional audio controls and a
 * nested horizontal pager of answer entries. The outer adapter keeps one selected answer index per
 * group in selectedIndices. It also keeps a map from position to the PageViewHolder bound there,
 * so selectEntry, setCurrentGroup and updateAudio reach only bound pages, while the indices of
 * unbound pages are kept for their next bind. setCurrentGroup must name the visible group before
 * audio updates and cursor reports take effect; until then, and after releaseAll,
 * currentGroupIndex is -1 and they reach no page. Drafts are read and reported by answer id
 * through the constructor lambdas, and audio actions go out through PagerCallbacks.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.AnswerItemBinding
import com.pellavia.yinji.databinding.QuestionPageBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionAnswerType
import com.pellavia.yinji.new_ui.question_bank.session.audio.AudioTimeFormatter
import com.pellavia.yinji.new_ui.question_bank.session.audio.PlaybackState
import com.pellavia.yinji.new_ui.question_bank.session.audio.QuestionAudioUiState
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlRenderer
import com.pellavia.yinji.new_ui.question_bank.session.renderer.WebContentUtils
import java.text.DecimalFormat

class PaperPagerAdapter(
    private val model: QuestionGroupMap,
    private val draftProvider: (String) -> DraftAnswer?,
    private val onDraftChanged: (String, DraftAnswer) -> Unit,
    private val onCursorPositionSelected: (Int) -> Unit,
    private val audioCallbacks: PagerCallbacks
) : RecyclerView.Adapter<PaperPagerAdapter.PageViewHolder>() {
    /**
     * Receives play and seek actions from a page's controls. Each listener set in setupAudio calls
     * these only when its page's position equals currentGroupIndex, and onSeekStop passes the
     * bar's raw progress rather than milliseconds.
     */
    interface PagerCallbacks {
        fun onPlayClick(groupIndex: Int)
        fun onSeekStart(groupIndex: Int)
        fun onSeekStop(groupIndex: Int, progress: Int)
    }

    /**
     * Last audio state pushed through updateAudio. It is kept even when no page is current, so
     * setCurrentGroup and bind can apply it to whichever page becomes current later.
     */
    private var audioState = QuestionAudioUiState()
    private var isAudioPlaying = false

    /**
     * One selected answer index per group, all starting at 0. The array is sized once from
     * model.groups, so the group count is taken as fixed for this adapter's life.
     */
    private val selectedIndices = IntArray(model.groups.size)
    /**
     * Maps adapter position to the holder bound there. onBindViewHolder, onViewRecycled and
     * releaseAll keep it current so that moveTo, audio and input changes reach only bound pages.
     */
    private val boundHolders = mutableMapOf<Int, PageViewHolder>()
    var currentGroupIndex = -1
        private set
    /**
     * Applied to each newly bound page in bind, and pushed to already bound pages by
     * setInputEnabled.
     */
    private var inputEnabled = true

    /**
     * The when is exhaustive over the enum, so a new QuestionAnswerType constant will not compile
     * until it gets a label here.
     */
    private fun getAnswerTypeLabel(context: Context, type: QuestionAnswerType): String {
        return when (type) {
            QuestionAnswerType.SINGLE_CHOICE -> context.getString(R.string.question_bank_answer_type_single)
            QuestionAnswerType.MULTIPLE_CHOICE -> context.getString(R.string.question_bank_answer_type_multiple)
            QuestionAnswerType.TEXT -> context.getString(R.string.question_bank_answer_type_text)
            QuestionAnswerType.JUDGEMENT -> context.getString(R.string.question_bank_answer_type_judgement)
            QuestionAnswerType.SUBJECTIVE -> context.getString(R.string.question_bank_answer_type_subjective)
            QuestionAnswerType.OPTION -> context.getString(R.string.question_bank_answer_type_option)
            QuestionAnswerType.UNKNOWN -> context.getString(R.string.question_bank_answer_type_unknown)
        }
    }

    init {
        // Stable ids let the pager keep page views by getItemId instead of by position.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Use stem part name and first entry question id for uniqueness
        val group = model.groups[position]
        // The id is the string hash of partName, a bar and the first entry's question id, so two
        // groups with the same part name and first question map to the same id.
        return (group.partName + "|" + group.firstEntry.question.id).hashCode().toLong()
    }



    fun setInputEnabled(enabled: Boolean) {
        inputEnabled = enabled
        boundHolders.values.forEach { it.setUserInputEnabled(enabled) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = QuestionPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun getItemCount(): Int = model.groups.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Drop the mapping of the position this holder was bound to before
        val prev = holder.boundPosition
        // RecyclerView may rebind a holder to a new position without recycling it. Without this
        // removal, the old key would still point at a holder that now shows another group.
        if (prev != -1) boundHolders.remove(prev)

        boundHolders[position] = holder
        holder.bind(position, model.groups[position], selectedIndices[position])
    }

    override fun onViewRecycled(holder: PageViewHolder) {
        // boundPosition is read before unbind, because unbind resets it to NO_POSITION (-1).
        val position = holder.boundPosition
        if (position != -1) {
            boundHolders.remove(position)
        }
        holder.unbind()
        super.onViewRecycled(holder)
    }

    fun releaseAll() {
        // Unbinds a copy of the holder list. Clearing the map and resetting currentGroupIndex
        // afterwards means later updateAudio calls reach no page until setCurrentGroup runs again.
        ArrayList(boundHolders.values).forEach { it.unbind() }
        boundHolders.clear()
        currentGroupIndex = -1
    }

    fun updateAudio(state: QuestionAudioUiState, isPlaying: Boolean) {
        audioState = state
        isAudioPlaying = isPlaying
        // With no current page bound, the state is only stored; it is applied when that page is
        // bound or made current.
        val holder = boundHolders[currentGroupIndex] ?: return
        holder.applyAudio(state, isPlaying)
    }

    fun updateAudioTime(progress: Int, total: Int) {
        // Only the current page's time text changes. audioState is not updated here, so a later
        // applyAudio redraws from the last state passed to updateAudio.
        boundHolders[currentGroupIndex]?.showTimes(progress, total)
    }

    private fun syncNeighbors(position: Int) {
        // Moves the neighbouring groups to the entries the model aligns with this group.
        model.getEdgeIndex(position, position - 1)?.let {
            selectedIndices[position - 1] = it
            boundHolders[position - 1]?.moveTo(it, false)
        }
        model.getEdgeIndex(position, position + 1)?.let {
            selectedIndices[position + 1] = it
            boundHolders[position + 1]?.moveTo(it, false)
        }
    }

    // 获取当前绑定项在游标指针中的位置。
    fun cursorPositionFor(position: Int): Int? {
        // Returns null for a position outside the groups; otherwise the model maps the group and
        // its stored answer index to a cursor position.
        val selected = selectedIndices.getOrNull(position) ?: return null
        return model.cursorPositionOf(position, selected)
    }

    fun setCurrentGroup(position: Int) {
        // Out-of-range positions are ignored, and currentGroupIndex keeps its old value.
        if (position !in model.groups.indices) return
        currentGroupIndex = position
        syncNeighbors(position)
        // Replays the stored audio state so the newly current page shows controls that match the
        // player.
        boundHolders[position]?.applyAudio(audioState, isAudioPlaying)
    }

    fun selectEntry(position: Int, index: Int, smooth: Boolean) {
        val group = model.groups.getOrNull(position) ?: return
        // An out-of-range answer index leaves both the stored index and the page unchanged. A
        // valid one is stored even when the group's page is not bound.
        if (index !in group.entries.indices) return
        selectedIndices[position] = index
        boundHolders[position]?.moveTo(index, smooth)
    }

    /**
     * Binds one question group to a recycled page.
     */
    inner class PageViewHolder(private val binding: QuestionPageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Answer index this page last showed. onPageSelected compares against it to know which
         * answer page to clear the keyboard from.
         */
        private var selectedEntry = 0
        private var pageCallback: ViewPager2.OnPageChangeCallback? = null
        var boundPosition = -1
            private set

        fun bind(position: Int, group: QuestionGroupMap.QuestionGroup, selected: Int) {
            // Drops the previous group's page callback and answer adapter before anything new is
            // attached, so a callback from the old group cannot write into selectedIndices for the
            // new position.
            detachPager()
            boundPosition = position
            bindQuestion(group)
            setupAudio(position, group)

            val answerAdapter = AnswerAdapter(group.entries)
            selectedEntry = selected
            binding.answerPager.apply {
                adapter = answerAdapter
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                offscreenPageLimit = 1
                isUserInputEnabled = inputEnabled
                // Turning off clipping on the pager and its inner RecyclerView lets neighbouring
                // answer pages draw outside the current page's bounds.
                clipChildren = false
                clipToPadding = false
                (getChildAt(0) as? RecyclerView)?.apply {
                    clipChildren = false
                    clipToPadding = false
                    itemAnimator = null
                }
                // selectedEntry already equals selected, so a selection reported for this index
                // hides no keyboard.
                setCurrentItem(selected, false)
            }
            pageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(answerPosition: Int) {
                    // A callback that arrives after unbind is ignored, because boundPosition is
                    // then NO_POSITION.
                    if (boundPosition == RecyclerView.NO_POSITION) return
                    if (answerPosition != selectedEntry) hideKeyboardFor(selectedEntry)
                    selectedEntry = answerPosition
                    selectedIndices[boundPosition] = answerPosition
                    // Every answer swipe updates the stored index, but only the current group
                    // reports a cursor position. When the model returns null, nothing is reported.
                    if (boundPosition == currentGroupIndex) {
                        model.cursorPositionOf(boundPosition, answerPosition)
                            ?.let(onCursorPositionSelected)
                    }
                }
            }.also(binding.answerPager::registerOnPageChangeCallback)
            // A page bound while it is already current gets the stored audio state. Other pages
            // keep the visibility that setupAudio gave them.
            if (position == currentGroupIndex) applyAudio(audioState, isAudioPlaying)
        }

        fun unbind() {
            // Clears every listener set during bind, so the recycled view keeps no callbacks for
            // its old group.
            detachPager()
            binding.collapsibleContent.setOnBottomScrollHintChangedListener(null)
            binding.seekBar.setOnSeekBarChangeListener(null)
            binding.seekBar.setOnTouchListener(null)
            binding.playButton.setOnClickListener(null)
            QuestionHtmlRenderer.recycleView(binding.root)
            boundPosition = RecyclerView.NO_POSITION
        }

        fun applyAudio(state: QuestionAudioUiState, isPlaying: Boolean) {
            // The URL is read again from the model for boundPosition. A missing URL, or one that
            // fails isSafeHttpsUrl after trimming, hides the whole audio group and stops here.
            val audioUrl = model.groups.getOrNull(boundPosition)
                ?.firstEntry?.question?.audioUrl?.trim()
                ?.takeIf { WebContentUtils.isSafeHttpsUrl(it) }
            binding.questionAudioGroup.visibility = if (audioUrl == null) View.GONE else View.VISIBLE
            if (audioUrl == null) return
            val loading = state.status == PlaybackState.LOADING
            val playing = state.status == PlaybackState.PLAYING
            // The seek bar is usable only when the player is ready, playing or paused; every other
            // status disables it.
            val seekable = state.status == PlaybackState.READY ||
                state.status == PlaybackState.PLAYING ||
                state.status == PlaybackState.PAUSED
            binding.audioLoading.visibility = if (loading) View.VISIBLE else View.GONE
            binding.playButton.isEnabled = !loading
            // While loading, the play button is disabled and made transparent, so the loading
            // indicator shows in its place.
            binding.playButton.alpha = if (loading) 0f else 1f
            binding.playButton.setImageResource(
                if (playing) R.drawable.ic_question_bank_audio_pause
                else R.drawable.ic_question_bank_audio_play
            )
            binding.playButton.contentDescription = binding.root.context.getString(
                if (playing) (R.string.question_bank_audio_pause) else (R.string.question_bank_audio_play)
            )
            // An error message takes priority over the loading text, which takes priority over the
            // plain title. Error text is drawn in the error colour.
            binding.totalTimeText.text = when {
                state.errorMessage != null -> state.errorMessage
                loading -> binding.root.context.getString(R.string.question_bank_audio_loading)
                else -> binding.root.context.getString(R.string.question_bank_audio_title)
            }
            binding.totalTimeText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (state.errorMessage != null) R.color.question_bank_error_strong
                    else R.color.question_bank_text_primary,
                )
            )
            binding.seekBar.isEnabled = seekable
            // The bar position is written only when not playing. While playing it is left alone,
            // and showTimes still updates the time text.
            if (!isPlaying) {
                binding.seekBar.progress = AudioTimeFormatter.toProgress(
                    state.positionMillis,
                    state.durationMillis,
                )
            }
            showTimes(state.positionMillis, state.durationMillis)
        }

        /**
         * Both values go through AudioTimeFormatter.formatDuration into one formatted string.
         * updateAudioTime calls this directly for ticks.
         */
        fun showTimes(progress: Int, duration: Int) {
            binding.currentTimeText.text = binding.root.context.getString(
                R.string.question_bank_audio_time_format,
                AudioTimeFormatter.formatDuration(progress),
                AudioTimeFormatter.formatDuration(duration),
            )
        }

        fun moveTo(index: Int, smooth: Boolean) {
            // Skips setCurrentItem when the pager is already on that page, so a move to the same
            // page triggers no selection callback.
            if (binding.answerPager.currentItem != index) binding.answerPager.setCurrentItem(index, smooth)
        }

        fun setUserInputEnabled(enabled: Boolean) {
            binding.answerPager.isUserInputEnabled = enabled
        }

        private fun setupAudio(position: Int, group: QuestionGroupMap.QuestionGroup) {
            val audioUrl = group.firstEntry.question.audioUrl?.trim()
                ?.takeIf { WebContentUtils.isSafeHttpsUrl(it) }
            binding.questionAudioGroup.visibility = if (audioUrl == null) View.GONE else View.VISIBLE
            // The bar range is fixed at 1000 steps. Positions are converted to and from it through
            // AudioTimeFormatter using durationMillis.
            binding.seekBar.max = 1000
            binding.playButton.setOnClickListener {
                // position is captured at bind time, so a click on a page that is not current is
                // ignored.
                if (position == currentGroupIndex) audioCallbacks.onPlayClick(position)
            }
            binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // While the user drags, the time text previews the position under the thumb
                    // using the last known duration. The seek itself is requested in
                    // onStopTrackingTouch.
                    if (fromUser && position == currentGroupIndex) {
                        showTimes(
                            AudioTimeFormatter.toPosition(progress, audioState.durationMillis),
                            audioState.durationMillis,
                        )
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    if (position == currentGroupIndex) audioCallbacks.onSeekStart(position)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (position == currentGroupIndex) {
                        // Sends progress on the bar scale, or 0 if the callback gets no SeekBar.
                        audioCallbacks.onSeekStop(position, seekBar?.progress ?: 0)
                    }
                }
            })
            // Keeps the parent from intercepting touches while the seek bar is being dragged.
            binding.seekBar.setOnTouchListener { view, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN ->
                        view.parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        view.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false lets the SeekBar still handle the event itself after the parent
                // is told to stop intercepting.
                false
            }
        }

        private fun bindQuestion(group: QuestionGroupMap.QuestionGroup) {
            val entry = group.firstEntry
            // Collapsing on each bind stops a reused page from keeping the expanded state of its
            // previous group.
            binding.collapsibleContent.collapse()
            binding.collapsibleContent.setOnBottomScrollHintChangedListener { visible ->
                binding.questionContentBottomShadow.isVisible = visible
            }
            // The stem number is computed from the group's starting cursor position. When the
            // entry gives none, the number view is hidden and its text set to null.
            val stemNumber = entry.getDisplayNumber(group.startCursorPosition)
            binding.questionNumber.isVisible = stemNumber != null
            binding.questionNumber.text = stemNumber?.let {
                binding.root.context.getString(R.string.question_bank_stem_number_format, it)
            }
            binding.questionIntro.isVisible = !entry.question.intro.isNullOrBlank()
            QuestionHtmlRenderer.renderHtml(binding.questionIntro, entry.question.intro)
            QuestionHtmlRenderer.setHtml(binding.questionContent, entry.question.content)
        }

        private fun hideKeyboardFor(answerPosition: Int) {
            // Returns quietly when the pager has no inner RecyclerView, when the old answer page
            // is not laid out, or when nothing inside it holds focus.
            val answerRecycler = binding.answerPager.getChildAt(0) as? RecyclerView ?: return
            val focused = answerRecycler.findViewHolderForAdapterPosition(answerPosition)
                ?.itemView
                ?.findFocus()
                ?: return
            // Focus is cleared before the soft keyboard is hidden, so the field on the answer page
            // being left stops receiving input.
            focused.clearFocus()
            val inputManager = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager
            inputManager?.hideSoftInputFromWindow(focused.windowToken, 0)
        }

        private fun detachPager() {
            // Called from both bind and unbind. A second call finds pageCallback null and skips
            // unregistering.
            pageCallback?.let(binding.answerPager::unregisterOnPageChangeCallback)
            pageCallback = null
            (binding.answerPager.getChildAt(0) as? RecyclerView)?.recycledViewPool?.clear()
            // Clearing the pool and detaching the adapter keeps answer views built for one group
            // from being reused for another group's entries.
            binding.answerPager.adapter = null
        }
    }

    /**
     * Renders one answer inside a swipeable answer pager.
     */
    inner class AnswerViewHolder(private val binding: AnswerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entry: AnswerEntryList.Entry) {
            // The scroll is reset because the holder may be reused from an answer that was
            // scrolled down.
            binding.answerScroll.scrollTo(0, 0)
            val label = getAnswerTypeLabel(binding.root.context, entry.answer.type)
            binding.answerTitleText.text = label
            // The score is the sum of totalScore over all answers in the entry, formatted with at
            // most one decimal. A total of 3 prints as "3", 2.5 as "2.5", and 2.25 as "2.2" under
            // DecimalFormat's default half-even rounding.
            val score = entry.answers.sumOf { answer -> answer.totalScore }
            binding.answerScoreText.text = binding.root.context.getString(
                R.string.question_bank_answer_score_format,
                DecimalFormat("0.#").format(score),
            )
            val answerNumber = entry.answerNumber
            // The stem block shows when either a number or non-blank content exists. Each part
            // inside it is hidden separately when missing.
            val hasStem = answerNumber != null ||
                !entry.answer.content.isNullOrBlank()
            binding.answerStemGroup.isVisible = hasStem
            binding.answerNumber.isVisible = answerNumber != null
            binding.answerNumber.text = answerNumber?.let {
                binding.root.context.getString(R.string.question_bank_stem_number_format, it)
            }
            binding.answerContent.isVisible = !entry.answer.content.isNullOrBlank()
            QuestionHtmlRenderer.setHtml(binding.answerContent, entry.answer.content)
            // Options are drawn with the draft the provider returns for this answer id, and edits
            // are reported back under the same id, so a rebound page reads whatever the provider
            // then holds.
            QuestionHtmlRenderer.renderOptions(
                context = binding.root.context,
                container = binding.answerContainer,
                entry = entry,
                draft = draftProvider(entry.answer.id),
                onDraftChanged = { draft -> onDraftChanged(entry.answer.id, draft) },
            )
        }

        fun unbind() {
            // Releases rendered HTML views and drops the option views built by renderOptions, so
            // the next bind starts from an empty container.
            QuestionHtmlRenderer.recycleView(binding.root)
            binding.answerContainer.removeAllViews()
        }
    }

    private inner class AnswerAdapter(
        private val entries: List<AnswerEntryList.Entry>,
    ) : RecyclerView.Adapter<AnswerViewHolder>() {
        init {
            // Ids come from the answer id hashes in getItemId, so the pager keeps each answer page
            // by identity rather than by position.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
            val binding = AnswerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return AnswerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
            holder.bind(entries[position])
        }

        override fun onViewRecycled(holder: AnswerViewHolder) {
            holder.unbind()
            super.onViewRecycled(holder)
        }

        override fun getItemCount(): Int = entries.size

        override fun getItemId(position: Int): Long = entries[position].answer.id.hashCode().toLong()

    }

}
