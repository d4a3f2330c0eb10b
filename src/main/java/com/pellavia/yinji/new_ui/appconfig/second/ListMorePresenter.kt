/*
 * Fetches data-source items and creates free-enrolment orders through RetrofitClient services, and
 * reports results to the attached ListMoreView. loadDataSource turns each returned item into a
 * CARD component followed by a gap component. It then passes that list and the server timestamp to
 * onDataLoaded, or calls showEmpty on error. freeApply creates an order and reports
 * onFreeApplySuccess with the caller's position and course. Each subscription is handed to the
 * activity through addSubscription.
 */
package com.pellavia.yinji.new_ui.appconfig.second

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.BasePresenter
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.DataSourceEntity
import com.pellavia.yinji.new_enum.ComponentType
import com.pellavia.yinji.new_enum.DataSourceIndex
import com.pellavia.yinji.new_enum.ListStyle
import com.pellavia.yinji.new_enum.RefreshOrLoadType
import com.pellavia.yinji.new_enum.ShowType
import com.pellavia.yinji.new_ui.SubjectConfig
import com.pellavia.yinji.new_ui.appconfig.ComponentBuilder
import com.pellavia.yinji.new_utils.SectionPlayer
import com.pellavia.yinji.utils.ToastUtil

class ListMorePresenter : BasePresenter<ListMoreView?>() {
    /**
     * 获取数据
     * @param activity
     * @param request
     * @param refreshOrLoad 加载更多还是刷新
     */
    fun loadDataSource(
        activity: BaseActivity,
        request: HashMap<String, Any>,
        refreshOrLoad: RefreshOrLoadType,
    ) {
        val subscription = RetrofitClient.getInstance().createService(
            ApiService::class.java
        )
            .getDataSourceItems(request)
            .compose(SuccessCheckTransformer.create())
            .subscribe(object :
                ApiSubscriber<BaseEntity<DataSourceEntity>>(activity, false) {
                // Runs the base ApiSubscriber error handling first, then showEmpty, so the
                // screen's loading view is hidden.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view?.showEmpty()
                }

                // Nothing reaches the view when the response or its DataSourceEntity is null.
                override fun onNext(dataSourceEntityBaseEntity: BaseEntity<DataSourceEntity>?) {
                    val dataSourceEntity = dataSourceEntityBaseEntity?.getObjectData(
                        DataSourceEntity::class.java
                    )
                    if (dataSourceEntity != null) {
                        val list = ArrayList<ComponentData?>()
                        // Each item yields two entries: the built card component for its index and
                        // a GAP spacer. For example, 3 items produce 6 entries, with the gaps at
                        // positions 1, 3 and 5.
                        dataSourceEntity.list?.forEachIndexed { index, item ->
                            list.add(
                                ComponentBuilder.instance.buildItemComponent(
                                    item,
                                    ListStyle.CARD,
                                    DataSourceIndex.FIRST,
                                    index,
                                    null
                                )
                            )

                            //多条数据之间的间距
                            val itemGap = ComponentData()
                            itemGap.type = ComponentType.GAP.type
                            itemGap.showType = ShowType.GAP
                            // The gap height is taken from SubjectConfig.instance.pageSize.
                            itemGap.gapHeight = SubjectConfig.instance.pageSize
                            list.add(itemGap)
                        }
                        // onDataLoaded is called only when the response carries a timestamp, which
                        // is converted with toInt; without one, the view receives nothing for this
                        // request.
                        dataSourceEntity.timestamp?.let { timestamp ->
                            view?.onDataLoaded(list, timestamp.toInt(), refreshOrLoad)
                        }
                    }

                }
            })
        activity.addSubscription(subscription)
    }

    /**
     * Sends the map as a JSON body to createSingleOrder on the app.api.ApiService interface. Any
     * non-null response counts as success and is reported with the original position and course,
     * so the matching row can be updated.
     */
    fun freeApply(
        request: HashMap<String, Any>,
        activity: BaseActivity,
        position: Int,
        course: CourseEntity.ListBean,
    ) {
        val subscription = RetrofitClient.getInstance().createService(
            app.api.ApiService::class.java
        )
            .createSingleOrder(JsonRequestBodies.jsonBodyFromMap(request))
            .compose(SuccessCheckTransformer.create())
            .subscribe(object :
                ApiSubscriber<BaseEntity<LocalOrderEntity?>?>(activity, true) {
                override fun onNext(response: BaseEntity<LocalOrderEntity?>?) {
                    if (response != null) {
                        view?.onFreeApplySuccess(position, course)
                    }
                }
            })
        activity.addSubscription(subscription)
    }

    /**
     * Plays a live section by its id with a fixed entry label, or shows a toast when the id is
     * null.
     */
    fun openLiveSection(
        activity: BaseActivity,
        scaleLiveSection: CourseEntity.ListBean.LiveSectionBean,
    ) {
        val sectionId = scaleLiveSection.id
        if (sectionId != null) {
            SectionPlayer.play(activity, sectionId, "首页立即观看入口")
        } else {
            ToastUtil.showToast("sectionId数据为null")
        }
    }
}
