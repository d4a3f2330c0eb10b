/*
 * Fetches study records page by page and hands the result to RecentLearnView, and starts playback
 * for a tapped row. Paging state lives in the inherited page, startPage, cursor and totalCount.
 * Requests write these into the caller's query map, and RecentLearnSubscriber updates them from
 * each response.
 */
package com.pellavia.yinji.new_ui.course.recent_learn

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.ListPresenter
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_beans.SectionRecordBean
import com.pellavia.yinji.new_enum.SectionCurrentState
import com.pellavia.yinji.new_enum.SectionType
import com.pellavia.yinji.new_utils.SectionPlayer
import com.pellavia.yinji.utils.ToastUtil

class RecentLearnPresenter : ListPresenter<NSectionsData, RecentLearnView<NSectionsData>>() {

    fun handleContinueLearn(
        activity: BaseActivity,
        recentLearnAdapter: RecentLearnAdapter,
        position: Int
    ) {
        // A missing item shows a toast and returns before any type check.
        val item = recentLearnAdapter.getItem(position)
        item ?: run {
            ToastUtil.showToast("最近学习数据记录为null")
            return
        }
        // LIVE and RECORD rows play only in the LEARNING state, and a tap in any other state does
        // nothing; other types show a toast with their type value.
        when (item.type) {
            SectionType.LIVE.value,
            SectionType.RECORD.value -> {
                // 继续播放
                if (item.currentState == SectionCurrentState.LEARNING.value) {
                    val sectionId = item.id
                    sectionId ?: run {
                        ToastUtil.showToast("section id数据异常")
                        return
                    }

                    SectionPlayer.play(activity, sectionId, "最近在学列表页入口")
                }
            }
            else -> {
                ToastUtil.showToast("暂未支持的类型${item.type}")
            }
        }
    }

    fun requestRecentLearn(
        activity: BaseActivity,
        queryMap: MutableMap<String, Any>,
        isRefresh: Boolean
    ) {
        // A refresh restarts at startPage and sends the map's existing timestamp and total; later
        // pages send the cursor and total saved from the first page's response.
        if (isRefresh) {
            page = startPage
        } else {

            queryMap["timestamp"] = cursor
            queryMap["total"] = totalCount
        }

        queryMap["page"] = page

        // The subscription is tied to the activity through addSubscription.
        activity.addSubscription(
            RetrofitClient.getInstance()
                .createService(ApiService::class.java)
                .getLessonStudyRecords(queryMap)
                .compose(SuccessCheckTransformer.create())
                .subscribe(RecentLearnSubscriber(activity, this, isRefresh))
        )
    }

    class RecentLearnSubscriber(
        activity: BaseActivity,
        private val presenter: RecentLearnPresenter,
        private val isRefresh: Boolean
    ) : ApiSubscriber<BaseEntity<SectionRecordBean>>(activity, true) {
        override fun onCompleted() {}

        override fun onNext(t: BaseEntity<SectionRecordBean>?) {
            super.onNext(t)
            val sectionRecordBean = t?.getObjectData(SectionRecordBean::class.java)

            // With no body, updateView ends the load the same way as an empty page, but passes
            // false in place of the server's end flag.
            if (sectionRecordBean == null) {
                presenter.updateView(isRefresh, false)
                return
            }

            val isEnd = sectionRecordBean.end
            // 刷新时，保存cursor对应的值。
            if (presenter.page == presenter.startPage) {
                presenter.cursor = sectionRecordBean.timestamp
                presenter.totalCount = sectionRecordBean.total
            }


            val data = sectionRecordBean.sectionRecords?.toMutableList()
            if (data.isNullOrEmpty()) {
                presenter.updateView(isRefresh, isEnd)
            } else {
                // The page advances only when rows arrive, so an empty or failed page is requested
                // again at the same number.
                presenter.page++
                if (isRefresh) {
                    // On refresh, the end flag selects showRefreshData, which marks no more data;
                    // otherwise showRefreshDataWithNoMore leaves load-more open.
                    if (isEnd) {
                        presenter.view.showRefreshData(data)
                    } else {
                        presenter.view.showRefreshDataWithNoMore(data)
                    }
                } else {
                    if (isEnd) {
                        presenter.view.showMoreDataWithEnd(data)
                    } else {
                        presenter.view.showMoreData(data)
                    }
                }
            }
        }
    }
}
