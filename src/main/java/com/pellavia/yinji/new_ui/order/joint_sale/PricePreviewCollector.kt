/*
 * Applies price-preview results to the joint-sale view model according to the click that triggered
 * the request. A success with an entity, for a packet or course click, copies that entity's
 * selected ids into the model's working id list, publishes the packet or course data, stores the
 * entity as pricePreview and rebuilds priceModelLive with a summary. A success with a null entity,
 * or a failure, instead calls syncAllServicePacketIdsToSelected or syncAllCourseIdsToSelected for
 * that click type. Other click types change nothing.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_enum.ClickType
import com.pellavia.yinji.new_ui.order.order.data.PriceModel
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketModel
import kotlinx.coroutines.flow.FlowCollector

class PricePreviewCollector(
    private val type: ClickType,
    private val model: JointSaleViewModel,
): FlowCollector<Result<PricePreviewEntity>> {
    /**
     * LiveData.setValue, unlike postValue, must run on the main thread, so this collector has to
     * be collected there.
     */
    override suspend fun emit(value: Result<PricePreviewEntity>){
        model.apply {
            //此位置已经处于流中
            if (value is Result.Success) {
                // Inside this apply the entity is the receiver, so unqualified names resolve to
                // entity members first and then to the model, and this@apply means the entity.
                value.value?.apply {
                    when (type) {
                        //添加服务套餐
                        ClickType.PACKET_CLICK -> {
                            //执行保持数据同步的任务
                            allServicePacketIds.clear()
                            // Clear then addAll makes the working list an exact copy of the
                            // selection, dropping ids absent from it.
                            allServicePacketIds.addAll(selectedServicePacketIds)
                            //设置服务套餐模型
                            servicePacketModelLive.setValue(
                                ServicePacketModel(servicePacketBeans)
                            )
                            //设置报价模型
                            pricePreview = this@apply
                            // setPricePreview is called before this model is built, because the
                            // model reads pricePreview and its summary.
                            priceModelLive.setValue(
                                PriceModel(
                                    type = jointType,
                                    pricePreview = pricePreview,
                                    discountDescription = buildPriceSummary(pricePreview),
                                )
                            )
                        }
                        //添加无套餐课程
                        ClickType.WITHOUT_PACKET_COURSE_CLICK -> {
                            //执行保持数据同步的任务
                            allCourseIds.clear()
                            allCourseIds.addAll(selectedCourseIds)
                            //设置无套餐模型
                            courseClassificationsLive.setValue(courseClassifications)
                            //设置报价模型
                            pricePreview = this@apply
                            priceModelLive.setValue(
                                PriceModel(
                                    type = jointType,
                                    pricePreview = pricePreview,
                                    discountDescription = buildPriceSummary(pricePreview),
                                )
                            )
                        }
                        else -> {}
                    }
                } ?: run {
                    // Because apply returns its non-null receiver, this elvis branch runs only
                    // when the success carries a null entity.
                    when (type) {
                        ClickType.PACKET_CLICK -> {
                            syncAllServicePacketIdsToSelected()
                        }

                        ClickType.WITHOUT_PACKET_COURSE_CLICK -> {
                            syncAllCourseIdsToSelected()
                        }

                        else -> {}
                    }
                }
            }
            // A failure gets the same per-type sync as a null success and leaves both price
            // LiveData values untouched.
            if (value is Result.Failure) {
                when (type) {
                    ClickType.PACKET_CLICK -> {
                        syncAllServicePacketIdsToSelected()
                    }

                    ClickType.WITHOUT_PACKET_COURSE_CLICK -> {
                        syncAllCourseIdsToSelected()
                    }

                    else -> {}
                }
            }
        }

    }
}
