/*
 * Runs one speech synthesis request as a suspend call, awaiting the Deferred and then cancelling
 * it in finally, so the request is cancelled whenever the caller stops waiting, whether through a
 * result, an error or coroutine cancellation.
 */
@file:JvmName("ListeningWordSpeechApiKt")

package com.pellavia.yinji.new_ui.listening

import com.pellavia.yinji.http.RetrofitClient

suspend fun synthesizeListeningWord(
    request: ListeningWordSpeechRequest,
): ListeningResponse<ListeningWordSpeechResult> {
    val call = RetrofitClient.getInstance()
        .createService(ListeningWordSpeechApi::class.java)
        .synthesizeWord(request)
    return try {
        call.await()
    } finally {
        call.cancel()
    }
}
