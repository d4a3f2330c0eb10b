/*
 * Retrofit endpoint that posts a word speech request to the default synthesis service and returns
 * the wrapped result as a Deferred.
 */
package com.pellavia.yinji.new_ui.listening

import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

interface ListeningWordSpeechApi {
    @POST("/api/usr/tts/ai/tts/default/synthesize")
    fun synthesizeWord(
        @Body request: ListeningWordSpeechRequest,
    ): Deferred<ListeningResponse<ListeningWordSpeechResult>>
}
