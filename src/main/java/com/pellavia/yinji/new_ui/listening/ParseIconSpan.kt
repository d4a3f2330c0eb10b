/*
 * Replaces a span of text with a tinted icon followed by a smaller 解析 label, with every size set
 * in proportion to the surrounding text size.
 */
package com.pellavia.yinji.new_ui.listening

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import kotlin.math.ceil

internal class ParseIconSpan(
    private val icon: Drawable,
    private val tint: Int,
) : ReplacementSpan() {
    private fun createSmallPaint(source: Paint): Paint {
        return Paint(source).apply {
            textSize = source.textSize * 0.74f
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            color = tint
            isUnderlineText = false
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val smallPaint = createSmallPaint(paint)
        // With a 40px text size, the icon is 33px square and starts 12px after x, and the label
        // starts at 54px, leaving a 9px gap; the label is drawn at 29.6px.
        val iconSize = (paint.textSize * 0.84f).toInt()
        val iconLeft = x + paint.textSize * 0.30f
        // ascent is negative, so this is the vertical centre of the small label's glyph box
        // relative to baseline y; the icon is centred on it.
        val textCenterY = y + (smallPaint.fontMetrics.ascent + smallPaint.fontMetrics.descent) / 2f
        // Save and restore keep the translation from shifting the label drawn next.
        canvas.save()
        canvas.translate(iconLeft, textCenterY - iconSize / 2f)
        icon.setBounds(0, 0, iconSize, iconSize)
        icon.setTint(tint)
        icon.draw(canvas)
        canvas.restore()
        canvas.drawText(
            "解析",
            x + paint.textSize * 1.35f,
            y.toFloat(),
            smallPaint,
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Copying the paint's own metrics into fm keeps the line height equal to that of the
        // surrounding text.
        fm?.let { paint.getFontMetricsInt(it) }
        // The width must match where draw places things: the label offset of 1.35 text sizes plus
        // the label's measured width, rounded up.
        return ceil((paint.textSize * 1.35f +
            createSmallPaint(paint).measureText("解析")).toDouble()).toInt()
    }
}
