/*
 * Routes every touch on a TextView through a gesture detector that fires clickable spans on tap
 * and, when the view is not text-selectable, selects the word under a long press. On down it
 * records whether a selection already existed and which span is under the finger. Tap-up then acts
 * only against that record. When the view is selectable, the inherited arrow-key touch handling
 * also runs, and either result consumes the event.
 */
package com.pellavia.yinji.new_ui.listening

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.ArrowKeyMovementMethod
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import java.text.BreakIterator
import java.util.Locale

internal class SelectionMovementMethod(private val view: TextView) : ArrowKeyMovementMethod() {
    private var pressedSpan: ClickableSpan? = null
    private var hasSelectionAtDown = false

    private val detector = GestureDetector(
        view.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(event: MotionEvent): Boolean {
                hasSelectionAtDown = view.hasSelection()
                pressedSpan = clickableSpanAt(event)
                // The result becomes the detector's return for the down event, so in the
                // non-selectable case onTouchEvent claims the gesture only when a span or text
                // lies under the finger.
                return pressedSpan != null || (!view.isTextSelectable && offsetAt(event) != null)
            }

            // Selects the word under a long press when the text is not otherwise selectable.
            override fun onLongPress(event: MotionEvent) {
                if (view.isTextSelectable) return
                val text = view.text as? Spannable ?: return
                val offset = offsetAt(event) ?: return
                val sourceTextView = view as? ListeningSelectableTextView
                val sourceLength = sourceTextView?.sourceLength ?: text.length
                if (offset >= minOf(sourceLength, text.length) || !text[offset].isLetter()) return
                val iterator = BreakIterator.getWordInstance(Locale.ENGLISH).apply {
                    setText(text.toString())
                }
                // preceding(offset + 1) gives the word start at or before the offset, and
                // following(offset) gives the next boundary; in "hello world", pressing offset 7
                // yields 6 and 11.
                val start = iterator.preceding(offset + 1)
                val end = iterator.following(offset)
                if (start >= 0 && end > start) {
                    view.requestFocus()
                    // The end is capped at sourceLength so the selection never runs past that
                    // length.
                    Selection.setSelection(text, start, end.coerceAtMost(sourceLength))
                }
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                if (hasSelectionAtDown) return false
                val target = pressedSpan ?: return false
                // Identity comparison means lifting off a different span, or off any span, cancels
                // the click.
                if (clickableSpanAt(event) !== target) return false
                target.onClick(view)
                return true
            }
        },
    ).apply {
        setOnDoubleTapListener(null)
    }

    private fun offsetAt(event: MotionEvent): Int? {
        val layout = view.layout ?: return null
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        val x = event.x - view.totalPaddingLeft + view.scrollX
        val y = event.y - view.totalPaddingTop + view.scrollY
        if (y < 0 || y >= layout.height) return null
        val line = layout.getLineForVertical(y.toInt())
        // Points past a line's text extent map to no offset, so blank space beside short lines
        // hits nothing.
        if (x < layout.getLineLeft(line) || x >= layout.getLineRight(line)) return null
        return layout.getOffsetForHorizontal(line, x)
    }

    private fun clickableSpanAt(event: MotionEvent): ClickableSpan? {
        val text = view.text as? Spanned ?: return null
        val offset = offsetAt(event) ?: return null
        // A zero-width query also returns spans ending at the offset; the filter keeps only spans
        // whose half-open range contains it.
        return text.getSpans(offset, offset, ClickableSpan::class.java)
            .firstOrNull { offset >= text.getSpanStart(it) && offset < text.getSpanEnd(it) }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val gestureHandled = detector.onTouchEvent(event)
        return if (widget.isTextSelectable) super.onTouchEvent(widget, buffer, event) || gestureHandled
        else gestureHandled
    }
}
