/*
 * Turns a listening sentence's timing and token data into playback helpers: a start time for
 * seeking, how much text to highlight at a playback position, character ranges of tagged tokens,
 * an audio URL check, clock text and the next item to play. Token ranges come from a forward text
 * search in locateTokens, which getHighlightAt repeats inline, so each token is matched after the
 * previous match and repeated words map to successive occurrences. The functions hold no state.
 */
package com.pellavia.yinji.new_ui.listening

import java.net.URI
import java.util.Locale

object ListeningSentenceUtils {
    /**
     * Uses the token start only if it is non-negative, not after the token's end, and inside the
     * sentence's half-open span; otherwise it falls back to a non-negative sentence start lying
     * before any known end. For example, a sentence spanning 1000–2000 with a token at 2000
     * returns 1000.
     */
    fun getEffectiveStartTime(sentence: ListeningSentence, token: ListeningWordToken? = null): Int? {
        val tokenStart = token?.startTime
        val tokenEnd = token?.endTime
        val sentenceStart = sentence.startTime
        val sentenceEnd = sentence.endTime
        if (tokenStart != null &&
            tokenStart >= 0 &&
            (tokenEnd == null || tokenEnd >= tokenStart) &&
            (sentenceStart == null || tokenStart >= sentenceStart) &&
            (sentenceEnd == null || tokenStart < sentenceEnd)
        ) {
            return tokenStart
        }
        if (sentenceStart != null && sentenceStart >= 0 && (sentenceEnd == null || sentenceEnd > sentenceStart)) {
            return sentenceStart
        }
        return null
    }

    // Returns how far the sentence text has been played at the position, and the range of the token playing then.
    fun getHighlightAt(sentence: ListeningSentence, position: Int): Pair<Int, IntRange?> {
        val text = sentence.text.orEmpty()
        val sentenceStart = sentence.startTime
        val sentenceEnd = sentence.endTime
        if (sentenceStart == null || sentenceEnd == null || sentenceStart < 0 || sentenceEnd <= sentenceStart) {
            return 0 to null
        }
        if (position < sentenceStart) return 0 to null
        if (position >= sentenceEnd) return text.length to null
        val tokens = sentence.tokens.orEmpty().filterNotNull()
        if (tokens.isEmpty()) return text.length to null

        var highlightEnd = 0
        var activeRange: IntRange? = null
        var cursor = 0
        for (token in tokens) {
            val tokenText = token.text.orEmpty()
            if (tokenText.isEmpty()) continue
            // Searching from the cursor keeps repeated words in order; a token whose text is not
            // found is skipped without moving the cursor.
            val start = text.indexOf(tokenText, cursor)
            if (start < 0) continue
            // The cursor advances before the timing check, so a token with bad times still anchors
            // where later tokens are searched.
            cursor = start + tokenText.length
            val tokenStart = token.startTime
            val tokenEnd = token.endTime
            if (tokenStart == null || tokenEnd == null || tokenStart < 0 || tokenEnd <= tokenStart) {
                continue
            }
            // For text "a b" with "a" at 0–100 and "b" at 100–200, position 150 gives highlightEnd
            // 3 and an active range of 2..2.
            if (position >= tokenStart) {
                highlightEnd = cursor
            }
            if (position in tokenStart until tokenEnd) {
                activeRange = start until cursor
            }
        }
        return highlightEnd to activeRange
    }

    fun getImportantWordRanges(sentence: ListeningSentence): List<IntRange> =
        locateTokens(sentence)
            .filter { (token, _) -> token.type == "word" && token.important == true }
            .map { (_, range) -> range }

    fun getPhraseRanges(sentence: ListeningSentence): List<IntRange> =
        locateTokens(sentence)
            .filter { (token, _) -> token.type == "phrase" }
            .map { (_, range) -> range }

    fun getTokensWithMeaning(sentence: ListeningSentence): List<Pair<ListeningWordToken, IntRange>> =
        locateTokens(sentence)
            .filter { (token, _) -> token.meaning.orEmpty().isNotBlank() }

    fun getHighlightFlags(sentences: List<ListeningSentence>, position: Int): List<Int> {
        val values = sentences.map { sentence -> getHighlightAt(sentence, position).first }
        // Finished sentences report their full length, so only the latest-starting sentence with
        // progress keeps its value and the rest become 0; a missing start counts as -1, and ties
        // keep the first.
        val active = values.indices
            .filter { index -> values[index] > 0 }
            .maxByOrNull { index -> sentences[index].startTime ?: -1 }
        return values.mapIndexed { index, value -> if (index == active) value else 0 }
    }

    fun validAudioUrl(resource: ListeningAudioResource?): String? {
        // A null resource or type gives null here.
        if (!resource?.type.equals("audio", ignoreCase = true)) return null
        val url = resource?.url?.trim().orEmpty()
        if (url.isEmpty()) return null
        val uri = runCatching { URI(url) }.getOrNull() ?: return null
        return url.takeIf { uri.scheme in listOf("https", "http") && !uri.host.isNullOrBlank() }
    }

    fun formatTime(milliseconds: Int): String {
        // Negative input clamps to zero. For example, 65000 gives "01:05" and 3725000 gives
        // "1:02:05".
        val totalSeconds = milliseconds.coerceAtLeast(0) / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds / 60) % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
    }

    /**
     * Returns null for an out-of-range index or past the last item; repeatOne only applies to
     * automatic advances, so a manual next still moves on.
     */
    fun getNextIndex(current: Int, count: Int, repeatOne: Boolean, automatic: Boolean): Int? {
        if (current !in 0 until count) return null
        if (automatic && repeatOne) return current
        return (current + 1).takeIf { it < count }
    }

    /**
     * Ranges are inclusive IntRanges over the sentence text, and unmatched tokens are dropped.
     */
    fun locateTokens(sentence: ListeningSentence): List<Pair<ListeningWordToken, IntRange>> {
        val text = sentence.text.orEmpty()
        val tokens = sentence.tokens.orEmpty().filterNotNull()
        var cursor = 0
        return tokens.mapNotNull { token ->
            val tokenText = token.text.orEmpty()
            if (tokenText.isEmpty()) return@mapNotNull null
            val start = text.indexOf(tokenText, cursor)
            if (start < 0) return@mapNotNull null
            cursor = start + tokenText.length
            token to (start until cursor)
        }
    }
}
