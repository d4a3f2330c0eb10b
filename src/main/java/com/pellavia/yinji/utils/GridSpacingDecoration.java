/*
 * Adds spacing between grid items in a RecyclerView and paints that spacing in one solid color.
 * getItemOffsets reserves the gaps: each item's left and right share of verticalSpacing depends on
 * its column, and horizontalSpacing is reserved below it, except in the last row when includeEdge
 * is off. onDrawOver then fills the bands below and to the right of items with the divider
 * drawable. Instances come only from Builder, because the constructor is private.
 */
package com.pellavia.yinji.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private Drawable divider;
    private int verticalSpacing;
    private int horizontalSpacing;

    /**
     * Treats positions in the final, possibly partial row as last. With 10 items and 3 spans the
     * remainder is 1, so only position 9 counts; with 9 items the remainder is 0, so positions 6
     * to 8 count.
     */
    private boolean isInLastRow(int pos, int spanCount, int childCount) {
        int lastPos = childCount % spanCount;
        if (lastPos == 0) {
            if (pos >= childCount - spanCount) {
                return true;
            }
        } else if (pos >= childCount - lastPos) {
            return true;
        }
        return false;
    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is neither grid type.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * For GridLayoutManager and vertical staggered grids this is the last-row test. For horizontal
     * staggered grids it asks whether the position ends a group of spanCount items. Other layout
     * managers give false.
     */
    private boolean isInLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isInLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isInLastRow(pos, spanCount, childCount);
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses each child's layout position and the adapter item count, as getItemOffsets does.
     * Children that isInLastColumn reports are skipped unless includeEdge is set.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isInLastColumn(parent, position, spanCount, parent.getAdapter().getItemCount()) && !includeEdge) {
                continue;
            }
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            // The band starts just under the child's bottom margin, is horizontalSpacing tall, and
            // spans the child's width including its side margins.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + horizontalSpacing;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Uses the adapter position. A holder without one reports -1, and (-1 + 1) % spanCount
            // is 0, so such children are skipped like ones that end a row.
            final int position = parent.getChildViewHolder(child).getAdapterPosition();
            // A child whose position + 1 is a multiple of spanCount closes its row and gets no
            // band to its right; with 3 spans, positions 2, 5 and 8 are skipped.
            if ((position + 1) % spanCount == 0) {
                continue;
            }
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            // The band reaches horizontalSpacing below the child so it meets the horizontal band
            // under it.
            final int bottom = child.getBottom() + params.bottomMargin + horizontalSpacing;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + verticalSpacing;
            // For the last child in the loop the right edge is pulled back to left, giving a
            // zero-width band.
            if (i == childCount - 1) {
                divider.setBounds(left, top, right - verticalSpacing, bottom);
            } else {
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        // childCount here is the adapter's item count, not the number of attached views.
        int childCount = parent.getAdapter().getItemCount();
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // A negative layout position gets no offsets at all.
        if (position < 0) {
            return;
        }
        // Offsets split verticalSpacing so every item loses the same total width. With 3 spans and
        // 30 px, columns 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0, and each pair of
        // neighbours adds up to 30.
        int column = position % spanCount;
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Staggered grids place items by span index rather than by position, so the real
            // column comes from the layout params.
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        outRect.set(
                column * verticalSpacing / spanCount,
                0,
                verticalSpacing - (column + 1) * verticalSpacing / spanCount,
                isInLastColumn(parent, position, spanCount, childCount) ? (includeEdge ? horizontalSpacing : 0) : horizontalSpacing
        );
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawing in onDrawOver puts the bands above the item views. Horizontal bands are drawn
        // before vertical ones.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public static class Builder {
        private Resources resources;
        private boolean includeEdge;
        private int horizontalSpacing;
        private int verticalSpacing;
        private int color;
        private Context context;

        /**
         * Defaults are includeEdge on, both spacings 0 and the color white.
         */
        public Builder(Context context) {
            this.context = context;
            resources = context.getResources();
            includeEdge = true;
            horizontalSpacing = 0;
            verticalSpacing = 0;
            color = Color.WHITE;
        }

        public GridSpacingDecoration build() {
            return new GridSpacingDecoration(horizontalSpacing, verticalSpacing, color, includeEdge);
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setColorRes(@ColorRes int colorRes) {
            return setColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder setHorizontalSpacing(float horizontalSpacing) {
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so this only
            // truncates to int (12.7 becomes 12). The value is taken as pixels, not dp.
            this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, horizontalSpacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setHorizontalSpacingRes(@DimenRes int horizontalSpacingRes) {
            // getDimensionPixelSize converts the dimension resource to whole pixels.
            this.horizontalSpacing = resources.getDimensionPixelSize(horizontalSpacingRes);
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public Builder setVerticalSpacing(float verticalSpacing) {
            this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, verticalSpacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setVerticalSpacingRes(@DimenRes int verticalSpacingRes) {
            this.verticalSpacing = resources.getDimensionPixelSize(verticalSpacingRes);
            return this;
        }
    }

    private GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, int color, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        // A single ColorDrawable is shared by every band; setBounds moves it before each draw.
        this.divider = new ColorDrawable(color);
    }
}
