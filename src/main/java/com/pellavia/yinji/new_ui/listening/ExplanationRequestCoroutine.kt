/*
 * Fetches the explanation for a word in a listening resource through the API service and returns
 * the awaited response.
 */
package com.pellavia.yinji.new_ui.listening

import com.pellavia.yinji.http.RetrofitClient

internal suspend fun requestExplanation(
    detail: ListeningResourceDetail,
    word: String,
): ListeningResponse<ListeningSentenceExplanation> {
    val apiService = RetrofitClient.getInstance().createService(ListeningApi::class.java)
    // A null detail.id throws here, before any request is made.
    val pending = apiService.getSentenceExplanation(detail.id!!, word)
    try {
        return pending.await()
    } finally {
        // The request is always cancelled once this call ends.
        pending.cancel()
    }
}
