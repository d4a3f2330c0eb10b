/*
 * Wraps a visibility listener so a price-preview flow's error or completion handler can show the
 * listener's view by calling onShow.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import app.callback2.VisibilityListener
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

internal class CashErrorAction(private val listener: VisibilityListener) {

    @Suppress("UnusedReceiverParameter")
    operator fun invoke(
        collector: FlowCollector<Result<PricePreviewEntity>>, e: Throwable?
    ) {
        listener.onShow()
    }
}
