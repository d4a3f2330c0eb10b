/*
 * Draws a drawable under the tabs of a magicindicator navigator and moves it with the page scroll.
 * onPositionDataProvide stores the tab positions, and onPageScrolled blends the edges of the
 * current and the next tab by the scroll offset. onDraw then places the drawable between those
 * edges, drawableHeight tall and yOffset above the bottom of the view. The mode decides which
 * edges are used: the whole tab, its text, or drawableWidth centred on the tab.
 */
package com.pellavia.yinji.widget.magicindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A drawable under the selected tab, moving with the page scroll. Its width follows the mode: the
 * whole tab, the tab's text, or exactly the drawable width; its height is the drawable height.
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {

    /**
     * Mode values for setMode; the field starts at 0, so MODE_MATCH_EDGE is used until a mode is
     * set.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private Drawable indicatorDrawable;
    private float drawableHeight;
    private float drawableWidth;
    private float yOffset;
    private int mode;
    private List<PositionData> positions;
    /**
     * Left and right edges from the last scroll, in pixels, used by onDraw.
     */
    private float left;
    private float right;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    private float left(PositionData d) {
        if (mode == MODE_MATCH_EDGE) return d.mLeft;
        if (mode == MODE_WRAP_CONTENT) return d.mContentLeft;
        // Exact mode centres drawableWidth on the tab: with mLeft 100, width 200 and drawableWidth
        // 40 this gives a left of 180 and a right of 220.
        return d.mLeft + (d.width() - drawableWidth) / 2;
    }

    private float right(PositionData d) {
        if (mode == MODE_MATCH_EDGE) return d.mRight;
        if (mode == MODE_WRAP_CONTENT) return d.mContentRight;
        return d.mLeft + (d.width() + drawableWidth) / 2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Until positions arrive, a scroll changes nothing.
        if (positions == null || positions.isEmpty()) return;
        int last = positions.size() - 1;
        // Both indexes are clamped, so on the last page current and next are the same tab and the
        // indicator stays under it.
        PositionData current = positions.get(Math.max(0, Math.min(position, last)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, last)));
        // Linear blend: with a current left of 180, a next left of 380 and an offset of 0.5 the
        // left edge is 280.
        left = left(current) + (left(next) - left(current)) * positionOffset;
        right = right(current) + (right(next) - right(current)) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a drawable nothing is drawn.
        if (indicatorDrawable == null) return;
        // bottom sits yOffset above the bottom edge, and the drawable reaches drawableHeight above
        // it.
        int bottom = (int) (getHeight() - yOffset);
        indicatorDrawable.setBounds((int) left, (int) (bottom - drawableHeight), (int) right, bottom);
        indicatorDrawable.draw(canvas);
    }

    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
        invalidate();
    }

    /**
     * These setters do not redraw; the values apply from the next draw.
     */
    public void setDrawableHeight(float height) {
        drawableHeight = height;
    }

    public void setDrawableWidth(float width) {
        drawableWidth = width;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
