/*
 * Clickable span that does nothing on click and only turns off the underline; not calling super
 * keeps the link color off the text.
 */
package com.pellavia.yinji.new_ui.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PlainClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
