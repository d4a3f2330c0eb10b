/*
 * Wraps an article's scroll view in a frame that adds a row of jump tabs, one per anchor, built
 * twice: inline inside the article at a caller-given index, and as an overlay pinned to the top of
 * the frame. Scroll and layout listeners call updateInlineNav and updateOverlay. These decide
 * whether the tabs appear at all, swap the inline row for the overlay once it scrolls out of view,
 * and highlight the anchor at the top. Tapping a tab runs the anchor's reveal callback, then
 * scrolls to its target. reset clears all of this and bumps a generation counter so that scrolls
 * still pending are dropped.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.pellavia.yinji.R

class ListeningWordNavigator(
    private val context: Context,
    private val scrollView: ScrollView,
    private val article: LinearLayout
) {
    /**
     * The view callers put in their layout; it stacks the overlay tabs above the scroll view.
     */
    val frame = FrameLayout(context)
    private val inlineNav = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
    }
    private val overlayNav = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
    }
    private var anchors = emptyList<Anchor>()
    private val tabRows = mutableListOf<List<Tab>>()
    private var navShown = false
    /**
     * Incremented by reset; a scroll request captures it and only scrolls if it is unchanged.
     */
    private var generation = 0

    data class Anchor(
        val label: Int,
        val title: Int,
        val target: View,
        val reveal: () -> Unit = {}
    )

    private data class Tab(val container: View, val label: TextView, val indicator: View)

    init {
        frame.addView(scrollView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        frame.addView(overlayNav, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))
        scrollView.viewTreeObserver.addOnScrollChangedListener { updateOverlay() }
        article.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateInlineNav()
        }
        scrollView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateInlineNav()
        }
    }

    /**
     * Anchors are stored even when fewer than two, but tabs are only built and inserted for two or
     * more, and the first tab starts selected.
     */
    fun attachAnchors(value: List<Anchor>, index: Int, enabled: Boolean = true) {
        if (!enabled) return
        anchors = value
        if (anchors.size < 2) return
        tabRows.add(buildTabs(inlineNav))
        tabRows.add(buildTabs(overlayNav))
        article.addView(inlineNav, index, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        selectTab(0)
    }

    private fun buildTabs(parent: LinearLayout): List<Tab> {
        parent.setBackgroundColor(Color.WHITE)
        val row = LinearLayout(context)
        parent.addView(row, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        parent.addView(
            ListeningViews.createDivider(context),
            LinearLayout.LayoutParams(MATCH_PARENT, ViewUtils.dpToPx(context, 1))
        )
        // Label and indicator are hidden from accessibility, so each tab is announced only through
        // its container's content description built from the anchor title.
        return anchors.mapIndexed { index, anchor ->
            val label = TextView(context).apply {
                text = context.getString(anchor.label)
                textSize = 14f
                includeFontPadding = false
                gravity = Gravity.CENTER
                minHeight = ViewUtils.dpToPx(context, 48)
                setPadding(ViewUtils.dpToPx(context, 8), ViewUtils.dpToPx(context, 12), ViewUtils.dpToPx(context, 8), ViewUtils.dpToPx(context, 12))
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            val indicator = View(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.listening_player_blue))
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            val tabView = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                contentDescription = context.getString(R.string.listening_word_nav_jump, context.getString(anchor.title))
                addView(label, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(indicator, LinearLayout.LayoutParams(ViewUtils.dpToPx(context, 24), ViewUtils.dpToPx(context, 2)).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                })
                ViewUtils.setSelectableClick(this) { scrollToAnchor(index) }
            }
            // Zero width with weight 1 makes all tabs share the row equally.
            row.addView(tabView, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            Tab(tabView, label, indicator)
        }
    }

    private fun scrollToAnchor(index: Int) {
        val anchor = anchors[index]
        val requestGeneration = generation
        anchor.reveal()
        // Skip the scroll if the navigator was reset in the meantime.
        if (!ViewCompat.isLaidOut(article) || article.isLayoutRequested) {
            article.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    if (generation == requestGeneration) scrollTo(index, anchor.target)
                }
            })
        } else {
            if (generation == requestGeneration) scrollTo(index, anchor.target)
        }
    }

    private fun scrollTo(index: Int, target: View) {
        // Subtracts the tab row height so the target lands below the overlay. For example,
        // target.top 900 with a 60 px row scrolls to 840. A first anchor at the very top scrolls
        // to 0.
        val offset = if (index == 0 && target.top == 0) 0 else inlineNav.height
        scrollView.scrollTo(0, (target.top - offset).coerceAtLeast(0))
        updateOverlay()
    }

    private fun updateInlineNav() {
        if (anchors.size < 2 || scrollView.height <= 0) return
        val navHeight = if (inlineNav.visibility == View.GONE) 0 else inlineNav.height
        // navShown latches: once the article, minus the tab row, is more than 160 dp taller than
        // the viewport, the tabs stay on until reset. For example, article 2000, viewport 1000,
        // 160 dp as 400 px: 2000 > 1400 turns them on.
        navShown = navShown || article.height - navHeight > scrollView.height + ViewUtils.dpToPx(context, 160)
        val visibility = if (navShown) View.VISIBLE else View.GONE
        // Only switches between GONE and shown, so the INVISIBLE state set by updateOverlay is not
        // overwritten.
        if ((inlineNav.visibility == View.GONE) != (visibility == View.GONE)) inlineNav.visibility = visibility
        updateOverlay()
    }

    private fun updateOverlay() {
        if (!navShown || anchors.size < 2) {
            overlayNav.visibility = View.GONE
            return
        }
        // The overlay appears once the inline row's top is scrolled past. The inline row becomes
        // INVISIBLE rather than GONE, so it keeps its space and the content does not jump.
        val show = scrollView.scrollY >= inlineNav.top && inlineNav.height > 0
        overlayNav.visibility = if (show) View.VISIBLE else View.GONE
        inlineNav.visibility = if (show) View.INVISIBLE else View.VISIBLE
        val activationY = scrollView.scrollY + (if (show) inlineNav.height else 0) + ViewUtils.dpToPx(context, 8)
        val bottom = (article.height - scrollView.height).coerceAtLeast(0)
        // When scrolled to the end, the last tab is forced active, because a short final section
        // may never reach the activation line.
        val active = if (bottom > 0 && scrollView.scrollY >= bottom) {
            anchors.lastIndex
        } else {
            anchors.indexOfLast { it.target.top <= activationY }.coerceAtLeast(0)
        }
        selectTab(active)
    }

    /**
     * Applies the same selection to both rows so inline and overlay tabs always match.
     */
    private fun selectTab(active: Int) {
        tabRows.forEach { tabs ->
            tabs.forEachIndexed { index, tab ->
                val selected = index == active
                tab.container.isSelected = selected
                tab.label.setTextColor(ContextCompat.getColor(context, if (selected) R.color.listening_player_blue else R.color.listening_word_secondary))
                tab.label.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                tab.indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Returns the navigator to its unattached state: detaches the inline row, empties both rows
     * and scrolls back to the top.
     */
    fun reset() {
        generation++
        anchors = emptyList()
        tabRows.clear()
        navShown = false
        (inlineNav.parent as? LinearLayout)?.removeView(inlineNav)
        inlineNav.removeAllViews()
        overlayNav.removeAllViews()
        inlineNav.visibility = View.GONE
        overlayNav.visibility = View.GONE
        scrollView.scrollTo(0, 0)
    }
}
