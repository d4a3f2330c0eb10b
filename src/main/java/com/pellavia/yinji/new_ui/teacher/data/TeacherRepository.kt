/*
 * Turns ApiService calls for a teacher's page into flows. The share-link and teacher-detail
 * requests await a deferred response off the main thread and map it to Result.Success or
 * Result.Error. The course and evaluation lists are built by Pager, whose source factory writes
 * teacherId and length into the caller's map before each new paging source is created.
 */
package com.pellavia.yinji.new_ui.teacher.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.ApiService
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.home.moudle.EvaluateEntity
import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.ShareLinkEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Wraps ApiService calls as flows. Single requests emit one Result, and lists emit paged data.
 */
class TeacherRepository @Inject constructor(private val apiService: ApiService) {

    fun fetchShareInfo(map: HashMap<String, Any>): Flow<Result<ShareLinkEntity>> {
        return flow {
            try {
                val shareLinkEntity = apiService.getShareLinksAsync(map).await()
                // The body is parsed into ShareLinkEntity before success is checked, so on failure
                // the parsed value is simply unused.
                val data = shareLinkEntity.getObjectData(ShareLinkEntity::class.java)
                if (shareLinkEntity.isSuccess) {
                    emit(Result.Success(data))
                } else {
                    emit(Result.Error(ApiException(shareLinkEntity.code, shareLinkEntity.message)))
                }

            } catch (e: Exception) {
                // Reports the underlying cause when the exception wraps one, and the exception
                // itself otherwise, so collectors see an error instead of a thrown exception.
                emit(Result.Error(e.cause ?: e))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun fetchCourses(teacherId: String, map: HashMap<String, Any>): Flow<PagingData<CourseEntity.ListBean>> {
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false,
                prefetchDistance = PREFETCH_DISTANCE, // 提前 5 条数据加载下一页
                initialLoadSize = PAGE_SIZE
            ),
            pagingSourceFactory = {
                map["teacherId"] = teacherId
                map["length"] = 20
                CoursePagingSource(apiService, teacherId, map)
            }
        ).flow
    }

    fun fetchEvaluations(teacherId: String, map: HashMap<String, Any>): Flow<PagingData<EvaluateEntity.ListBean>> {
        return Pager(
            PagingConfig(
                pageSize = PAGE_SIZE,
                prefetchDistance = PREFETCH_DISTANCE,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                map["teacherId"] = teacherId
                map["length"] = 20
                EvaPagingSource(apiService, teacherId, map)
            }).flow
    }

    fun fetchTeacherIntro(teacherId: String): Flow<Result<TeacherInfo>> {
        return flow {
            try {
                val teacherDetail = apiService.getTeacherDetail(teacherId).await()
                val data = teacherDetail.getObjectData(TeacherInfo::class.java)
                // Same success and error mapping as fetchShareInfo, with the branches in the other
                // order.
                if (!teacherDetail.isSuccess) {
                    emit(Result.Error(ApiException(teacherDetail.code, teacherDetail.message)))
                } else {
                    emit(Result.Success(data))
                }
            } catch (e: Exception) {
                emit(Result.Error(e.cause ?: e))
            }
        }.flowOn(Dispatchers.IO)
    }

    companion object {
        /**
         * Shared by both pagers.
         */
        private const val PAGE_SIZE = 20
        private const val PREFETCH_DISTANCE = 5
    }
}
