package com.pellavia.yinji.new_ui.listening

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tap runs onClick. onLongClick is only held here, since ClickableSpan has no long-press hook.
 */
class ActionClickableSpan(
    private val onClick: () -> Unit,
    val onLongClick: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        this.onClick.invoke()
    }

    // Leaves the text's look unchanged (no link color or underline).
    override fun updateDrawState(textPaint: TextPaint) = Unit
}
