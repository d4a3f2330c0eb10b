/*
 * Forwards a successful course-detail result into the LiveData builder scope. A failed result
 * emits nothing, so observers keep whatever value they last received.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.jetpack_mvvm.Result

internal class CourseDetailNoProductCollector(
    private val scope: LiveDataScope<NewCourseDetailEntity>,
) {
    suspend operator fun invoke(result: Result<NewCourseDetailEntity>) {
        if (result is Result.Success) {
            scope.emit(result.value)
        }
        if (result is Result.Failure) {
            result.throwable
        }
    }
}
