/*
 * Holds the ids and selections for one order screen, turns them into request parameter maps, and
 * sends server replies back to the screen through callbacks. The caller sets orderType and the id
 * fields first, and every params builder reads them, together with the shared OrderFormData
 * (coupon, red packet, invitation and address values), when it is called. dispatchPriceCallbacks
 * turns a price preview into view data through the injected mapper, and it needs orderResult to be
 * loaded before the course or joint branch runs. loadLocalOrder records the order number and then
 * branches on the paid status. pay asks for payment data and then starts the WeChat or Alipay
 * flow. servicePackIds is shared state: it changes only through replaceServicePackIds, and the
 * price and local-order queries send it only when the insured flag is set.
 */
package com.pellavia.yinji.new_ui.order.order.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.ActualOrderEntity
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.mine.moudle.AddressEntity
import com.pellavia.yinji.mine.moudle.OrderOkEntity
import com.pellavia.yinji.mine.presenter.OrderDetailRequest
import com.pellavia.yinji.new_enum.OrderType
import com.pellavia.yinji.new_enum.PayStatus
import com.pellavia.yinji.new_enum.PayType
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity
import com.pellavia.yinji.new_ui.order.order.OrderFormData
import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl
import com.pellavia.yinji.new_ui.order.order.action.OrderDataMapper
import com.pellavia.yinji.new_ui.order.order.data.CouponDataVo
import com.pellavia.yinji.new_ui.order.order.data.DeductionsDataVo
import com.pellavia.yinji.new_ui.order.order.data.ExpandMoneyDataVo
import com.pellavia.yinji.new_ui.order.order.data.OrderPayDataVo
import com.pellavia.yinji.new_ui.order.order.data.SchoolInvitationVo
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import com.pellavia.yinji.new_utils.WechatPayHelper
import com.pellavia.yinji.new_utils.joinList
import com.pellavia.yinji.utils.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NewOrderViewModel @Inject constructor() : ViewModel() {

    // ------ 注入点 ------
    @Inject lateinit var orderApiActionImpl: OrderApiActionImpl
    /**
     * Field-injected even though the constructor is injected, so reading these lateinit properties
     * before Hilt fills them throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var orderModelActionImpl: OrderDataMapper
    /**
     * Shared form state: the selected coupon, red packet, invitation, address, service packets and
     * the loaded order result are read from here and written back by the coupon and local-order
     * callbacks.
     */
    @Inject lateinit var orderMemberVariables: OrderFormData

    // ------ 入参 IdValue ------
    var courseId: String? = null       // 单课ID
    /**
     * Sent as fromCourseId only by the local-order query, and only when not null.
     */
    var fromCourseId: String? = null
    /**
     * Read for the joint types and for EXPAND_BALANCE_PAYMENT when course ids are collected, while
     * courseId covers the two single types.
     */
    var courseIds: ArrayList<String>? = null  // 套课ID集合
    /**
     * The local-order query sends this only for the three expand types, but the price query sends
     * it for any type whenever it is not null.
     */
    var expansionGoldId: String? = null
    var productId: String? = null       // 余额支付专用
    var jointId: String? = null         // 套课ID

    var orderType: OrderType? = null
    var productType: Int = ProductType.Course.type

    /**
     * A val list changed in place, so a params map that already holds it sees every later
     * replaceServicePackIds call.
     */
    val servicePackIds: MutableList<String> = mutableListOf()

    // ------ 页面状态 ------
    var pageMode: Int = NewOrderActivity.ACTION_COURSE

    // ------------------------------- 价格相关 -------------------------------
    val pricePreviewLiveData = MutableLiveData<PricePreviewEntity>()

    // 页面处理回调
    inline fun dispatchPriceCallbacks(
        actionValue: Int,
        pricePreviewData: PricePreviewEntity,
        // 正常购买/正常课购买
        noinline onAll: (
            (
            AddressEntity?,
            List<OrderOkEntity.CoursesBean>?,
            CouponDataVo?,
            SchoolInvitationVo?,
            List<ServicePacketBean>,
            DeductionsDataVo?,
            ExpandMoneyDataVo?,
            OrderPayDataVo
        ) -> Unit
        )? = null,
        // 联报
        noinline onSchool: ((SchoolInvitationVo?, DeductionsDataVo?, List<OrderOkEntity.CoursesBean>?, OrderPayDataVo) -> Unit)? = null,
        noinline onCoupon: ((CouponDataVo?, DeductionsDataVo?, OrderPayDataVo) -> Unit)? = null,
        noinline onPacket: ((List<ServicePacketBean>, DeductionsDataVo?, OrderPayDataVo) -> Unit)? = null
    ) {
        // 1常规课
        if (actionValue == NewOrderActivity.ACTION_COURSE) {
            // The !! makes a loaded orderResult a precondition here: if it is null this throws
            // NullPointerException instead of calling onAll.
            val data = orderMemberVariables.orderResult
            val address = orderModelActionImpl.toAddressEntity(data!!)
            val courses = orderModelActionImpl.mergeCourses(data, pricePreviewData)
            val coupon = orderModelActionImpl.buildCouponData(orderMemberVariables.needInvoice, pricePreviewData)
            val schoolInvitation = orderModelActionImpl.buildSchoolInvitationData(pricePreviewData)
            val servicePackets = orderModelActionImpl.markSelectedServicePackets(orderMemberVariables.servicePackets, servicePackIds)
            val deductions = orderModelActionImpl.buildDeductionsData(pricePreviewData)
            val expandMoney = orderModelActionImpl.buildExpandMoneyData(data, pricePreviewData)
            val orderPay = orderModelActionImpl.buildOrderPayData(pricePreviewData)
            onAll?.invoke(address, courses, coupon, schoolInvitation, servicePackets, deductions, expandMoney, orderPay)
        }

        // 2联报
        if (actionValue == NewOrderActivity.ACTION_JOINT) {
            // The same precondition holds for the joint branch, where the !! on the next use
            // throws if the order result was never set.
            val data = orderMemberVariables.orderResult
            val schoolInvitation = orderModelActionImpl.buildSchoolInvitationData(pricePreviewData)
            val deductions = orderModelActionImpl.buildDeductionsData(pricePreviewData)
            val courses = orderModelActionImpl.mergeCourses(data!!, pricePreviewData)
            val orderPay = orderModelActionImpl.buildOrderPayData(pricePreviewData)
            onSchool?.invoke(schoolInvitation, deductions, courses, orderPay)
        }

        // 3优惠券
        if (actionValue == NewOrderActivity.ACTION_SINGLE) {
            // The coupon, single and expand branches never touch orderResult, so they work before
            // the order has loaded.
            val coupon = orderModelActionImpl.buildCouponData(orderMemberVariables.needInvoice, pricePreviewData)
            val deductions = orderModelActionImpl.buildDeductionsData(pricePreviewData)
            val orderPay = orderModelActionImpl.buildOrderPayData(pricePreviewData)
            onCoupon?.invoke(coupon, deductions, orderPay)
        }

        // 4扩充服务包
        if (actionValue == NewOrderActivity.ACTION_EXPAND) {
            // Reuses the packet list stored in the form data and marks the entries whose ids are
            // in servicePackIds, so call replaceServicePackIds before dispatching.
            val servicePackets = orderModelActionImpl.markSelectedServicePackets(orderMemberVariables.servicePackets, servicePackIds)
            val deductions = orderModelActionImpl.buildDeductionsData(pricePreviewData)
            val orderPay = orderModelActionImpl.buildOrderPayData(pricePreviewData)
            onPacket?.invoke(servicePackets, deductions, orderPay)
        }
    }


    // ------ 支付与查询接口 ------
    fun pay(activity: BaseActivity, orderId: String, payType: PayType) {
        // Payment data comes back asynchronously; a payType other than WECHAT or ALI still makes
        // the request, but no payment flow starts.
        requestPayment(activity, orderId, payType) { actualOrderEntity ->
            when (payType) {
                PayType.WECHAT -> {
                    actualOrderEntity?.wechat?.let {
                        WechatPayHelper.payWithWechat(activity, it)
                    }
                }

                PayType.ALI -> {
                    // Nothing starts unless the reply carries the matching wechat or ali payload.
                    actualOrderEntity?.ali?.let {
                        WechatPayHelper.payWithAlipay(activity, it)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Fetches the first page of coupons (page 1, length 50) for the current courses and returns
     * only a hint model; the list itself is stored in the form data for a later picker.
     */
    fun fetchAvailableCoupons(
        activity: BaseActivity,
        orderType: OrderType,
        amountForSelectCoupon: Double?,
        onCouponSelected: ((CouponDataVo) -> Unit)?
    ) {
        val params = HashMap<String, Any?>()
        val courseIdList = ArrayList<String>()
        // Same selection rule as getSelectedCourseIds: the two single types add courseId, the
        // joint and balance types add every entry of courseIds, and any other type sends an empty
        // list.
        if (orderType == OrderType.SINGLE || orderType == OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE) {
            courseId?.let { courseIdList.add(it) }
        }
        if (
            orderType == OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE ||
            orderType == OrderType.JOINT ||
            orderType == OrderType.EXPAND_BALANCE_PAYMENT
        ) {
            courseIds?.let { courseIdList.addAll(it) }
        }

        params["courseIds"] = courseIdList
        // Put even when null, so the map may carry an "amount" key with a null value.
        params["amount"] = amountForSelectCoupon
        params["length"] = 50
        params["page"] = 1

        orderApiActionImpl.queryCanUserCoupon(activity, params) { coupons ->
            orderMemberVariables.coupons = coupons
            val model = CouponDataVo()
            if (!coupons.isNullOrEmpty()) {
                // With coupons available the price text is cleared and the select hint is shown;
                // otherwise only the no-coupon hint is set and tvPriceStr keeps the model's
                // default.
                model.tvPriceStr = null
                model.tvHintStr = "选择优惠券"
            } else {
                model.tvHintStr = "暂无可用优惠券"
            }
            onCouponSelected?.invoke(model)
        }
    }

    fun replaceServicePackIds(selectedPacketIds: List<String>) {
        // Clear then addAll keeps the same list instance, so maps that already refer to it stay
        // linked.
        servicePackIds.clear()
        servicePackIds.addAll(selectedPacketIds)
    }

    fun requestPayment(
        activity: BaseActivity,
        orderId: String?,
        payType: PayType,
        result: (ActualOrderEntity?) -> Unit
    ) {
        val params = HashMap<String, Any?>()
        params["orderId"] = orderId
        params["paymentType"] = payType.type
        params["paymentClient"] = "APP"
        // paymentClient is always the literal "APP", and orderId may be null because the map
        // accepts it as given.
        OrderDetailRequest.fetchOrder(activity, params) { response ->
         notifyActualOrder(result,response)
        }
    }

    fun getSelectedCourseIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        if (orderType == OrderType.SINGLE || orderType == OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE) {
            courseId?.let { ids.add(it) }
        }
        if (orderType == OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE ||
            orderType == OrderType.JOINT ||
            orderType == OrderType.EXPAND_BALANCE_PAYMENT
        ) {
            courseIds?.let { ids.addAll(it) }
        }
        return ids
    }

    /**
     * Optional keys are added only for non-null values, but the type-specific keys are put even
     * when null, so a SINGLE order with courseId "c1" and no other selections produces
     * {courseId=c1}.
     */
    private fun buildLocalOrderQuery(type: OrderType): HashMap<String, Any?> {
        val query = HashMap<String, Any?>()

        // coupon
        if (orderMemberVariables.phone != null) {
            // The form-data field phone is sent as couponId, address as redpackRecordId, storeId
            // as schoolInvitationId and consigneeName as addressId, matching the price query's
            // keys.
            query["couponId"] = orderMemberVariables.phone
        }

        // redpack
        if (orderMemberVariables.address != null) {
            query["redpackRecordId"] = orderMemberVariables.address
        }

        // storeId
        if (orderMemberVariables.storeId != null) {
            query["schoolInvitationId"] = orderMemberVariables.storeId
        }

        // service packets
        if (
            orderMemberVariables.insured &&
            servicePackIds.isNotEmpty()
        ) {
            // Packets are sent only when the insured flag is true and at least one id is selected;
            // an empty selection leaves the key out.
            query["servicePackIds"] = servicePackIds
        }
        // 地址
        if (orderMemberVariables.consigneeName != null) {
            query["addressId"] = orderMemberVariables.consigneeName
            // logisticPaymentType is tied to the address key and goes in even if paymentType is
            // null.
            query["logisticPaymentType"] = orderMemberVariables.paymentType
        }

        // fromCourseId
        fromCourseId?.let {
            query["fromCourseId"] = it
        }

        // 根据类型放不同字段
        when (type) {
            // Only the expand types send expansionGoldId here, and jointId goes only with the
            // joint types.
            OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE -> {
                query["courseId"] = courseId
                query["expansionGoldId"] = expansionGoldId
            }
            OrderType.SINGLE -> {
                query["courseId"] = courseId
            }
            OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE -> {
                query["courseIds"] = courseIds
                query["expansionGoldId"] = expansionGoldId
                query["jointId"] = jointId
            }
            OrderType.JOINT -> {
                query["courseIds"] = courseIds
                query["jointId"] = jointId
            }
            OrderType.EXPAND_BALANCE_PAYMENT -> {
                query["productId"] = productId
                query["expansionGoldId"] = expansionGoldId
            }

            else -> {}
        }
        LogUtils.log("OrderViewModel", "LocalOrderQueryMap: $query")
        return query
    }

    fun loadLocalOrder(
        activity: BaseActivity,
        type: OrderType,
        onPaid: (() -> Unit)? = null,
        onUnpaid: ((canUseCreditPay: Boolean) -> Unit)? = null
    ) {
        // The query is built when this is called, so the ids and form selections must be set
        // first.
        val query = buildLocalOrderQuery(type)
        orderApiActionImpl.getLocalOrderAsync(activity, type, query) { localOrder ->
            handleLocalOrderStatus(onPaid, localOrder, onUnpaid)
        }
    }

    /**
     * Sends only identity fields, with no discount or packet keys; types not listed give an empty
     * map.
     */
    fun buildOrderOkQueryParams(type: OrderType): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()

        when (type) {
            // 单课
            OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE,
            OrderType.SINGLE -> {
                params["courseId"] = courseId
            }

            // 联报课
            OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE,
            OrderType.JOINT -> {
                params["courseIds"] = courseIds
                params["jointId"] = jointId
            }

            // 余额支付课程
            OrderType.EXPAND_BALANCE_PAYMENT -> {
                params["productId"] = productId
            }

            else -> {}
        }
        LogUtils.log("OrderViewModel", "OrderOkQueryParams: ${params.toString()}")
        return params
    }

    /**
     * Unlike the local-order query, the auto-select flags are sent only when passed in, so null
     * leaves the server default, and expansionGoldId is added for any type.
     */
    fun buildPriceQueryParams(
        type: OrderType,
        autoSelectCoupon: Boolean? = null,
        autoSelectRedPacket: Boolean? = null
    ): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()

        // storeId
        orderMemberVariables.storeId?.let {
            params["schoolInvitationId"] = it
        }

        // coupon
        orderMemberVariables.phone?.let {
            params["couponId"] = it
        }

        // redpack
        orderMemberVariables.address?.let {
            params["redpackRecordId"] = it
        }

        // auto select
        autoSelectCoupon?.let {
            params["autoSelectCoupon"] = it
        }

        autoSelectRedPacket?.let {
            // The key spelling here is autoSelectRedpack, while the record key keeps
            // redpackRecordId.
            params["autoSelectRedpack"] = it
        }

        // redpackRecordId(重复字段)
        orderMemberVariables.address?.let {
            params["redpackRecordId"] = it
        }

        // service packets
        if (
            orderMemberVariables.insured &&
            servicePackIds.isNotEmpty()
        ) {
            params["servicePackIds"] = servicePackIds
        }

        // expand gold
        expansionGoldId?.let {
            params["expansionGoldId"] = it
        }

        // 按类型补充数据，单课与联报课直接返回
        when (type) {
            OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE,
            OrderType.SINGLE -> {
                // The single and joint types return early, so the log line below runs only for
                // EXPAND_BALANCE_PAYMENT and unlisted types.
                params["courseId"] = courseId
                return params
            }
            OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE,
            OrderType.JOINT -> {
                params["courseIds"] = courseIds
                params["jointId"] = jointId
                return params
            }
            OrderType.EXPAND_BALANCE_PAYMENT -> {
                params["productId"] = productId
            }
            else -> {}
        }
        LogUtils.log("OrderViewModel", "PriceQueryParams: ${params.toString()}")
        return params
    }

    /**
     * One key, courseIds, is used for both shapes: the single types put the bare courseId string
     * or leave the key out when it is null, and the joint and balance types put joinList of the
     * list.
     */
    fun buildCourseIdsParams(type: OrderType): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()

        when (type) {
            OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE,
            OrderType.SINGLE -> {
                // 单课
                courseId?.let {
                    params["courseIds"] = it
                }
            }

            OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE,
            OrderType.JOINT,
            OrderType.EXPAND_BALANCE_PAYMENT -> {
                // A null courseIds becomes an empty string here rather than a missing key.
                params["courseIds"] = courseIds?.let { joinList(it) } ?: ""
            }

            else -> {}
        }

        return params
    }


    /**
     * True only for the two front-money expand types; EXPAND_BALANCE_PAYMENT is also an expand
     * type but returns false.
     */
    fun isExpandFrontMoneyType(type: OrderType): Boolean {
        return when (type) {
            OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE,
            OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE -> true
            else -> false
        }
    }

    /**
     * The nullable onPaid comes before the required entity, so callers pass the arguments by
     * position in this order.
     */
    private fun handleLocalOrderStatus(
        onPaid: (() -> Unit)? = null,
        localOrderEntity: LocalOrderEntity,
        onUnpaid: ((canUseCreditPay: Boolean) -> Unit)? = null
    ) {
        // The order number is stored before the branch, so it is saved even when the order turns
        // out to be already paid.
        orderMemberVariables.updateOrderNo(localOrderEntity.getId())

        // Both COMPLETED and PAID count as paid; every other status goes to onUnpaid with the
        // entity's credit-pay flag.
        val paid = localOrderEntity.getStatus() == PayStatus.COMPLETED.status ||
                localOrderEntity.getStatus() == PayStatus.PAID.status

        if (paid) {
            onPaid?.invoke()
        } else {
            val canUseCreditPay = localOrderEntity.isCouldUseCreditPay()
            onUnpaid?.invoke(canUseCreditPay)
        }
    }


    companion object {
        /**
         * result runs only when the response parses to a non-null ActualOrderEntity; a null
         * response or missing data means no callback at all, so the caller never gets null.
         */
        private fun notifyActualOrder(result: (ActualOrderEntity?) -> Unit, response: BaseEntity<ActualOrderEntity>?) {
            if (response?.getObjectData(ActualOrderEntity::class.java) != null) {
                result(response.getObjectData(ActualOrderEntity::class.java))
            }
        }
    }


}
