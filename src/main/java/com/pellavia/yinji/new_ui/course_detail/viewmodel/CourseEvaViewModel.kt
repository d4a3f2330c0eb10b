/*
 * Exposes paged course evaluations from the repository to the UI as a flow cached in the view
 * model's scope.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pellavia.yinji.home.moudle.EvaluateEntity
import com.pellavia.yinji.new_ui.course_detail.data.CourseDetailRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class CourseEvaViewModel @Inject constructor(
    private val repository: CourseDetailRepository
) : ViewModel() {

    fun loadCourseEvaluations(courseId: String, map:HashMap<String,Any>): Flow<PagingData<EvaluateEntity.ListBean>> {
        // cachedIn keeps loaded pages in viewModelScope so collectors after a configuration change
        // reuse them; each call creates a separate cached flow.
        return repository.fetchCourseEvas(courseId, map).cachedIn(viewModelScope)
    }

}
