/*
 * Models one listening resource and turns it into playable URLs and a timed transcript. Ordinary
 * resources use their single url and the given sentences. For type "tts-file", each TTS sentence
 * is its own audio segment: transcript() places segment durations on one joined timeline through
 * AudioSegmentIndex, and playbackUrls() yields one URL per segment, so durations must come in that
 * same order.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningResourceDetail(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null,
    val type: String? = null,
    val sentences: List<ListeningSentence>? = null,
    val ttsSentences: List<ListeningTtsSentence>? = null,
    val wordCount: Long? = null,
    val wordsPerMinute: Long? = null,
) {
    fun audio(): ListeningAudioResource {
        return ListeningAudioResource(
            id = id,
            name = name,
            url = url,
            type = type,
        )
    }

    /**
     * The type check ignores case. Without one duration per TTS item, sentences keep their text
     * and tokens but all times are null.
     */
    fun transcript(durations: List<Int> = emptyList()): List<ListeningSentence> {
        if (!"tts-file".equals(type, ignoreCase = true)) {
            return (sentences ?: emptyList()).filterNotNull().filter { !it.text.isNullOrBlank() }
        }

        val ttsItems = ttsSentences ?: emptyList()
        val segmentIndex = if (durations.size == ttsItems.size) {
            // A constructor failure also leaves the index null instead of throwing.
            runCatching { AudioSegmentIndex(durations) }.getOrNull()
        } else {
            null
        }
        return ttsItems.mapIndexedNotNull { index, item ->
            val text = item?.ttsText
            // Blank items are dropped, but index still counts the original list, so times stay
            // aligned with the durations.
            if (text.isNullOrBlank()) {
                return@mapIndexedNotNull null
            }
            // Offset 0 within the segment gives that segment's start on the joined timeline.
            val startTime = segmentIndex?.toAbsolutePosition(index, 0)
            val segmentDuration = durations.getOrNull(index)
            ListeningSentence(
                id = item?.id,
                text = item?.ttsText,
                translation = item?.translation,
                startTime = startTime,
                endTime = if (startTime != null && segmentDuration != null) {
                    startTime + segmentDuration
                } else {
                    null
                },
                tokens = item?.displayTokens?.mapNotNull { token ->
                    val tokenStart = token?.startTime
                    val tokenEnd = token?.endTime
                    // Token times are relative to their segment; shift them onto the joined timeline.
                    val canMap = startTime != null &&
                        segmentDuration != null &&
                        tokenStart != null &&
                        tokenEnd != null &&
                        tokenStart >= 0 &&
                        tokenEnd >= tokenStart &&
                        tokenEnd <= segmentDuration
                    // For example, a segment starting at 1000 with duration 2000 maps a token at
                    // 300..800 to 1300..1800; a token ending at 2500 exceeds the segment, so both
                    // its times become null.
                    token?.copy(
                        startTime = if (canMap) startTime!! + tokenStart!! else null,
                        endTime = if (canMap) startTime!! + tokenEnd!! else null,
                    )
                },
            )
        }
    }

    /**
     * Returns null unless every URL validates: one invalid TTS URL exits the function from inside
     * map, so a segment is never silently skipped.
     */
    fun playbackUrls(): List<String>? {
        if (!"tts-file".equals(type, ignoreCase = true)) {
            return ListeningSentenceUtils.validAudioUrl(audio())?.let { listOf(it) }
        }
        val ttsItems = ttsSentences ?: emptyList()
        // No TTS items yields null, not an empty list.
        if (ttsItems.isEmpty()) {
            return null
        }
        return ttsItems.map { item ->
            ListeningSentenceUtils.validAudioUrl(
                ListeningAudioResource(type = "audio", url = item?.ttsUrl),
            ) ?: return null
        }
    }
}
