/*
 * A tab cell that stacks a bold, single-line label over a small rounded bar centered at the
 * bottom. Selection state drives both children: selecting the cell shows the bar and gives the
 * label the listening_text color. Deselecting it hides the bar and returns the label to
 * listening_tab_inactive. Both children are created once and added in init, so setSelected only
 * changes their visibility and color.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.pellavia.yinji.R

internal class ListeningTabView(context: Context) : FrameLayout(context) {
    val label = AppCompatTextView(context).apply {
        textSize = 16f
        gravity = Gravity.CENTER
        isSingleLine = true
        includeFontPadding = false
        setTypeface(null, Typeface.BOLD)
        // The 14dp bottom padding leaves room under the text for the 3dp indicator, which sits 8dp
        // above the bottom, so it takes up 11dp of that space.
        setPadding(dpToPx(10), dpToPx(8), dpToPx(10), dpToPx(14))
        // The 48dp minimums keep the tab at least 48dp square even when the label is short.
        minimumWidth = dpToPx(48)
        minimumHeight = dpToPx(48)
        setTextColor(getViewColor(R.color.listening_tab_inactive))
    }
    private val indicator = View(context).apply {
        background = GradientDrawable().apply {
            setColor(getViewColor(R.color.style_color))
            cornerRadius = dpToPx(2).toFloat()
        }
        visibility = View.GONE
        // Hidden from accessibility services so only the label is announced.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    init {
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(indicator, LayoutParams(dpToPx(14), dpToPx(3), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = dpToPx(8)
        })
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        indicator.visibility = if (selected) View.VISIBLE else View.GONE
        label.setTextColor(getViewColor(if (selected) R.color.listening_text else R.color.listening_tab_inactive))
    }
}
