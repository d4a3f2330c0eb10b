/*
 * Placeholder binding whose method reads none of its arguments and changes no views, so the
 * holder's views keep their current state.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.content.Context

import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter

/**
 * 占位组件
 */
class PlaceholderComponent {
    fun bind(helper: BaseViewHolder, componentData: ComponentData, mContext: Context, navListener: PageConfigAdapter.NavListener?) {

    }


}
