package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pellavia.yinji.R

fun View.getViewColor(id: Int): Int = ContextCompat.getColor(context, id)

/**
 * Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 2.625 gives 7.875,
 * which becomes 8.
 */
fun Context.dpToPx(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

fun View.dpToPx(value: Int): Int = context.dpToPx(value)

fun View.createTextView(
    value: String,
    size: Int,
    bold: Boolean = false,
    secondary: Boolean = false,
): TextView = TextView(context).apply {
    this.text = value
    // The float setter takes sp units, so text follows the user's font scale.
    textSize = size.toFloat()
    setTextColor(getViewColor(if (secondary) R.color.listening_secondary else R.color.listening_text))
    if (bold) {
        setTypeface(typeface, Typeface.BOLD)
    }
    includeFontPadding = false
}

fun View.setSelectableClick(action: () -> Unit) {
    val value = TypedValue()
    // Resolving references yields a drawable id for setBackgroundResource.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    setBackgroundResource(value.resourceId)
    isFocusable = true
    setOnClickListener { action() }
}
