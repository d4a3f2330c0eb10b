/*
 * Wraps the recommended-groups call in a cold Flow that runs on the IO dispatcher. The flow emits
 * Success with the parsed list, or Failure for a non-success response or any exception thrown
 * while requesting.
 */
package com.pellavia.yinji.new_ui.recent_live

import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.recent_live.data.RecentlyLiveFo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RecentlyLiveRepository @Inject constructor(recentApi: RecentlyLiveApi) {
    var api: RecentlyLiveApi = recentApi

    fun getLiveDataSourceAsync(map: HashMap<String, Any>): Flow<Result<List<RecentlyLiveFo>>> =
        flow {
            try {
                // await suspends until the Deferred completes, and rethrows its error here, so
                // network failures reach the catch below as Failure.
                val recentlyLiveEntity = api.getRecommendGroups(map).await()
                val data = recentlyLiveEntity.getArrayData(RecentlyLiveFo::class.java)
                // A non-success response becomes an ApiException carrying the server code and
                // message. return@flow then ends the flow without emitting Success.
                if (!recentlyLiveEntity.isSuccess) {
                    emit(Result.Failure(ApiException(recentlyLiveEntity.code, recentlyLiveEntity.message)))
                    return@flow
                }
                emit(Result.Success(data))
            } catch (e: Exception) {
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
}
