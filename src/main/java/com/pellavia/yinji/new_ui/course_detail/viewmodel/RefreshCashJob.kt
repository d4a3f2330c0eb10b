/*
 * Collects a price-preview flow, hiding the listener's view when collection starts and handing
 * each result to CashResultHandler.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import app.callback2.VisibilityListener
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class RefreshCashJob(
    private val flow: Flow<Result<PricePreviewEntity>>,
    private val listener: VisibilityListener,
    private val model: CourseDetailShareViewModel
) {

    suspend operator fun invoke() {
        // onCompletion calls onShow only after error-free completion; an upstream exception skips
        // it and reaches catch, which calls onShow instead, so an upstream failure still triggers
        // onShow exactly once.
        flow.onStart { CashLoadingAction(listener).invoke(this@onStart) }.onCompletion { e ->
            if (e == null) CashErrorAction(listener).invoke(this@onCompletion, e)
        }.catch { e: Throwable ->
            CashErrorAction(listener).invoke(this@catch, e)
        }.collect { CashResultHandler(model).invoke(it) }
    }
}
