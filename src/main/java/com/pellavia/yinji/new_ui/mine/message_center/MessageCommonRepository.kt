/*
 * Wraps the two mark-as-read calls of MessageApi as cold flows that emit Success(Unit) when the
 * server entity reports success, and otherwise a Failure, either with the server message or with
 * the caught exception. flowOn moves the request onto Dispatchers.IO, so collectors keep their own
 * context. Nothing runs until collection, and each new collection sends the request again.
 */
package com.pellavia.yinji.new_ui.mine.message_center

import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MessageCommonRepository @Inject constructor(var api: MessageApi) {

    /**
     * 批量已读某类消息
     */
    fun putInformationReadAllAsync(messageType:Int): Flow<Result<Unit>> = flow {
        try {
            val map = HashMap<String,Any?>()
            // The JSON body is a map whose single "type" key holds messageType.
            map["type"] = messageType
            val body = JsonRequestBodies.jsonBodyFromMap(map)
            val entity: BaseEntity<Any> = api.readAllMessages(body).await()
            // A non-success entity is turned into a Throwable carrying the server message, so
            // callers handle server errors and thrown errors through the same Failure case.
            if (!entity.isSuccess()){
                emit(Result.Failure(Throwable(entity.message)))
            }else{
                emit(Result.Success(Unit))
            }
        }catch (e:Exception){
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 单个消息标志为已读
     */
    fun putInformationReadAsync(id:String):Flow<Result<Unit>> = flow {
        try {
            // The id is passed to readMessage as it is; no JSON body is built, unlike the bulk
            // call.
            val entity: BaseEntity<Any> = api.readMessage(id).await()
            if (!entity.isSuccess()){
                emit(Result.Failure(Throwable(entity.message)))
            }else{
                emit(Result.Success(Unit))
            }
        }catch (e:Exception){
            emit(Result.Failure(e))
        }
    }.flowOn(Dispatchers.IO)
}
