/*
 * Draws outlined text by keeping a second, internal TextView built from the same attributes,
 * giving its paint a 1px stroke style and the stroke color. It draws that view underneath this
 * view's normal text. onMeasure copies the text across, onLayout and setLayoutParams pass the
 * geometry on, and onDraw paints the outline first.
 */
package com.pellavia.yinji.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellavia.yinji.R;

@SuppressLint("AppCompatCustomView")
public class StrokeTextView extends TextView {
    private TextView outlineView = null;
    private Context context;

    protected int normalState = 0;
    protected int strokeState = 1;
    protected int fillState = 2;

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        outlineView = new TextView(context, attrs, defStyle);
        initStrokePaint();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        outlineView = new TextView(context, attrs);
        initStrokePaint();
    }

    public StrokeTextView(Context context) {
        super(context);
        this.context = context;
        outlineView = new TextView(context);
        initStrokePaint();
    }

    /**
     * Gravity is copied only once here, so later gravity changes on this view do not reach the
     * outline.
     */
    public void initStrokePaint() {
        final Paint paint = outlineView.getPaint();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        outlineView.setTextColor(context.getResources().getColor(R.color.stroke));
        outlineView.setGravity(getGravity());
    }

    protected void setViewState(int state) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first, so the normal text fills over it and only the stroke's outer
        // half stays visible.
        outlineView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence outlineText = outlineView.getText();

        // The outline's text is synced only here, during measuring, and postInvalidate asks for a
        // redraw once it changes.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineView.setText(getText());
            postInvalidate();
        }

        // Uses the same measure specs as this view, so both get the same size constraints.
        outlineView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineView.setLayoutParams(params);
    }
}
