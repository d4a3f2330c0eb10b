/*
 * Wraps the word lookup API. Two suspend calls fetch a summary or full details for one word, and
 * two pure helpers turn a tapped token into a lookup key and meanings into display lines.
 */
package com.pellavia.yinji.new_ui.listening

import com.pellavia.yinji.http.RetrofitClient

internal object ListeningWordLookup {
    suspend fun fetchSummary(word: String): ListeningResponse<ListeningWordSummary> {
        val pending = RetrofitClient
            .getInstance()
            .createService(ListeningWordApi::class.java)
            .fetchWordSummary(ListeningWordRequest(word))
        // The finally block cancels the request however await ends: by returning, by throwing, or
        // by being cut short through coroutine cancellation.
        return try {
            pending.await()
        } finally {
            pending.cancel()
        }
    }

    suspend fun fetchDetails(word: String): ListeningResponse<ListeningWordDetails> {
        val pending = RetrofitClient
            .getInstance()
            .createService(ListeningWordApi::class.java)
            .fetchWordDetails(ListeningWordRequest(word))
        return try {
            pending.await()
        } finally {
            pending.cancel()
        }
    }

    fun normalizeToken(token: ListeningWordToken): String? {
        // A null or blank type passes; any other type besides word or phrase yields null.
        if (!token.type.isNullOrBlank() && token.type !in listOf("word", "phrase")) return null
        val raw = token.text.orEmpty()
        val start = raw.indexOfFirst { it.isLetter() }
        val end = raw.indexOfLast { it.isLetter() }
        // No letter at all yields null. Otherwise the characters around the letters are trimmed,
        // so "  Hello,  World! " becomes "hello, world".
        if (start < 0) return null
        return raw.substring(start, end + 1)
            .replace(Regex("""\s+"""), " ")
            .lowercase()
    }

    fun formatMeanings(meanings: List<ListeningWordMeaning?>?): List<String> {
        return meanings.orEmpty().mapNotNull { meaning ->
            val translation = meaning?.translation?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            listOfNotNull(meaning.posType?.trim()?.takeIf { pos -> pos.isNotEmpty() }, translation)
                .joinToString(" ")
        }
    }
}
