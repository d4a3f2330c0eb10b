/*
 * Turns an express-check result into a Boolean for a LiveData builder. Success emits the entity's
 * virtual gift pack flag.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.video.moudle.IsHaveExpressEntity

internal class ExpressCheckCollector(
    private val scope: LiveDataScope<Boolean>,
) {
    suspend operator fun invoke(result: Result<IsHaveExpressEntity>) {
        if (result is Result.Success) {
            scope.emit(result.value.isHasVirtualGiftPack)
        }
        if (result is Result.Failure) {
            result.throwable
            // Emitting false on failure means observers still get an answer, and an error reads
            // the same as having no gift pack.
            scope.emit(false)
        }
    }
}
