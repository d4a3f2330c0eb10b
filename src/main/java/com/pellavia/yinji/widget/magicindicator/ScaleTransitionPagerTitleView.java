/*
 * Scales a magicindicator tab title between minScale and full size and can show the selected title
 * in bold. onEnter and onLeave get the share of the scroll that is done and set the scale from it,
 * while the colour change is left to ColorTransitionPagerTitleView. onSelected and onDeselected
 * change the typeface, but only when useSelectedBold is on.
 */
package com.pellavia.yinji.widget.magicindicator;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that grows from {@link #getMinScale()} to full size as it becomes the selected tab,
 * and is shown bold while selected when {@link #setUseSelectedBold} is on.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Size of a title that is not selected, as a share of full size.
     */
    private float minScale = 0.75f;
    private boolean useSelectedBold;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Grows from minScale to 1; with 0.75 and an enterPercent of 0.4 the scale is 0.75 + 0.25
        // * 0.4 = 0.85.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Shrinks from 1 to minScale; with 0.75 and a leavePercent of 0.4 the scale is 1 - 0.25 *
        // 0.4 = 0.9.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (useSelectedBold) setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (useSelectedBold) setTypeface(Typeface.DEFAULT);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Only the next onEnter or onLeave uses the new value; the current scale is left unchanged.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public boolean getUseSelectedBold() {
        return useSelectedBold;
    }

    /**
     * Takes effect at the next onSelected or onDeselected.
     */
    public void setUseSelectedBold(boolean useSelectedBold) {
        this.useSelectedBold = useSelectedBold;
    }
}
