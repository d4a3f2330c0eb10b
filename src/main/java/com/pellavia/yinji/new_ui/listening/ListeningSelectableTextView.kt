/*
 * A TextView that reports the word the user selects and can color a leading part of its text. Each
 * selection change reposts one check: a non-empty range waits 220 ms, while a cleared or collapsed
 * range runs at once. The check reads the clamped range and normalizes it through
 * ListeningWordLookup. It calls onWordSelection only when the result differs from the last
 * reported value. clearSelection ends the action mode, drops the selection and the pending check,
 * and reports null; detaching from the window also calls it.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import com.pellavia.yinji.R
import kotlin.math.max
import kotlin.math.min

class ListeningSelectableTextView(context: Context) : TextView(ContextThemeWrapper(context, R.style.ListeningTextSelection)) {
    var onWordSelection: ((String?) -> Unit)? = null
    /**
     * Caps the end of the reported range so characters past it are ignored; for example, with a
     * 30-character text, sourceLength 20 and a selection of 15..25, only 15..20 is read.
     */
    var sourceLength = Int.MAX_VALUE
    private var selectedText: String? = null
    private var actionMode: ActionMode? = null
    private var highlightSpan: ForegroundColorSpan? = null

    // Nullable because the TextView constructor may report selection changes before this is assigned.
    private val pendingSelectionCheck: Runnable? = Runnable {
        // The selection bounds can arrive reversed or as -1, so min and max put them in order and
        // clamp them to 0 and the shorter of the text length and sourceLength.
        val start = min(selectionStart, selectionEnd).coerceAtLeast(0)
        val end = max(selectionStart, selectionEnd).coerceAtMost(min(text.length, sourceLength))
        val value = if (hasSelection() && end > start) {
            ListeningWordLookup.normalizeToken(ListeningWordToken(text.subSequence(start, end).toString()))
        } else {
            null
        }
        // Reporting only on change means repeated checks over the same word do not call the
        // listener again.
        if (value != selectedText) {
            selectedText = value
            onWordSelection?.invoke(value)
        }
    }

    init {
        setTextIsSelectable(true)
        movementMethod = SelectionMovementMethod(this)
        isLongClickable = false
        customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                this@ListeningSelectableTextView.actionMode = mode
                return true
            }

            // Only the copy action is kept in the selection menu.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Walking downward keeps the indices that are still to be visited valid while
                // items are removed.
                for (index in menu.size() - 1 downTo 0) {
                    if (menu.getItem(index).itemId != android.R.id.copy) {
                        menu.removeItem(menu.getItem(index).itemId)
                    }
                }
                return true
            }

            // Returning false leaves the remaining copy item to the TextView's default handling.
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode) {
                this@ListeningSelectableTextView.actionMode = null
            }
        }
    }

    fun clearSelection() {
        // The mode is read into a local and the field is cleared before finish.
        val mode = actionMode
        actionMode = null
        mode?.finish()
        (text as? Spannable)?.let(Selection::removeSelection)
        pendingSelectionCheck?.let { removeCallbacks(it) }
        if (selectedText != null) {
            selectedText = null
            onWordSelection?.invoke(null)
        }
    }

    /**
     * Returns true only if the screen point lies inside the view and within the horizontal extent
     * of the text line at that height. For example, with the view at x 100, left padding 10 and no
     * scroll, a raw x of 150 gives a layout x of 40.
     */
    fun hitTestText(rawX: Float, rawY: Float): Boolean {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val x = rawX - location[0] - totalPaddingLeft + scrollX
        val y = rawY - location[1] - totalPaddingTop + scrollY
        val textLayout = layout ?: return false
        if (y < 0f || y >= textLayout.height || rawX < location[0] || rawX >= location[0] + width || rawY < location[1] || rawY >= location[1] + height) {
            return false
        }
        val line = textLayout.getLineForVertical(y.toInt())
        return x >= textLayout.getLineLeft(line) && x < textLayout.getLineRight(line)
    }

    /**
     * Swaps the previous highlight for a new span over the first length characters, clamped to the
     * text length. A length of 0 or less just removes the old span, and text that is not Spannable
     * is left unchanged.
     */
    fun highlightText(length: Int, color: Int) {
        val spannable = text as? Spannable ?: return
        highlightSpan?.let(spannable::removeSpan)
        highlightSpan = if (length > 0) {
            ForegroundColorSpan(color).also { span -> spannable.setSpan(span, 0, min(length, spannable.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        } else {
            null
        }
    }

    // Native text selection is always kept off; selection is driven by the movement method.
    override fun setTextIsSelectable(selectable: Boolean) = super.setTextIsSelectable(false)
    override fun onDetachedFromWindow() {
        clearSelection()
        super.onDetachedFromWindow()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Removing the callback before reposting it means only the latest selection change leads
        // to a check.
        pendingSelectionCheck?.let {
            removeCallbacks(it)
            postDelayed(it, if (selStart >= 0 && selEnd >= 0 && selStart != selEnd) 220L else 0L)
        }
    }

    companion object {
        const val DEBUG = false
    }
}
