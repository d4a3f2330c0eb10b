package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.home.moudle.SaleDescEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.order.order.data.JointImgAdData
import com.pellavia.yinji.new_ui.order.order.data.PriceModel
import com.pellavia.yinji.new_ui.order.order.data.PriceServicePacketModel
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketModel

class JointSaleViewModel {
    companion object {
        fun JointSaleViewModel.onFetchJointSaleStart() {
            updateFlag(true)
        }

        fun JointSaleViewModel.onFetchJointSaleError() {
            updateFlag(false)
        }

        fun JointSaleViewModel.combineJointSale(
            saleDesc : Result<SaleDescEntity?>,
            jointImges: Result<List<JointImgAdData>?>
        ) {
            // A failed result and a successful null value are treated alike: both leave the entity
            // null.
            val saleDescEntity = (saleDesc as? Result.Success)?.value
            val jointImgAdDatas = (jointImges as? Result.Success)?.value
            // The joint model, the price model and the service packet fetch depend only on the
            // sale description. Image results are still applied when the description is missing.
            if (saleDescEntity != null) {
                accessJointModelLive().value = buildJointModel(saleDescEntity)
                accessPriceModelLive().value = PriceModel(accessJointType(), null, accessJointDiscountText())
                if (accessUseServicePack()) {
                    callFetchServicePackets(getCourseIds(false))
                }
            }
            // saleDescEntity may be null here, so the builders must accept null.
            val topImages = buildTopImages(saleDescEntity, jointImgAdDatas)
            if (!topImages.isNullOrEmpty()) {
                accessBottomImagesLive().postValue(topImages)
            }
            val bottomImages = buildBottomImages(saleDescEntity)
            if (!bottomImages.isNullOrEmpty()) {
                accessTopImagesLive().postValue(bottomImages)
            }
            // Posted even when null, so observers must handle a null payload.
            val jointDiscountsExplainData = buildDiscountsExplain(saleDescEntity)
            accessDiscountsExplainLive().postValue(jointDiscountsExplainData)
            val jointSelectAllData = buildSelectAllData(saleDescEntity)
            accessSelectAllLive().postValue(jointSelectAllData)
        }

        fun JointSaleViewModel.onFetchPriceStart() {
            updateFlag(true)
        }

        fun JointSaleViewModel.onFetchPriceError() {
            updateFlag(false)
        }

        fun JointSaleViewModel.combinePricePreviewAndServicePacket(
            price: Result<PricePreviewEntity?>,
            servicePackets: Result<List<ServicePacketBean>?>
        ): PriceServicePacketModel {
            val pricePreviewEntity = (price as? Result.Success)?.value
            // Counts as success even when the value is null. Only the Result type decides.
            val fetchPriceSuc = price is Result.Success
            val servicePacketBeans = ArrayList<ServicePacketBean>()
            var fetchServicePacketSuc: Boolean = false
            if (servicePackets is Result.Success) {
                val packets = servicePackets.value
                servicePacketBeans.clear()
                // A successful but null packet list becomes an empty list, still flagged as
                // success.
                if (!packets.isNullOrEmpty()) {
                    servicePacketBeans.addAll(packets)
                }
                fetchServicePacketSuc = true
            }
            return PriceServicePacketModel(
                pricePreviewEntity,
                servicePacketBeans,
                fetchPriceSuc,
                fetchServicePacketSuc
            )
        }

        suspend fun JointSaleViewModel.applyPriceServicePacket(value: PriceServicePacketModel) {
            val pricePreviewEntity = value.pricePreview
            val servicePackets = value.servicePacks
            // The new state is committed only when both requests succeed. Otherwise the selections
            // are re-synced instead of leaving half-updated lists.
            if (value.fetchPriceSuc && value.fetchPacketSuc) {
                // 预览价格和服务包均获取成功
                accessAllCourseIds().clear()
                accessAllCourseIds().addAll(accessSelectedCourseIds())
                accessCourseClassificationsLive().value =
                    accessCourseClassifications()
                // 服务包数据
                accessSelectedServicePacketIds().clear()
                accessAllServicePacketIds().clear()
                accessServicePacketBeans().clear()
                if (servicePackets != null) {
                    accessServicePacketBeans().addAll(servicePackets)
                }
                accessServicePacketModelLive().value = ServicePacketModel(accessServicePacketBeans())
                // Must run before accessPricePreview() is read for the new PriceModel.
                setPricePreview(pricePreviewEntity)
                accessPriceModelLive().value = PriceModel(
                    accessJointType(),
                    accessPricePreview(),
                    accessPriceSummary(accessPricePreview())
                )
            } else {
                // 预览价格或服务包获取失败
                syncSelectedCourses()
                syncSelectedServicePackets()
            }
        }

        fun JointSaleViewModel.onFetchServicePacketsStart() {
            updateFlag(true)
        }

        fun JointSaleViewModel.onFetchServicePacketsError() {
            updateFlag(false)
        }
    }
}
