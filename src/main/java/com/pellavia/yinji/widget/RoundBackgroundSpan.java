/*
 * Draws a text range as a small colored label with rounded corners. getSize sets the paint to 8sp
 * before measuring, and draw sets no size, so it uses whatever size the paint already has.
 */
package com.pellavia.yinji.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.pellavia.yinji.utils.ViewUtils;

public class RoundBackgroundSpan extends ReplacementSpan {
    private int backgroundColor;
    private int textColor;
    private int width;
    private int baselineOffset;

    public RoundBackgroundSpan(int bgColor, int textColor, int baselineOriginal) {
        super();
        this.backgroundColor = bgColor;
        this.textColor = textColor;
        // Stores the caller's value plus 2dp. draw uses it only for the parity of y minus this
        // offset.
        this.baselineOffset = baselineOriginal + ViewUtils.dpToPx(2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        // 获取文本高度
        float textHeight = paint.descent() - paint.ascent();
        // 文本宽度 +左右padding 5
        int textWidth = (int) paint.measureText(text, start, end) + ViewUtils.dpToPx(10);
        // 绘制圆角背景，上下各内缩1像素
        RectF oval = new RectF(x, (top + 1), x + textWidth, (bottom - 1));
        // The reserved width is 11dp beyond the text but the background only 10dp, leaving 1dp
        // after the label.
        canvas.drawRoundRect(oval, ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), paint);
        // +left_padding 5, 因为x是文本开始位置，所以这里加上5，以实现左padding
        paint.setColor(textColor);

        int yOffset = y - baselineOffset;
        // For a non-negative yOffset this is 0 or 1. For example, y 50 with offset 7 gives 43 and
        // remainder 1, which lifts the baseline by 1dp plus 1.
        int remainder = yOffset % 2;
        canvas.drawText(text, start, end, x + ViewUtils.dpToPx(5), y - (ViewUtils.dpToPx(1) + remainder), paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 圆角字号为8sp，宽度为文本宽度加11dp
        paint.setTextSize(ViewUtils.spToPx(8));
        width = (int) (paint.measureText(text, start, end) + ViewUtils.dpToPx(11));
        return width;
    }
}
