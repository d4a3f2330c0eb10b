package com.pellavia.yinji.new_ui.mine.order.deposit_frag

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_beans.mine.DepositOrderListEntity
import com.pellavia.yinji.new_enum.ExpandAmountsPayStatus
import com.pellavia.yinji.new_ui.mine.order.deposit_detail.DepositOrderDetailAct
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity
import com.pellavia.yinji.new_ui.order.order.action.OrderAction
import com.pellavia.yinji.new_widget.EmptyView
import com.pellavia.yinji.video.view.DividerItemDecoration2
import com.pellavia.yinji.utils.SmartRefreshHelper
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.isFastClick
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Deposit order list with pull-to-refresh and paging; all loading goes through the presenter.
 */
@AndroidEntryPoint
class DepositOrderFrag : Hilt_DepositOrderFrag<DepositOrderPresenter>(),
    DepositOrderView<DepositOrderListEntity> {

    /**
     * Assigned only in createPresenter, which must run before initData or any refresh callback.
     */
    private lateinit var mPresenter: DepositOrderPresenter
    private val scope: BaseActivity get() = hostActivity as BaseActivity
    @Inject
    lateinit var orderApiActionImpl: OrderAction
    private lateinit var mAdapter: DepositOrderAdapter
    /**
     * One map shared with the presenter, which rewrites page, timestamp and total on every load.
     */
    private val queryParams: MutableMap<String, Any> = mutableMapOf()
    /**
     * Looked up on each access through requireView, so only usable while the fragment's view
     * exists.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.rvDepositOrder)
    private val refreshLayout: SmartRefreshLayout
        get() = requireView().findViewById(R.id.srlDepositOrder)

    /**
     * Starts at 20 rows from page 1. The presenter overwrites page, timestamp and total before
     * each request.
     */
    override fun initViews() {
        queryParams["length"] = 20
        queryParams["page"] = 1
        queryParams["countTotal"] = false
        queryParams["timestamp"] = ""
        queryParams["total"] = 0
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initRefreshLayout() {
        refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        val refreshHelper = SmartRefreshHelper.with(refreshLayout)
        refreshHelper.setRefreshCallback { this.reloadOrders() }
        refreshHelper.setLoadMoreCallback { this.loadMoreOrders() }
    }

    override fun createPresenter(): DepositOrderPresenter {
        mPresenter = DepositOrderPresenter()
        return mPresenter
    }

    /**
     * The first load passes refresh = false, so the page comes from the presenter's current page
     * and is not reset.
     */
    override fun onLazyInitView(bundle: Bundle?) {
        super.onLazyInitView(bundle)
        mPresenter.loadOrders(
            scope,
            queryParams,
            false
        )
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            DividerItemDecoration2(
                requireContext(),
                0,
                resources.getDimension(R.dimen.margin_middle).toInt(),
                ContextCompat.getColor(requireContext(), R.color.color_f4f6fa),
                true
            )
        )
        mAdapter = DepositOrderAdapter(
            R.layout.item_deposit_order_manage,
            ArrayList()
        )
        // One listener handles both the row and the pay button. isFastClick drops quick repeated
        // taps.
        mAdapter.setOnItemChildClickListener { baseAdapter, view, position ->
            if (isFastClick()) return@setOnItemChildClickListener
            val item: DepositOrderListEntity? = (baseAdapter as DepositOrderAdapter).getItem(position)
            when (view.id) {
                R.id.itemContainerDeposit -> {
                    // A missing id shows a toast instead of opening the detail screen.
                    if(item == null || item.id == null){
                        ToastUtil.showToast("数据异常、膨胀金商品id为null")
                        return@setOnItemChildClickListener
                    }
                    DepositOrderDetailAct.start(requireContext(), item.id!!)
                }

                R.id.tvPayment -> {
                    // Only CAN_PAY reacts; a tap on the grey UN_START button does nothing.
                    if(item?.payStatus == ExpandAmountsPayStatus.CAN_PAY.value){
                        if(item.id == null || item.courseIds.isNullOrEmpty()){
                            ToastUtil.showToast("定金商品数据异常")
                        }else{
                            // The order screen opens only from the checkCourses callback, with
                            // courseIds copied into a new ArrayList.
                            orderApiActionImpl.checkCourses(scope, item.courseIds){
                                NewOrderActivity.start(null, scope, item.id, null, ArrayList(item.courseIds))
                            }
                        }
                    }
                }
            }
        }
        recyclerView.adapter = mAdapter
        // Clears the list and sets the empty view before any data arrives.
        onFirstPageLoaded()
    }

    override fun onFirstPageLoaded() {
        val emptyView = EmptyView(requireContext())
        emptyView.setDescription("暂无待支付尾款订单哦！")
        mAdapter.setNewData(null)
        mAdapter.emptyView = emptyView
    }

    override fun refreshLastPage(entities: MutableList<DepositOrderListEntity>) {
        mAdapter.setNewData(entities)
        refreshLayout.finishRefreshWithNoMoreData()
    }

    override fun finishRefresh() {
        refreshLayout.finishRefreshWithNoMoreData()
    }

    override fun loadMoreData(entities: MutableList<DepositOrderListEntity>) {
        mAdapter.addData(entities)
        refreshLayout.finishLoadMore(true)
    }

    fun initListener() {}

    override fun refreshData(entities: MutableList<DepositOrderListEntity>) {
        mAdapter.setNewData(entities)
        refreshLayout.finishRefresh(true)
    }

    override fun finishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun finishLoadMore() {
        refreshLayout.finishLoadMore(false)
    }

    override fun loadMoreLastPage(entities: MutableList<DepositOrderListEntity>) {
        mAdapter.addData(entities)
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_doposit_order_manage
    }

    /**
     * refresh = true makes the presenter start again from the first page.
     */
    private fun reloadOrders() {
        mPresenter.loadOrders(
            scope,
            queryParams,
            true
        )
    }

    private fun loadMoreOrders() {
        mPresenter.loadOrders(
            scope,
            queryParams,
            false
        )
    }
}
