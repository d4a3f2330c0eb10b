/*
 * Shows a component's listItems in a horizontal RecyclerView nested inside the row, and does
 * nothing when listItems is null. The nested layout manager and adapter are reused across rebinds;
 * only the data, the row position and the listener are replaced each time.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.new_ui.appconfig.adapter.FreeCourseHorizontalAdapter

class FreeCourseBinder {

    fun bind(
        helper: BaseViewHolder,
        componentData: ComponentData,
        mContext: Context,
        listener: PageConfigAdapter.ListCourseListener?
    ) {

        val list = componentData.list
        val listItems = list?.listItems
        if (listItems != null){


            val horizontalRv = helper.getView<RecyclerView>(R.id.rvFreeCourse)

            // 设置布局管理器，默认为水平方向
            if (horizontalRv.layoutManager == null) {
                // 确保布局管理器只设置一次
                horizontalRv.layoutManager =
                    LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            }

            // 创建并设置适配器
            var adapter = horizontalRv.adapter as? FreeCourseHorizontalAdapter
            // A missing adapter, or one of another type, is replaced by a new
            // FreeCourseHorizontalAdapter.
            if (adapter == null) {
                // 适配器未初始化时创建新的适配器
                adapter = FreeCourseHorizontalAdapter()
                horizontalRv.adapter = adapter
            }

            // Refreshed on every bind because a reused holder may now sit at a different row.
            adapter.position = helper.adapterPosition
            adapter.listener = listener
            // A copy is handed over, so the adapter's list is separate from the component's list.
            adapter.setNewData(ArrayList(listItems))

        }
    }
}
