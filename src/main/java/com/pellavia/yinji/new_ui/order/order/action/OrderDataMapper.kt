/*
 * Turns the order-confirmation response (OrderOkEntity) and the price-preview response
 * (PricePreviewEntity) into view objects for the coupon, deduction, deposit, pay, service-packet,
 * invitation and address parts of the order form. Several builders also write values into the
 * injected OrderFormData, so that shared object holds whatever the builder that ran most recently
 * stored. mergeCourses and markSelectedServicePackets change their input lists in place and return
 * them.
 */
package com.pellavia.yinji.new_ui.order.order.action

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan

import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.mine.moudle.AddressEntity
import com.pellavia.yinji.mine.moudle.OrderOkEntity
import com.pellavia.yinji.new_ui.order.order.OrderFormData
import com.pellavia.yinji.new_ui.order.order.data.CouponDataVo
import com.pellavia.yinji.new_ui.order.order.data.DeductionsDataVo
import com.pellavia.yinji.new_ui.order.order.data.ExpandMoneyDataVo
import com.pellavia.yinji.new_ui.order.order.data.OrderPayDataVo
import com.pellavia.yinji.new_ui.order.order.data.SchoolInvitationVo
import com.pellavia.yinji.new_ui.order.order.data.ServicePacket
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import com.pellavia.yinji.utils.MoneyUtils

import javax.inject.Inject

/**
 * One mapper instance is shared within a ViewModel's scope.
 */
@dagger.hilt.android.scopes.ViewModelScoped
class OrderDataMapper @Inject constructor() {

    /**
     * Field-injected after construction, so it must be set before any builder that reads or writes
     * it runs; otherwise lateinit access throws.
     */
    @Inject
    lateinit var orderMemberVariables: OrderFormData


    /**
     * 获取优惠券数据
     */
    fun buildCouponData(
        useCoupon: Boolean,
        pricePreviewEntity: PricePreviewEntity
    ): CouponDataVo? {
        // When coupons are off, null is returned and orderMemberVariables.phone is left as it was.
        if (!useCoupon) return null
        val result = CouponDataVo()
        //优惠券信息
        val coupon = pricePreviewEntity.coupon
        // Branch order matters: a coupon already applied in the preview wins over merely having
        // coupons available, and the chosen coupon id, or null, is stored in
        // orderMemberVariables.phone.
        when {
            coupon != null -> {
                orderMemberVariables.phone = coupon.id
                result.tvPriceStr = "-" + MoneyUtils.formatMoney(coupon.deduction) + "元"
                result.tvHintStr = "已使用优惠方案"
            }

            orderMemberVariables.coupons.isNullOrEmpty().not() -> {
                result.tvPriceStr = null
                result.tvHintStr = "选择优惠券"
                orderMemberVariables.phone = null
            }

            else -> {
                result.tvHintStr = "暂无可用优惠券"
                orderMemberVariables.phone = null
            }

        }
        return result
    }


    /**
     * 处理 课程信息
     */
    fun mergeCourses(
        orderOkEntity: OrderOkEntity,
        pricePreviewEntity: PricePreviewEntity
    ): ArrayList<OrderOkEntity.CoursesBean>? {
        val courses = orderOkEntity.courses
        //用预览价格刷新CoursesBean
        val previewCourseMap = mutableMapOf<String,PricePreviewEntity.CoursesBean>()
        // Indexes preview courses by id; if two share an id, the later one wins.
        pricePreviewEntity.courses?.forEach { pvCourse->
            previewCourseMap.put(pvCourse.id,pvCourse)
        }
        // Updates the entity's own course objects in place; courses with no preview match keep
        // their old prices, and a null course list is returned as null.
        courses?.forEach { course->
            previewCourseMap.get(course.id)?.let {
                course.sellingPrice = it.sellingPrice
                course.originalPrice = it.originalPrice
                course.isIgnoreByCart = it.isIgnoreByCart
            }
        }
        return courses
    }

    /**
     * 构建折扣数据
     */
    fun buildDeductionsData(
        pricePreviewEntity: PricePreviewEntity,
    ): DeductionsDataVo? {
        val deductions =  pricePreviewEntity.deductions
        // Null and empty deduction lists both yield null.
        if (deductions.isNullOrEmpty()) return null
        val result = DeductionsDataVo()
        val totalAmount = pricePreviewEntity.totalAmount
        result.deductions = deductions
        result.totalAmount = totalAmount
        return result
    }


    /**
     * 构建拓圈保证金数据
     */
    fun buildExpandMoneyData(orderOkEntity: OrderOkEntity,
                             pricePreviewEntity: PricePreviewEntity): ExpandMoneyDataVo? {
        val originExpandMoney = orderOkEntity.expansionGold
        val previewExpandMoney = pricePreviewEntity.expansionGold
        // Both responses must carry expansion data: the amounts come from the preview, while
        // payStartTime comes from the original order.
        if (originExpandMoney == null || previewExpandMoney == null) return null
        return ExpandMoneyDataVo().apply {
            deposit = previewExpandMoney.deposit
            expandTo = previewExpandMoney.expandTo
            payStartTime = originExpandMoney.payStartTime
        }
    }

    /**
     * 构建支付数据
     */
    fun buildOrderPayData(pricePreviewEntity: PricePreviewEntity,
    ): OrderPayDataVo {
        //订单价格
        orderMemberVariables.totalPrice = pricePreviewEntity.cash
        //需要使用的订单价格式样
        val priceSpan = SpannableString("应付：￥${MoneyUtils.formatMoney(pricePreviewEntity.cash)}")
        // Span indices count characters of the prefix 应付：￥: range 0..4 shrinks all four to 60%
        // size, and range 0..3 colors only 应付： black, so ￥ is shrunk but not recolored, and the
        // amount after index 4 keeps full size and the default color.
        priceSpan.setSpan(RelativeSizeSpan(0.6f), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        priceSpan.setSpan(
            ForegroundColorSpan(ScApplication.getInstance().resources.getColor(R.color.black)),
            0,
            3,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Before building this object, the method has already stored cash in
        // orderMemberVariables.totalPrice.
        return OrderPayDataVo().apply {
            tvTotalPrice = priceSpan
            payAmount = pricePreviewEntity.cash
            totalDeduction = pricePreviewEntity.deduction
        }
    }


    /**
     * 服务包选中状态
     */
    fun markSelectedServicePackets(
        updateList:List<ServicePacketBean>,
        selectedPacketsIds: List<String>
    ): List<ServicePacketBean> {
        // Changes the given beans in place and returns the same list. Null beans, packet lists or
        // ids are skipped, so a packet without an id keeps its previous isSelected. Example: with
        // ids [a], packet a becomes selected and packet b deselected.
        updateList.forEach { servicePacketBean: ServicePacketBean? ->
            servicePacketBean?.servicePacks?.forEach { packet: ServicePacket? ->
                packet?.id?.let { packetId ->
                    packet.isSelected = selectedPacketsIds.contains(packetId)
                }
            }
        }
        return updateList
    }

    /**
     * 获取专属码数据
     */
    fun buildSchoolInvitationData(
        pricePreviewEntity: PricePreviewEntity
    ): SchoolInvitationVo? {
        // Gated on the stored hasCoupon flag rather than on the preview; if the preview has an
        // invitation, only tvPrice1 is filled, otherwise only tvHint1.
        if (!orderMemberVariables.hasCoupon) return null
        return SchoolInvitationVo().apply {
            val schoolInvitationBean = pricePreviewEntity.schoolInvitation
            if (schoolInvitationBean != null) {
                tvPrice1 = "-" + MoneyUtils.formatMoney(schoolInvitationBean.deduction) + "元"
            } else {
                tvHint1 = "请输入专属码"
            }
        }
    }


    /**
     * Returns null when no address is needed or the order has no default address; only when an
     * address is built is its id written into orderMemberVariables.consigneeName.
     */
    fun toAddressEntity(
        orderOkEntity: OrderOkEntity
    ): AddressEntity? {
        if (!orderOkEntity.isNeedFillAddress) return null
        return orderOkEntity.defaultAddress?.let { addressBean ->
            AddressEntity().apply {
                id = addressBean.id
                userName = addressBean.userName
                userTel = addressBean.userTel
                province = addressBean.province
                city = addressBean.city
                district = addressBean.district
                address = addressBean.address
                isDefaultValue = addressBean.isDefaultValue
            }.also {
                orderMemberVariables.consigneeName = addressBean.id
            }
        }
    }
}
