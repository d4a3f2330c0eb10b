package com.pellavia.yinji.new_ui.teacher.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pellavia.yinji.home.moudle.EvaluateEntity
import com.pellavia.yinji.new_ui.teacher.data.TeacherRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 封装 TeacherRepository 的评价列表查询逻辑。
 */
@HiltViewModel
class TeacherEvaViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: TeacherRepository
) : ViewModel() {

    /**
     * 请求评价分页列表数据流
     * @param courseId 课程编号
     */
    fun loadEvaluations(courseId: String, map: HashMap<String, Any>): Flow<PagingData<EvaluateEntity.ListBean>> =
        repository.fetchEvaluations(courseId, map)
            .cachedIn(viewModelScope)
}
