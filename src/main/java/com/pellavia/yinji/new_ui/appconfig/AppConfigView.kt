/*
 * Callbacks through which AppConfigPresenter delivers results; each method matches one presenter
 * request's success or failure outcome.
 */
package com.pellavia.yinji.new_ui.appconfig

import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.mine.moudle.GroupEntity
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.ComponentEntity
import com.pellavia.yinji.new_beans.SearchShowEntity
import com.pellavia.yinji.new_beans.UserSectionLives
import com.pellavia.yinji.new_ui.adapter.RecentLiveAdapter
import mvp.BaseView

interface AppConfigView : BaseView {
    fun showError()
    fun showPageDetail(entity: ComponentEntity)
    fun showSourcesError()
    /**
     * it carries the data-source timestamp converted to Int; index repeats the index given to
     * dataSources.
     */
    fun showComponents(list: ArrayList<ComponentData>, it: Int, index: Int)
    fun showFreeApplied(position: Int, course: CourseEntity.ListBean)
    fun showSearchShows(showsList: List<SearchShowEntity>?)
    /**
     * position and adapter are the caller's own values, returned unchanged after the order call.
     */
    fun showSubscribedLive(position: Int, subscribeLive: UserSectionLives, adapter: RecentLiveAdapter)

    fun showGroupInfo(data: GroupEntity.ListBean, classId: String)
}
