/*
 * Linear RecyclerView layout manager that measures every child at its own natural width and at
 * exactly the height in its layout params, ignoring the specs RecyclerView passes in.
 */
package com.pellavia.yinji.new_ui.course_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void measureChild(@NonNull View child, int widthSpec, int heightSpec) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // UNSPECIFIED with size 0 lets the child choose any width, so neither lp.width nor the
        // RecyclerView's width limits it here.
        int newWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Example: an lp.height of 120 yields an EXACTLY 120 spec, so the child is 120 pixels tall
        // whatever its content needs.
        int newHeightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        child.measure(newWidthSpec, newHeightSpec);
    }
}
