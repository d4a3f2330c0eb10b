/*
 * Replaces a text range with a tag: a rounded rectangle filled with a gradient, with the range's
 * text drawn on it in its own size and color. getSize measures and stores offsets and widths in
 * fields that draw then reads, so draw relies on getSize having run for the same text.
 */
package com.pellavia.yinji.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class GradientTagSpan extends ReplacementSpan {
    private int spanWidth;
    private int cornerRadius;
    private float textHeight;
    private int textSize;
    private int textColor;
    private LinearGradient gradient;
    private float rawTextHeight;
    private int spaceWidth;
    private float verticalOffset;
    private int horizontalPadding;
    private int verticalPadding;

    public GradientTagSpan(LinearGradient gradient, int textColor, int textSize, int cornerRadius) {
        super();
        this.gradient = gradient;
        this.textColor = textColor;
        this.textSize = textSize;
        this.cornerRadius = cornerRadius;
    }

    public GradientTagSpan(LinearGradient gradient, int textColor, int textSize, int cornerRadius, int horizontalPadding, int verticalPadding) {
        super();
        this.gradient = gradient;
        this.textColor = textColor;
        this.textSize = textSize;
        this.cornerRadius = cornerRadius;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float width = paint.getStrokeWidth();
        Shader shader = paint.getShader();
        paint.setShader(gradient);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // 绘制圆角背景
        RectF oval = new RectF(x + 2.5f, y + paint.ascent() - verticalOffset - verticalPadding, x + spanWidth + cornerRadius * 2 - spaceWidth, y + paint.descent() - verticalOffset + verticalPadding);
        // The rectangle runs from the paint's ascent to its descent plus vertical padding, raised
        // by verticalOffset. Horizontally it spans from 2.5px past x to the measured width plus
        // two corner radii minus the four-space width.
        canvas.drawRoundRect(oval, cornerRadius, cornerRadius, paint);
        // Afterwards only the shader, color and stroke width are put back. The text size stays at
        // textSize, in fill style with anti-aliasing.
        paint.setShader(shader);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(width);
        canvas.drawText(text, start, end, x + cornerRadius + horizontalPadding, y - verticalOffset, paint);
        paint.setColor(color);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Measured before the size change, so this is the height of the surrounding text's paint.
        textHeight = paint.descent() - paint.ascent();
        paint.setTextSize(textSize);
        rawTextHeight = (int) (paint.descent() - paint.ascent());
        // Half the height difference between the surrounding text and the tag text, less 4. For
        // example, heights 40 and 28 give 2, and draw raises the background and text by that
        // amount.
        verticalOffset = (textHeight - rawTextHeight) / 2 - 4;
        spaceWidth = (int) paint.measureText("    ");
        spanWidth = (int) paint.measureText(text, start, end) + spaceWidth + horizontalPadding * 2;
        return spanWidth;
    }


}
