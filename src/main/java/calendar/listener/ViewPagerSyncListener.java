/*
 * Mirrors one ViewPager's scrolling onto another, for use as the source pager's page-change
 * listener. It scrolls the target in proportion while the source moves, and it moves the target to
 * the selected page once scrolling stops.
 */
package calendar.listener;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerSyncListener implements ViewPager.OnPageChangeListener {

    private ViewPager targetPager;
    private int selectedPage;
    private ViewPager sourcePager;

    public ViewPagerSyncListener(ViewPager sourcePager, ViewPager targetPager) {
        this.targetPager = targetPager;
        this.sourcePager=sourcePager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Converts the source offset into target pixels by the ratio of the page strides (width
        // plus margin). For example, with a source stride of 1000, a target stride of 500,
        // position 2 and 300 px: (2000+300)*500/1000 = 1150.
        int targetScrollX = (position * (sourcePager.getWidth() + sourcePager.getPageMargin()) + positionOffsetPixels) * (targetPager.getWidth() + targetPager.getPageMargin()) / (sourcePager.getWidth() + sourcePager.getPageMargin());
        if (targetPager.getScrollX() != targetScrollX) {
            targetPager.scrollTo(targetScrollX, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The page recorded in onPageSelected is applied only at idle, so it lands once, after the
        // proportional scrollTo calls have stopped.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            targetPager.setCurrentItem(selectedPage);
        }
    }
}
