// Stand-in for RecyclerView_Divider (ChoicesWang) DividerItemDecoration: draws the lookup's dividers between items.
package com.choices.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public interface DividerLookup {
        Divider getVerticalDivider(int position);

        Divider getHorizontalDivider(int position);
    }

    private DividerLookup mDividerLookup;
    private final Paint mPaint = new Paint();

    public void setDividerLookup(DividerLookup dividerLookup) {
        mDividerLookup = dividerLookup;
    }

    /** Horizontal line below the item unless it is in the last row, vertical line right of it unless it ends a row. */
    private boolean[] sides(RecyclerView parent, int position) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) lm).getSpanCount();
            boolean lastRow = position / span == (count - 1) / span;
            boolean lastColumn = position % span == span - 1 || position == count - 1;
            return new boolean[]{!lastRow, !lastColumn};
        }
        boolean last = position == count - 1;
        boolean horizontal = lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        return new boolean[]{!horizontal && !last, horizontal && !last};
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (mDividerLookup == null || position == RecyclerView.NO_POSITION) return;
        boolean[] sides = sides(parent, position);
        Divider h = mDividerLookup.getHorizontalDivider(position);
        Divider v = mDividerLookup.getVerticalDivider(position);
        outRect.set(0, 0, sides[1] && v != null ? v.size : 0, sides[0] && h != null ? h.size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDividerLookup == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            boolean[] sides = sides(parent, position);
            Divider h = mDividerLookup.getHorizontalDivider(position);
            if (sides[0] && h != null) {
                mPaint.setColor(h.color);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + h.size, mPaint);
            }
            Divider v = mDividerLookup.getVerticalDivider(position);
            if (sides[1] && v != null) {
                mPaint.setColor(v.color);
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + v.size, child.getBottom(), mPaint);
            }
        }
    }
}
