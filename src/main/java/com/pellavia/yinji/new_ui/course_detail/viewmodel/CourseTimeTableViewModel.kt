/*
 * Loads a course's chapters from the repository and publishes them as LiveData. Each fetch's
 * Success result goes through processEntity on the IO dispatcher, which fills chapters, then sets
 * entityData and is emitted to the caller's LiveData.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.course_detail.data.CourseDetailRepository
import com.pellavia.yinji.new_ui.course_detail.data.NewChaptersBean
import com.pellavia.yinji.new_ui.course_detail.data.NewChaptersEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class CourseTimeTableViewModel @Inject constructor(private var repository: CourseDetailRepository)  : ViewModel(){
    private val entityData: MutableLiveData<NewChaptersEntity> = MutableLiveData()
    /**
     * Exposes the same mutable object as entityData.
     */
    var entityLiveData: MutableLiveData<NewChaptersEntity> = entityData
    private val chaptersData: MutableLiveData<List<NewChaptersBean>> = MutableLiveData()
    var chapters: LiveData<List<NewChaptersBean>> = chaptersData

    /**
     * The flow runs only while the returned LiveData has an active observer.
     */
    fun fetchChapter(courseId: String) = liveData{
        repository.fetchCourseChapter(courseId)
            .onStart {  }
            .onEach {
                if(it is Result.Success) {
                    it.value?.let(::processEntity)
                }
            }
            .flowOn(Dispatchers.IO)
            .catch {  }
            .collect {
                if(it is Result.Failure) {
                    val exception = it.throwable
                }
                if(it is Result.Success) {
                    // The liveData builder collects on the main dispatcher, so setting value
                    // directly is allowed.
                    entityData.value = it.value
                    emit(it.value)
                }
            }
    }


    private fun processEntity(it: NewChaptersEntity) {
        //处理二级数据
        it.chapters?.let { chapters ->
            for (item in chapters){
                // Sections become subItems so each chapter shows them as second-level items.
                item.subItems=item.sections
            }
        }
        // postValue because this runs on an IO thread.
        chaptersData.postValue(it.chapters)
    }
}
