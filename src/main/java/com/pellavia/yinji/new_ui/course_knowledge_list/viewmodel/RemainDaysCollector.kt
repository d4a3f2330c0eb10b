/*
 * Emits a successful remaining-days result into a LiveData builder scope. Any other result is
 * ignored, so the current value stays unchanged.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.video.moudle.RemainDaysEntity

internal class RemainDaysCollector(
    private val scope: LiveDataScope<RemainDaysEntity>,
) {
    suspend operator fun invoke(result: Result<RemainDaysEntity>) {
        if (result is Result.Success) {
            scope.emit(result.value)
        }
    }
}
