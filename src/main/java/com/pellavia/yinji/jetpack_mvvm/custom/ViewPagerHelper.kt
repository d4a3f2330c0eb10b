/*
 * Extension helpers connect ViewPager2 pagers to MagicIndicator tab strips, give pagers fragment
 * adapters, and turn Paging load states into LoadStateCallback calls. Each navigator setup builds
 * a CommonNavigator whose adapter makes one title per titleList entry and moves the pager to that
 * index on tap. It then registers a page-change callback that relays scroll state, offset and
 * selection back to the indicator, so the strip follows swipes. The three navigators differ in
 * title view, indicator line, padding and whether a tap animates.
 */
package com.pellavia.yinji.jetpack_mvvm.custom

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.callback2.LoadStateCallback
import com.pellavia.yinji.R
import com.pellavia.yinji.widget.magicindicator.ScaleTransitionPagerTitleView
import com.pellavia.yinji.widget.magicindicator.indicator.GradientLinePagerIndicator
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Selection is shown only by the title view changing from gray to dark bold text, since
 * getIndicator returns no line. The navigator has no side padding; each title carries 14dp on both
 * sides instead.
 */
fun MagicIndicator.setupScaleTitleNavigator(titleList: MutableList<String>, vp: ViewPager2) {
    val navigator = CommonNavigator(context)
    navigator.leftPadding = 0
    navigator.rightPadding = 0
    navigator.adapter = object : CommonNavigatorAdapter() {

        private fun selectItem(vp: ViewPager2, index: Int, view: View) {
            // Passing false jumps straight to the tapped page instead of smooth-scrolling through
            // the pages in between.
            vp.setCurrentItem(index, false)
        }

        override fun getCount(): Int {
            return titleList.size
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            // A null indicator means the navigator draws no line under the selected title.
            return null
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = ScaleTransitionPagerTitleView(context)
            commonPagerTitleView.text = titleList[index]
            commonPagerTitleView.textSize = 14f
            commonPagerTitleView.minScale = 1.0f
            commonPagerTitleView.normalColor = Color.parseColor("#666666")
            commonPagerTitleView.selectedColor = Color.parseColor("#1A1A1A")
            commonPagerTitleView.useSelectedBold = true
            val padding = UIUtil.dip2px(context, 14.0)
            commonPagerTitleView.setPadding(padding, 0, padding, 0)
            commonPagerTitleView.setOnClickListener { selectItem(vp, index, it) }
            return commonPagerTitleView
        }
    }
    // The indicator passes the page events relayed below on to this navigator.
    this.navigator = navigator
    // ViewPager2 does not drive a MagicIndicator by itself, so every page event is copied across;
    // each call to this function adds one more callback to vp.
    vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@setupScaleTitleNavigator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // positionOffset goes from 0 to 1 while swiping from position toward position + 1,
            // letting the strip move between titles mid-swipe.
            this@setupScaleTitleNavigator.onPageScrolled(
                position,
                positionOffset,
                positionOffsetPixels
            )
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@setupScaleTitleNavigator.onPageSelected(position)
        }
    })
}

/**
 * Adjust mode spreads the titles evenly across the indicator's width instead of letting them
 * scroll; a short rounded line marks the selected title while PagerTitleColorListener restyles its
 * text.
 */
fun MagicIndicator.setupLineNavigator(titleList: MutableList<String>, vp: ViewPager2) {
    val navigator = CommonNavigator(context)
    navigator.isAdjustMode = true
    navigator.adapter = object : CommonNavigatorAdapter() {

        private fun selectItem(vp: ViewPager2, index: Int, view: View) {
            vp.setCurrentItem(index, false)
        }

        override fun getCount(): Int {
            return titleList.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val linePagerIndicator = LinePagerIndicator(context)
            // MODE_EXACTLY draws the line at the fixed lineWidth of 12.5dp, centered under the
            // title, instead of following the title's width.
            linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            linePagerIndicator.yOffset = UIUtil.dip2px(context, 5.0).toFloat()
            linePagerIndicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
            linePagerIndicator.lineWidth = UIUtil.dip2px(context, 12.5).toFloat()
            // A 6dp radius is at least half of the 3dp line height, so both ends of the line come
            // out fully round.
            linePagerIndicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
            linePagerIndicator.setColors(linePagerIndicator.resources.getColor(R.color.line_color))
            return linePagerIndicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = CommonPagerTitleView(context)
            val contentView = LayoutInflater.from(context)
                .inflate(com.pellavia.yinji.R.layout.simple_pager_title_layout, null)
            val titleTv = contentView.findViewById<TextView>(com.pellavia.yinji.R.id.title_text)
            titleTv.text = titleList[index]
            commonPagerTitleView.setContentView(contentView)
            commonPagerTitleView.onPagerTitleChangeListener =
                PagerTitleColorListener(titleTv, this@setupLineNavigator)
            commonPagerTitleView.setOnClickListener {
                selectItem(vp, index, it)
            }
            return commonPagerTitleView
        }
    }
    this.navigator = navigator
    vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@setupLineNavigator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@setupLineNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@setupLineNavigator.onPageSelected(position)
        }
    })

}

/**
 * Clearing itemAnimator stops every item animation, including the cross-fade RecyclerView would
 * otherwise run when an item is rebound after notifyItemChanged.
 */
fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
    itemAnimator = null
}

fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.observeLoadState(
    callback: LoadStateCallback
) {
    // This runs on every load-state change, and both checks run each time. A single update can
    // call onLoadSuccess and onLoadComplete for refresh and also onNoMoreData for append.
    this.addLoadStateListener { loadState ->
        when (loadState.refresh) {
            is LoadState.NotLoading -> {
                // Refresh is also NotLoading before the first load and after an empty result, so
                // success and completion fire in those cases too.
                callback.onLoadSuccess()
                callback.onLoadComplete()
            }
            is LoadState.Loading -> {
                callback.onLoading()
            }
            is LoadState.Error -> {
                // A failed refresh is reported as an empty load, and the LoadState.Error with its
                // throwable is not passed on.
                callback.onLoadEmpty()
                callback.onLoadComplete()
            }
        }
        // An append that is loading or failing is ignored. onNoMoreData is called only once append is
        // idle with no more pages to load.
        when (loadState.append) {
            is LoadState.Error, is LoadState.Loading -> {

            }
            is LoadState.NotLoading -> {
                // The explicit cast is needed because Kotlin does not smart-cast a property
                // declared in another module; endOfPaginationReached becomes true once the
                // PagingSource returns no next key.
                if ((loadState.append as LoadState.NotLoading).endOfPaginationReached) {
                    callback.onNoMoreData()
                }
            }
        }
    }
}


/**
 * A FragmentStateAdapter built from a Fragment keeps its pages in that fragment's child fragment
 * manager and ties them to its lifecycle.
 */
fun ViewPager2.setFragmentAdapter(
    fragments: List<Fragment>,
    parentFragment: Fragment
) {
    // Copying the list means later changes to fragments do not reach the adapter.
    val fragmentList = fragments.toMutableList() //pager adapter的数据源，
    this.adapter = object : FragmentStateAdapter(parentFragment) {

        override fun containsItem(itemId: Long): Boolean {
            // FragmentStateAdapter asks this when ids are overridden, to decide which kept
            // fragments still belong to the data set; every id is recomputed, so each check walks
            // the whole list.
            return fragmentList.indices.any { getItemId(it) == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            // Hands back the prebuilt instance stored at position rather than constructing a new
            // fragment.
            return fragmentList[position]
        }

        override fun getItemCount(): Int {
            return fragmentList.size
        }

        // Item id derived from the fragment's class name and its position
        override fun getItemId(position: Int): Long =
            (fragmentList[position].javaClass.simpleName + position).hashCode().toLong()
    }
}

/**
 * Pages live in the activity's fragment manager; the list is read directly rather than copied, and
 * getItemId keeps its default, which uses the position as the id.
 */
fun ViewPager2.setActivityFragmentAdapter(
    fragments: List<Fragment>,
    activity: FragmentActivity
) {
    this.adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}


/**
 * Same wiring as setupScaleTitleNavigator, but with 6dp of navigator side padding, a gradient line
 * under the selected title and an animated page change on tap.
 */
fun MagicIndicator.setupGradientNavigator(titleList: List<String>, vp: ViewPager2) {
    val navigator = CommonNavigator(context)
    navigator.leftPadding = AutoSizeUtils.dp2px(context, 6f)
    navigator.rightPadding = AutoSizeUtils.dp2px(context, 6f)
    navigator.adapter = object : CommonNavigatorAdapter() {

        private fun selectItem(vp: ViewPager2, index: Int, view: View) {
            // Without a smoothScroll argument ViewPager2 animates to the tapped page, unlike the
            // other two navigators, which jump.
            vp.setCurrentItem(index)
        }

        override fun getCount(): Int {
            return titleList.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = GradientLinePagerIndicator(context)
            indicator.mode = 2
            indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
            indicator.lineWidth = UIUtil.dip2px(context, 14.0).toFloat()
            indicator.roundRadius = UIUtil.dip2px(context, 1.0).toFloat()
            indicator.yOffset = UIUtil.dip2px(context, 7.0).toFloat()
            // Both gradient stops are the same color, so the line looks solid.
            indicator.setGradientColors(Color.parseColor("#FF5B42"), Color.parseColor("#FF5B42"))
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = ScaleTransitionPagerTitleView(context)
            commonPagerTitleView.text = titleList[index]
            commonPagerTitleView.textSize = 14f
            commonPagerTitleView.minScale = 1.0f
            commonPagerTitleView.normalColor = Color.parseColor("#898991")
            commonPagerTitleView.selectedColor = Color.parseColor("#14161D")
            commonPagerTitleView.useSelectedBold = true

            val padding = UIUtil.dip2px(context, 14.0)
            commonPagerTitleView.setPadding(padding, 0, padding, 0)
            commonPagerTitleView.setOnClickListener {
                selectItem(vp, index, it)
            }
            return commonPagerTitleView
        }

    }

    this.navigator = navigator

    vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@setupGradientNavigator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@setupGradientNavigator.onPageScrolled(
                position,
                positionOffset,
                positionOffsetPixels
            )

        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@setupGradientNavigator.onPageSelected(position)
        }
    })
}
