/*
 * On a successful course-service result, converts the raw displays through the view model, then
 * publishes the same list two ways: to the view model's course-services LiveData and into the
 * LiveData builder scope; failures are ignored.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_beans.knowledge.CourseServiceDisplay
import com.pellavia.yinji.new_beans.knowledge.CourseServiceDisplays

class FetchCourseServiceCollector(private val model: KnowledgeShareViewModel, private val scope:
LiveDataScope<List<CourseServiceDisplay>>) {
    suspend operator fun invoke(value: Result<CourseServiceDisplays>) {
        if (value is Result.Success) {
            val servicePackages = model.toDisplays(value.value.displays)
            model.courseServicesLiveData.postValue(servicePackages)
            scope.emit(servicePackages)
        }
    }
}
