/*
 * Wraps each OrderApi call in a cold Flow whose body runs on Dispatchers.IO, awaits the response
 * and emits a Result: Success with the parsed payload, or Failure. Server-side failures reach
 * callers in two shapes: the first five methods emit an ApiException that carries the response
 * code, while the later ones emit a plain Throwable that carries only the message. Any exception
 * thrown by the call or by parsing is caught and emitted as Failure, so collectors see errors as
 * values rather than as a failed flow. The last three methods use the same OrderType to pick
 * matching preview, create and confirm endpoints.
 */
package com.pellavia.yinji.new_ui.order

import com.pellavia.yinji.home.moudle.CodeEntity
import com.pellavia.yinji.home.moudle.CouponsEntity
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.home.moudle.SaleDescEntity
import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.OrderOkEntity
import com.pellavia.yinji.new_enum.OrderType
import com.pellavia.yinji.new_ui.order.order.data.JointCouponDataFo
import com.pellavia.yinji.new_ui.order.order.data.JointImgAdData
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.RequestBody

/**
 * Holds no state besides the injected api, and each call builds a new flow, so nothing is shared
 * between requests.
 */
class OrderRepository @Inject constructor(
    var api: OrderApi
) {


    /**
     * Emits Success(true) instead of the response payload, so callers learn only whether the
     * cancel succeeded; an empty list is still sent as a request.
     */
    fun cancelAll(courseIds: List<String>): Flow<Result<Any>> {
        return flow {
            try {
                // The ids are sent as a JSON object under the single key "courseIds", for example
                // {"courseIds":["a","b"]}.
                val reqBody = JsonRequestBodies.jsonBodyFromMap(hashMapOf<String, Any>().apply {
                    put("courseIds", courseIds)
                })
                // Any exception from await() or from building the body lands in the catch below
                // and becomes a Failure emission.
                val response = api.cancelCourseRelated(reqBody).await()
                if (!response.isSuccess) {
                    emit(Result.Failure(ApiException(response.code, response.message)))
                } else {
                    emit(Result.Success(true))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }


    /**
     * The caller's map is serialized unchanged as the JSON body, and the payload is parsed as Any,
     * so callers get an untyped object.
     */
    fun drawCoupons(map: HashMap<String, Any>): Flow<Result<Any>> {
        return flow {
            try {
                // The request body is built inside the try, so a serialization error is emitted as
                // Failure too.
                val data = api.createActivityCouponJoint(JsonRequestBodies.jsonBodyFromMap(map)).await()
                if (data.isSuccess) {
                    val entity = data.getObjectData(Any::class.java)
                    emit(Result.Success(entity))
                } else {
                    emit(Result.Failure(ApiException(data.code, data.message)))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The map is passed to the api as given.
     */
    fun fetchCouponInfoAsync(map: Map<String, Any>): Flow<Result<JointCouponDataFo>> {
        return flow {
            try {
                val data = api.getActivityCouponInfo(map).await()
                if (data.isSuccess) {
                    val entity = data.getObjectData(JointCouponDataFo::class.java)
                    emit(Result.Success(entity))
                } else {
                    emit(Result.Failure(ApiException(data.code, data.message)))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * getArrayData is used here because this endpoint's payload is a list, not a single object.
     */
    fun fetchJointImgAdAsync(jointId: String): Flow<Result<List<JointImgAdData>>> {
        return flow {
            try {
                val data = api.getDetailImageList(jointId).await()
                if (data.isSuccess) {
                    val entity = data.getArrayData(JointImgAdData::class.java)
                    emit(Result.Success(entity))
                } else {
                    emit(Result.Failure(ApiException(data.code, data.message)))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun fetchJointSaleData(jointId: String): Flow<Result<SaleDescEntity>> {
        return flow {
            try {
                val data = api.getJointDetail(jointId).await()
                if (data.isSuccess) {
                    val entity = data.getObjectData(SaleDescEntity::class.java)
                    emit(Result.Success(entity))
                } else {
                    emit(Result.Failure(ApiException(data.code, data.message)))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Null values in the map are allowed by the signature and are passed through to the api
     * unchanged.
     */
    fun fetchServicePacket(map: Map<String, Any?>): Flow<Result<List<ServicePacketBean>>> {
        return flow {
            try {
                val data = api.getServicePackList(map).await()
                if (data.isSuccess) {
                    val entity = data.getArrayData(ServicePacketBean::class.java)
                    emit(Result.Success(entity))
                } else {
                    emit(Result.Failure(ApiException(data.code, data.message)))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the methods above, a server failure here becomes a Throwable with only the message,
     * so the response code is not available to callers.
     */
    fun getInvitationCode(code: String): Flow<Result<CodeEntity>> {
        return flow {
            try {
                val request = api.getInvitationCodeStatus(code).await()
                // The payload is parsed before isSuccess is checked, so if a failed response
                // cannot be parsed, the parse exception is emitted instead of the server message.
                val entity = request.getObjectData(CodeEntity::class.java)
                if (request.isSuccess) {
                    emit(Result.Success(entity))
                } else {
                    emit(Result.Failure(Throwable(request.message)))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null body is passed straight to the api; nothing here checks or replaces it.
     */
    fun queryCanUserCoupon(body: RequestBody?): Flow<Result<List<CouponsEntity>>> {
        return flow {
            try {
                val data = api.getUsableCoupons(body).await()
                val entity = data.getArrayData(CouponsEntity::class.java)
                if (data.isSuccess) {
                    emit(Result.Success(entity))
                } else {
                    emit(Result.Failure(Throwable(data.message)))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Chooses the preview endpoint from the order type, for example EXPAND_BALANCE_PAYMENT goes to
     * previewDepositProduct and JOINT to previewJoint. The when has no else branch, so adding an
     * OrderType value stops this from compiling until the new value is mapped here and in the two
     * methods below.
     */
    fun geCommonPriceAsync(type: OrderType, body: RequestBody?): Flow<Result<PricePreviewEntity>> {
        return flow {
            try {
                val data = when (type) {
                    OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE -> api.previewDepositCourse(body)
                    OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE -> api.previewDepositJoint(body)
                    OrderType.EXPAND_BALANCE_PAYMENT -> api.previewDepositProduct(body)
                    OrderType.JOINT -> api.previewJoint(body)
                    OrderType.SINGLE -> api.previewSingle(body)
                }.await()
                // Parsing happens before the success check, as in the other Throwable-based
                // methods.
                val entity = data.getObjectData(PricePreviewEntity::class.java)

                if (data.isSuccess) {
                    emit(Result.Success(entity))
                } else {
                    emit(Result.Failure(Throwable(data.message)))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Creates the order on the server with the endpoint that matches the order type, for example
     * EXPAND_JOINT_FRONT_MONEY_TYPE goes to depositJoint. The branch order differs from the
     * preview method, but each type is matched by name, so the order of the branches does not
     * change the result.
     */
    fun geExpandFrontLocalOrder(type: OrderType, body: RequestBody?): Flow<Result<LocalOrderEntity>> {
        return flow {
            try {
                val data = when (type) {
                    OrderType.SINGLE -> api.createSingleOrder(body)
                    OrderType.JOINT -> api.createJoint(body)
                    OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE -> api.createDepositCourse(body)
                    OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE -> api.depositJoint(body)
                    OrderType.EXPAND_BALANCE_PAYMENT -> api.createDepositProduct(body)
                }.await()
                val entity = data.getObjectData(LocalOrderEntity::class.java)
                if (data.isSuccess) {
                    emit(Result.Success(entity))
                } else {
                    emit(Result.Failure(Throwable(data.message)))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Confirms an order with the endpoint chosen by type, for example
     * EXPAND_SINGLE_FRONT_MONEY_TYPE goes to confirmDepositProductCourse. It should be given the
     * same OrderType that was used for the preview and create calls so the three endpoints belong
     * together.
     */
    fun setCommonOrderOkAsync(type: OrderType, body: RequestBody?): Flow<Result<OrderOkEntity>> {
        return flow {
            try {
                val data = when (type) {
                    OrderType.EXPAND_SINGLE_FRONT_MONEY_TYPE -> api.confirmDepositProductCourse(body)
                    OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE -> api.confirmExpansionGoldJoint(body)
                    OrderType.EXPAND_BALANCE_PAYMENT -> api.confirmDepositProduct(body)
                    OrderType.SINGLE -> api.confirmSingle(body)
                    OrderType.JOINT -> api.confirmJoint(body)
                }.await()
                val entity = data.getObjectData(OrderOkEntity::class.java)
                if (data.isSuccess) {
                    emit(Result.Success(entity))
                } else {
                    emit(Result.Failure(Throwable(data.message)))
                }
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }
}
