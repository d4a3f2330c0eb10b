/*
 * Wraps ApiService calls for a video section in cold Flows that do nothing until collected and
 * then run on Dispatchers.IO through flowOn. Each method builds its request, awaits the deferred
 * call, and turns the server's success flag or a caught exception into a Result.Success or
 * Result.Failure instead of throwing to the collector. The course and play-info queries also show
 * a toast for connection, JSON-parse and HTTP exceptions before emitting the failure.
 */
package com.pellavia.yinji.new_ui.video

import com.google.gson.JsonSyntaxException
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_beans.SectionComment
import com.pellavia.yinji.new_beans.SectionPlayEntity
import com.pellavia.yinji.utils.ToastUtil
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import api.ApiService
import retrofit2.HttpException

class SectionRepository @Inject constructor(var api: ApiService) {

    fun postSectionCommentAsync(
        sectionId: String,
        score: Int,
        content: String,
    ): Flow<Result<Any>> = flow {
        try {
            val map = HashMap<String, Any>();
            map["sectionId"] = sectionId
            map["score"] = score
            map["content"] = content
            val body = JsonRequestBodies.jsonBodyFromMap(map)
            val rentAnswerEntity = api.publishComment(body).await()
            if (rentAnswerEntity.isSuccess) {
                // The collector learns only that the post succeeded, because Unit replaces
                // whatever the response carried.
                emit(Result.Success(Unit))
            } else {
                emit(Result.Failure(Throwable(rentAnswerEntity.message)))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }
        .flowOn(Dispatchers.IO)


    fun queryCourseInfoAsync(
        sectionId: String
    ): Flow<Result<BaseEntity<CourseEntity>>> {
        // Paging is fixed to the first page of 20 items with a total count requested. This map is
        // passed to the API as is, not as a JSON body.
        val map = HashMap<String, Any>()
        map["length"] = 20
        map["page"] = 1
        map["sectionId"] = sectionId
        map["countTotal"] = true

        return flow<Result<BaseEntity<CourseEntity>>> {
            try {
                val courseEntityBaseEntity = api.listRecommendCourses(map).await()
                // The isSuccess flag is not checked here, so a server-side rejection still arrives
                // as Success and the collector must inspect the BaseEntity itself.
                emit(Result.Success(courseEntityBaseEntity))

            } catch (e: Exception) {
                // The when has no else branch, so any other exception type emits its Failure
                // without a toast.
                when (e) {
                    is ConnectException, is UnknownHostException -> {
                        //网络异常，请检查网络，并提示用户
                        ToastUtil.showToast("网络异常，请检查网络")
                    }
                    is JsonSyntaxException -> {
                        ToastUtil.showToast("数据解析异常")
                        //数据解析异常
                    }
                    is HttpException -> {
                        //其他HTTP请求服务器异常，请稍后重试
                        ToastUtil.showToast("HTTP请求异常")
                    }
                }
                emit(Result.Failure(e))
            }

        }.flowOn(Dispatchers.IO)
    }


    fun querySectionCommentAsync(
        sectionId: String
    ) = flow {
        try {
            val rentAnswerEntity = api.getSessionDetail(sectionId).await()
            if (rentAnswerEntity.isSuccess) {
                emit(Result.Success(rentAnswerEntity.getObjectData(SectionComment::class.java)))
            } else {
                emit(Result.Failure(Throwable(rentAnswerEntity.message)))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }

    }
        .flowOn(Dispatchers.IO)


    fun querySectionPlayInfoAsync(
        sectionId: String
    ) = flow {
        try {
            val rentAnswerEntity = api.getSectionPlayEntity(sectionId).await()
            val sectionPlayEntity =
                rentAnswerEntity.getObjectData(SectionPlayEntity::class.java)
            // A response that reports success but whose data converts to null is still emitted as
            // a Failure carrying the server message.
            if (rentAnswerEntity.isSuccess && sectionPlayEntity != null) {
                emit(Result.Success(sectionPlayEntity))
            } else {
                emit(Result.Failure(Throwable(rentAnswerEntity.message)))
                // Unlike the other non-success paths, this one also toasts the server message.
                ToastUtil.showToast(rentAnswerEntity.message)
            }
        } catch (e: Exception) {
            when (e) {
                is ConnectException, is UnknownHostException -> {
                    //网络异常，请检查网络，并提示用户
                    ToastUtil.showToast("网络异常，请检查网络")
                }
                is JsonSyntaxException -> {
                    ToastUtil.showToast("数据解析异常")
                    //数据解析异常
                }
                is HttpException -> {
                    //其他HTTP请求服务器异常，请稍后重试
                    ToastUtil.showToast("HTTP请求异常")
                }
            }
            // As in queryCourseInfoAsync, exceptions outside the three toasted groups reach this
            // emit silently.
            emit(Result.Failure(e))
        }
    }
        .flowOn(Dispatchers.IO)

}
