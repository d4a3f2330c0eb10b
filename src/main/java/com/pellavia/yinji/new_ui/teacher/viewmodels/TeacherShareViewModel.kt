/*
 * Loads a teacher's introduction and share link from the injected repository. Each fetch returns
 * its own LiveData and also posts to a shared LiveData field. Each fetch collects the repository
 * flow, and only Success results update either; other results are dropped. teacherId must be
 * assigned before fetchShareInfo runs, since that call reads the lateinit id.
 */
package com.pellavia.yinji.new_ui.teacher.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.ShareLinkEntity
import com.pellavia.yinji.new_ui.teacher.data.TeacherInfo
import com.pellavia.yinji.new_ui.teacher.data.TeacherRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import java.util.HashMap
import javax.inject.Inject

@HiltViewModel
class TeacherShareViewModel @Inject constructor(
    private val repository : TeacherRepository
): ViewModel(){
    private lateinit var mId: String
    private lateinit var mTeacherName: String
    var shareCode :String ?= null

    /**
     * Backed by a lateinit field: reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    var teacherId: String
        get() = mId
        set(id) { mId = id }

    var teacherName: String
        get() = mTeacherName
        set(name) { mTeacherName = name }

    //老师信息(简介)
    private val mutableTeacherInfo = MutableLiveData<TeacherInfo>()
    val teacherInfo :LiveData<TeacherInfo> = mutableTeacherInfo
    /**
     * Uses the id passed in directly; the teacherId property is neither read nor set here.
     */
    fun fetchTeacherIntro(teacherId: String) = liveData {
        repository.fetchTeacherIntro(teacherId)
            .onStart {  }
            .catch {   }
            .onCompletion {   }
            .collectLatest {result ->
                when(result){
                    is Result.Success -> {
                        // postValue updates the shared teacherInfo field, while emit feeds only
                        // the LiveData returned by this call.
                        mutableTeacherInfo.postValue(result.value)
                        emit(result.value)
                    }
                    else ->{  }

                }
            }
    }

    //获取分享信息
    private val mutableShareLink = MutableLiveData<ShareLinkEntity>()
    val shareLink :LiveData<ShareLinkEntity> = mutableShareLink
    fun fetchShareInfo() = liveData {
        val  map=HashMap<String,Any>()

        //分享指向的目标类型（TEACHER 老师）
        map["type"]="TEACHER"
        // Request pairs the TEACHER type with the current teacherId, e.g. type=TEACHER,
        // targetId=42.
        map["targetId"]=teacherId

        repository.fetchShareInfo(map).collectLatest {
            when(it){
                is Result.Success ->{
                    mutableShareLink.postValue(it.value)
                    emit(it.value)
                }
                else -> {}
            }
        }
    }
}
