/*
 * Span that replaces its text with a pill-shaped badge. getSize reserves the measured text width
 * plus padding, and draw paints a rounded rectangle in backgroundColor, writes the text in
 * textColor over it, and then restores the paint's original color.
 */
package com.pellavia.yinji.new_ui.appconfig;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.pellavia.yinji.utils.ViewUtils;

/** Draws the spanned text in small type on a rounded background. */
public class RoundedBadgeSpan extends ReplacementSpan {
    private int backgroundColor;

    private int textColor;

    public RoundedBadgeSpan(int backgroundColor,int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, text that measures 60 px takes 100 px of line width.
        return (int) (paint.measureText(text, start, end)) + 4 * 10;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        paint.setColor(backgroundColor);
        // Measured with the paint as passed in, before the 8 sp size is set below. For 60 px of
        // text, the rectangle spans x to x + 90, is inset 1 px at top and bottom, and has 15 px
        // corner radii.
        float width = (int) paint.measureText(text, start, end) + 30;
        RectF rect = new RectF(x, top + 1, width + x, bottom - 1);
        canvas.drawRoundRect(rect, 15, 15, paint);
        paint.setColor(textColor);
        paint.setTextSize(ViewUtils.spToPx(8));
        canvas.drawText(text, start, end, x + 20, y, paint);
        paint.setColor(oldColor);
    }
}
