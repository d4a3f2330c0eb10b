/*
 * Shows one tab of material shipments as a paged list with pull-to-refresh. Arguments from
 * newInstance put an order or status filter into queryParams, and the presenter rewrites that same
 * map with page, cursor and total on every request. Row buttons open the address editor or fetch
 * tracking. An address event then either reloads the list or patches the edited row.
 */
package com.pellavia.yinji.new_ui.mine.material_express.frag

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.mine.activity.NewAddressActivity
import com.pellavia.yinji.mine.moudle.AddressEntity
import com.pellavia.yinji.mine.moudle.ExpressEntity.ListBean
import com.pellavia.yinji.new_beans.aterialExpress.LogisticsData
import com.pellavia.yinji.new_enum.ExpressItemType
import com.pellavia.yinji.new_enum.ExpressStatus
import com.pellavia.yinji.new_ui.mine.material_express.logistics.LogisticsPopup
import com.pellavia.yinji.new_widget.EmptyView
import com.pellavia.yinji.utils.LogUtils
import com.pellavia.yinji.utils.SmartRefreshHelper
import com.pellavia.yinji.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import bean.AddressSelectEvent
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MaterialExpressFrag : Hilt_MaterialExpressFrag<MaterialExpressPresenter>(), MaterialExpressView<MultiItemEntity> {

    /**
     * The view is looked up again on every access, so this works only while the fragment's view
     * exists; requireView throws otherwise.
     */
    private val rvMaterialExpress: RecyclerView get() = requireView().findViewById(R.id.rvMaterialExpress)
    private val srlMaterialExpress: SmartRefreshLayout get() = requireView().findViewById(R.id.srlMaterialExpress)
    /**
     * The cast runs on each access. The presenter needs a BaseActivity to start requests and to
     * hold their subscriptions.
     */
    private val scope: BaseActivity get() = hostActivity as BaseActivity
    private lateinit var mPresenter: MaterialExpressPresenter
    private lateinit var expressAdapter: MaterialExpressExpandAdapter
    /**
     * The tab filter read from the arguments. refreshLogistics also uses it to decide between
     * reloading the list and patching one row.
     */
    private var status: Int = ExpressStatus.NOT_FILL_IN_ADDRESS.value
    private var orderId: String? = null
    private val queryParams = mutableMapOf<String, Any>()
    /**
     * Together with selectedBean, this remembers the row last sent to the address editor, so
     * refreshLogistics can write the returned address into that row.
     */
    private var selectedPosition: Int = 0
    private var selectedBean :ListBean ?= null

    @Inject
    lateinit var logisticsPopup: LogisticsPopup

    companion object{
        const val STATUS_KEY = "status"
        const val ORDER_ID_KEY = "orderId"
        
        /**
         * 创建带参数的Fragment实例
         * @param status 快递状态
         * @param orderId 订单ID，可为null
         */
        fun newInstance(status: Int, orderId: String?): MaterialExpressFrag {
            // initData reads these keys back. A null orderId comes back as null, and the status
            // filter is then applied instead.
            val args = Bundle()
            args.putInt(STATUS_KEY, status)
            args.putString(ORDER_ID_KEY, orderId)
            val fragment = MaterialExpressFrag()
            fragment.arguments = args
            return fragment
        }
    }
    private fun initRecyclerView(){
        rvMaterialExpress.layoutManager = LinearLayoutManager(requireContext())
        expressAdapter = MaterialExpressExpandAdapter(mutableListOf())
        // Both buttons act only on rows of type ADDRESS; clicks on other row types are ignored.
        expressAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = (adapter as MaterialExpressExpandAdapter).getItem(position)
            item?.let {
                when (view.id) {
                    R.id.btn_edit -> {
                        if(it.itemType == ExpressItemType.ADDRESS.value){
                            val entity = it as? ListBean
                            val number = entity?.logistics?.number
                            val id = entity?.logistics?.id
                            // 已有物流单号时查看物流，否则修改收货地址
                            if(number.isNullOrBlank() || id == null){
                                val time = entity?.giftPack?.endTime
                                // endTime is compared with the clock in milliseconds, and 0 or
                                // null means there is no deadline. Example: endTime 1000 with the
                                // clock at 2000 shows the timeout toast and stops.
                                if(time != null&&time!=0L){
                                    if (System.currentTimeMillis()>time){
                                        ToastUtil.showToast("已超时")
                                        return@setOnItemChildClickListener
                                    }
                                }
                                // Editing needs the existing logistics record, because its id and
                                // fields seed the editor. A row without a record does nothing.
                                entity?.logistics?.let {
                                    val bundle = Bundle()
                                    bundle.putInt("type", 2)
                                    val addressEntity = AddressEntity().apply {
                                        this.id = it.id
                                        userName = it.userName
                                        userTel = it.userTel
                                        province = it.province
                                        city = it.city
                                        district = it.district
                                        address = it.address
                                        paymentType = it.paymentType
                                    }
                                    bundle.putSerializable("address", addressEntity)
                                    NewAddressActivity.launch(addressEntity, 2, scope)
                                    this.selectedBean = entity
                                    this.selectedPosition = position
                                }
                            }else{
                                // This branch runs only when the row has both a tracking number
                                // and an id. The id fetches the tracking, which LogisticsObserver
                                // delivers to showLogistics.
                                mPresenter.requestLogistics(id,scope)
                            }
                        }
                    }
                    R.id.btn_copy -> {
                        if(it.itemType == ExpressItemType.ADDRESS.value){
                            val entity = it as? ListBean
                            entity?.logistics?.let {
                                val cmb = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                cmb.setText("" + it.number)
                                ToastUtil.showToast("复制成功")
                            }
                        }
                    }
                }

            }
        }
        rvMaterialExpress.adapter = expressAdapter
        // Runs after the adapter is created. It shows an EmptyView until the first page arrives.
        onFirstPageLoaded()
    }

    private fun initRefresh(){
        srlMaterialExpress.setRefreshHeader(ClassicsHeader(requireContext()))
        srlMaterialExpress.setRefreshFooter(ClassicsFooter(requireContext()))
        // Load more can fire even when the rows do not fill the screen, so a short first page can
        // still ask for the next one.
        srlMaterialExpress.setEnableLoadMoreWhenContentNotFull(true)
        
        // Pull-down restarts from the first page. Pull-up continues from the presenter's current
        // page and cursor.
        val refreshHelper = SmartRefreshHelper.with(srlMaterialExpress)
        refreshHelper.setRefreshCallback { refreshData() }
        refreshHelper.setLoadMoreCallback { loadMoreData() }
    }
    private fun refreshData(){
        mPresenter.loadExpressList(scope,queryParams,true)
    }
    private fun loadMoreData(){
        mPresenter.loadExpressList(scope,queryParams,false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_material_express
    }

    /**
     * queryParams is filled only once. Afterwards the presenter mutates this same map on every
     * request, overwriting page, and also timestamp and total on each load-more.
     */
    override fun initData() {
        // 从参数中读取状态和订单ID
        arguments?.let { args ->
            status = args.getInt(STATUS_KEY, ExpressStatus.NOT_FILL_IN_ADDRESS.value)
            orderId = args.getString(ORDER_ID_KEY, null)
        }
        
        // 初始化查询参数
        queryParams["length"] = 20 // 分页大小
        queryParams["page"] = 1    // 起始页
        queryParams["countTotal"] = false
        queryParams["timestamp"] = "" // 游标
        queryParams["total"] = 0
        
        // 根据是否有orderId来决定添加哪个参数
        orderId?.let {
            // An order id takes precedence: when one is present, no status filter is added, even
            // on a specific status tab.
            queryParams["orderId"] = it
        } ?: run {
            if (status != ExpressStatus.ALL.value) {
                queryParams["status"] = status
            }
        }
        
        initRefresh()
        initRecyclerView()
    }

    override fun enableLazyLoad(): Boolean = true

    // Registered with EventBus, so refreshLogistics gets the address editor's AddressSelectEvent.
    override fun isEventBusEnabled(): Boolean = true

    override fun onPauseFragment() {

    }

    /**
     * The fragment keeps its own reference for click handlers and callbacks. Because mPresenter is
     * lateinit, any use before this call throws.
     */
    override fun createPresenter(): MaterialExpressPresenter {
        mPresenter = MaterialExpressPresenter()
        return mPresenter
    }

    /**
     * Handles a refresh reply with more pages to come: it replaces the rows, ends the refresh
     * normally and scrolls to the top.
     */
    override fun showFirstPage(list: MutableList<MultiItemEntity>) {
        expressAdapter.setNewData(list)
        srlMaterialExpress.finishRefresh(true)
        rvMaterialExpress.scrollToPosition(0)
    }

    override fun finishRefresh() {
        srlMaterialExpress.finishRefreshWithNoMoreData()
    }

    /**
     * Handles the final load-more page: it appends the rows and turns off further loading.
     */
    override fun showLastPage(list: MutableList<MultiItemEntity>) {
        expressAdapter.addData(list)
        srlMaterialExpress.finishLoadMoreWithNoMoreData()
    }

    /**
     * Handles a refresh reply that is also the last page: it replaces the rows and ends the
     * refresh with load-more marked as exhausted.
     */
    override fun showRefreshedPage(list: MutableList<MultiItemEntity>) {
        expressAdapter.setNewData(list)
        srlMaterialExpress.finishRefreshWithNoMoreData()
        rvMaterialExpress.scrollToPosition(0)
    }

    /**
     * Handles a load-more page with more to come: it appends the rows and reports success, so the
     * footer can be pulled again.
     */
    override fun showNextPage(list: MutableList<MultiItemEntity>) {
        expressAdapter.addData(list)
        srlMaterialExpress.finishLoadMore(true)
    }

    /**
     * Ends a load-more as failed without touching the rows.
     */
    override fun finishLoadMore() {
        srlMaterialExpress.finishLoadMore(false)
    }

    override fun finishLoadMoreWithNoMoreData() {
        srlMaterialExpress.finishLoadMoreWithNoMoreData()
    }

    override fun onFirstPageLoaded() {
        val view = EmptyView(requireContext())
        expressAdapter.setNewData(null)
        expressAdapter.emptyView = view
    }


    /**
     * The first load goes through the load-more path, with loadFirst set to false. So the
     * presenter's current cursor and total are written into queryParams, and the rows are appended
     * to the empty adapter.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mPresenter.loadExpressList(scope,queryParams,false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLogistics(event: AddressSelectEvent){
        // On the ALL and address-missing tabs the whole list is reloaded and the remembered row is
        // forgotten. Other tabs patch only the edited row.
        if(this.status == ExpressStatus.ALL.value || this.status == ExpressStatus.NOT_FILL_IN_ADDRESS.value){
            selectedPosition = 0
            selectedBean = null
            LogUtils.log("刷新待填地址列表")
            mPresenter.loadExpressList(scope, queryParams, true)
        }else{
            val address = event.addressEntity
            if(address!=null&&selectedBean!=null){
                selectedBean?.logistics?.let {
                    // The event is applied only when its address id matches the remembered row's
                    // logistics id; an unrelated address edit leaves the list unchanged.
                    if(address.id == it.id){
                        it.userName = address.userName
                        it.userTel = address.userTel
                        it.province = address.province
                        it.city = address.city
                        it.district = address.district
                        it.address = address.address
                        it.paymentType = address.paymentType
                        LogUtils.log("刷新下标=${selectedPosition}、详细地址${it.address}--物流类型=${it.paymentType}")
                        // Puts the updated bean back at the stored position so the adapter redraws
                        // that row.
                        expressAdapter.setData(selectedPosition,selectedBean!!)
                    }
                }
            }
        }

    }

    /**
     * Data is passed to the popup even when null, and a new PhoneNumberCallback is attached each
     * time the popup is shown.
     */
    override fun showLogistics(data: LogisticsData?) {
        logisticsPopup.showLogisticsData(data)
        logisticsPopup.setChildClickListener(PhoneNumberCallback())
        logisticsPopup.showPopupWindow()
    }

}
