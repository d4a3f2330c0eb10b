/*
 * Draws divider strips between RecyclerView children, either from a Drawable (the theme's
 * listDivider or a given resource) or as a solid Paint rectangle. getItemOffsets reserves
 * dividerSize pixels below each item. onDraw picks drawVertical or drawHorizontal by the
 * orientation fixed at construction. Each pass walks only the currently attached children and
 * paints the divider with the drawable, the paint, or both when both are set.
 */
package com.pellavia.yinji.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * Read in the base constructor, which every other constructor chains through, so divider
     * always starts as the theme's listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Paint paint;

    /**
     * 分割线，默认取主题的 listDivider
     */
    private Drawable divider;
    /**
     * 分割线高度，默认为2px
     */
    private int dividerSize = 2;

    private int orientation;

    private boolean showFirstDivider;

    public DividerItemDecoration2(Context context, int orientation) {
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Replaces the theme drawable and takes dividerSize from its intrinsic height, so the reserved
     * gap matches the image.
     */
    public DividerItemDecoration2(Context context, int orientation, int drawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * Keeps the theme drawable set by the chained constructor and adds a fill paint; when both
     * exist, the paint rectangle is drawn over the drawable in the same bounds.
     */
    public DividerItemDecoration2(Context context, int orientation, int dividerSize, int dividerColor, boolean showFirstDivider) {
        this(context, orientation);
        this.showFirstDivider = showFirstDivider;
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * In VERTICAL mode each divider is a vertical strip after a child. Its x runs from the child's
     * right edge plus its right margin for dividerSize pixels. Its y spans the parent between the
     * top and bottom padding, whatever the variable names say.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingTop();
        final int right = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getRight() + layoutParams.rightMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(top, left, bottom, right);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(top, left, bottom, right, paint);
            }
        }
    }

    /**
     * Strips below each child span the parent's padded width. With dividerSize 2, a child bottom
     * of 100 and a bottomMargin of 4, the strip covers y 104 to 106. The first attached child is
     * skipped unless showFirstDivider is set.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            if (i == 0 && !showFirstDivider) {
                continue;
            }
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if(paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever super set, leaving only a bottom gap of dividerSize in both
        // orientations.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

}
