/*
 * Calls the listener's onHide when invoked from a price-preview flow's start handler, before any
 * value is collected.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import app.callback2.VisibilityListener
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

internal class CashLoadingAction(private val listener: VisibilityListener) {

    operator fun invoke(collector: FlowCollector<Result<PricePreviewEntity>>) {
        listener.onHide()
    }
}
