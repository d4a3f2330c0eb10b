/*
 * Wraps the order calls of OrderRepository for screens, running each request in the lifecycleScope
 * of the given BaseActivity, so nothing runs when the activity is null. Parameter maps are turned
 * into JSON request bodies through JsonRequestBodies. Callbacks receive unwrapped values, mostly
 * only for Result.Success, so other results are silently dropped. Several methods show the
 * activity's loading dialog when the flow starts and dismiss it on success or on an exception.
 * fetchOrderOkAndServicePacket chains two of these methods so that service packets are requested
 * only after the order confirmation arrives.
 */
package com.pellavia.yinji.new_ui.order.order.action

import androidx.lifecycle.lifecycleScope
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.CouponsEntity
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.OrderOkEntity
import com.pellavia.yinji.new_enum.OrderType
import com.pellavia.yinji.new_ui.order.OrderRepository
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * Scoped as a singleton, so one instance shares the injected repository; it keeps no other state
 * between calls.
 */
@Singleton
class OrderApiActionImpl @Inject constructor(
    val repository: OrderRepository
) {
    fun getInvitationCode(
        activity: BaseActivity?,
        code: String,
        invitationCode: ((code: String) -> Unit)
    ) {
        activity?.lifecycleScope?.launch {
            repository.getInvitationCode(code).collectLatest {
                // Only the id of a successful result reaches the caller, and a failed lookup never
                // invokes the callback.
                if (it is Result.Success) invitationCode.invoke(it.value.id)
            }
        }
    }

    /** Loads the order confirmation first, then the service packets. */
    fun fetchOrderOkAndServicePacket(
        orderType: OrderType,
        activity: BaseActivity? = null,
        orderOkMap: HashMap<String, Any?>,
        serviceMap: HashMap<String, Any?>,
        callback: ((orderOkBean: OrderOkEntity, services: List<ServicePacketBean>) -> Unit)? = null
    ) {
        activity?.lifecycleScope?.launch {
            // Service packets are fetched from inside the confirmation callback, so the combined
            // callback fires only when both requests succeed, and each inner method launches its
            // own coroutine in the same scope.
            setCommonOrderOkAsync(orderType, activity, orderOkMap) { orderOkBean ->
                fetchServicePackets(activity, serviceMap) { services ->
                    callback?.invoke(orderOkBean, services)
                }
            }
        }
    }

    fun fetchServicePackets(
        activity: BaseActivity? = null,
        map: HashMap<String, Any?>,
        callback: ((servicePackets: List<ServicePacketBean>) -> Unit)? = null
    ) {
        activity?.lifecycleScope?.launch {
            repository.fetchServicePacket(map)
                .onStart { activity.showLoadingDialog() }
                .catch { activity.dismissLoadingDialog() }
                .collect { result ->
                    if (result is Result.Success) {
                        activity.dismissLoadingDialog()
                        // A successful but null payload is delivered as an empty list, so the
                        // callback always receives a non-null list.
                        callback?.invoke(result.value ?: emptyList())
                    }
                }
        }
    }
    fun setCommonOrderOkAsync(
        type: OrderType,
        activity: BaseActivity? = null,
        map: HashMap<String, Any?>,
        callback: ((orders: OrderOkEntity) -> Unit)? = null
    ) {
        // The body is built before the launch, so the map is serialized even when the activity is
        // null and nothing is sent.
        val body: RequestBody = JsonRequestBodies.jsonBodyFromMap(map)
        activity?.lifecycleScope?.launch {
            repository.setCommonOrderOkAsync(type, body)
                .onStart { activity.showLoadingDialog() }
                .catch { activity.dismissLoadingDialog() }
                .collectLatest { result ->
                    if (result is Result.Success) {
                        activity.dismissLoadingDialog()
                        // The success value is asserted non-null with !!, so a null payload would
                        // throw inside the coroutine instead of reaching the callback.
                        callback?.invoke(result.value!!)
                    }
                }
        }
    }


    fun getLocalOrderAsync(
        activity: BaseActivity?,
        type: OrderType,
        queryMap: HashMap<String, Any?>,
        result: ((orderOkBean: LocalOrderEntity) -> Unit)
    ) {
        // queryMap is sent as a JSON body, not as URL query parameters, despite its name.
        val body: RequestBody = JsonRequestBodies.jsonBodyFromMap(queryMap)
        activity?.lifecycleScope?.launch {
            repository.geExpandFrontLocalOrder(type, body).collectLatest {
                if (it is Result.Success) result.invoke(it.value!!)
            }
        }
    }

    fun queryCanUserCoupon(
        activity: BaseActivity?,
        map: HashMap<String, Any?>,
        callback: ((couponList: ArrayList<CouponsEntity>?) -> Unit)? = null
    ) {
        val body: RequestBody = JsonRequestBodies.jsonBodyFromMap(map)
        activity?.lifecycleScope?.launch {
            repository.queryCanUserCoupon(body).collectLatest {
                // Unlike the other methods, every emission reaches the callback: a success is
                // copied into a new ArrayList, and any other result or a null payload gives null.
                callback?.invoke(
                    if (it is Result.Success) it.value?.let { ArrayList(it) }
                    else null
                )
            }
        }
    }

    /**
     * Does the same request as requestPricePreviewAsync; only the callback's parameter name
     * differs.
     */
    fun requestPricePreview(type: OrderType, activity: BaseActivity? = null, map: HashMap<String, Any?>, callback: ((data: PricePreviewEntity) -> Unit)? = null){
        activity?.lifecycleScope?.launch {
            repository.geCommonPriceAsync(type, JsonRequestBodies.jsonBodyFromMap(map)).collect {
                if (it is Result.Success) { callback?.invoke(it.value!!) }
            }
        }
    }

    fun requestPricePreviewAsync(type: OrderType, activity: BaseActivity? = null, map: HashMap<String, Any?>, callback: ((AllPrice: PricePreviewEntity) -> Unit)? = null){
        activity?.lifecycleScope?.launch {
            repository.geCommonPriceAsync(type, JsonRequestBodies.jsonBodyFromMap(map)).collect {
                if (it is Result.Success) { callback?.invoke(it.value!!) }
            }
        }
    }

    /** Prices the order with the loading dialog shown; the callback gets null when the request fails. */
    fun fetchPricePreview(type: OrderType, activity: BaseActivity? = null, map: HashMap<String, Any>, callback: ((PricePreviewEntity?) -> Unit)? = null) {
        activity?.lifecycleScope?.launch {
            // The pricing work is handed to JointPriceFetcher, which gets this instance, the type,
            // the activity and the caller's callback.
            JointPriceFetcher(map, this@OrderApiActionImpl, type, activity, callback).fetch()
        }
    }

    fun cancelAll(activity: BaseActivity?, courseIds: List<String>, callback: (() -> Unit)? = null) {
        activity?.lifecycleScope?.launch {
            // The callback carries no data and runs only on success, so callers cannot tell a
            // failed cancel from one still pending.
            repository.cancelAll(courseIds).collectLatest {
                if (it is Result.Success) {
                    callback?.invoke()
                }
            }
        }
    }
}
