package com.pellavia.yinji.new_ui.listening

/**
 * The player screen's server requests: the explanation of one sentence of the playing resource.
 */
internal object ListeningPlayerRepository {
    suspend fun loadSentenceExplanation(
        detail: ListeningResourceDetail,
        sentenceId: String,
    ): ListeningResponse<ListeningSentenceExplanation> = requestExplanation(detail, sentenceId)
}
