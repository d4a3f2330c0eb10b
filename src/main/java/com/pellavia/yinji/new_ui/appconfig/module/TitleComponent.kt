/*
 * Binds a section title: it shows the name, shows or hides the "more" group by hideMore, and sends
 * "more" clicks to the listener with the title detail and the whole component.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter

/**
 * 标题组件
 */
class TitleComponent {

    fun bindTitle(
        helper: BaseViewHolder,
        item: ComponentData,
        moreListener: PageConfigAdapter.MoreListListener?
    ) {
        val title = item.titleDetail
        title?.let {
            val titleText: TextView = helper.getView(R.id.title)
            val titleMoreGroup: LinearLayout = helper.getView(R.id.more_group)
            //设置是否显示更多
            if (it.hideMore != null && it.hideMore!!) titleMoreGroup.visibility = View.GONE else titleMoreGroup.visibility = View.VISIBLE

            // A null name leaves the previous text in place.
            if (it.name != null) titleText.text = it.name

            //点击跳转更多
            titleMoreGroup.setOnClickListener {
                moreListener?.onMoreClick(title, item)
            }
        }
    }
}
