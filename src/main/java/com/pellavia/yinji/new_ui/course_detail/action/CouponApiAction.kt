/*
 * Wraps CourseDetailRepository calls for querying and claiming coupons, and turns price-preview
 * and gift data into view objects for display. The three network methods share one pattern: launch
 * in the activity's lifecycleScope, show the loading dialog when the flow starts, dismiss it on
 * completion, discard exceptions, and report only through the optional callback. The other methods
 * are pure builders with no shared state. formatPrice and createCouponItem make price strings
 * whose first character is shrunk; buildDiscountList lists the original price before the
 * deductions; buildItemList routes each gift entry through createCourseItem or createCouponItem.
 */
package com.pellavia.yinji.new_ui.course_detail.action

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.lifecycleScope
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.MyCouponsEntity
import com.pellavia.yinji.new_enum.GiftWithPurchaseType
import com.pellavia.yinji.new_enum.ItemDiscountType
import com.pellavia.yinji.new_ui.course_detail.data.CourseDetailRepository
import com.pellavia.yinji.new_ui.course_detail.data.DiscountCouponVo
import com.pellavia.yinji.new_ui.course_detail.data.DiscountDataVo
import com.pellavia.yinji.new_ui.course_detail.data.ItemDiscountVo
import com.pellavia.yinji.new_ui.course_detail.data.ItemReceiveCourseFo
import com.pellavia.yinji.new_ui.course_detail.data.ItemReceiveDiscountFo
import com.pellavia.yinji.new_ui.course_detail.data.ReceiveCourseVo
import com.pellavia.yinji.utils.MoneyUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 优惠券相关 API 操作
 * 优惠券查询、领取
 */
@Singleton
class CouponApiAction @Inject constructor(
    private val repository: CourseDetailRepository
) {

    /**
     * 查询课程相关优惠券
     * @param courseId 课程ID
     * @param activity 宿主Activity
     * @param callback 成功时回调优惠券列表
     */
    fun fetchCourseCoupons(
        courseId: String,
        activity: BaseActivity,
        callback: ((List<MyCouponsEntity.ListBean.CouponBean>) -> Unit)? = null
    ) {
        // The coroutine is bound to the activity's lifecycle, so it is cancelled when the activity
        // is destroyed and the callback cannot run after that.
        activity.lifecycleScope.launch {
            // onCompletion comes before catch, so it still sees errors and cancellation and the
            // dialog is dismissed; the empty catch then drops the error, and the callback is not
            // called.
            repository.queryCourseDetailCouponAsync(courseId)
                .onStart { activity.showLoadingDialog() }
                .onCompletion { activity.dismissLoadingDialog() }
                .catch { }
                .collect { result ->
                    if (result is Result.Success) {
                        // Only Success reaches the caller; any other Result is ignored, so the
                        // caller gets no signal on failure.
                        callback?.invoke(result.value)
                    }
                }
        }
    }

    /**
     * 领取优惠券
     * @param map 请求参数
     * @param activity 宿主Activity
     * @param callback 成功或失败时回调
     */
    fun getCouponAsync(
        map: HashMap<String, Any>,
        activity: BaseActivity,
        callback: (() -> Unit)? = null
    ) {
        activity.lifecycleScope.launch {
            repository.getCouponAsync(map)
                .onStart { activity.showLoadingDialog() }
                .onCompletion { activity.dismissLoadingDialog() }
                .catch { }
                .collect { result ->
                    if (result is Result.Success) {
                        // Success and Failure both invoke the same no-argument callback, so the
                        // caller cannot tell from the callback whether the claim worked.
                        callback?.invoke()
                    }
                    if (result is Result.Failure) {
                        callback?.invoke()
                    }
                }
        }
    }

    /**
     * 课程详情页领取优惠券
     * @param map 请求参数
     * @param activity 宿主Activity
     * @param callback 成功时回调
     */
    fun getCourseDetailCouponAsync(
        map: HashMap<String, Any>,
        activity: BaseActivity,
        callback: (() -> Unit)? = null
    ) {
        activity.lifecycleScope.launch {
            repository.getCourseDetailCouponAsync(map)
                .onStart { activity.showLoadingDialog() }
                .onCompletion { activity.dismissLoadingDialog() }
                .catch { }
                .collect { result ->
                    if (result is Result.Success) {
                        // Unlike getCouponAsync, a Failure result does not invoke the callback.
                        callback?.invoke()
                    }
                }
        }
    }

    /**
     * 格式化价格显示
     */
    fun formatPrice(cash: Double): SpannableString {
        // The escaped prefix character always sits at index 0, ahead of whatever
        // MoneyUtils.formatAmount returns.
        val moneyStr = "\uFFE5" + MoneyUtils.formatAmount(cash)
        val sp = SpannableString(moneyStr)
        // The span covers only [0, 1), so only the prefix is drawn at 60% of the text size and the
        // digits keep full size.
        sp.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return sp
    }

    /**
     * 从价格预览数据构建优惠列表
     */
    fun buildDiscountList(
        deductions: List<PricePreviewEntity.DeductionsBean>,
        originPrice: Double
    ): List<DiscountDataVo> {
        // The result always has deductions.size + 1 entries, with the original price first.
        val list = mutableListOf<DiscountDataVo>()
        val originVo = DiscountDataVo().apply {
            name = "原价"
            amount = originPrice
            last = false
        }
        list.add(originVo)
        deductions.forEachIndexed { index, entity ->
            val disVo = DiscountDataVo().apply {
                name = entity.name
                amount = entity.value
                last = false
            }
            // Only the final deduction gets last = true. For example, two deductions give [原价, d0,
            // d1(last)]. With no deductions the list holds only the original-price entry, and no
            // entry is marked last.
            if (index == deductions.size - 1) {
                disVo.last = true
            }
            list.add(disVo)
        }
        return list
    }

    /**
     * 创建标题项
     */
    fun createTitleItem(title: String): ItemDiscountVo {
        return ItemDiscountVo().apply {
            this.title = title
            this.type = ItemDiscountType.TITLE
        }
    }

    /**
     * 从优惠券数据创建 ItemDiscountVo
     */
    fun createCouponItem(coupon: MyCouponsEntity.ListBean.CouponBean, isReceived: Boolean): ItemDiscountVo {
        // Builds a coupon row by wrapping a DiscountCouponVo and setting the coupon type.
        return ItemDiscountVo().apply {
            discountCouponVo = DiscountCouponVo().apply {
                name = coupon.name
                // The amount is formatted the same way as in formatPrice, but from
                // coupon.deduction.
                val moneyStr = "\uFFE5" + MoneyUtils.formatAmount(coupon.deduction)
                val sp = SpannableString(moneyStr)
                sp.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                amount = sp
                useRule = coupon.reachDesc
                des = coupon.expiredDateStr
                // The received flag comes from the caller, not from the coupon data.
                this.isReceived = isReceived
            }
            type = ItemDiscountType.DISCOUNT_COUPON
        }
    }

    /**
     * 从课程推荐数据创建 ItemDiscountVo
     */
    fun createCourseItem(course: ItemReceiveCourseFo): ItemDiscountVo {
        // Copies id, description, image URL and name one-to-one into a ReceiveCourseVo.
        return ItemDiscountVo().apply {
            receiveCourseVo = ReceiveCourseVo().apply {
                id = course.id
                des = course.description
                img = course.imageUrl
                name = course.name
            }
            type = ItemDiscountType.DISCOUNT_COURSE
        }
    }

    /**
     * 从页面核心数据构建完整的 ItemDiscountVo 列表
     */
    fun buildItemList(items: List<ItemReceiveDiscountFo>): List<ItemDiscountVo> {
        val list = mutableListOf<ItemDiscountVo>()
        // Each entry's type is matched against the enum's type values, and input order is kept.
        items.forEach { itemReceiveDiscountFo ->
            when (itemReceiveDiscountFo.type) {
                // An entry is skipped if its type matches neither case or if the matching payload
                // is null, so the output can be shorter than the input.
                GiftWithPurchaseType.COURSE.type -> {
                    itemReceiveDiscountFo.course?.let { course ->
                        list.add(createCourseItem(course))
                    }
                }
                // Coupons built here are always passed isReceived = false.
                GiftWithPurchaseType.COUPON.type -> {
                    itemReceiveDiscountFo.coupon?.let { coupon ->
                        list.add(createCouponItem(coupon, false))
                    }
                }
            }
        }
        return list
    }
}
