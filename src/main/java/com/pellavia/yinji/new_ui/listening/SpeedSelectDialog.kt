/*
 * Builds a rounded white dialog that lists playback speeds from 0.2 to 2.0, plus a custom-speed
 * row. Tapping a speed passes it to applySpeed, and the dialog closes only when that returns true;
 * the custom row closes the dialog first and then calls openCustom. The window is sized on show,
 * so the list scrolls within a capped height.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.pellavia.yinji.R
import kotlin.math.abs
import kotlin.math.min

/** 播放倍速选择浮层。 */
class SpeedSelectDialog(
    context: Context,
    speed: Float,
    applySpeed: (Float) -> Boolean,
    openCustom: () -> Unit,
) : AppCompatDialog(context) {

    init {
        val labelColor = ContextCompat.getColor(context, R.color.listening_explanation_heading)
        val accentColor = ContextCompat.getColor(context, R.color.listening_player_blue)
        val dialogBackground = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dpToPx(context, 12).toFloat()
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = dialogBackground
        }
        content.addView(
            createLabel(context, labelColor, "调节播放速率").apply {
                setTypeface(null, Typeface.BOLD)
            },
        )
        val speedList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Ten rows of (index + 1) / 5: 0.2, 0.4 up to 2.0. The current speed is matched with a
        // 0.001 tolerance because a float step such as 0.6 may not compare exactly equal.
        repeat(10) { index ->
            val value = (index + 1) / 5f
            val selected = abs(value - speed) < 0.001f
            val row = createLabel(context, labelColor, SpeedDialog.formatSpeed(value)).apply {
                isSelected = selected
                // The current row gets the accent color, bold text, a tinted background and a
                // description marked as selected. The other rows get the theme's selectable
                // background, and the attribute array is recycled after it is read.
                if (selected) {
                    setTextColor(accentColor)
                    setTypeface(null, Typeface.BOLD)
                    setBackgroundColor(ContextCompat.getColor(context, R.color.listening_explanation_tint))
                    contentDescription = "${text}，已选中"
                } else {
                    val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
                    background = attrs.getDrawable(0)
                    attrs.recycle()
                }
                setOnClickListener {
                    if (applySpeed(value)) dismiss()
                }
            }
            speedList.addView(row, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
        // Height 0 with weight 1 lets the scroll view take only the space left after the title and
        // the custom row, so both stay visible in a short window.
        content.addView(NestedScrollView(context).apply { addView(speedList) }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        content.addView(View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.listening_explanation_divider))
        }, LinearLayout.LayoutParams(MATCH_PARENT, dpToPx(context, 1)))
        content.addView(createLabel(context, labelColor, "自定义倍速").apply {
            setTextColor(accentColor)
            setOnClickListener {
                dismiss()
                openCustom()
            }
        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setContentView(content)
        setOnShowListener {
            // A transparent window background lets the content's rounded corners show. The size is
            // the smaller of 240 dp and 80% of screen width, and the smaller of 432 dp and 65% of
            // screen height.
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val metrics = context.resources.displayMetrics
                setLayout(
                    min(dpToPx(context, 240), (metrics.widthPixels * 0.8f).toInt()),
                    min(dpToPx(context, 432), (metrics.heightPixels * 0.65f).toInt()),
                )
                setGravity(Gravity.CENTER)
            }
        }
    }

    /**
     * Shared row style: 15 sp text, vertically centered, at least 48 dp tall, with 20 dp side
     * padding.
     */
    private fun createLabel(context: Context, color: Int, text: String): TextView = TextView(context).apply {
        this.text = text
        textSize = 15f
        setTextColor(color)
        gravity = Gravity.CENTER_VERTICAL
        minHeight = dpToPx(context, 48)
        setPadding(dpToPx(context, 20), dpToPx(context, 8), dpToPx(context, 20), dpToPx(context, 8))
    }
}
