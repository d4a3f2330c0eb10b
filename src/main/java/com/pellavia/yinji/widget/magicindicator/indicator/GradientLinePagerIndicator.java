/*
 * Draws magicindicator's line indicator filled with a horizontal colour gradient once
 * setGradientColors has been called. It paints the line into an offscreen layer and then covers
 * the layer with the gradient using SRC_IN, so the gradient shows only where the line was drawn.
 * Until then it draws as a plain LinePagerIndicator.
 */
package com.pellavia.yinji.widget.magicindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/** The tab underline painted with a left-to-right colour gradient. */
public class GradientLinePagerIndicator extends LinePagerIndicator {

    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor;
    private int endColor;
    private boolean gradient;

    public GradientLinePagerIndicator(Context context) {
        super(context);
        // SRC_IN keeps the gradient only where the layer already has the line's pixels.
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        gradient = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no gradient colours set, the line keeps the parent's colour.
        if (!gradient) {
            super.onDraw(canvas);
            return;
        }
        // The layer confines SRC_IN to the line; without it the rectangle would combine with
        // everything drawn beneath this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // The gradient spans the whole view width, not the line, so a line at the far left shows
        // colours near startColor.
        gradientPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
        // Restoring merges the layer, now holding the gradient-coloured line, onto the canvas.
        canvas.restoreToCount(layer);
    }
}
