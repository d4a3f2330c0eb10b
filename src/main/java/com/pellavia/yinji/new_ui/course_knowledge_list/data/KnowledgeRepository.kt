/*
 * Wraps each ApiService call for course data in a Flow that emits a Result. Every public method
 * follows the same path: inside a flow builder it awaits one service call and hands the returned
 * BaseEntity to emitResult, which maps success to Result.Success and failure to Result.Error
 * carrying an ApiException. Chapter tags are the one exception: that method unpacks a list itself.
 * Exceptions raised while awaiting or parsing are caught and emitted as Result.Error, so
 * collectors receive failures as values. No state is kept apart from the injected service.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.data

import api.ApiService
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.GroupEntity
import com.pellavia.yinji.new_beans.NChaptersEntity
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_beans.QrCode
import com.pellavia.yinji.new_beans.knowledge.CourseChapter
import com.pellavia.yinji.new_beans.knowledge.CourseServiceDisplays
import com.pellavia.yinji.video.moudle.IsHaveExpressEntity
import com.pellavia.yinji.video.moudle.RemainDaysEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * Holds no state besides the injected ApiService, and each method builds a fresh Flow on every
 * call.
 */
class KnowledgeRepository @Inject constructor(val service: ApiService) {

    // Emits the entity's data on success, otherwise an ApiException carrying its code and message.
    private suspend fun <T : Any> emitResult(
        emitter: FlowCollector<Result<T>>,
        clazzT: Class<T>,
        baseEntity: BaseEntity<T>
    ) {
        // The payload is parsed before isSuccess is checked, so parsing also runs for a failed
        // response, whose parsed value is then dropped. A parse exception thrown here reaches the
        // caller's catch and becomes Result.Error.
        val result = baseEntity.getObjectData(clazzT)
        if (baseEntity.isSuccess) {
            emitter.emit(Result.Success(result))
        } else {
            // Code and message come from the response body itself, so this branch covers replies
            // that arrived but were flagged unsuccessful.
            emitter.emit(Result.Error(ApiException(baseEntity.code, baseEntity.message)))
        }
    }

    fun fetchCourseServiceAsync(courseId: String): Flow<Result<CourseServiceDisplays>> {
        // The flow is cold: nothing is requested until it is collected, and each new collection
        // sends the request again. flowOn moves this block, including the await and the parsing,
        // onto Dispatchers.IO while the collector keeps its own context.
        return flow {
            try {
                val asyncEntity =
                    service.getCourseDisplayEntry(courseId).await()
                emitResult<CourseServiceDisplays>(
                    this,
                    CourseServiceDisplays::class.java,
                    asyncEntity
                )
            } catch (e: Exception) {
                // Catching Exception turns network, await and parsing failures into an emitted
                // value instead of ending the flow with an exception.
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun fetchWxOfficialAsync(): Flow<Result<QrCode>> {
        return flow {
            try {
                val asyncEntity = service.qrCode.await()
                // this@flow is the same FlowCollector as the plain this used in the other methods;
                // the label only names the receiver explicitly.
                emitResult<QrCode>(this@flow, QrCode::class.java, asyncEntity)
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The map is passed to getCourseChapterTags unchanged. emitResult is not used here because it
     * reads a single object, while this response holds a list.
     */
    fun queryChaptersTagsAsync(map: HashMap<String, Any>): Flow<Result<List<CourseChapter>>> {
        return flow {
            try {
                val asyncEntity =
                    service.getCourseChapterTags(map).await()
                // Parses the data as a list of CourseChapter. As in emitResult, this happens
                // before the success check.
                val result = asyncEntity.getArrayData(CourseChapter::class.java)
                if (asyncEntity.isSuccess) {
                    emit(Result.Success<List<CourseChapter>>(result))
                } else {
                    emit(Result.Error(ApiException(asyncEntity.code, asyncEntity.message)))
                }
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun queryCourseDetailNoProductAsync(courseId: String): Flow<Result<NewCourseDetailEntity>> {
        return flow {
            try {
                val asyncEntity = service.getCourseDetail(courseId).await()
                emitResult<NewCourseDetailEntity>(
                    this,
                    NewCourseDetailEntity::class.java,
                    asyncEntity
                )
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun queryIsHaveExpressAsync(courseId: String): Flow<Result<IsHaveExpressEntity>> {
        return flow {
            try {
                val asyncEntity =
                    service.getSellInfo(courseId).await()
                emitResult<IsHaveExpressEntity>(
                    this,
                    IsHaveExpressEntity::class.java,
                    asyncEntity
                )
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun queryNChaptersAsync(courseId: String): Flow<Result<NChaptersEntity>> {
        return flow {
            try {
                val asyncEntity =
                    service.getChapterList(courseId).await()
                emitResult<NChaptersEntity>(this, NChaptersEntity::class.java, asyncEntity)
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits a single GroupEntity.ListBean parsed from getCourseGroup, not a list of them.
     */
    fun queryQQInfoAsync(courseId: String): Flow<Result<GroupEntity.ListBean>> {
        return flow {
            try {
                val asyncEntity =
                    service.getCourseGroup(courseId).await()
                emitResult<GroupEntity.ListBean>(
                    this,
                    GroupEntity.ListBean::class.java,
                    asyncEntity
                )
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun queryRemainDaysAsync(courseId: String): Flow<Result<RemainDaysEntity>> {
        return flow {
            try {
                val asyncEntity =
                    service.getRemainDays(courseId).await()
                emitResult<RemainDaysEntity>(this, RemainDaysEntity::class.java, asyncEntity)
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Keyed by a section id, this calls getSectionDetail and emits NSectionsData.
     */
    fun refreshChapterAsync(sectionId: String): Flow<Result<NSectionsData>> {
        return flow {
            try {
                val asyncEntity =
                    service.getSectionDetail(sectionId).await()
                emitResult<NSectionsData>(this@flow, NSectionsData::class.java, asyncEntity)
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }
}
