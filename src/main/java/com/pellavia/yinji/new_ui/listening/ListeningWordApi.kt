/*
 * Retrofit interface with two POST calls, each sending a ListeningWordRequest body and returning a
 * Deferred ListeningResponse: one carries ListeningWordDetails and the other ListeningWordSummary.
 */
package com.pellavia.yinji.new_ui.listening

import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

/** 精听单词查询接口。 */
interface ListeningWordApi {
    @POST("/api/usr/word/words/one/details/by_word")
    fun fetchWordDetails(
        @Body request: ListeningWordRequest,
    ): Deferred<ListeningResponse<ListeningWordDetails>>

    @POST("/api/usr/word/words/one/simple_details/by_word")
    fun fetchWordSummary(
        @Body request: ListeningWordRequest,
    ): Deferred<ListeningResponse<ListeningWordSummary>>
}
