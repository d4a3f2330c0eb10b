/*
 * Drives an order confirmation screen for single-course, multi-course, front-money (deposit) and
 * expansion-fund balance orders. Companion launchers put an OrderType and ids into the Intent, and
 * onCreate copies them into NewOrderViewModel. loadOrderData fetches the order and its service
 * packets, then a price preview, and posts that preview to pricePreviewLiveData, whose observer
 * rebinds the page sections. Invitation codes, coupon events and packet toggles each request a new
 * preview and set pageMode before posting it. Submit goes through loadLocalOrder and the payment
 * popup, and WeChat or Alipay results arrive as EventBus events that end in finishAndNavigate.
 */
package com.pellavia.yinji.new_ui.order.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import order.binding.bindAddress
import order.binding.bindCardVisibility
import order.binding.bindCoupon
import order.binding.bindCourses
import order.binding.bindDeductions
import order.binding.bindExpandMoney
import order.binding.bindOrderPay
import order.binding.bindSchoolInvitation
import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.MainActivity
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ActivityNewOrderBinding
import com.pellavia.yinji.global.moudle.MessageEvent
import com.pellavia.yinji.home.activity.AddressActivity
import com.pellavia.yinji.home.activity.CouponActivity
import com.pellavia.yinji.home.moudle.CouponsEntity
import com.pellavia.yinji.home.moudle.PayResult
import com.pellavia.yinji.mine.activity.MyOrderActivity
import com.pellavia.yinji.mine.activity.MyOrderDetailActivity
import com.pellavia.yinji.mine.activity.NewAddressActivity
import com.pellavia.yinji.mine.moudle.AddressEntity
import com.pellavia.yinji.new_enum.HostTab
import com.pellavia.yinji.new_enum.OrderType
import com.pellavia.yinji.new_enum.PayType
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_pop.ServicePacketClausePop
import com.pellavia.yinji.new_ui.CommonAction
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity
import com.pellavia.yinji.new_ui.order.joint_sale.adapter.JointServicePacketAdapter
import com.pellavia.yinji.new_ui.order.joint_sale.adapter.ServicePacketClickListener
import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl
import com.pellavia.yinji.new_ui.order.order.data.ServicePacket
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import com.pellavia.yinji.new_ui.order.order.pop.CodeSelectPopWindow
import com.pellavia.yinji.new_ui.order.order.pop.PaySelectPopWindow
import com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel
import com.pellavia.yinji.new_ui.web.WebActivity
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import dagger.Lazy
import bean.CoursePurchasedEvent
import bean.MapEvent
import bean.OrderPaidEvent
import immersive.ImmersiveHelper
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通用订单页面（单门买断、多门买断、拓展金）。
 */
@AndroidEntryPoint
class NewOrderActivity : Hilt_NewOrderActivity<ActivityNewOrderBinding>() {
        /**
         * Intent extra keys shared by the launchers below and by onCreate, which reads every one
         * back, so a key renamed on one side silently yields null or the default there.
         */
        companion object {
            private const val PRODUCT_TYPE_KEY = "productType"
            private const val COURSE_ID_KEY = "courseId"
            private const val FROM_COURSE_ID_KEY = "fromCourseId"
            private const val COURSES_ID_KEY = "coursesId"
            private const val EXPANSION_GOLD_ID_KEY = "expansionGoldId"
            private const val PRODUCT_ID_KEY = "productId"
            private const val JOINT_ID_KEY = "jointId"
            private const val CURRENT_ORDER_TYPE_KEY = "currentOrderType"
            private const val SERVICE_PACKET_IDS_KEY = "servicePacketIds"

            /**
             * Launches a single-course purchase. A null servicePacketIds is still written as an
             * extra, and onCreate's ?.let skips replaceServicePackIds for it, so no packets are
             * preselected.
             */
            @JvmStatic
            fun startSingle(
                fromCourseId: String?,
                activity: Activity,
                courseId: String,
                productType: Int,
                servicePacketIds: ArrayList<String>? = null
            ) {
                val intent = Intent(activity, NewOrderActivity::class.java).apply {
                    putExtra(CURRENT_ORDER_TYPE_KEY, OrderType.SINGLE)
                    putExtra(COURSE_ID_KEY, courseId)
                    putExtra(FROM_COURSE_ID_KEY, fromCourseId)
                    putExtra(PRODUCT_TYPE_KEY, productType)
                    putStringArrayListExtra(SERVICE_PACKET_IDS_KEY, servicePacketIds)
                }
                activity.startActivity(intent)
            }

            /** 多门买断 */
            @JvmStatic
            fun startJoint(
                activity: Activity,
                jointId: String,
                courseIds: ArrayList<String>,
                servicePacketIds: ArrayList<String>? = null
            ) {
                val intent = Intent(activity, NewOrderActivity::class.java).apply {
                    putExtra(CURRENT_ORDER_TYPE_KEY, OrderType.JOINT)
                    putStringArrayListExtra(COURSES_ID_KEY, courseIds)
                    putExtra(JOINT_ID_KEY, jointId)
                    putStringArrayListExtra(SERVICE_PACKET_IDS_KEY, servicePacketIds)
                }
                activity.startActivity(intent)
            }

            /** 扩展金补差订单进入通用订单页 */
            @JvmStatic
            fun startExpandBalancePayment(
                fromCourseId: String?,
                activity: Activity,
                productId: String,
                expansionGoldId: String?,
                courseIds: ArrayList<String>?
            ) {
                val intent = Intent(activity, NewOrderActivity::class.java).apply {
                    putExtra(CURRENT_ORDER_TYPE_KEY, OrderType.EXPAND_BALANCE_PAYMENT)
                    putExtra(FROM_COURSE_ID_KEY, fromCourseId)
                    putStringArrayListExtra(COURSES_ID_KEY, courseIds)
                    putExtra(EXPANSION_GOLD_ID_KEY, expansionGoldId)
                    putExtra(PRODUCT_ID_KEY, productId)
                }
                activity.startActivity(intent)
            }

            /**
             * Launches a multi-course front-money order. It carries both the joint id and the
             * expansion id, and onSubmitOrder will demand the agreement tick for this type.
             */
            @JvmStatic
            fun startJointFrontMoney(
                activity: Activity,
                courseIds: ArrayList<String>,
                expansionGoldId: String,
                jointId: String,
                servicePacketIds: ArrayList<String>? = null
            ) {
                val intent = Intent(activity, NewOrderActivity::class.java).apply {
                    putExtra(CURRENT_ORDER_TYPE_KEY, OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE)
                    putStringArrayListExtra(COURSES_ID_KEY, courseIds)
                    putExtra(EXPANSION_GOLD_ID_KEY, expansionGoldId)
                    putExtra(JOINT_ID_KEY, jointId)
                    putStringArrayListExtra(SERVICE_PACKET_IDS_KEY, servicePacketIds)
                }
                activity.startActivity(intent)
            }

            /**
             * Launches a single-course front-money order with no service packet ids, so the view
             * model starts with none selected.
             */
            @JvmStatic
            fun startSingleFrontMoney(
                fromCourseId: String?,
                activity: Activity,
                courseId: String,
                expansionGoldId: String
            ) {
                val intent = Intent(activity, NewOrderActivity::class.java).apply {
                    putExtra(CURRENT_ORDER_TYPE_KEY, OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE)
                    putExtra(FROM_COURSE_ID_KEY, fromCourseId)
                    putExtra(COURSE_ID_KEY, courseId)
                    putExtra(EXPANSION_GOLD_ID_KEY, expansionGoldId)
                }
                activity.startActivity(intent)
            }

            // Names the callers use for the launches above.
            @JvmStatic
            fun startOrder(activity: Activity, jointId: String, courseIds: List<String>, servicePacketIds: ArrayList<String>?) = startJoint(activity, jointId, ArrayList(courseIds), servicePacketIds)

            /**
             * Each alias below only forwards its arguments. The List-taking variants copy into a
             * new ArrayList because putStringArrayListExtra needs an ArrayList.
             */
            @JvmStatic
            fun startJointOrder(activity: Activity, jointId: String, courseIds: ArrayList<String>, servicePacketIds: ArrayList<String>?) = startJoint(activity, jointId, courseIds, servicePacketIds)

            @JvmStatic
            fun startWithExpansion(activity: Activity, courseIds: List<String>, expansionGoldId: String, jointId: String, servicePacketIds: ArrayList<String>?) = startJointFrontMoney(activity, ArrayList(courseIds), expansionGoldId, jointId, servicePacketIds)

            @JvmStatic
            fun startDepositOrder(activity: Activity, courseIds: ArrayList<String>, expansionGoldId: String, jointId: String, servicePacketIds: ArrayList<String>?) = startJointFrontMoney(activity, courseIds, expansionGoldId, jointId, servicePacketIds)

            @JvmStatic
            fun startFrontMoneyOrder(fromCourseId: String?, activity: Activity, courseId: String, expansionGoldId: String) = startSingleFrontMoney(fromCourseId, activity, courseId, expansionGoldId)

            @JvmStatic
            fun startArrearsOrder(fromCourseId: String?, activity: Activity, productId: String, expansionGoldId: String?, courseIds: ArrayList<String>?) = startExpandBalancePayment(fromCourseId, activity, productId, expansionGoldId, courseIds)

            @JvmStatic
            fun start(fromCourseId: String?, activity: Activity, productId: String, expansionGoldId: String?, courseIds: ArrayList<String>?) = startExpandBalancePayment(fromCourseId, activity, productId, expansionGoldId, courseIds)

            /** Order source an order form starts with. */
            @JvmStatic
            fun defaultOrderSource(): Int = 0

            // 价格预览的刷新来源（pageMode）
            @JvmStatic
            val ACTION_COURSE = 1
            /**
             * ACTION_COURSE is the mode set after the first load, and ACTION_JOINT is set after an
             * invitation code is confirmed in showCodeSelectPop.
             */
            @JvmStatic
            val ACTION_JOINT = 2
            /**
             * Mode set after a coupon choice arrives through the "ticket" event.
             */
            @JvmStatic
            val ACTION_SINGLE = 3
            /**
             * Mode set after a service packet is toggled in onPacketToggle.
             */
            @JvmStatic
            val ACTION_EXPAND = 4
        }

    /**
     * Runs the network calls (order details, service packets, price preview, invitation code).
     * Results come back through the trailing lambdas that this class passes in.
     */
    @Inject
    lateinit var orderApiActionImpl: OrderApiActionImpl

    @Inject
    lateinit var commonAction: CommonAction

    /**
     * Set by injection and resolved with get() only when first shown. dagger.Lazy returns the same
     * popup on every get(), so each showCodeSelectPop call replaces the previous listener on one
     * instance. If injection never ran, the ?. calls show nothing.
     */
    @set:Inject
    var codeSelectPopWindow: Lazy<CodeSelectPopWindow>? = null

    /**
     * Same lazy pattern as the code popup. initPaySelectPop replaces its listener on every submit.
     */
    @set:Inject
    var paySelectPopWindow: Lazy<PaySelectPopWindow>? = null

    /**
     * Scoped to the activity, so it outlives configuration changes. This is what lets
     * loadOrderData skip refetching when a cached order result and preview already exist.
     */
    private val viewModel: NewOrderViewModel by viewModels()

    /**
     * Holds the address hint so that the set button's handler can dismiss it. Its dismiss listener
     * restores the window alpha.
     */
    var hintPopupWindow: PopupWindow? = null

    override fun getLayoutResource(): Int = R.layout.activity_new_order

    private lateinit var mPacketAdapter: JointServicePacketAdapter

    private lateinit var mServiceClausePopup: ServicePacketClausePop
    /**
     * Assigned in onCreate before any handler can run, and every later request reads it to choose
     * the endpoint and parameters.
     */
    private lateinit var currentOrderType: OrderType
    /**
     * Plain activity field, so it resets to false whenever the activity is recreated. Only the
     * view model survives recreation.
     */
    private var agreementChecked = false

    override fun onBackPressed() {
        finish()
    }

    /**
     * Every extra is copied into the view model before any request, because the request parameter
     * builders read them from there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.productType = intent.getIntExtra(PRODUCT_TYPE_KEY, ProductType.Course.type)
        viewModel.courseId = intent.getStringExtra(COURSE_ID_KEY)
        viewModel.courseIds = intent.getStringArrayListExtra(COURSES_ID_KEY)
        viewModel.expansionGoldId = intent.getStringExtra(EXPANSION_GOLD_ID_KEY)
        viewModel.productId = intent.getStringExtra(PRODUCT_ID_KEY)
        viewModel.fromCourseId = intent.getStringExtra(FROM_COURSE_ID_KEY)
        viewModel.jointId = intent.getStringExtra(JOINT_ID_KEY)
        // Preselected packet ids replace the view model's set only when the launcher passed a
        // list, so a recreated activity does not wipe selections with null.
        intent.getStringArrayListExtra(SERVICE_PACKET_IDS_KEY)?.let { viewModel.replaceServicePackIds(it) }
        // The hard cast requires that the activity was started through a companion launcher, all
        // of which put CURRENT_ORDER_TYPE_KEY.
        currentOrderType = intent.getSerializableExtra(CURRENT_ORDER_TYPE_KEY) as OrderType
        viewModel.orderType = currentOrderType

        ImmersiveHelper.setup(this)
        // Must run before loadOrderData, because the price observer calls setPacketData on the
        // lateinit mPacketAdapter.
        initPacketList()
        loadOrderData()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        mOpenBinding.titleBar.toolbarNavigation.setOnClickListener { onBackClick(this, it) }
        mOpenBinding.addressView.root.setOnClickListener { onAddressClick(this, it) }
        mOpenBinding.courseOrderView.couponLayout.setOnClickListener { onCouponClick(this, it) }
        mOpenBinding.courseOrderView.invitationLayout.setOnClickListener { onCodeClick(this, it) }
        mOpenBinding.ilPay.tvSubmit.setOnClickListener { onSubmitClick(this, it) }
        mOpenBinding.courseOrderExpandRule.ivAgree.setOnClickListener { onAgreementClick(this, it) }
        mOpenBinding.courseOrderExpandRule.tvRule.setOnClickListener { onExpandRuleClick(this, it) }
    }

    /**
     * Fetches the order and the preview only when nothing is cached, but always registers the
     * observer. After a rotation, LiveData redelivers the last preview, and the page rebinds with
     * no network call.
     */
    private fun loadOrderData() {
        mOpenBinding.titleBar.toolbarTitle.text = "确认订单"

        val cachedOrderResult = viewModel.orderMemberVariables.orderResult
        val cachedPricePreview = viewModel.pricePreviewLiveData.value
        if (cachedOrderResult == null || cachedPricePreview == null) {
            val orderOkParams = viewModel.buildOrderOkQueryParams(currentOrderType)
            val courseIdsParams = viewModel.buildCourseIdsParams(currentOrderType)
            // Order details and service packets come back in one callback. The price preview is
            // requested only inside it, after the order flags and packets are stored in
            // orderMemberVariables.
            orderApiActionImpl.fetchOrderOkAndServicePacket(currentOrderType, this, orderOkParams, courseIdsParams) { orderResult, packetBeans ->
                val isUseServicePacket = orderResult.isUseServicePack
                viewModel.orderMemberVariables.orderResult = orderResult
                viewModel.orderMemberVariables.needInvoice = orderResult.isUseCoupon
                viewModel.orderMemberVariables.useRedpack = orderResult.isUseRedpack
                viewModel.orderMemberVariables.hasCoupon = orderResult.isUseSchoolInvitation
                viewModel.orderMemberVariables.insured = isUseServicePacket
                // Packets are replaced only when the order supports them. Otherwise any earlier
                // list in orderMemberVariables stays as it was.
                if (isUseServicePacket) {
                    viewModel.orderMemberVariables.replaceServicePackets(packetBeans)
                }

                // The hint is shown only when the order has no default address and needs one to be
                // filled in.
                if (orderResult.defaultAddress == null && orderResult.isNeedFillAddress) {
                    showSetAddressHint(R.layout.view_hint_set_address)
                }

                // Book products ask the preview not to apply a coupon or red packet. Every other
                // product type asks for both.
                val isNeedConfCoupon = viewModel.productType != ProductType.BOOK.type
                val isNeedConfRedpack = viewModel.productType != ProductType.BOOK.type
                val priceParams = viewModel.buildPriceQueryParams(currentOrderType, isNeedConfCoupon, isNeedConfRedpack)
                orderApiActionImpl.requestPricePreview(currentOrderType, this, priceParams) { previewEntity ->
                    viewModel.pageMode = ACTION_COURSE
                    viewModel.pricePreviewLiveData.postValue(previewEntity)
                    // When coupons apply, updateCouponPrice fetches the usable list for
                    // amountForSelectCoupon. hasCoupon tells it whether the preview already
                    // carries an applied coupon.
                    if (orderResult.isUseCoupon) {
                        val hasCoupon = previewEntity.coupon != null
                        updateCouponPrice(previewEntity.amountForSelectCoupon, hasCoupon)
                    }
                }
            }
        }

        // dispatchPriceCallbacks picks one of the four lambdas from pageMode as it stands when the
        // posted value arrives. The first rebinds every section. The others rebind only the
        // sections their refresh can change, plus deductions and the pay bar.
        viewModel.pricePreviewLiveData.observe(this) { previewEntity ->
            viewModel.dispatchPriceCallbacks(
                viewModel.pageMode,
                previewEntity,
                { itemAddressBinder, packets, coupon, invitation, servicePackets, deductions, expandMoney, orderPayData ->
                    mOpenBinding.addressView.bindAddress(itemAddressBinder)
                    mOpenBinding.courseOrderView.bindCoupon(coupon, viewModel.productType)
                    mOpenBinding.courseOrderView.bindCourses(this, packets)
                    mOpenBinding.courseOrderView.bindSchoolInvitation(invitation)
                    setPacketData(servicePackets)
                    mOpenBinding.courseOrderPrice.bindDeductions(this, deductions)
                    mOpenBinding.courseOrderExpand.bindExpandMoney(expandMoney)
                    mOpenBinding.ilPay.bindOrderPay(orderPayData)
                },
                { invitation, deductions, courses, orderPayData ->
                    mOpenBinding.courseOrderView.bindSchoolInvitation(invitation)
                    mOpenBinding.courseOrderPrice.bindDeductions(this, deductions)
                    mOpenBinding.courseOrderView.bindCourses(this, courses)
                    mOpenBinding.ilPay.bindOrderPay(orderPayData)
                },
                { coupon, deductions, orderPayData ->
                    mOpenBinding.courseOrderView.bindCoupon(coupon, viewModel.productType)
                    mOpenBinding.courseOrderPrice.bindDeductions(this, deductions)
                    mOpenBinding.ilPay.bindOrderPay(orderPayData)
                },
                { servicePackets, deductions, orderPayData ->
                    setPacketData(servicePackets)
                    mOpenBinding.courseOrderPrice.bindDeductions(this, deductions)
                    mOpenBinding.ilPay.bindOrderPay(orderPayData)
                }
            )
        }

        // The expansion-rule card, with its agreement tick, shows only for the order types that
        // isExpandFrontMoneyType accepts.
        val shouldShowExpandCard = viewModel.isExpandFrontMoneyType(currentOrderType)
        mOpenBinding.courseOrderExpandRule.bindCardVisibility(shouldShowExpandCard)
    }

    /**
     * Confirming a code resolves it to a school invitation id and stores it via updateStoreId. It
     * then requests a preview with the default coupon and red-packet flags and posts it under
     * ACTION_JOINT.
     */
    private fun showCodeSelectPop() {
        val codeSelectPopWindow = codeSelectPopWindow?.get()
        codeSelectPopWindow?.setCallback(
            object : CodeSelectPopWindow.OnCodeConfirmListener {
                override fun onCodeConfirmed(code: String) {
                    orderApiActionImpl.getInvitationCode(this@NewOrderActivity, code) { schoolInvitationId ->
                        viewModel.orderMemberVariables.updateStoreId(schoolInvitationId)
                        val priceParams = viewModel.buildPriceQueryParams(currentOrderType)
                        orderApiActionImpl.requestPricePreview(currentOrderType, this@NewOrderActivity, priceParams) { previewEntity ->
                            viewModel.pageMode = ACTION_JOINT
                            viewModel.pricePreviewLiveData.postValue(previewEntity)
                        }
                    }
                }
            }
        )
        codeSelectPopWindow?.showPopupWindow()
    }

    /**
     * Runs after loadLocalOrder has produced an order. The chosen pay type is handed to
     * viewModel.pay along with the order number held in orderMemberVariables.
     */
    private fun initPaySelectPop(isNeedInvoiceInfo: Boolean) {
        val paySelectPopWindow = paySelectPopWindow?.get()
        paySelectPopWindow?.setPayTypeListener(
            object : PaySelectPopWindow.OnPayTypeSelectListener {
                override fun onPayTypeSelected(payType: PayType) {
                    paySelectPopWindow.dismiss()
                    val orderId = viewModel.orderMemberVariables.orderNo
                    // A missing order number only shows a toast. The when below still runs, but
                    // its guard keeps pay from being called.
                    if (orderId == null) {
                        ToastUtil.showToast("订单Id为空")
                    }
                    when (payType) {
                        // Only WeChat and Alipay start a payment. Any other PayType just closes
                        // the popup.
                        PayType.WECHAT, PayType.ALI -> {
                            if (orderId != null) {
                                viewModel.pay(this@NewOrderActivity, orderId, payType)
                            }
                        }
                        else -> {}
                    }
                }

                // Cancelling with an order number opens that order's detail page and finishes this
                // screen. Without an order number it only closes the popup.
                override fun cancel() {
                    paySelectPopWindow.dismiss()
                    val orderId = viewModel.orderMemberVariables.orderNo
                    if (orderId != null) {
                        startActivityWithBundleAndFinish(
                            MyOrderDetailActivity::class.java,
                            Bundle().apply { putString("orderId", orderId) },
                        )
                    }
                }
            }
        )
        paySelectPopWindow?.showPopupWindow()
    }

    /**
     * Dims the window to 0.2 alpha and shows the hint 302dp wide, centred and raised by 60dp
     * through the negative y offset. The popup is not focusable, and its dismiss listener restores
     * full alpha.
     */
    fun showSetAddressHint(popupHintRes: Int) {
        ViewUtils.setWindowAlpha(this, 0.2f)
        val popupView: View = LayoutInflater.from(this)
            .inflate(popupHintRes, null, false)
        popupView.findViewById<View>(R.id.btn_set)
            .setOnClickListener { onSetAddressClick(this, it) }

        hintPopupWindow = PopupWindow(popupView, ViewUtils.dp2px(302f), ViewGroup.LayoutParams.WRAP_CONTENT, false)
        hintPopupWindow?.showAtLocation(popupView, Gravity.CENTER, 0, -ViewUtils.dp2px(60f))
        hintPopupWindow?.setOnDismissListener {
            onSetAddressDismiss(this)
        }
    }

    /**
     * isFastClick drops rapid repeat taps, so the address form is not opened twice.
     */
    private fun onSetAddressClick(activity: NewOrderActivity, view: View?) {
        if (!ViewUtils.isFastClick()) {
            activity.hintPopupWindow?.dismiss()
            activity.startActivityByClass(NewAddressActivity::class.java)
        }
    }

    private fun onSetAddressDismiss(activity: NewOrderActivity) {
        ViewUtils.setWindowAlpha(activity, 1f)
    }

    private fun onBackClick(activity: NewOrderActivity, view: View?) {
        activity.finish()
    }

    private fun onAddressClick(activity: NewOrderActivity, view: View?) {
        activity.openAddressPage()
    }

    private fun onCouponClick(activity: NewOrderActivity, view: View?) {
        activity.openCouponPage()

    }

    private fun onCodeClick(activity: NewOrderActivity, view: View?) {
        activity.showCodeSelectPop()
    }

    private fun onSubmitClick(activity: NewOrderActivity, view: View?) {
        activity.onSubmitOrder()
    }

    /**
     * The view's selected state mirrors the flag, and onSubmitOrder reads the flag to block
     * front-money orders until it is set.
     */
    private fun onAgreementClick(activity: NewOrderActivity, view: View) {
        activity.agreementChecked = !activity.agreementChecked
        view.isSelected = activity.agreementChecked
    }

    private fun onExpandRuleClick(activity: NewOrderActivity, view: View?) {
        WebActivity.startCommon(activity, AppConstants.EXPAND_RULE)
    }

        /**
         * Fetches the coupons usable at payAmount. They are bound only when the preview applied
         * none, so an applied coupon already shown by the preview is not overwritten by the list.
         */
        private fun updateCouponPrice(payAmount: Double?, hasCoupon: Boolean) {
            viewModel.fetchAvailableCoupons(this@NewOrderActivity, currentOrderType, payAmount) { couponsVo ->
                if (!hasCoupon) {
                    mOpenBinding.courseOrderView.bindCoupon(couponsVo, viewModel.productType)
                }
            }
        }

    /**
     * consigneeName holds the current address id, set by the "address" and "addressRefresh"
     * events. The address list receives it as "id", and the page shows a toast when no address is
     * known yet.
     */
    private fun openAddressPage() {
        val consigneeName = viewModel.orderMemberVariables.consigneeName
        if (consigneeName != null) {
            val bundle = Bundle()
            bundle.putString("id", consigneeName)
            startActivityWithBundle(AddressActivity::class.java, bundle)
        } else {
            ToastUtil.showToast("获取地址信息有误")
        }
    }

    /**
     * Opens the coupon list only when orderMemberVariables holds at least one coupon. The
     * currently chosen coupon id, which the "ticket" event keeps in phone, is passed as "id".
     */
    private fun openCouponPage() {
        val coupons = viewModel.orderMemberVariables.coupons
        if (coupons != null && coupons.isNotEmpty()) {
            val bundle = Bundle()
            viewModel.orderMemberVariables.phone?.let { bundle.putString("id", it) }
            bundle.putSerializable("couponsRows", viewModel.orderMemberVariables.coupons)
            startActivityWithBundle(CouponActivity::class.java, bundle)
        } else {
            ToastUtil.showToast("暂无优惠券")
        }
    }

    private fun setPacketData(packetBean: List<ServicePacketBean>) {
        mPacketAdapter.setNewData(packetBean)
    }

    /**
     * loadLocalOrder takes two callbacks. The first ends the flow through finishAndNavigate, and
     * the second opens the payment popup with the invoice flag it is given.
     */
    private fun requestPayment() {
        viewModel.loadLocalOrder(this@NewOrderActivity, currentOrderType, { finishAndNavigate() }, { needInvoice ->
            initPaySelectPop(needInvoice!!)
        })
    }

    /**
     * The adapter starts with an empty list and is filled later by setPacketData from each
     * preview. The clause popup is created after the adapter, but clause taps only come from later
     * user input, by which time it exists.
     */
    private fun initPacketList() {
        val packetBeans: MutableList<ServicePacketBean> = ArrayList<ServicePacketBean>()
        mPacketAdapter = JointServicePacketAdapter(R.layout.item_group_service_packet, packetBeans).apply {
            setClickCallback(object : ServicePacketClickListener {
                override fun onClauseClick(title: String, content: String) {
                    mServiceClausePopup.setTitleText(title)
                    mServiceClausePopup.setClauseText(content)
                    mServiceClausePopup.showPopupWindow()
                }

                override fun onPacketSelect(position: Int, packet: ServicePacket) {
                    onPacketToggle(position, packet)
                }
            })
        }
        mOpenBinding.rvServicePacket.layoutManager = LinearLayoutManager(this)
        mOpenBinding.rvServicePacket.isNestedScrollingEnabled = false
        mOpenBinding.rvServicePacket.adapter = mPacketAdapter
        mServiceClausePopup = ServicePacketClausePop(this)
    }

    /**
     * A packet with a null id changes nothing and sends no request. Tapping a selected packet
     * deselects only that one. Tapping an unselected one makes it the single selection in its
     * group. For example, with A selected and B tapped, A is cleared and its id removed, then B is
     * set and its id added.
     */
    private fun onPacketToggle(position: Int, servicePacket: ServicePacket) {
        val currentlySelected = servicePacket.isSelected
        val packetId = servicePacket.id
        if (packetId != null) {
            if (currentlySelected) {
                viewModel.servicePackIds.remove(packetId)
                servicePacket.isSelected = false
            } else {
                // position indexes orderMemberVariables.servicePackets, so the adapter rows must
                // be in the same order as that list.
                viewModel.orderMemberVariables.servicePackets[position].servicePacks?.forEach { item ->
                    item?.id?.let { id ->
                        item.isSelected = id == packetId
                        if (item.isSelected) {
                            viewModel.servicePackIds.add(id)
                        } else {
                            viewModel.servicePackIds.remove(id)
                        }
                    }
                }
            }

            // Every toggle, on or off, reprices with the updated servicePackIds and posts the
            // result under ACTION_EXPAND.
            val priceParams = viewModel.buildPriceQueryParams(currentOrderType)
            orderApiActionImpl.requestPricePreview(currentOrderType, this, priceParams) { previewEntity ->
                viewModel.pageMode = ACTION_EXPAND
                viewModel.pricePreviewLiveData.postValue(previewEntity)
            }
        }
    }

    /**
     * Both front-money types require the agreement tick before payment. All other types go
     * straight to requestPayment.
     */
    private fun onSubmitOrder() {
        if (currentOrderType == OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE ||
            currentOrderType == OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE
        ) {
            if (!agreementChecked) {
                ToastUtil.showToast("请先同意定金预售活动协议")
                return
            }
        }
        requestPayment()
    }

    private fun onWxPaySuccess(activity: NewOrderActivity) {
        activity.finishAndNavigate()
    }

    private fun onAliPaySuccess(activity: NewOrderActivity) {
        activity.finishAndNavigate()
    }

    private fun onAliPayFail() {
        ToastUtil.showToast("支付异常")
    }

    /**
     * finish() comes first, but the activity is only finishing, so the startActivity calls below
     * still launch. Book orders always go to the order list, whatever the order type.
     */
    private fun finishAndNavigate() {
        finish()
        if (viewModel.productType == ProductType.BOOK.type) {
            startActivityByClass(MyOrderActivity::class.java)
        } else {
            when (currentOrderType) {
                // A single-course order posts both purchase events and opens the course's
                // knowledge page, but only when a course id was passed in.
                OrderType.SINGLE -> {
                    viewModel.courseId?.let {
                        CoursePurchasedEvent().post()
                        OrderPaidEvent().post()
                        KnowledgeActivity.start(this, it, true)
                    }
                }
                // Multi-course orders reopen the main screen and post a change_tab event, which
                // selects the listening tab by its HostTab index.
                OrderType.JOINT, OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE -> {
                    startActivityByClass(MainActivity::class.java)
                    EventBus.getDefault().post(MessageEvent("change_tab", HostTab.LISTEN_TO_LESSON.index))
                    CoursePurchasedEvent().post()
                    OrderPaidEvent().post()
                }

                // Balance and single front-money orders open the order detail when an order number
                // exists. OrderPaidEvent is posted either way.
                OrderType.EXPAND_BALANCE_PAYMENT, OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE -> {
                    viewModel.orderMemberVariables.orderNo?.let { orderNo ->
                        startActivityWithBundleAndFinish(
                            MyOrderDetailActivity::class.java,
                            Bundle().apply { putString("orderId", orderNo) },
                        )
                    }
                    OrderPaidEvent().post()
                }

                else -> {}
            }
        }
    }

    /**
     * Builds a PayResult from the event map. Only the status string "9000" takes the success path,
     * 200ms later. Any other status is logged with its result text, and the failure toast appears
     * after 100ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resultByAiPay(handlerAliPayEvent: MapEvent) {
        val payResult = PayResult(handlerAliPayEvent.map)
        val resultInfo = payResult.result
        val resultStatus = payResult.resultStatus

        if (TextUtils.equals(resultStatus, "9000")) {
            val activity = this
            Handler().postDelayed({
                onAliPaySuccess(activity)
            }, 200)
        } else {
            Log.e("AliPay", "$resultStatus $resultInfo")
            Handler().postDelayed({
                onAliPayFail()
            }, 100)
        }
    }

    /**
     * Dispatches app-wide events by key. Unknown keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(messageEvent: MessageEvent) {
        when (messageEvent.key) {
            "address" -> {
                // The chosen address is bound directly, and its id is kept so that openAddressPage
                // can reopen the list on it.
                if (messageEvent.serializable is AddressEntity) {
                    val addressEntity = messageEvent.serializable as AddressEntity
                    viewModel.orderMemberVariables.consigneeName = addressEntity.id
                    mOpenBinding.addressView.bindAddress(addressEntity)
                }
            }

            "ticket" -> {
                // The chosen coupon id is kept in phone only when the event carries a
                // CouponsEntity with an id and the order's totalPrice is known and above 0. With a
                // totalPrice of 0, or with no coupon, phone is cleared.
                if (
                    messageEvent.serializable is CouponsEntity &&
                    (messageEvent.serializable as CouponsEntity).id != null
                ) {
                    val totalPrice = viewModel.orderMemberVariables.totalPrice
                    if (totalPrice != null) {
                        if (totalPrice > 0) {
                            viewModel.orderMemberVariables.phone =
                                (messageEvent.serializable as CouponsEntity).id
                        } else {
                            viewModel.orderMemberVariables.phone = null
                        }
                    } else {
                        viewModel.orderMemberVariables.phone = null
                    }
                } else {
                    viewModel.orderMemberVariables.phone = null
                }

                // Passes false for the coupon flag, then posts the preview under ACTION_SINGLE, so
                // only the coupon, deductions and pay bar refresh.
                val priceParams = viewModel.buildPriceQueryParams(currentOrderType, false)
                orderApiActionImpl.requestPricePreview(currentOrderType, this, priceParams) { previewEntity ->
                    viewModel.pageMode = ACTION_SINGLE
                    viewModel.pricePreviewLiveData.postValue(previewEntity)
                }
            }

            "addressRefresh" -> {
                // Refetches the order after the address book changes. The set-address hint shows
                // again if there is still no default address and one is needed. Otherwise the new
                // default is bound and its id stored.
                val orderOkParams = viewModel.buildOrderOkQueryParams(currentOrderType)
                orderApiActionImpl.setCommonOrderOkAsync(currentOrderType, this, orderOkParams) { orderResult ->
                    val safeAddressEntity = orderResult.defaultAddress
                    if (safeAddressEntity == null && orderResult.isNeedFillAddress) {
                        showSetAddressHint(R.layout.view_hint_set_address)
                    }
                    if (safeAddressEntity != null) {
                        viewModel.orderMemberVariables.consigneeName = safeAddressEntity.id
                        mOpenBinding.addressView.bindAddress(viewModel.orderModelActionImpl.toAddressEntity(orderResult))
                    }
                }
            }

            "WxPayOk" -> {
                ToastUtil.showToast("支付成功")
                val activity = this
                // The 200ms delay lets the success toast appear before finishAndNavigate closes
                // the screen.
                Handler().postDelayed({
                    onWxPaySuccess(activity)
                }, 200)
            }

            "WxPayError" -> {
                ToastUtil.showToast("支付异常")
            }
        }
    }
}
