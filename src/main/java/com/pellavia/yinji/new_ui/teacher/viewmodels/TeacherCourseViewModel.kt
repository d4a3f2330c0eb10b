package com.pellavia.yinji.new_ui.teacher.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_ui.teacher.data.TeacherRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 封装 TeacherRepository 的课程列表查询逻辑。
 */
@HiltViewModel
class TeacherCourseViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: TeacherRepository
) : ViewModel() {

    /**
     * 请求教师课程列表分页数据流
     * @param teacherId 老师编号
     * @param requestMap 请求参数 Map 集
     */
    fun loadCourses(teacherId: String, requestMap: HashMap<String, Any>): Flow<PagingData<CourseEntity.ListBean>> =
        repository.fetchCourses(teacherId, requestMap)
            .cachedIn(viewModelScope)
}
