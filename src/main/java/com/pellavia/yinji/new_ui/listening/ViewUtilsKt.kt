/*
 * Helpers for building listening views in code: resource colors, dp-to-pixel conversion, styled
 * text labels and click handling with the selectable background. The many aliases and the object
 * all forward to a few extension functions, so a change there reaches every caller.
 */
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
 * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 10 dp gives 27.5 +
 * 0.5, which truncates to 28 px.
 */
fun Context.dpToPx(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

fun View.dpToPx(value: Int): Int = context.dpToPx(value)

fun View.createTextView(
    text: String,
    sizeSp: Int,
    bold: Boolean = false,
    secondary: Boolean = false,
): TextView = TextView(context).apply {
    this.text = text
    textSize = sizeSp.toFloat()
    setTextColor(getViewColor(if (secondary) R.color.listening_secondary else R.color.listening_text))
    if (bold) {
        // Passing the current typeface keeps its family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
    }
    // Drops the extra font padding so label height follows the text size.
    includeFontPadding = false
}

fun View.setSelectableClick(action: () -> Unit) {
    val value = TypedValue()
    // With resolveRefs true the attribute resolves to a drawable id, which becomes the background
    // that shows the theme's pressed feedback.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    setBackgroundResource(value.resourceId)
    // Lets keyboard and accessibility focus reach the view as well as touch.
    isFocusable = true
    setOnClickListener { action() }
}

fun View.colorOf(id: Int): Int = getViewColor(id)

/**
 * Without this name the JVM signature would clash with the View.getViewColor extension, which also
 * compiles to a static method taking a View and an id. The renamed functions below avoid the same
 * clash.
 */
@JvmName("viewColor")
fun getViewColor(view: View, id: Int): Int = view.getViewColor(id)

@JvmName("contextDpToPx")
fun dpToPx(context: Context, value: Int): Int = context.dpToPx(value)

@JvmName("contextDp")
fun dp(context: Context, value: Int): Int = context.dpToPx(value)

fun Context.dp(value: Int): Int = dpToPx(value)

fun View.dp(value: Int): Int = dpToPx(value)

fun Context.dip(value: Int): Int = dpToPx(value)

fun View.dip(value: Int): Int = dpToPx(value)

fun Context.dpToPixels(value: Int): Int = dpToPx(value)

@JvmName("viewTextView")
fun createTextView(view: View, text: String, sizeSp: Int, bold: Boolean = false, secondary: Boolean = false): TextView =
    view.createTextView(text, sizeSp, bold, secondary)

fun View.createText(text: String, sizeSp: Int, bold: Boolean = false): TextView = createTextView(text, sizeSp, bold)

fun View.headingText(text: String, sizeSp: Int, bold: Boolean = false): TextView = createTextView(text, sizeSp, bold)

fun selectableClick(view: View, action: () -> Unit) = view.setSelectableClick(action)

fun View.onClick(action: () -> Unit) = setSelectableClick(action)

/** Java-style entry point to the view helpers above, as the listening screens call them. */
object ViewUtils {
    fun color(view: View, id: Int): Int = view.getViewColor(id)
    fun dpToPx(view: View, value: Int): Int = view.dpToPx(value)
fun dpToPx(context: Context, value: Int): Int = context.dpToPx(value)
    fun dip(context: Context, value: Int): Int = context.dpToPx(value)
    fun createTextView(view: View, text: String, sizeSp: Int, bold: Boolean = false, secondary: Boolean = false): TextView =
        view.createTextView(text, sizeSp, bold, secondary)
    fun setSelectableClick(view: View, action: () -> Unit) = view.setSelectableClick(action)
}
