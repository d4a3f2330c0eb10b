/*
 * Draws a page laid out at 595 by 842 points, scaled to the view width with proportional height;
 * the renderer does the drawing.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.graphics.Canvas
import android.view.View

internal class PdfPageView(context: Context) : View(context) {
    /**
     * While null, nothing is drawn.
     */
    var renderer: RenderedPdf.PdfPage? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Save and restore keep the scale from affecting later drawing.
        canvas.save()
        // Page content is laid out in points (595 x 842); scale it to the view width.
        val scale = width.toFloat() / 595
        canvas.scale(scale, scale)
        renderer?.draw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored; for example, a width of 1190 gives 1190*842/595 = 1684.
        val height = width * 842 / 595
        setMeasuredDimension(width, height)
    }
}
