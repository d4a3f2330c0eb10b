/*
 * Holds the state of one order form, with one instance per view model through Hilt's view-model
 * scope. Callers set most fields directly; storeId and orderNo can be written only through their
 * update methods, which accept non-null ids. The service-packet list is a fixed object whose
 * contents are replaced as a whole.
 */
package com.pellavia.yinji.new_ui.order.order

import com.pellavia.yinji.home.moudle.CouponsEntity
import com.pellavia.yinji.mine.moudle.OrderOkEntity
import com.pellavia.yinji.new_enum.LogisticPaymentType
import com.pellavia.yinji.new_enum.OrderType
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean

import javax.inject.Inject

import dagger.hilt.android.scopes.ViewModelScoped

/**
 * 下单表单状态容器。
 */
@ViewModelScoped
class OrderFormData @Inject constructor() {

    var orderType: OrderType? = null
    var storeId: String? = null
        private set
    /**
     * The default is read once, when the instance is constructed.
     */
    var orderSource: Int = NewOrderActivity.defaultOrderSource()

    var hasCoupon: Boolean = false
    var useRedpack: Boolean = false
    var insured: Boolean = false
    /**
     * Stores the numeric type of the COMMON payment option, not the enum itself.
     */
    var paymentType: Int = LogisticPaymentType.COMMON.type
    var needInvoice: Boolean = false
    var invoiceTitle: String? = null
    var consigneeName: String? = null
    var phone: String? = null
    var address: String? = null
    var serviceCode: String? = null
    var totalPrice: Double? = null
    var remark: String? = null
    var imageUrls: ArrayList<String>? = null
    var coupons: ArrayList<CouponsEntity>? = null
    var useCoupon: Boolean = false
    var deliveryTime: String? = null
    var orderNo: String? = null
        private set
    var reason: String? = null
    var orderResult: OrderOkEntity? = null

    /**
     * Declared val, so any reference taken to this list stays the live list.
     */
    val servicePackets: MutableList<ServicePacketBean> = ArrayList()

    // 只接受非空 id
    fun updateStoreId(id: String) {
        storeId = id
    }

    // 只接受非空 id
    fun updateOrderNo(id: String) {
        orderNo = id
    }

    /**
     * Empties the list and then copies in the given packets, keeping the same list object; an
     * empty argument leaves it empty.
     */
    fun replaceServicePackets(packets: List<ServicePacketBean>) {
        servicePackets.clear()
        servicePackets.addAll(packets)
    }
}
