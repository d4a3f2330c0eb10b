/*
 * Callbacks that ListMorePresenter uses to report to the screen: an empty or failed load, a batch
 * of components with its timestamp and refresh-or-load mode, and a successful free enrolment.
 */
package com.pellavia.yinji.new_ui.appconfig.second

import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_enum.RefreshOrLoadType
import mvp.BaseView

/**
 * 展示列表数据的二级页面
 */
interface ListMoreView : BaseView {
    fun showEmpty()
    fun onDataLoaded(
        items: ArrayList<ComponentData?>,
        timestamp: Int,
        refreshOrLoad: RefreshOrLoadType
    )

    fun onFreeApplySuccess(position: Int, course: CourseEntity.ListBean)
}
