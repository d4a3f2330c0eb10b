/*
 * Draws a scrolling row of tab titles, one for each page of a ViewPager. setViewPager rebuilds the
 * titles from the adapter's page titles and registers a page listener, so swipes and taps both end
 * in select. select colours and bolds the chosen title and scrolls it to the middle of the view,
 * while setCurrentTab moves the pager and calls select directly.
 */
package com.pellavia.yinji.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of tab titles taken from a ViewPager's page titles. Tapping a title shows its
 * page; the title of the shown page is highlighted and scrolled into view.
 */
public class MySlidingTabLayout extends HorizontalScrollView {

    /**
     * Colour of the chosen title; every other title uses NORMAL_COLOR.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#FF7F46");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final LinearLayout tabs;
    private ViewPager viewPager;

    public MySlidingTabLayout(Context context) {
        this(context, null);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        // The row is as wide as its titles, so it can be wider than this view and scroll.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removes the old titles, so each call rebuilds the row from the adapter as it is now.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives an empty row.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = Math.round(14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            // A final copy of i, because the click lambda needs a fixed index for its title.
            final int index = i;
            title.setOnClickListener(v -> pager.setCurrentItem(index));
            tabs.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Keeps the highlight in step with swipes and with setCurrentItem calls made elsewhere.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Highlights the page that is current now, since no page change may follow.
        select(pager.getCurrentItem());
    }

    /** Shows the page at the index (and highlights its title). */
    public void setCurrentTab(int index) {
        // Without a pager set, only the highlight moves.
        if (viewPager != null) viewPager.setCurrentItem(index);
        // setCurrentItem with the page already shown fires no onPageSelected, so select is called
        // here as well.
        select(index);
    }

    private void select(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) tabs.getChildAt(i);
            title.setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
            title.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // An index outside the row, such as -1, leaves every title normal and does not scroll.
        if (index >= 0 && index < tabs.getChildCount()) {
            // Centres the title: with left 300, title width 100 and view width 400 it scrolls to
            // 300 - 200 + 50 = 150; a negative target is clamped to 0 by HorizontalScrollView.
            smoothScrollTo(tabs.getChildAt(index).getLeft() - getWidth() / 2 + tabs.getChildAt(index).getWidth() / 2, 0);
        }
    }
}
