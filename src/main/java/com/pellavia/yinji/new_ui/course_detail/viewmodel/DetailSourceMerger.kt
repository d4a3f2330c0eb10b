/*
 * Folds the latest price preview, service packets and discounts into the course detail entity held
 * by a shared reference, then publishes it. A source is used only when its result is a success;
 * otherwise its part is skipped or given a default. Price fields, display flags, coupon state,
 * tags and discounts are written first. Then the entity is posted to the model's LiveData, the
 * live and channel ids are copied, and the entity is emitted to the LiveData scope.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_enum.CourseSellStatusEnum
import com.pellavia.yinji.new_ui.course_detail.data.ItemReceiveDiscountFo
import com.pellavia.yinji.new_ui.order.order.data.ServicePacket
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import kotlin.jvm.internal.Ref

class DetailSourceMerger(
    private val entityRef: Ref.ObjectRef<NewCourseDetailEntity?>,
    private val model: CourseDetailShareViewModel,
    private val scope: LiveDataScope<NewCourseDetailEntity>
) {
    // 把价格预览、服务包、折扣信息等多路数据合并到课程详情实体后再统一发出去
    suspend operator fun invoke(
        pricePreviewResource: Result<PricePreviewEntity?>,
        servicePacketResource: Result<List<ServicePacketBean>?>,
        discountResource: Result<List<ItemReceiveDiscountFo>?>
    ) {
        // Non-success results become null, so one failed source does not stop the others from
        // being merged.
        val pricePreview = (pricePreviewResource as? Result.Success)?.value
        val servicePackets = (servicePacketResource as? Result.Success)?.value
        val discountInfo = (discountResource as? Result.Success)?.value

        entityRef.element?.let { entity ->
            pricePreview?.let { price ->
                val amount = if (entity.payInfo.sellState == CourseSellStatusEnum.USER_OWNED.status) {
                    entity.sellingPrice
                } else {
                    price.cash
                }
                entity.cash = amount
                entity.globalPromotion = price.globalPromotion
                entity.deduction = price.deduction
                entity.platformSubsidy = price.platformSubsidy
            }
        }
        entityRef.element?.let { entity ->
            pricePreview?.let { price -> entity.deductions = price.deductions }
        }
        // Without a preview, cash falls back to the selling price.
        if (entityRef.element != null && pricePreview == null) {
            entityRef.element!!.cash = entityRef.element!!.sellingPrice
        }

        entityRef.element?.let { entity ->
            servicePackets?.let { packets ->
                model.servicePackIds.clear()
                val flatPackets = mutableListOf<ServicePacket>()
                // Packs from every bean are flattened into one list; beans with null servicePacks
                // add nothing.
                for (packet in packets) {
                    packet.servicePacks?.forEach { flatPackets.add(it) }
                }
                // Example: two beans holding one pack and zero packs give a single pack, which is
                // preselected when the course is paid with a service pack.
                if (flatPackets.size == 1 && entity.isPayWithServicePack) {
                    flatPackets[0].isSelected = true
                }
                entity.servicePackets = flatPackets
            }
        }
        // Defaults: course price shown and service pack hidden; only a non-empty packet list below
        // can change this.
        entityRef.element?.let { entity ->
            entity.isShowCoursePriceVo = true
            entity.isShowServicePackVo = false
        }
        entityRef.element?.let { entity ->
            val packets = servicePackets
            if (packets != null && packets.isNotEmpty()) {
                val alreadyLearned = entity.payInfo?.sellState == CourseSellStatusEnum.USER_OWNED.status
                // The service-pack view is chosen only when paying with a pack, not free style,
                // selling price exactly 0.0 and not already owned.
                if (!entity.isPayWithServicePack || entity.isShowFreeStyle || entity.sellingPrice != 0.0 || alreadyLearned) {
                    entity.isShowCoursePriceVo = true
                    entity.isShowServicePackVo = false
                } else {
                    entity.isShowServicePackVo = true
                    entity.isShowCoursePriceVo = false
                }
            }
        }

        // isSubscribed mirrors the service-pack flag and is null when there is no entity.
        model.isSubscribed = entityRef.element?.isShowServicePackVo

        // 发送附加权益
        entityRef.element?.additionalBenefits?.let { list ->
            if (list.isNotEmpty()) {
                // Benefits are posted only when the list is non-empty, so an earlier posted value
                // stays otherwise.
                model.additionalBenefitsData.postValue(entityRef.element!!.additionalBenefits)
            }
        }

        entityRef.element?.let { entity ->
            model.setSelectedIndex(entity.chapterShowType)
        }

        entityRef.element?.let { entity ->
            pricePreview?.let { price -> entity.tags = price.tags }
        }

        val couponId = pricePreview?.purchaseWithCouponActivity?.couponId
        val existingCouponId = entityRef.element?.activityCouponInfo?.couponId
        val isReceived = entityRef.element?.activityCouponInfo?.isReceived
        // Matching coupon ids set isReceivedCoupon to the negation of isReceived, with null
        // counted as not received; any mismatch or missing id clears the coupon and sets the flag
        // to false.
        if (couponId != null && existingCouponId != null && couponId == existingCouponId) {
            entityRef.element?.let { entity ->
                entity.isReceivedCoupon = isReceived != true
            }
        } else {
            entityRef.element?.activityCouponInfo?.let { info ->
                info.coupon = null
            }
            entityRef.element?.let { entity -> entity.isReceivedCoupon = false }
        }

        entityRef.element?.let { entity ->
            discountInfo?.let { info ->
                entity.itemReceiveDiscountFos = info
            }
        }

        // 发送最终详情数据
        if (entityRef.element != null) {
            // Tags, coupon state and discounts above are assigned before this post and emit.
            model.courseDetailData.postValue(entityRef.element!!)
            model.liveId = entityRef.element!!.expansionGold?.id
            model.channelId = entityRef.element!!.expansionGold?.orderProductId
            // This runs once per combined emission, so the same changed entity object is emitted
            // again each time any source emits.
            scope.emit(entityRef.element!!)
        }
    }
}
