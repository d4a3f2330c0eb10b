/*
 * Shows the user's certificates in a two-column grid with pull-to-refresh and load-more. The
 * presenter writes paging values into queryParams and fetches a page. Its callback then calls one
 * of the MyCertificateView methods here, which replace or append adapter data and close the
 * SmartRefreshLayout header or footer. The first request, in initAfterPresenter, takes the
 * load-more path, so the first page is appended to the empty adapter. The adapter must exist
 * before any of these callbacks run.
 */
package com.pellavia.yinji.new_ui.mine.my_certificate

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.R
import com.pellavia.yinji.new_base.activity.MvpActivity
import com.pellavia.yinji.new_beans.CertificateEntity
import com.pellavia.yinji.new_widget.EmptyView
import com.pellavia.yinji.utils.SmartRefreshHelper
import com.pellavia.yinji.utils.ViewUtils

/**
 * 我的证书
 */
class MyCertificateAct : MvpActivity<MyCertificatePresenter>(), MyCertificateView<CertificateEntity> {

    /**
     * Set in createPresenter and used for every request and share; reading it before that throws.
     */
    private lateinit var myCertificatePresenter: MyCertificatePresenter

    private lateinit var myCertificateAdapter: MyCertificateAdapter

    /**
     * Request parameters shared by all requests; the presenter rewrites page, timestamp and total
     * in this same map on each call, so the map carries paging state from one request to the next.
     */
    private val queryParams = mutableMapOf<String, Any>()

    /**
     * Looked up with findViewById on every access rather than cached.
     */
    private val rvMyCertificate: RecyclerView
        get() = findViewById(R.id.rvMyCertificate)

    private val srlMyCertificate: SmartRefreshLayout
        get() = findViewById(R.id.srlMyCertificate)

    private fun initRecyclerView() {
        rvMyCertificate.layoutManager = GridLayoutManager(getViewContext(), 2)
        myCertificateAdapter = MyCertificateAdapter(R.layout.item_rv_my_certificate, mutableListOf())
        // Fires only for children registered with addOnClickListener in the adapter's convert,
        // which here is the certificate container.
        myCertificateAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!ViewUtils.isFastClick()) {
                val act = adapter as MyCertificateAdapter
                when (view.id) {
                    R.id.clCertificateContainer -> myCertificatePresenter.shareCertificate(this, act, position)
                }
            }
        }
        rvMyCertificate.adapter = myCertificateAdapter
        // Must come after the adapter is created, because onFirstPageLoaded clears it and attaches
        // the empty view.
        onFirstPageLoaded()
    }

    private fun initRefreshLayout() {
        srlMyCertificate.setRefreshHeader(ClassicsHeader(getViewContext()))
        srlMyCertificate.setRefreshFooter(ClassicsFooter(getViewContext()))
        val refreshHelper = SmartRefreshHelper.with(srlMyCertificate)
        // Pull-down restarts from the presenter's start page; pull-up asks for the next page and
        // sends the timestamp and total saved from the first page.
        refreshHelper.setRefreshCallback {
            // do refresh
            myCertificatePresenter.requestCertificates(this, queryParams, true)
        }
        refreshHelper.setLoadMoreCallback {
            // do load more
            myCertificatePresenter.requestCertificates(this, queryParams, false)
        }
    }

    override fun createPresenter(): MyCertificatePresenter {
        this.myCertificatePresenter = MyCertificatePresenter()
        return this.myCertificatePresenter
    }

    override fun getLayoutId(): Int = R.layout.activity_my_certificate

    override fun initAfterBind() {
        setTitleText("我的证书")
    }

    override fun initView() {
        initRefreshLayout()
        initRecyclerView()
    }

    override fun initAfterPresenter() {
        // Seeds the query with 20 items per page. The request below passes refresh=false, so the
        // presenter overwrites page, timestamp and total with its own values before sending.
        queryParams["length"] = 20
        queryParams["page"] = 1
        queryParams["countTotal"] = false
        queryParams["timestamp"] = ""
        queryParams["total"] = 0
        myCertificatePresenter.requestCertificates(this, queryParams, false)
    }

    override fun onFirstPageLoaded() {
        val emptyView = EmptyView(getViewContext())
        emptyView.setDescription("暂无证书记录")
        emptyView.setTopPlaceholderVisibility(View.GONE)
        // Clears the list so that the empty view, attached next, shows until data arrives.
        myCertificateAdapter.setNewData(null)
        myCertificateAdapter.emptyView = emptyView
    }

    /**
     * Refresh page with more pages to come: replaces the list, closes the header as successful and
     * scrolls back to the top.
     */
    override fun onRefreshData(entities: List<CertificateEntity>) {
        myCertificateAdapter.setNewData(entities)
        srlMyCertificate.finishRefresh(true)
        rvMyCertificate.scrollToPosition(0)
    }

    /**
     * Ends the refresh and also sets the no-more-data state, so load-more stops offering further
     * pages.
     */
    override fun finishRefresh() {
        srlMyCertificate.finishRefreshWithNoMoreData()
    }

    /**
     * Load-more reached the last page: appends the items and locks the footer in the no-more-data
     * state.
     */
    override fun onLoadMoreDataEnd(entities: List<CertificateEntity>) {
        myCertificateAdapter.addData(entities)
        srlMyCertificate.finishLoadMoreWithNoMoreData()
    }

    /**
     * Refresh returned the last page: replaces the list and turns off further load-more.
     */
    override fun onRefreshDataEnd(entities: List<CertificateEntity>) {
        myCertificateAdapter.setNewData(entities)
        srlMyCertificate.finishRefreshWithNoMoreData()
        rvMyCertificate.scrollToPosition(0)
    }

    override fun onLoadMoreData(entities: List<CertificateEntity>) {
        myCertificateAdapter.addData(entities)
        srlMyCertificate.finishLoadMore(true)
    }

    /**
     * Closes the footer with success=false and does not set no-more-data, so load-more can be
     * tried again.
     */
    override fun finishLoadMore() {
        srlMyCertificate.finishLoadMore(false)
    }

    override fun finishLoadMoreWithNoMoreData() {
        srlMyCertificate.finishLoadMoreWithNoMoreData()
    }

}
