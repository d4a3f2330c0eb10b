/*
 * Draws its span's text unchanged, or recolored when a color is given, and paints a filled dot
 * centered beneath it in the same color. getSize reports the text's own width and deepens the
 * line's descent and bottom, so the dot that draw adds later fits below the glyphs.
 */
package com.pellavia.yinji.new_ui.listening

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil

/** 在文字下方绘制圆点。 */
class DotSpan(private val color: Int? = null) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Line metrics change only when the caller asks for them. The extra space is 24% of the
        // text size, rounded up and at least 1 px; at textSize 40 that is ceil(9.6) = 10 px.
        fm?.let {
            paint.getFontMetricsInt(it)
            val extra = ceil(paint.textSize * 0.24f).toInt().coerceAtLeast(1)
            it.descent += extra
            it.bottom += extra
        }
        return ceil(paint.measureText(text, start, end)).toInt()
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
        val textPaint = Paint(paint).apply { this@DotSpan.color?.let { color = it } }
        canvas.drawText(text, start, end, x, y.toFloat(), textPaint)
        // At textSize 40 the radius is 3.6 and the gap 1.6, so the dot ends 8.8 px below the
        // descent, inside the 10 px added in getSize.
        val dotRadius = (paint.textSize * 0.09f).coerceAtLeast(1f)
        val gap = paint.textSize * 0.04f
        val centerX = x + textPaint.measureText(text, start, end) / 2f
        val centerY = y.toFloat() + paint.fontMetrics.descent + gap + dotRadius
        val dotPaint = Paint(textPaint).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        canvas.drawCircle(centerX, centerY, dotRadius, dotPaint)
    }
}
