package com.pellavia.yinji.utils

import android.view.View
import android.widget.TextView

/** Kotlin shorthands for [ViewUtils] and [DateUtils2]. */

/** dp to pixels, rounded. */
fun Float.dp2px(): Int = ViewUtils.dp2px(this)

/** Solid rounded background, radius in dp. */
fun View.setRoundBackground(color: String, radiusDp: Float) = ViewUtils.setRoundBackground(this, color, radiusDp)

/** Solid rounded background, radius in pixels. */
fun View.setRoundBackground(color: String, radiusPx: Int) = ViewUtils.setRoundBackground(this, color, radiusPx)

/** Shows [prefix] and then [highlight] in [color]. */
fun TextView.setHighlightText(prefix: String, highlight: String, color: String) =
    ViewUtils.setHighlightText(this, prefix, highlight, color)

/** The time (millis, Date or digit string) in the pattern; "" for null. */
fun Any?.formatDate(pattern: String): String = DateUtils2.format(this, pattern)

fun isFastClick(): Boolean = ViewUtils.isFastClick()
