/*
 * Clickable span for a phone number that paints its text in a fixed purple with no underline; the
 * number is kept in a nullable field.
 */
package com.pellavia.yinji.new_ui.view

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PhoneNumberSpan(context: Context, phoneNumber: String) : ClickableSpan() {
    private var phoneNumber: String? = phoneNumber

    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#B092FF")
        ds.isUnderlineText = false
    }
}
