/*
 * Builds a listening-player screen entirely in code and reports every tap to the caller as a
 * PlayerAction through the onAction callback. The view tree has a toolbar, a tab strip, a
 * scrolling header and content area, a loading line and a bottom player with speed/mode/reading
 * controls, a progress bar, time labels and transport buttons. Callers receive `root` to attach
 * and mutate the exposed views (title, time labels, buttons, progress) directly. Content is
 * swapped through setContent or by adding createBodyText views to contentLayout, and at most one
 * word-summary drawer is tracked in `dialog`.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.pellavia.yinji.R
import kotlinx.coroutines.CoroutineScope

/**
 * The panel holds no playback state of its own, and every interactive child forwards its fixed
 * PlayerAction to onAction without interpreting it.
 */
class ListeningPlayerPanel(
    private val context: Context,
    private val onAction: (PlayerAction) -> Unit,
) {
    /**
     * Each constant is bound to one view in init, so adding a constant does nothing until a view
     * is created that sends it.
     */
    enum class PlayerAction {
        BACK, TRANSLATION, TIMER, ADD_NOTE, MORE,
        ORIGINAL, NOTES, COLLECTION,
        SPEED, MODE, READING,
        PLAYLIST, PREVIOUS, PLAY, NEXT, COLLAPSE,
    }

    /**
     * Top-level vertical container that callers attach; everything built in init ends up inside
     * it.
     */
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    /**
     * Holds one vertical child (header plus contentLayout), since a ScrollView accepts a single
     * child, and fillViewport stretches it to the visible height when content is short.
     */
    val scrollView = ScrollView(context).apply {
        isFillViewport = true
        isVerticalScrollBarEnabled = false
    }

    /**
     * Property initializers and init run top to bottom, so these colors must stay declared above
     * loadingView and init, which read them through createTextView.
     */
    private val textColor = resolveColor(R.color.listening_player_text)
    private val accentColor = resolveColor(R.color.listening_player_blue)
    private val secondaryColor = resolveColor(R.color.listening_player_secondary)
    /**
     * Loaded on first body-text use; if the bundled font resource yields null, the platform serif
     * family is used instead.
     */
    private val typeface by lazy {
        ResourcesCompat.getFont(context, R.font.listening_noto_serif_regular)
            ?: Typeface.create("serif", Typeface.NORMAL)
    }
    val titleView: TextView
    private val articleMetrics: TextView
    private val headerLayout: LinearLayout
    /**
     * The one drawer currently owned by the panel, or null; showWordDetail and dismissDialog are
     * the only writers.
     */
    private var dialog: ListeningWordSummaryDrawer? = null

    val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(dp(16), dp(18), dp(16), dp(24))
    }
    val loadingView = createTextView("正在加载…", 14, secondaryColor).apply {
        gravity = Gravity.CENTER
        setPadding(dp(16), dp(8), dp(16), dp(8))
        visibility = View.GONE
    }
    val originalTab: TextView
    val notesTab: TextView
    private val originalIndicator: View
    private val notesIndicator: View
    val collectionView: TextView
    val speedRow: LinearLayout
    val speedView: TextView
    val modeLabel: TextView
    val modeIcon: ImageView
    val currentTimeView: TextView
    val totalTimeView: TextView
    val previousButton: ImageView
    val playButton: ImageView
    val nextButton: ImageView
    val collapseButton: ImageView
    val toolbar: LinearLayout
    val translateButton: ImageView
    val timerButton: ImageView
    val addNoteButton: ImageView
    /**
     * Display-only bar: it is disabled so the user cannot drag it, and max 1000 means progress is
     * set in thousandths, so halfway is 500.
     */
    val progressBar = SeekBar(context).apply {
        max = 1000
        isEnabled = false
        setPadding(dp(22), 0, dp(22), 0)
        progressTintList = ColorStateList.valueOf(color(R.color.listening_player_progress))
        progressBackgroundTintList = ColorStateList.valueOf(color(R.color.listening_player_track))
        thumb = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color(R.color.listening_player_progress))
            setSize(dp(11), dp(11))
        }
        thumbOffset = dp(5)
        contentDescription = "音频播放进度"
    }

    /**
     * The order of addView calls here fixes the on-screen order: toolbar, divider, tabs, scroll
     * area, loading line, player.
     */
    init {
        titleView = createTextView("", 22).apply {
            setTypeface(null, Typeface.BOLD)
            setTextIsSelectable(true)
        }
        articleMetrics = createTextView("", 13, secondaryColor)
        headerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(16), dp(32), dp(16), dp(6))
            addView(titleView, createLayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(articleMetrics, createLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dp(8)
            })
            // Starts hidden; updateHeader decides later whether it has anything to show.
            visibility = View.GONE
        }
        toolbar = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(createIconButton(R.drawable.ic_listening_detail_back, "返回", PlayerAction.BACK), createLayoutParams(48, 52))
            // Zero-width spacer with weight 1 takes the leftover width, pushing the remaining
            // toolbar buttons to the right edge.
            addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
        }
        translateButton = createIconButton(R.drawable.ic_listening_player_translate, "显示或隐藏译文", PlayerAction.TRANSLATION)
        timerButton = createIconButton(R.drawable.ic_listening_player_sleep, "定时停止播放", PlayerAction.TIMER)
        addNoteButton = createIconButton(R.drawable.ic_listening_player_add, "添加笔记", PlayerAction.ADD_NOTE)
        toolbar.addView(translateButton, createLayoutParams(50, 52))
        toolbar.addView(timerButton, createLayoutParams(50, 52))
        toolbar.addView(addNoteButton, createLayoutParams(50, 52))
        toolbar.addView(createIconButton(R.drawable.ic_listening_detail_more, "更多", PlayerAction.MORE), createLayoutParams(50, 52))
        root.addView(toolbar, createLayoutParams(MATCH_PARENT, 52))
        // Divider height is 1 raw pixel, not converted with dp.
        root.addView(View(context).apply { setBackgroundColor(0xFFE2E2E2.toInt()) }, LinearLayout.LayoutParams(MATCH_PARENT, 1))

        val tabs = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(color(R.color.listening_player_surface))
            setPadding(dp(8), 0, dp(8), 0)
        }
        val original = createTabItem(tabs, "原文", PlayerAction.ORIGINAL, true)
        originalTab = original.first
        originalIndicator = original.second
        // Created with selected = false, so the notes tab container is GONE and only the original
        // tab is visible in the strip.
        val notes = createTabItem(tabs, "笔记", PlayerAction.NOTES, false)
        notesTab = notes.first
        notesIndicator = notes.second
        collectionView = createTextView("", 14, secondaryColor).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.END
        }
        // Weight 1 lets the collection area fill the width left after the fixed 54dp tabs; the
        // chevron is decorative and skipped by accessibility.
        tabs.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(20), 0, 0, 0)
            setSelectableClick { onAction(PlayerAction.COLLECTION) }
            addView(collectionView, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(ImageView(context).apply {
                setImageResource(R.drawable.ic_listening_player_chevron)
                imageTintList = ColorStateList.valueOf(secondaryColor)
                setPadding(dp(8), dp(14), dp(4), dp(14))
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }, createLayoutParams(28, 44))
        }, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
        root.addView(tabs, createLayoutParams(MATCH_PARENT, 44))
        scrollView.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(headerLayout, createLayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(contentLayout, createLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Height 0 with weight 1 gives the scroll area all space between the tabs and the player
        // block.
        root.addView(scrollView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        root.addView(loadingView, createLayoutParams(MATCH_PARENT, WRAP_CONTENT))

        val player = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(color(R.color.listening_player_surface))
            elevation = dp(2).toFloat()
        }
        // Must be assigned before createControlItem runs, because that method appends each control
        // into speedRow.
        speedRow = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        speedView = createControlItem("倍速", null, PlayerAction.SPEED).first
        val mode = createControlItem("顺序播放", R.drawable.ic_listening_player_repeat, PlayerAction.MODE)
        modeLabel = mode.first
        // Non-null here because an icon resource was passed, so createControlItem built an
        // ImageView.
        modeIcon = mode.second!!
        // The reading control's views are not kept; its only effect is the READING action on tap.
        createControlItem("阅读模式", R.drawable.ic_listening_player_reading, PlayerAction.READING)
        player.addView(speedRow, createLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        player.addView(progressBar, createLayoutParams(MATCH_PARENT, 24))
        currentTimeView = createTextView("00:00", 12)
        totalTimeView = createTextView("00:00", 12)
        player.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(21), 0, dp(21), 0)
            addView(currentTimeView, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(totalTimeView)
        }, createLayoutParams(MATCH_PARENT, 16))
        val controls = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        createPlayerButton(controls, R.drawable.ic_listening_player_playlist, "播放列表", PlayerAction.PLAYLIST)
        previousButton = createPlayerButton(controls, R.drawable.ic_listening_player_previous, "上一篇", PlayerAction.PREVIOUS)
        playButton = createPlayerButton(controls, R.drawable.ic_listening_player_play, "播放", PlayerAction.PLAY)
        nextButton = createPlayerButton(controls, R.drawable.ic_listening_player_next, "下一篇", PlayerAction.NEXT)
        collapseButton = createPlayerButton(controls, R.drawable.ic_listening_player_collapse, "收起功能栏", PlayerAction.COLLAPSE)
        player.addView(controls, createLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        root.addView(player, createLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Applies the initial colors and indicator visibility, marking the original tab as
        // selected.
        selectTab(false)
    }

    /**
     * Translation text is a plain TextView two sizes smaller in the secondary color with the
     * system font (default 17 gives 15); original text is a ListeningSelectableTextView in the
     * serif typeface. Both get 8dp extra line spacing and selectable text, and translations get a
     * larger bottom margin (28dp vs 18dp) to separate paragraph pairs.
     */
    fun createBodyText(value: CharSequence, translation: Boolean = false, fontSize: Int = 17): TextView {
        return if (translation) {
            createTextView(value, fontSize - 2, secondaryColor)
        } else {
            ListeningSelectableTextView(context).apply {
                this.text = value
                this.textSize = fontSize.toFloat()
                includeFontPadding = false
                setTextColor(textColor)
            }
        }.apply {
            // The `this@ListeningPlayerPanel` qualifier is needed because inside apply `typeface`
            // would otherwise refer to the TextView's own property.
            if (!translation) typeface = this@ListeningPlayerPanel.typeface
            setLineSpacing(dp(8).toFloat(), 1f)
            setTextIsSelectable(true)
            layoutParams = createLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                bottomMargin = dp(if (translation) 28 else 18)
            }
        }
    }

    /**
     * Replaces all content with one centered message, closing any open word drawer first so it
     * does not outlive the text it was opened from.
     */
    fun setContent(value: String) {
        dismissDialog()
        contentLayout.removeAllViews()
        contentLayout.addView(createTextView(value, 15, secondaryColor).apply {
            gravity = Gravity.CENTER
            setPadding(0, dp(48), 0, dp(48))
            setLineSpacing(dp(8).toFloat(), 1f)
        }, createLayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    /**
     * Selection is shown three ways together: the isSelected flag, accent versus secondary text
     * color, and which indicator is visible (INVISIBLE keeps its space, so the strip does not
     * shift).
     */
    fun selectTab(notes: Boolean) {
        originalTab.isSelected = !notes
        notesTab.isSelected = notes
        originalTab.setTextColor(if (notes) secondaryColor else accentColor)
        notesTab.setTextColor(if (notes) accentColor else secondaryColor)
        originalIndicator.visibility = if (notes) View.INVISIBLE else View.VISIBLE
        notesIndicator.visibility = if (notes) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Title is hidden when blank. Metrics are built from the detail values that are non-negative,
     * so a null detail or negative values hide the metrics line.
     */
    fun updateHeader(itemName: String, detail: ListeningResourceDetail?, original: Boolean) {
        titleView.text = itemName
        titleView.visibility = if (itemName.isNotBlank()) View.VISIBLE else View.GONE
        // Example: wordCount 350 and wordsPerMinute 120 give "共350词 · 120词/分钟"; if only
        // wordsPerMinute is valid, just that part appears with no separator.
        articleMetrics.text = listOfNotNull(
            detail?.wordCount?.takeIf { it >= 0 }?.let { "共${it.toLong()}词" },
            detail?.wordsPerMinute?.takeIf { it >= 0 }?.let { "${it.toLong()}词/分钟" }
        ).joinToString(" · ")
        articleMetrics.visibility = if (articleMetrics.text.isNotEmpty()) View.VISIBLE else View.GONE
        // The header shows only in original mode and only if the title or metrics line has
        // something visible.
        headerLayout.visibility = if (original && (titleView.visibility == View.VISIBLE || articleMetrics.visibility == View.VISIBLE)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Tokens that normalizeToken rejects are ignored, an already showing drawer is reused by
     * switching its word, and otherwise any stale drawer is dismissed and a new one is created and
     * shown.
     */
    fun showWordDetail(
        token: ListeningWordToken,
        scope: CoroutineScope,
        onClose: () -> Unit = {},
        onDetails: (String) -> Unit,
    ) {
        val key = ListeningWordLookup.normalizeToken(token) ?: return
        // Reusing the showing drawer avoids stacking a second one when the user taps another word
        // while it is open.
        dialog?.takeIf(ListeningWordSummaryDrawer::isShowing)?.let {
            it.setWord(key)
            return
        }
        // Clears a drawer that exists but is no longer showing before it is replaced.
        dismissDialog()
        dialog = ListeningWordSummaryDrawer(context, key, scope, onDetails, onCloseProvider = onClose).also { it.show() }
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Disabled views are drawn at 0.38 alpha so they look inactive as well as ignoring input.
     */
    fun setEnabledAlpha(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.38f
    }

    // `selected` decides whether the tab is shown at all
    private fun createTabItem(parent: LinearLayout, text: String, action: PlayerAction, selected: Boolean): Pair<TextView, View> {
        // Kept as nullable vars because they are assigned inside the nested apply; both are set
        // before the method returns, so the `!!` at the end cannot fail.
        var label: TextView? = null
        var indicator: View? = null
        parent.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            visibility = if (selected) View.VISIBLE else View.GONE
            label = createTextView(text, 16).apply {
                gravity = Gravity.CENTER
                setTypeface(null, Typeface.BOLD)
                setSelectableClick { onAction(action) }
            }.also { addView(it, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f)) }
            indicator = View(context).apply { setBackgroundColor(accentColor) }.also {
                addView(it, createLayoutParams(29, 2))
            }
        }, createLayoutParams(54, MATCH_PARENT))
        // Each tab is 54dp wide, with a 29dp by 2dp accent indicator under its label.
        return label!! to indicator!!
    }

    /**
     * Every player button gets weight 1 in a 48dp-high row, so the buttons share the width
     * equally.
     */
    private fun createPlayerButton(parent: LinearLayout, resId: Int, description: String, action: PlayerAction): ImageView {
        return createIconButton(resId, description, action).also {
            it.setPadding(dp(26), dp(12), dp(26), dp(12))
            parent.addView(it, LinearLayout.LayoutParams(0, dp(48), 1f))
        }
    }

    /**
     * Adds one control column to speedRow and returns the text view the caller may update, plus
     * its icon when one exists. With no icon the value text starts as "1.0x" with the label
     * beneath; with an icon the label itself is the returned value. A null action leaves the
     * column disabled and appends a suffix to its accessibility description.
     */
    private fun createControlItem(label: String, iconRes: Int?, action: PlayerAction?): Pair<TextView, ImageView?> {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            if (action != null) setSelectableClick { onAction(action) } else {
                isEnabled = false
                contentDescription = "$label，暂未开放"
            }
        }
        val value: TextView
        val icon: ImageView?
        if (iconRes == null) {
            value = createTextView("1.0x", 18).apply {
                typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD)
                gravity = Gravity.CENTER
            }
            container.addView(value, createLayoutParams(MATCH_PARENT, 26))
            container.addView(createTextView(label, 12).apply { gravity = Gravity.CENTER }, createLayoutParams(MATCH_PARENT, 18))
            icon = null
        } else {
            icon = ImageView(context).apply {
                setImageResource(iconRes)
                imageTintList = ColorStateList.valueOf(textColor)
                setPadding(dp(2), dp(3), dp(2), dp(3))
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            container.addView(icon, createLayoutParams(26, 26))
            value = createTextView(label, 12).apply { gravity = Gravity.CENTER }
            container.addView(value, createLayoutParams(MATCH_PARENT, 18))
        }
        // Side effect on speedRow means calls must come after speedRow is assigned, and call order
        // sets left-to-right order.
        speedRow.addView(container, LinearLayout.LayoutParams(0, dp(48), 1f))
        return value to icon
    }

    /**
     * A null action leaves the button disabled; otherwise a tap sends that action to onAction.
     */
    private fun createIconButton(resId: Int, description: String, action: PlayerAction?) = ImageView(context).apply {
        setImageResource(resId)
        imageTintList = ColorStateList.valueOf(textColor)
        scaleType = ImageView.ScaleType.FIT_CENTER
        setPadding(dp(15), dp(15), dp(15), dp(15))
        contentDescription = description
        if (action != null) setSelectableClick { onAction(action) } else isEnabled = false
    }

    /**
     * Text size is in sp via TextView.textSize; color defaults to the main text color.
     */
    private fun createTextView(text: CharSequence, textSize: Int, color: Int = textColor) = TextView(context).apply {
        this.text = text
        this.textSize = textSize.toFloat()
        includeFontPadding = false
        setTextColor(color)
    }

    /**
     * Non-negative sizes are treated as dp and converted, while negatives pass through unchanged
     * so MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their meaning;
     * createLayoutParams(MATCH_PARENT, 52) gives width -1 and height dp(52).
     */
    private fun createLayoutParams(width: Int, height: Int) =
        LinearLayout.LayoutParams(if (width >= 0) dp(width) else width, if (height >= 0) dp(height) else height)

    /**
     * color and resolveColor make the same ContextCompat.getColor call.
     */
    private fun color(id: Int) = ContextCompat.getColor(context, id)
    private fun resolveColor(id: Int) = ContextCompat.getColor(context, id)
    /**
     * Delegates to the context-taking dp overload so builders can pass plain dp values.
     */
    private fun dp(value: Int) = dp(context, value)
}
