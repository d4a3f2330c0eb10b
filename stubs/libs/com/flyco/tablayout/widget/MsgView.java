// Stand-in for FlycoTabLayout MsgView: a badge text on a round red background with an optional stroke.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Fixed red fill, white stroke and half-height corners; unlike the library, its XML attributes are
 * not read.
 */
public class MsgView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        mBackground.setColor(Color.parseColor("#FF3B30"));
        setBackground(mBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBackground.setCornerRadius(h / 2f);
    }

    public void setStrokeWidth(int strokeWidth) {
        mBackground.setStroke(strokeWidth, Color.WHITE);
    }

}
