/*
 * Builds a tab strip inside a page row and keeps the selected tab across rebinds. Binding attaches
 * a navigator whose titles come from the component's tab items, then marks and shows the stored
 * selection, which starts at the first tab. Tapping a title moves the indicator, notifies both
 * listeners and stores the index. updateTab stores an index given from outside and asks the owning
 * adapter to redraw the row, which runs bind again with that index. updateTab has no effect until
 * bind has run once.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.content.Context
import android.graphics.Color
import android.view.Gravity

import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.TabDetail
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.widget.magicindicator.ScaleTransitionPagerTitleView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TabModule {

    /**
     * Null until the first bind, then kept across rebinds, which is how a chosen tab stays chosen.
     */
    private var selectedIndex: Int? = null

    private var adapter: PageConfigAdapter? = null
    private var onTabListener: OnTabListener? = null

    fun interface OnTabListener {
        /**
         * @param index 当前选中tab下表
         * @param item 当前选中tab内容
         */
        fun onTabSelected(index :Int, item: TabDetail.Item)
    }


    fun bind(
        helper: BaseViewHolder,
        item: ComponentData,
        mContext: Context,
        adapter: PageConfigAdapter,
        listener: PageConfigAdapter.TabListener?
    ) {
        this.adapter = adapter
        // When there are no tab items, the view is left unchanged, although the adapter has
        // already been stored.
        val items = item.tab?.items ?: return
        val indicator = helper.getView<MagicIndicator>(R.id.nav)

        val navigator = CommonNavigator(mContext)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return items.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Exact mode, so the line under every title is 12.5 dp wide whatever the length of
                // its text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.yOffset = UIUtil.dip2px(context, 5.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 12.5).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.setColors(indicator.resources.getColor(R.color.line_color))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tabView = ScaleTransitionPagerTitleView(context)
                tabView.text = items[index].name
                tabView.gravity = Gravity.TOP
                tabView.textSize = 14f
                tabView.minScale = 0.9f
                tabView.normalColor = Color.parseColor("#898991")
                tabView.selectedColor = Color.parseColor("#111111")
                tabView.setOnClickListener {
                    // No pager is attached, so the strip is driven by hand: select the title, then
                    // place the line on it with a scroll offset of zero.
                    indicator.onPageSelected(index)
                    indicator.onPageScrolled(index, 0f, 0)
                    listener?.onTabSelected(index, items[index])
                    // The external TabListener and the OnTabListener set through setOnTabListener
                    // both hear each tap, in that order.
                    onTabListener?.onTabSelected(index, items[index])
                    items[index].dataSourceId
                    selectedIndex = index
                }

                return tabView
            }
        }

        indicator.setNavigator(navigator)
        selectedIndex = selectedIndex ?: 0
        // The same two indicator calls as a tap, but without notifying the listeners, so a rebind
        // restores the selection silently.
        selectTab(selectedIndex!!, items, indicator)
    }

    private fun selectTab(
        defaultSelectedIndex: Int,
        items: List<TabDetail.Item>,
        indicator: MagicIndicator
    ) {
        // When the index is in range, exactly one item ends up flagged; when it is out of range,
        // all flags are cleared.
        items.forEachIndexed { index, item ->
            item.isSelected = (index == defaultSelectedIndex)
        }
        indicator.onPageSelected(defaultSelectedIndex)
        indicator.onPageScrolled(defaultSelectedIndex, 0f, 0)
    }

    fun updateTab(index: Int, itemPos: Int) {
        // Before bind has stored the adapter this does nothing; after that, the rebind of the row
        // at itemPos applies the new index through selectTab.
        adapter?.let {
            selectedIndex = index
            it.notifyItemChanged(itemPos)
        }
    }

    fun setOnTabListener(listener: OnTabListener) {
        this.onTabListener = listener
    }
}
