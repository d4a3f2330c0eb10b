/*
 * Takes each price-preview result and publishes its cash value to the shared view model's
 * priceData LiveData.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.jetpack_mvvm.Result

internal class CashResultHandler(private val model: CourseDetailShareViewModel) {

    suspend operator fun invoke(result: Result<PricePreviewEntity>) {
        val course = model.courseDetailData.value
        // Failures and Success values that are null leave priceData unchanged.
        if (result is Result.Success) {
            result.value?.let {
                model.priceData.postValue(it.cash)
            }
        }
    }
}
