/*
 * Builds the whole single-sentence intensive listening screen in code: a top bar, a swipeable
 * pager with one card per sentence, a floating tip label and a bottom row of playback controls.
 * Each user action is reported through the constructor callbacks, and the owner pushes state back
 * in through setSentences, setDisplayMode, setFontSize, setCurrentTime, setPlaying and
 * setInfoText. Cards are rebuilt whenever the pager is notified of a change. While a card is being
 * built it registers its settings chip, progress bar and sentence text in three lists, and
 * destroyItem removes them again. setCurrentTime and setInfoText update only the views currently
 * held in those lists.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pellavia.yinji.R

/**
 * The five callbacks are the only outputs. onSelection is optional: when it is null, word
 * selections inside a sentence fall back to onWord.
 */
class ListeningIntensiveViews(
    private val context: Context,
    private val action: (PlayerAction) -> Unit,
    private val onSentence: (Int) -> Unit,
    private val onSeek: (Int) -> Unit,
    private val onWord: (ListeningWordToken) -> Unit,
    private val onSelection: ((ListeningSelectableTextView, String?) -> Unit)? = null
) {
    enum class PlayerAction {
        BACK, SPEED, MORE, SETTINGS, SENTENCES, ROLLBACK, PREVIOUS, PLAY, NEXT, DISPLAY
    }

    /**
     * Root container that the owner attaches. Its three children are the top bar, the weighted
     * pager area and the controls row, added in that order by init.
     */
    val rootLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0xFFF3F6F7.toInt(), 0xFFE9F1FC.toInt())
        )
    }
    private val textColor = ContextCompat.getColor(context, R.color.listening_player_text)
    private val translationColor = 0xFF707887.toInt()
    private val highlightColor = ContextCompat.getColor(context, R.color.listening_player_blue)
    /**
     * The title starts with a placeholder. It is exposed so the owner can replace the text.
     */
    val titleView = createTextView("单句精听 · 00:00", 17)
    val speedView = createTextView("1.0x", 16).apply {
        gravity = Gravity.CENTER
        onClick { action(PlayerAction.SPEED) }
    }
    /**
     * The tip starts GONE. It is exposed so the owner can set its text and visibility.
     */
    val tipView = createTextView("", 13, Color.WHITE).apply {
        gravity = Gravity.CENTER
        setPadding(dp(16), dp(8), dp(16), dp(8))
        background = createRoundedBackground(0xEE353F50.toInt(), 18)
        visibility = View.GONE
    }
    /**
     * Horizontal padding combined with clipToPadding = false lets the edges of neighbouring cards
     * show beside the current one, separated by pageMargin.
     */
    val sentencePager = ViewPager(context).apply {
        setPadding(dp(24), dp(8), dp(24), dp(12))
        clipToPadding = false
        pageMargin = dp(12)
        overScrollMode = View.OVER_SCROLL_NEVER
    }
    private val pagerAdapter = SentencePagerAdapter()
    /**
     * This is a copy taken by setSentences and is the single source for the adapter count and the
     * card contents.
     */
    private var sentences: List<ListeningSentence> = emptyList()
    /**
     * -1 means no sentence is current, so computeSentenceProgress and updateSentenceProgress
     * return 0 for every card.
     */
    private var currentIndex = -1
    private var currentTime = 0
    // 0: original text only, 1: translation only, 2: both
    private var displayMode = 0
    private var infoText = ""
    /**
     * Set while the pager changes because of owner-driven updates, so onPageSelected does not echo
     * the change back through onSentence.
     */
    private var updating = false
    /**
     * Size of the original text in sp. The translation is drawn 4 sp smaller.
     */
    private var fontSize = 21
    private val settingsTexts = mutableListOf<TextView>()
    /**
     * Pairs of a sentence index and the progress bar on that sentence's card.
     */
    private val progressBars = mutableListOf<Pair<Int, ProgressBar>>()
    private val sentenceItems = mutableListOf<Original>()
    /**
     * Sentence indexes whose card currently shows both original and translation in modes 0 and 1.
     * It is cleared when the sentence list or the display mode changes.
     */
    private val expandedSentences = mutableSetOf<Int>()
    val previousButton: ImageView
    val playButton: ImageView
    val nextButton: ImageView

    init {
        rootLayout.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(
                createIconButton(R.drawable.ic_listening_detail_back, "返回阅读模式", PlayerAction.BACK),
                dpLayoutParams(48, 56)
            )
            addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            titleView.gravity = Gravity.CENTER_VERTICAL
            addView(speedView, dpLayoutParams(60, 56))
            addView(
                createIconButton(R.drawable.ic_listening_detail_more, "精听更多操作", PlayerAction.MORE),
                dpLayoutParams(44, 56)
            )
        }, dpLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 56))

        sentencePager.adapter = pagerAdapter
        // When a new page is selected, any text selection left on the other cards is cleared.
        // onSentence fires only for swipes made by the user.
        sentencePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                sentenceItems.filter { it.index != position }.forEach { it.view.clearSelection() }
                if (!updating) {
                    onSentence(position)
                }
            }
        })
        rootLayout.addView(
            FrameLayout(context).apply {
                addView(sentencePager, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
                addView(tipView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                ).apply {
                    leftMargin = dp(24)
                    rightMargin = dp(24)
                    bottomMargin = dp(84)
                })
            },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        )

        // The first slot is a frame that takes the click and carries the description. Its icon,
        // created with no action, and its "2s" label are hidden from accessibility so the slot is
        // announced once.
        val controls = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(FrameLayout(context).apply {
                contentDescription = "回退2秒"
                onClick { action(PlayerAction.ROLLBACK) }
                addView(createIconButton(
                    R.drawable.ic_listening_intensive_rollback,
                    "",
                    null,
                    18
                ).apply { importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO }, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
                addView(createTextView("2s", 10).apply {
                    gravity = Gravity.CENTER
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply { topMargin = dp(3) })
            }, LinearLayout.LayoutParams(0, toPx(60), 1f))
        }
        // The rollback slot and the four buttons added here are all weighted 1, so the row is
        // split into five equal slots.
        fun addControlButton(res: Int, desc: String, action: PlayerAction): ImageView {
            val button = createIconButton(res, desc, action, 18)
            controls.addView(button, LinearLayout.LayoutParams(0, toPx(60), 1f))
            return button
        }
        // The three button fields are vals and must be assigned here in init. They are kept so
        // setSentences and setPlaying can update them.
        previousButton = addControlButton(R.drawable.ic_listening_player_previous, "上一句", PlayerAction.PREVIOUS)
        playButton = addControlButton(R.drawable.ic_listening_player_play, "播放单句", PlayerAction.PLAY)
        nextButton = addControlButton(R.drawable.ic_listening_player_next, "下一句", PlayerAction.NEXT)
        addControlButton(R.drawable.ic_listening_player_translate, "切换原文和译文显示", PlayerAction.DISPLAY)
        rootLayout.addView(controls, dpLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 64))
    }

    /**
     * Replaces the sentence list and moves to index. Example: with 5 sentences and index 0,
     * previous is dimmed and next is enabled. With an empty list, lastIndex is -1, so both buttons
     * are dimmed.
     */
    fun setSentences(sentences: List<ListeningSentence>, index: Int) {
        updating = true
        currentIndex = index
        // Lists are compared by equality. Only a real change resets the expanded cards and
        // rebuilds every page; a repeated call with equal data just moves the pager.
        if (this.sentences != sentences) {
            this.sentences = sentences.toList()
            expandedSentences.clear()
            pagerAdapter.notifyDataSetChanged()
        }
        // An index outside the list is stored but does not move the pager. The jump has no
        // animation.
        if (index in this.sentences.indices && sentencePager.currentItem != index) {
            sentencePager.setCurrentItem(index, false)
        }
        updating = false
        setEnabledWithAlpha(previousButton, index > 0)
        setEnabledWithAlpha(nextButton, index < this.sentences.lastIndex)
    }

    /**
     * Expects 0, 1 or 2 as described above. All cards are rebuilt because the visible blocks are
     * decided when a card is created.
     */
    fun setDisplayMode(value: Int) {
        displayMode = value
        expandedSentences.clear()
        updating = true
        pagerAdapter.notifyDataSetChanged()
        updating = false
    }

    /**
     * Font size is applied only at card creation, so every page is rebuilt.
     */
    fun setFontSize(value: Int) {
        fontSize = value
        updating = true
        pagerAdapter.notifyDataSetChanged()
        updating = false
    }

    /**
     * Negative times are clamped to 0. Only the bars and texts held in the registries are touched.
     * On API 24 and above a bar animates only when its progress increases, and a drop is applied
     * at once.
     */
    fun setCurrentTime(value: Int) {
        val next = value.coerceAtLeast(0)
        currentTime = next
        progressBars.forEach { (index, bar) ->
            val progress = computeSentenceProgress(index)
            if (bar.progress != progress) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bar.setProgress(progress, progress > bar.progress)
                } else {
                    bar.progress = progress
                }
            }
        }
        sentenceItems.forEach { updateSentenceProgress(it) }
    }

    /**
     * isSelected holds the playing state. Repeated calls with the same value return early and
     * leave the icon as it is.
     */
    fun setPlaying(value: Boolean) {
        if (playButton.isSelected == value) return
        playButton.isSelected = value
        playButton.setImageResource(
            if (value) R.drawable.ic_listening_player_pause else R.drawable.ic_listening_player_play
        )
        playButton.contentDescription = if (value) "暂停单句" else "播放单句"
    }

    /**
     * Updates the settings chip on every card held in settingsTexts. Cards built later read
     * infoText when they are created.
     */
    fun setInfoText(value: String) {
        if (infoText == value) return
        infoText = value
        settingsTexts.forEach { it.text = value }
    }

    /**
     * Each page's key object is its card view. Because getItemPosition always returns
     * POSITION_NONE, every notifyDataSetChanged destroys and recreates all instantiated pages.
     */
    private inner class SentencePagerAdapter : PagerAdapter() {
        override fun getCount(): Int = sentences.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun getItemPosition(item: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = createSentenceCard(position)
            container.addView(view)
            return view
        }

        /**
         * Drops registry entries that are detached or that live inside the card being destroyed,
         * so later updates do not reach discarded views.
         */
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            val view = item as View
            settingsTexts.removeAll { it.parent == null || isDescendantOf(it, view) }
            progressBars.removeAll { it.second.parent == null || isDescendantOf(it.second, view) }
            sentenceItems.removeAll { it.view.parent == null || isDescendantOf(it.view, view) }
            container.removeView(view)
        }
    }

    /**
     * Walks up the parent chain, so a match anywhere above the child counts, not only the direct
     * parent.
     */
    private fun isDescendantOf(child: View, parent: View): Boolean {
        var current = child.parent
        while (current != null) {
            if (current === parent) return true
            current = current.parent
        }
        return false
    }

    /**
     * Builds one card from the current state: a header with the position chip and settings chip, a
     * divider, a scrolling body, a toggle label and a 2dp progress bar. Registration in the lists
     * happens as part of building.
     */
    private fun createSentenceCard(position: Int): View {
        val sentence = sentences[position]
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = createRoundedBackground(0xF5F9FCFF.toInt(), 16)
            clipToOutline = true
        }
        content.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(16), dp(18), dp(16), dp(16))
            addView(createTextView("${position + 1}/${sentences.size}", 13).apply {
                gravity = Gravity.CENTER
                background = createRoundedBackground(0xBFFFFFFF.toInt(), 20)
                contentDescription = "第${position + 1}句，共${sentences.size}句，选择句子"
                onClick { action(PlayerAction.SENTENCES) }
            }, dpLayoutParams(62, 48))
            addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
            addView(createTextView(infoText, 12).apply {
                gravity = Gravity.CENTER
                setPadding(dp(8), 0, dp(8), 0)
                background = createRoundedBackground(0xBFFFFFFF.toInt(), 20)
                contentDescription = "单句精听设置"
                onClick { action(PlayerAction.SETTINGS) }
                settingsTexts.add(this)
            }, dpLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 48))
        }, dpLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        content.addView(
            View(context).apply { setBackgroundColor(0xFFE8EDF3.toInt()) }, dpLayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            1
        ).apply {
            leftMargin = content.dp(18)
            rightMargin = content.dp(18)
        })
        val cardContent = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(22), dp(20), dp(20))
        }
        // Example: in mode 0 a collapsed card shows only the original and an expanded one shows
        // both. In mode 2 both are always shown.
        val expanded = displayMode == 2 ||
            expandedSentences.contains(position)
        if (displayMode != 1 || expanded) {
            cardContent.addView(
                createSentenceText(sentence, position),
                dpLayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        // Missing or blank translations show a fixed placeholder. In mode 1 the translation is
        // drawn in the main text colour, otherwise in the grey translation colour.
        if (displayMode != 0 || expanded) {
            val translation = sentence.translation.orEmpty()
            cardContent.addView(
                createTextView(
                    if (translation.isBlank()) "暂无译文" else translation,
                    fontSize - 4,
                    if (displayMode == 1) textColor else translationColor
                ).apply {
                    setLineSpacing(dp(8).toFloat(), 1f)
                    setTextIsSelectable(true)
                },
                dpLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    // The gap above the translation is added in modes 0 and 2. In mode 1 no gap is
                    // added, even when the expanded card shows the original above it.
                    if (displayMode != 1) {
                        topMargin = content.dp(24)
                    }
                }
            )
        }
        // Weight 1 gives the scroll area all height left over by the header, toggle and progress
        // bar. fillViewport stretches short content to that height.
        content.addView(ScrollView(context).apply {
            isFillViewport = true
            isVerticalScrollBarEnabled = false
            addView(cardContent, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ))
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        content.addView(createTextView(
            if (expanded) "收起译文 / 原文" else "点击显示全部",
            15,
            translationColor
        ).apply {
            gravity = Gravity.CENTER
            // In mode 2 both blocks are already shown, so the toggle is hidden.
            visibility = if (displayMode == 2) View.GONE else View.VISIBLE
            // Toggles this sentence's expanded state and rebuilds all pages so the card appears in
            // its new layout.
            onClick {
                if (expandedSentences.contains(position)) {
                    expandedSentences.remove(position)
                } else {
                    expandedSentences.add(position)
                }
                pagerAdapter.notifyDataSetChanged()
            }
        }, dpLayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            64
        ))
        // Progress runs from 0 to 1000. The layer ids let ProgressBar find the track layer and the
        // ClipDrawable fill, which is clipped from the left in proportion to progress.
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = false
            max = 1000
            contentDescription = "单句播放进度"
            val clip = ClipDrawable(ColorDrawable(highlightColor), Gravity.LEFT, ClipDrawable.HORIZONTAL)
            progressDrawable = LayerDrawable(arrayOf<Drawable>(
                ColorDrawable(0xFFE8EDF3.toInt()),
                clip
            )).apply {
                setId(0, android.R.id.background)
                setId(1, android.R.id.progress)
            }
            progressTintList = ColorStateList.valueOf(highlightColor)
            progressBackgroundTintList = ColorStateList.valueOf(0xFFE8EDF3.toInt())
            progress = computeSentenceProgress(position)
        }
        progressBars.add(position to progressBar)
        content.addView(progressBar, dpLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2))
        return content
    }

    /**
     * Produces the selectable original text. Token ranges get clickable spans, phrase ranges are
     * underlined, and the view is registered so its highlight follows playback.
     */
    private fun createSentenceText(sentence: ListeningSentence, index: Int): TextView {
        val view = ListeningSelectableTextView(context).apply {
            textSize = fontSize.toFloat()
            setTextColor(textColor)
            includeFontPadding = false
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            sourceLength = sentence.text.orEmpty().length
            // Selection results go to onSelection, together with the view, when it is set.
            // Otherwise only a non-null selection is wrapped as a token and sent to onWord.
            onWordSelection = { text ->
                if (onSelection != null) {
                    onSelection.invoke(this, text)
                } else if (text != null) {
                    onWord(ListeningWordToken(text))
                }
            }
            setLineSpacing(dp(8).toFloat(), 1f)
        }
        val spannable = SpannableString(sentence.text.orEmpty())
        // IntRange is inclusive while setSpan takes an exclusive end, hence range.last + 1.
        ListeningSentenceUtils.locateTokens(sentence).forEach { (token, range) ->
            spannable.setSpan(
                ActionClickableSpan(
                    {
                        // Seeks only when an effective start time exists for the token. The other
                        // action opens the word only if normalizeToken accepts it.
                        ListeningSentenceUtils.getEffectiveStartTime(sentence, token)?.let(onSeek)
                    },
                    {
                        if (ListeningWordLookup.normalizeToken(token) != null) {
                            onWord(token)
                        }
                    }
                ),
                range.first,
                range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        ListeningSentenceUtils.getPhraseRanges(sentence)
            .forEach { range ->
                spannable.setSpan(
                    UnderlineSpan(),
                    range.first,
                    range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        view.text = spannable
        // Highlights at once, so a card rebuilt during playback starts with the current highlight.
        Original(index, sentence, view).also {
            sentenceItems.add(it)
            updateSentenceProgress(it)
        }
        // Lets accessibility services reach and activate the clickable spans.
        ViewCompat.enableAccessibleClickableSpanSupport(view)
        return view
    }

    /**
     * Returns a value from 0 to 1000, and 0 for any card other than the current one or for missing
     * or empty timing. Example: start 1000, end 3000, time 2500 gives (1500 × 1000) / 2000 = 750.
     * A time before start is clamped to 0.
     */
    private fun computeSentenceProgress(index: Int): Int {
        if (index != currentIndex) return 0
        val sentence = sentences.getOrNull(index) ?: return 0
        val start = sentence.startTime ?: return 0
        val end = sentence.endTime ?: return 0
        if (end <= start) return 0
        return (((currentTime.toLong() - start) * 1000L) / (end - start)).coerceIn(0L, 1000L).toInt()
    }

    /**
     * played caches the last highlight value applied. The initial -1 never equals a computed
     * value, so the first update always draws.
     */
    private data class Original(
        val index: Int,
        val sentence: ListeningSentence,
        val view: ListeningSelectableTextView,
        var played: Int = -1
    )

    /**
     * The current sentence is highlighted up to the first value of getHighlightAt, and other
     * sentences reset to 0. Redrawing is skipped when the value is unchanged.
     */
    private fun updateSentenceProgress(item: Original) {
        val played = if (item.index == currentIndex) {
            ListeningSentenceUtils.getHighlightAt(
                item.sentence,
                currentTime
            ).first
        } else 0
        if (item.played == played) return
        item.played = played
        item.view.highlightText(played, highlightColor)
    }

    /**
     * Icons are tinted with the main text colour and padded 14dp horizontally. With a null action
     * no click listener is set, so the button relies on its parent for clicks.
     */
    private fun createIconButton(res: Int, desc: String, action: PlayerAction?, verticalPadding: Int = 16): ImageView {
        val view = ImageView(context)
        view.setImageResource(res)
        view.imageTintList = ColorStateList.valueOf(textColor)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.setPadding(view.dp(14), view.dp(verticalPadding), view.dp(14), view.dp(verticalPadding))
        view.contentDescription = desc
        if (action != null) {
            view.onClick { this@ListeningIntensiveViews.action(action) }
        }
        return view
    }

    /**
     * Non-negative sizes are dp and are converted to pixels. Negative values such as MATCH_PARENT
     * and WRAP_CONTENT pass through unchanged.
     */
    private fun dpLayoutParams(width: Int, height: Int): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            if (width >= 0) toPx(width) else width,
            if (height >= 0) toPx(height) else height
        )
    }

    /**
     * A disabled view is drawn at 38% opacity as well as ignoring input.
     */
    private fun setEnabledWithAlpha(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.38f
    }

    /**
     * The radius is given in dp and converted to pixels.
     */
    private fun createRoundedBackground(color: Int, radius: Int): GradientDrawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadius = toPx(radius).toFloat()
        }
    }

    /**
     * Sizes are in sp. Font padding is removed so text sits tightly inside its fixed-height slots.
     */
    private fun createTextView(value: String, size: Int, color: Int = textColor): TextView {
        return TextView(context).apply {
            text = value
            textSize = size.toFloat()
            setTextColor(color)
            includeFontPadding = false
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }
    }

    private fun toPx(value: Int): Int = dpToPx(context, value)
}
