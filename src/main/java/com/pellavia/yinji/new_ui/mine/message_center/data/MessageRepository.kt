/*
 * Wraps the message-center calls on MessageApi in cold Flows that emit a Result. Each function
 * awaits its API call, checks isSuccess on the returned entity, and emits Success with the parsed
 * data or Failure carrying the entity's message. Any exception thrown while building the body,
 * awaiting or parsing is emitted as a Failure rather than thrown to the collector.
 * flowOn(Dispatchers.IO) moves the request and parsing off the collector's dispatcher. Nothing
 * runs until a flow is collected, each collection issues a new request, and the functions share no
 * state.
 */
package com.pellavia.yinji.new_ui.mine.message_center.data

import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_beans.mine.message.MessageClassifiesData
import com.pellavia.yinji.new_beans.mine.message.MessageDetailData
import com.pellavia.yinji.new_beans.mine.message.WeeklyReportData
import com.pellavia.yinji.new_ui.mine.message_center.MessageApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class MessageRepository @Inject constructor(val api: MessageApi) {

    fun getMessageConfigAsync(): Flow<Result<WeeklyReportData>> = flow {
        try {
            val baseEntity = api.getMessageConfig().await()
            // Parsing happens before the isSuccess check, so it also runs on unsuccessful
            // responses; if it throws, the catch emits that exception instead of the server
            // message.
            val data = baseEntity.getObjectData(WeeklyReportData::class.java)
            if (baseEntity.isSuccess) {
                emit(Result.Success(data))
            } else {
                emit(Result.Failure(Throwable(baseEntity.getMessage())))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)

    fun getWeeklyReportAsync(): Flow<Result<WeeklyReportData>> = flow {
        try {
            val baseEntity = api.getWeeklyReport().await()
            val data = baseEntity.getObjectData(WeeklyReportData::class.java)
            if (baseEntity.isSuccess) {
                emit(Result.Success(data))
            } else {
                emit(Result.Failure(Throwable(baseEntity.getMessage())))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The map is serialized to a JSON request body; the result carries no server data, only true
     * on success.
     */
    fun putMessageConfigAsync(map: HashMap<String, Any>): Flow<Result<Any>> = flow {
        try {
            val requestBody = JsonRequestBodies.jsonBodyFromMap(map)
            val baseEntity = api.updateMessageConfig(requestBody).await()
            if (baseEntity.isSuccess) {
                // Success wraps the constant true, which is why the flow is typed Result<Any>.
                emit(Result.Success(true))
            } else {
                emit(Result.Failure(Throwable(baseEntity.getMessage())))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)

    fun putWeeklyReportAsync(map: HashMap<String, Any>): Flow<Result<Any>> = flow {
        try {
            val requestBody = JsonRequestBodies.jsonBodyFromMap(map)
            val baseEntity = api.updateWeeklyReport(requestBody).await()
            if (baseEntity.isSuccess) {
                emit(Result.Success(true))
            } else {
                emit(Result.Failure(Throwable(baseEntity.getMessage())))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)

    fun queryMessageClassifies(): Flow<Result<List<MessageClassifiesData>>> = flow {
        try {
            val baseEntity = api.getMessageClassifies().await()
            // The payload is read as an array, giving a list rather than a single object.
            val list = baseEntity.getArrayData(MessageClassifiesData::class.java)
            if (baseEntity.isSuccess) {
                emit(Result.Success(list))
            } else {
                emit(Result.Failure(Throwable(baseEntity.getMessage())))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)

    fun queryMessageDetailList(map: HashMap<String, Any>): Flow<Result<MessageDetailData>> = flow {
        try {
            // Unlike the two update calls, the map goes to the API as it is, with no JSON body
            // built from it.
            val baseEntity = api.getMessageDetail(map).await()
            if (baseEntity.isSuccess) {
                // Here parsing happens only after isSuccess, so a failed response yields its
                // server message and never a parse error.
                val data = baseEntity.getObjectData(MessageDetailData::class.java)
                emit(Result.Success(data))
            } else {
                emit(Result.Failure(Throwable(baseEntity.getMessage())))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)
}
