/*
 * Supplies a ViewPager with 12054 pages, each a newly inflated WeekBar whose day labels run from
 * Sunday (日) to Saturday (六). Pages are keyed by the view itself: instantiateItem adds the bar to
 * the container and returns it, and destroyItem removes that same view.
 */
package com.pellavia.yinji.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.necer.view.WeekBar;
import com.pellavia.yinji.R;

public class WeekBarPagerAdapter extends PagerAdapter {
    private Context context;

    public WeekBarPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 12054;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the XML root's layout attributes are not applied; addView
        // below attaches it.
        WeekBar weekBar = (WeekBar) LayoutInflater.from(context).inflate(R.layout.layout_week_bar, null);
        String[] date = {"日", "一", "二", "三", "四", "五", "六"};
        weekBar.days = date;
        container.addView(weekBar);
        return weekBar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
