package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.new_enum.OrderType
import java.util.HashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/** Requests the price preview for the order type and passes it to the callback. */
internal class GetCommonPriceAsyncLambda(
    private val map: HashMap<String, Any>,
    private val api: OrderApiActionImpl,
    private val orderType: OrderType,
    private val activity: BaseActivity,
    private val callback: ((PricePreviewEntity) -> Unit)?
) { suspend fun execute() {
        val body = JsonRequestBodies.jsonBodyFromMap(map)
        val startAction = GetCommonPriceStartLambda(activity)
        val errorAction = GetCommonPriceErrorLambda(activity)
        
        // The loading dialog shows before the request runs. The catch hides it when the flow
        // throws, and then the callback is never invoked. onCompletion hides the dialog after a
        // successful result.
        api.repository.geCommonPriceAsync(orderType, body)
            .onStart { startAction.onStart() }
            .onCompletion { cause -> if (cause == null) errorAction.onError() }
            .catch { errorAction.onError() }
            .collectLatest(GetCommonPriceCollector(callback)::emit)
    } }
