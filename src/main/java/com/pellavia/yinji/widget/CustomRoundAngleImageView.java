/*
 * Image view that clips its drawing to a rectangle with separately sized rounded corners. init
 * reads five dimensions from the CustomRoundAngleImageView styleable, and any corner left at zero
 * takes the shared radius. onLayout records the view size, and onDraw builds a clip path from
 * those values before the image itself is drawn.
 */
package com.pellavia.yinji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pellavia.yinji.R;

public class CustomRoundAngleImageView extends AppCompatImageView {

    /**
     * Zero is both the fallback for unset attributes and the marker for using radius, so a corner
     * explicitly set to 0 also receives radius.
     */
    private int defaultValue = 0;
    private int radius;//圆角半径
    private int topLeftRadius;//左上圆角半径
    private int topRightRadius;//右上圆角半径
    private int bottomLeftRadius;//左下圆角半径
    private int bottomRightRadius;//右下圆角半径
    /**
     * Stay 0 until the first layout, so no clip is applied before the size is known.
     */
    float viewWidth;
    float viewHeight;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 获取布局的属性设置圆角的半径
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundAngleImageView);
        radius = mTypeArray.getDimensionPixelOffset(0, defaultValue);
        topLeftRadius = mTypeArray.getDimensionPixelOffset(2, defaultValue);
        topRightRadius = mTypeArray.getDimensionPixelOffset(4, defaultValue);
        bottomRightRadius = mTypeArray.getDimensionPixelOffset(3, defaultValue);
        bottomLeftRadius = mTypeArray.getDimensionPixelOffset(1, defaultValue);
        //如果四个角的值没有设置，那么统一赋值为radius的值
        if(defaultValue == topLeftRadius){
            topLeftRadius = radius ;
        }
        if(defaultValue == topRightRadius){
            topRightRadius = radius ;
        }
        if(defaultValue == bottomRightRadius){
            bottomRightRadius = radius ;
        }
        if(defaultValue == bottomLeftRadius){
            bottomLeftRadius = radius ;
        }
        mTypeArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // maxTopRadius adds the larger left corner to the larger right corner and is checked
        // against the width; maxBottomRadius adds the larger top corner to the larger bottom
        // corner and is checked against the height. For example, left corners 20 and 10 with right
        // corners 30 and 5 give 20 + 30 = 50, which passes for a view 100 wide.
        int maxTopRadius = Math.max(topLeftRadius,bottomLeftRadius) + Math.max(topRightRadius,bottomRightRadius);
        int maxBottomRadius = Math.max(topLeftRadius,topRightRadius) + Math.max(bottomLeftRadius,bottomRightRadius);
        //当view宽不小于左右圆角半径之和，高大于上下圆角半径之和，可以设置圆角，否则不进行圆角设置
        if(viewWidth >= maxTopRadius && viewHeight > maxBottomRadius){
            // Runs clockwise from the end of the top-left curve, and each corner is a quadratic
            // curve whose control point is the corner itself.
            Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
