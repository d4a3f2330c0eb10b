package com.pellavia.yinji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pellavia.yinji.new_beans.NChaptersData;
import com.pellavia.yinji.utis.DensityUtils;

import java.util.List;

import listdata.ItemListReceiver;

/**
 * Draws a sticky chapter title over a RecyclerView. Items of type 1 are titles. The list must
 * match the adapter's list, so setItems is called whenever that list changes.
 */
public class ChapterHeaderDecoration extends RecyclerView.ItemDecoration implements ItemListReceiver {
    private List<MultiItemEntity> items;
    private Paint textPaint, highlightPaint, linePaint;
    private Context context;
    private int dividerHeight;
    private int headerHeight;
    private int textPadding;
    public static String defaultTag = "0";
    private LayoutInflater inflater;
    private WindowManager windowManager;
    private int screenWidth;

    /**
     * All sizes are converted from dp or sp once, here. A density change after construction is not
     * picked up.
     */
    public ChapterHeaderDecoration(List<MultiItemEntity> items, final Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.parseColor("#ffbdcc"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(DensityUtils.sp2px(this.context, 24));
        dividerHeight = DensityUtils.dp2px(this.context, 1);
        headerHeight = DensityUtils.dp2px(this.context, 72);
        textPadding = DensityUtils.dp2px(this.context, 9);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#e3e3e3"));
        linePaint.setStrokeWidth(dividerHeight); // Set the line thickness

        // Get the WindowManager service
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Get screen width
        screenWidth = windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * A negative start is treated as 0. Returns -1 when no title lies at or after the start.
     */
    private int findNextTitlePosition(int startPosition) {
        int preTitlePosition = Math.max(startPosition, 0);
        for (int i = preTitlePosition; i < items.size(); i++) {
            if (isTitleItem(i)) {
                return i; // Found group position, return index
            }
        }
        return -1; // Group not found
    }

    /**
     * A start past the end is clamped to the last index. Returns -1 when no title lies at or
     * before it, including when the start is negative.
     */
    private int findPreviousTitlePosition(int startPosition) {
        int preTitlePosition = Math.min(startPosition, items.size() - 1);
        for (int i = preTitlePosition; i >= 0; i--) {
            if (isTitleItem(i)) {
                return i; // Found group position, return index
            }
        }
        return -1; // Group not found
    }

    /**
     * The bounds check lets callers pass -1 or a stale index without an exception.
     */
    private boolean isTitleItem(int position) {
        return position >= 0 && position < items.size() && items.get(position).getItemType() == 1;
    }

    /**
     * Inflates a fresh, unattached title view on every call and draws it at the parent's top
     * padding. Callers move it by translating the canvas. Any exception is printed and the frame
     * goes on without the header.
     */
    private void drawTitle(Canvas canvas, RecyclerView parent, String title, boolean isOpen, boolean isLast) {
        try {
            View view = inflater.inflate(R.layout.item_title3, parent, false);
            TextView tv = view.findViewById(R.id.name_title);
            TextView arrow = view.findViewById(R.id.arrow);
            view.setBackgroundColor(Color.WHITE);
            // The arrow is shown only for chapters that are not groups; isOpen only picks its
            // text.
            if (isLast) {
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }
            if (isOpen) {
                arrow.setText(context.getString(R.string.social_contract));
            } else {
                arrow.setText(context.getString(R.string.social_expend));
            }
            tv.setText(title);

            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Fallback layout params: match the parent's width and wrap the content's height.
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
            }

            view.setLayoutParams(lp);

            int widthSpec;
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                // Use available space
                int availableWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                widthSpec = View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY);
            } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Measure to content width, at most the available space
                int maxWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            } else {
                // Fixed width
                widthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
            }

            int heightSpec;
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // Use available space
                int availableHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
                heightSpec = View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY);
            } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Measure to content height, at most the available space
                int maxHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
                heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            } else {
                // Fixed height: use the header height
                heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
            }

            // Measure and layout the view with the correct dimensions
            view.measure(widthSpec, heightSpec);
            view.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + view.getMeasuredWidth(), parent.getPaddingTop() + view.getMeasuredHeight());
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setItems(List<MultiItemEntity> items) {
        this.items = items;
    }

    public int findTitlePositionForItem(RecyclerView parent, int position) {
        // Returns -1 when there is nothing to show or the layout has no first visible item yet.
        if (items.isEmpty() || position == RecyclerView.NO_POSITION) {
            return -1;
        }

        // The adapter may report a position past this list's end, so it is clamped to the last
        // index.
        position = Math.min(position, items.size() - 1);
        // Check if the current position is a title
        if (isTitleItem(position)) {
            return position;
        } else {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof BaseMultiItemQuickAdapter) {
                // The adapter's parent lookup is tried first. isTitleItem rejects -1 or non-title
                // results before falling back to a backward scan.
                int parentPositionInAll = ((BaseMultiItemQuickAdapter) adapter).getParentPositionInAll(position);
                if (isTitleItem(parentPositionInAll)) {
                    return parentPositionInAll;
                }
            }
            // If not, find the nearest group position before it
            return findPreviousTitlePosition(position - 1);
        }
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getLayoutManager().getPosition(view);
        if (items.isEmpty()) {
            return;
        }

        // Only a first item that is not a title gets the top inset, so the sticky header does not
        // cover it. A title at 0 serves as its own header.
        if (pos == 0 && items.get(pos).getItemType() != 1) {
            // Reserve the header height so the first item is not covered by the title
            outRect.set(0, headerHeight, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Ensure the layout manager is LinearLayoutManager type
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || items.isEmpty()) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        // Determine the position of the title bar to be displayed
        int titlePosition = findTitlePositionForItem(parent, manager.findFirstVisibleItemPosition());

        // Check if the titlePosition is valid
        if (!isTitleItem(titlePosition)) {
            return;
        }

        // Type-1 items must be NChaptersData, or this cast throws.
        NChaptersData item = (NChaptersData) items.get(titlePosition);

        // Check if the current title bar needs to be pushed up, find the next title position
        int nextTitlePosition = findNextTitlePosition(titlePosition + 1);
        // Calculate the translation for pushing the current title bar up
        int translateY = 0;
        if (nextTitlePosition != -1) {
            View nextTitle = manager.findViewByPosition(nextTitlePosition);
            // Push up if the next title bar is too close to the current title bar
            if (nextTitle != null && nextTitle.getTop() <= headerHeight) {
                // Example: headerHeight 216px and next title top 150px gives translateY = -66. The
                // header's bottom then meets the next title's top.
                translateY = nextTitle.getTop() - headerHeight;
            }
        }
        // Save and restore so the translation does not leak into later drawing on this canvas.
        int saveCount = c.save();
        // Translate the canvas for drawing the title bar
        c.translate(0, translateY);
        // Draw the title bar
        drawTitle(c, parent, item.getName(), item.isExpanded(), !item.isGroup());
        // Restore the canvas state
        c.restoreToCount(saveCount);
    }
}
