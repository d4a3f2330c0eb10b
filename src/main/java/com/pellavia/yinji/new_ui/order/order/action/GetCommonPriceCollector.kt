/*
 * Acts as the price-preview flow's collector and forwards each successful result to the optional
 * callback.
 */
package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.jetpack_mvvm.Result

/** Passes a successfully loaded, non-null price preview to the callback. */
internal class GetCommonPriceCollector(private val callback: ((PricePreviewEntity) -> Unit)?) : kotlinx.coroutines.flow.FlowCollector<Result<PricePreviewEntity>> { override suspend fun emit(value: Result<PricePreviewEntity>) {
        // A Success holding null, a Failure or any other state invokes nothing.
        when (value) {
            is Result.Success -> value.value?.let { callback?.invoke(it) }
            else -> {}
        }
    } }
