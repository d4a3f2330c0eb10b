/*
 * Shows a paged list of recent study records with pull-to-refresh and load-more, and hands every
 * fetch and every continue tap to RecentLearnPresenter. The activity owns queryParams and passes
 * the same map to each request; the presenter rewrites its page, timestamp and total entries
 * before sending it. Results come back through the RecentLearnView callbacks. These either replace
 * the adapter data and scroll to the top, or append to it, and then end the refresh or load-more
 * state of the SmartRefreshLayout.
 */
package com.pellavia.yinji.new_ui.course.recent_learn

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.R
import com.pellavia.yinji.new_base.activity.MvpActivity
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_widget.EmptyView
import com.pellavia.yinji.video.view.DividerItemDecoration2
import com.pellavia.yinji.utils.SmartRefreshHelper
import com.pellavia.yinji.utils.ViewUtils

/**
 * 最近在学
 */
class RecentLearnAct : MvpActivity<RecentLearnPresenter>(), RecentLearnView<NSectionsData> {

    /**
     * Looked up on each access rather than cached, so it is only usable once the layout from
     * getLayoutId is in place.
     */
    private val recyclerView: RecyclerView
        get() = findViewById(R.id.rvRecentLearn)
    private val refreshView: SmartRefreshLayout
        get() = findViewById(R.id.srlRecentLearn)
    private lateinit var mRecentLearnAdapter: RecentLearnAdapter
    /**
     * Assigned inside createPresenter; every refresh, load-more and item tap goes through it.
     */
    private lateinit var mPresenter: RecentLearnPresenter
    /**
     * One map reused by all requests, so the page, timestamp and total that the presenter writes
     * carry over into the next call.
     */
    private val queryParams: MutableMap<String, Any> = linkedMapOf()

    override fun initView() {
        initRefresh()
        initRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recent_learn
    }

    override fun initAfterBind() {
        setTitleText("最近在学")
    }

    override fun initAfterPresenter() {
        // Base query of 20 rows a page; countTotal stays false for every request because nothing
        // later rewrites it.
        queryParams["length"] = 20
        queryParams["page"] = 1
        queryParams["countTotal"] = false
        queryParams["timestamp"] = ""
        queryParams["total"] = 0

        // The first load passes isRefresh false, so the presenter keeps page and copies its own
        // cursor and total into the map.
        mPresenter.requestRecentLearn(this, queryParams, false)
    }

    override fun createPresenter(): RecentLearnPresenter {
        return RecentLearnPresenter().also { mPresenter = it }
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(getActivityInstance())
        recyclerView.addItemDecoration(
                DividerItemDecoration2(
                        getActivityInstance(),
                        0,
                        resources.getDimension(R.dimen.margin_middle).toInt(),
                        ContextCompat.getColor(getActivityInstance(), R.color.color_f4f6fa),
                        true
                )
        )
        // Starts empty; rows arrive only through the show callbacks below.
        mRecentLearnAdapter = RecentLearnAdapter(mutableListOf())
        // Child clicks come from the tvContinueLearn view that the adapter registers in convert;
        // fast repeated taps are dropped before the presenter sees them.
        mRecentLearnAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            if (ViewUtils.isFastClick()) {
                return@setOnItemChildClickListener
            }
            // The cast lets handleContinueLearn receive the adapter type it expects; it would
            // throw if another adapter type were attached.
            baseQuickAdapter as RecentLearnAdapter
            when (view.id) {
                R.id.tvContinueLearn -> {
                    mPresenter.handleContinueLearn(this, baseQuickAdapter, i)
                }
            }

        }
        recyclerView.adapter = mRecentLearnAdapter
        // Shows the no-records view until the first response arrives; it reads
        // mRecentLearnAdapter, so it must stay after the assignment above.
        showEmptyView()
    }

    private fun initRefresh() {
        refreshView.apply {
            setRefreshHeader(ClassicsHeader(getActivityInstance()))
            setRefreshFooter(ClassicsFooter(getActivityInstance()))
            SmartRefreshHelper.with(this).apply {
                // Pull-down restarts the presenter at its start page; pull-up continues from the
                // saved page and cursor.
                setRefreshCallback {
                    mPresenter.requestRecentLearn(this@RecentLearnAct, queryParams, true)
                }
                setLoadMoreCallback {
                    mPresenter.requestRecentLearn(this@RecentLearnAct, queryParams, false)
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads from the first page each time the activity comes back to the foreground, so the
        // records reflect what was just studied elsewhere.
        mPresenter.requestRecentLearn(this, queryParams, true)
    }

    override fun showEmptyView() {
        val emptyView = EmptyView(getActivityInstance())
        emptyView.setDescription("暂无学习记录")
        // Clearing the data first makes the adapter fall back to the empty view set on the next
        // line.
        mRecentLearnAdapter.setNewData(null)
        mRecentLearnAdapter.emptyView = emptyView
    }

    override fun showRefreshData(entities: MutableList<NSectionsData>) {
        mRecentLearnAdapter.setNewData(entities)
        // Reached when the presenter sees the server's end flag on a refresh: ends the refresh and
        // marks no more data, so load-more stops.
        refreshView.finishRefreshWithNoMoreData()
        recyclerView.scrollToPosition(0)
    }

    override fun showMoreData(entities: MutableList<NSectionsData>) {
        mRecentLearnAdapter.addData(entities)
        // Ends load-more as successful and leaves further loads enabled.
        refreshView.finishLoadMore(true)
    }

    override fun finishRefresh() {
        refreshView.finishRefresh()
    }

    override fun finishLoadMoreWithNoData() {
        refreshView.finishLoadMoreWithNoMoreData()
    }

    override fun finishLoadMoreFailed() {
        refreshView.finishLoadMore(false)
    }

    override fun showRefreshDataWithNoMore(entities: MutableList<NSectionsData>) {
        mRecentLearnAdapter.setNewData(entities)
        // Reached on a refresh when more pages remain: ends the refresh as successful without the
        // no-more-data flag.
        refreshView.finishRefresh(true)
        recyclerView.scrollToPosition(0)
    }

    override fun showMoreDataWithEnd(entities: MutableList<NSectionsData>) {
        mRecentLearnAdapter.addData(entities)
        // Appends the final page and disables further load-more.
        refreshView.finishLoadMoreWithNoMoreData()
    }
}
