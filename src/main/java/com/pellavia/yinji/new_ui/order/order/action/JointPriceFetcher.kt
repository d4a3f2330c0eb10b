/*
 * Posts the map as a JSON body to fetch a price preview for the order type, then reports it to the
 * optional callback. The loading dialog shows when collection starts and is dismissed on
 * completion, whether the flow ends normally, fails or is cancelled.
 */
package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_enum.OrderType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class JointPriceFetcher(
    private val map: HashMap<String, Any>,
    private val action: OrderApiActionImpl,
    private val type: OrderType,
    private val activity: BaseActivity,
    private val callback: ((PricePreviewEntity?) -> Unit)?
) {
    suspend fun fetch() {
        action.repository
            .geCommonPriceAsync(type, JsonRequestBodies.jsonBodyFromMap(map))
            .onStart { activity.showLoadingDialog() }
            .onCompletion { activity.dismissLoadingDialog() }
            .collect { result ->
                if (result is Result.Success) {
                    // A success with a null value and a failure both invoke the callback with
                    // null, so callers cannot tell them apart.
                    result.value?.let { callback?.invoke(it) } ?: callback?.invoke(null)
                }
                if (result is Result.Failure) {
                    result.throwable
                    callback?.invoke(null)
                }
            }
    }
}
