/*
 * Frame layout that draws short L-shaped brackets at its four corners on top of its children. The
 * constructor fixes a translucent stroke Paint, a 1dp line width and a 22dp arm length.
 * dispatchDraw draws two lines per corner after the children have been drawn, so the brackets are
 * never covered.
 */
package com.pellavia.yinji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pellavia.yinji.R;

/**
 * 四个角有边框
 */
public class CornerBorderLayout extends FrameLayout {

    private final Paint paint;
    private final float borderWidth;
    private final float cornerLength;

    /**
     * Converts dp to pixels with the display density; at density 3, the 22dp arm gives 66px.
     */
    private float dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return dp * density;
    }

    public CornerBorderLayout(@NonNull Context context) {
        this(context, null);
    }

    public CornerBorderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerBorderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderWidth = dpToPx(1f);
        cornerLength = dpToPx(22f);
        paint.setColor(ContextCompat.getColor(context, R.color.gt_brand_light));
        // Must follow setColor, since setColor replaces the alpha with the color's own; 150 of 255
        // leaves the lines partly see-through.
        paint.setAlpha(150);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);

        // 线头的形状
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A stroke is centered on its line, so every line is pulled in by half the stroke width to
        // keep the whole stroke inside the view. With a 3px stroke the inset is 1.5px, and the
        // right and bottom edges sit at width - 1.5 and height - 1.5.
        float inset = borderWidth / 2;
        float w = getWidth() - inset;
        float h = getHeight() - inset;

        // 水平线长度
        float hw = cornerLength;
        // 垂直线长度
        float vy = cornerLength;

        // 水平与垂直的线头是一样的
        canvas.drawLine(inset, inset, inset + hw, inset, paint); // 左上角水平线
        canvas.drawLine(inset, inset, inset, inset + vy, paint); // 左上角垂直线
        canvas.drawLine(w, inset, w - hw, inset, paint); // 右上角水平线
        canvas.drawLine(w, inset, w, inset + vy, paint); // 右上角垂直线
        canvas.drawLine(inset, h, inset + hw, h, paint); // 左下角水平线
        canvas.drawLine(inset, h, inset, h - vy, paint); // 左下角垂直线
        canvas.drawLine(w, h, w - hw, h, paint); // 右下角水平线
        canvas.drawLine(w, h, w, h - vy, paint); // 右下角垂直线
    }
}
