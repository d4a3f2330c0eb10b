package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_enum.OrderType
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_ui.course_detail.CourseDetailHelper
import com.pellavia.yinji.new_ui.course_detail.data.ItemReceiveDiscountFo
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlin.jvm.internal.Ref

/**
 * 收集课程详情结果，请求价格预览后与服务包、折扣数据合并，再交给 LiveData。
 */
class DetailFlowCollector(
    private val model: CourseDetailShareViewModel,
    private val courseId: String,
    private val servicePacketsFlow: Flow<Result<List<ServicePacketBean>?>>,
    private val discountFlow: Flow<Result<List<ItemReceiveDiscountFo>?>>,
    private val scope: LiveDataScope<NewCourseDetailEntity>,
) {
    // 详情请求成功后再请求价格预览，并与服务包、折扣数据合并
    suspend operator fun invoke(result: Result<NewCourseDetailEntity?>) {
        // Loading and error results are ignored, so nothing is requested or emitted for them.
        if (result is Result.Success) {
            val entityRef = Ref.ObjectRef<NewCourseDetailEntity?>()
            val entity = result.value
            entityRef.element = entity
            // The type is resolved first because the autoSelectCoupon flag below reads the stored
            // product type.
            val resolvedType = CourseDetailHelper.resolveType(entity, model.productType)
            model.productType = resolvedType
            val activityCouponId = entityRef.element?.activityCouponInfo?.couponId
            model.selectedSectionId = activityCouponId

            val params = HashMap<String, Any>()
            params["courseId"] = courseId
            // The activity id is sent only when it is present.
            entityRef.element?.activityCouponInfo?.id?.let { couponId ->
                params["purchaseWithCouponActivityId"] = couponId
            }
            // Books are previewed without automatic coupon selection.
            params["autoSelectCoupon"] = model.productType != ProductType.BOOK.type

            val source = model.orderRepository
                .fetchPricePreview(OrderType.SINGLE, JsonRequestBodies.jsonBodyFromMap(params))

            // Merging starts only once all three flows have emitted, then reruns on every new
            // value; collect suspends until all three complete.
            combine(
                source,
                servicePacketsFlow,
                discountFlow,
                DetailSourceMerger(entityRef, model, scope)::invoke,
            ).collect()
        }
    }
}
