/*
 * Builds a MagicIndicator tab strip for a ViewPager from a list of title strings.
 * setTitlesWithMode creates a CommonNavigator whose anonymous adapter supplies one title view per
 * string and one line indicator, installs it with setNavigator, then binds this indicator to the
 * pager. Page scrolls then drive the highlight, while tapping a title changes the pager's page.
 * setTitles is the shortcut with adjust mode on.
 */
package com.pellavia.yinji.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pellavia.yinji.widget.magicindicator.ScaleTransitionPagerTitleView;
import com.pellavia.yinji.widget.magicindicator.indicator.GradientLinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellavia.yinji.utis.DensityUtils;

// 顶部tab指示器
public class CommonTopTabLayout extends MagicIndicator {

    /**
     * Hex strings for the selected title, the unselected title and the indicator line, parsed with
     * Color.parseColor each time a view is built; parseColor throws IllegalArgumentException on a
     * malformed string, so they must stay in #RRGGBB or #AARRGGBB form.
     */
    private static final String selectedColor = "#14161D";
    private static final String normalColor = "#898991";
    private static final String brandColor = "#FF5B42";

    public CommonTopTabLayout(Context context) {
        super(context);
    }

    public CommonTopTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitles(final ViewPager pager, List<String> titleArr) {
        setTitlesWithMode(pager, titleArr, true);
    }

    public void setTitlesWithMode(final ViewPager pager, List<String> titleArr, boolean adjustMode) {
        // Copies the caller's list so later changes to titleArr do not alter the count or the
        // titles the adapter reports.
        final List<String> titles = new ArrayList<>(titleArr);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setLeftPadding(DensityUtils.dpToPx(getContext(), 6));
        commonNavigator.setRightPadding(DensityUtils.dpToPx(getContext(), 6));
        // With adjust mode on, the titles share the strip's width; with it off, they keep their
        // own widths and the strip can scroll.
        commonNavigator.setAdjustMode(adjustMode);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                GradientLinePagerIndicator indicator = new GradientLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtils.dpToPx(context, 3));
                indicator.setLineWidth(DensityUtils.dpToPx(context, 16));
                indicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
                indicator.setYOffset(DensityUtils.dpToPx(context, 7));
                // The same color at both ends, so the gradient line draws as one solid color.
                indicator.setGradientColors(Color.parseColor(brandColor), Color.parseColor(brandColor));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setMinScale(1f);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(normalColor));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(selectedColor));
                colorTransitionPagerTitleView.setUseSelectedBold(true);
                int p = DensityUtils.dpToPx(context, 14);
                colorTransitionPagerTitleView.setPadding(p, 0, p, 0);
                colorTransitionPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        setNavigator(commonNavigator);
        ViewPagerHelper.bind(this, pager);
    }
}
