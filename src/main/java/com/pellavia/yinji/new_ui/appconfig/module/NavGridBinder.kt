/*
 * Shows a component's navigation items in a white rounded GridViewPager. The row count, item
 * count, icon-and-name loader and click handler are set in one chain, and show() runs last to
 * apply them. When the component has no nav items, the pager only gets its background.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.view.View
import cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ViewUtils

/**
 * 导航宫格组件的视图绑定，使用 GridViewPager 展示导航项。
 */
class NavGridBinder {
    private var listener: PageConfigAdapter.NavListener? = null

    fun bind(
        helper: BaseViewHolder,
        componentData: ComponentData,
        navListener: PageConfigAdapter.NavListener?
    ) {
        this.listener = navListener

        val items = componentData.navDetail?.items

        val pager = helper.getView<View>(R.id.gridViewPager) as GridViewPager
        ViewUtils.setRoundedBackground(pager, "#FFFFFF", 8f)

        if (items != null) {
            // 超过 5 项时显示两行
            val rows = if (items.size > 5) 2 else 1
            pager.setRowCount(rows)
                .setDataAllCount(items.size)
                .setImageTextLoaderInterface { view, text, position ->
                    val item = items[position]
                    // Each cell shows the icon and name of the item at its position, from the same
                    // list the click callback indexes into.
                    ImageLoader3.load(item.icon, view)
                    text.text = item.name
                }
                .setGridItemClickListener { position ->
                    navListener?.onNavItemUpdate(items[position], componentData)
                }
                .show()
        }
    }
}
