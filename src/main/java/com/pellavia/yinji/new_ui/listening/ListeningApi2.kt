package com.pellavia.yinji.new_ui.listening

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface ListeningApi2 {
    /**
     * The leading slash resolves this path from the base URL's host and drops any base path.
     */
    @GET("/api/usr/listening/resources/sentence_explanation")
    fun getSentenceExplanation(
        @Query("resourceId") resourceId: String,
        @Query("sentenceId") sentenceId: String
    ): Deferred<ListeningResponse<ListeningSentenceExplanation>>
}
