/*
 * Maps playback positions onto timed sentences, picks which sentence plays next under the loop
 * settings, computes a rewind position and cleans sentence lists against the media duration.
 * Sentences missing a start or end time are skipped or dropped throughout.
 */
package com.pellavia.yinji.new_ui.listening

object SentenceUtils {
    /**
     * Positions in a gap between sentences map to the earlier one. With sentences at 0–1000 and
     * 1500–3000, position 1200 gives 0. Positions past every sentence give the last index.
     */
    fun findSentenceIndex(sentences: List<ListeningSentence>, position: Int): Int {
        if (sentences.isEmpty()) return -1
        for (index in sentences.indices) {
            val start = sentences[index].startTime ?: continue
            val end = sentences[index].endTime ?: continue
            if (position < start) return (index - 1).coerceAtLeast(0)
            if (position < end) return index
        }
        return sentences.lastIndex
    }

    fun nextIndex(
        current: Int,
        count: Int,
        completedLoops: Int,
        settings: ListeningIntensiveSettings
    ): Int? {
        // An out-of-range current index yields null, meaning no next sentence.
        if (count <= 0 || current !in 0 until count) return null
        val loopCount = settings.loopCount.coerceAtLeast(0)
        // A loop count of 0 repeats the current sentence without limit.
        if (loopCount != 0 && completedLoops >= loopCount) {
            if (!settings.autoNext) return null
            val next = current + 1
            return when {
                next < count -> next
                // With count 5 and current 4, article looping wraps to 0.
                settings.articleLoop -> 0
                else -> null
            }
        }
        return current
    }

    // Steps back two seconds, kept within the sentence's range.
    fun clampPosition(sentence: ListeningSentence, position: Int): Int {
        val start = sentence.startTime ?: return position
        val end = sentence.endTime ?: return position
        if (start < 0 || end <= start) return position
        // Done in Long so that subtracting from a very small position cannot wrap. For start
        // 10000, end 15000 and position 11000, 9000 is raised to 10000.
        return (position - 2_000L).coerceIn(start.toLong(), end.toLong()).toInt()
    }

    fun filterValid(source: List<ListeningSentence>, durationMs: Int): List<ListeningSentence> {
        if (durationMs <= 0) return emptyList()
        return source.mapNotNull { item ->
            val text = item.text
            val start = item.startTime
            val end = item.endTime
            // A sentence starting at or past the duration cannot be played and is dropped. One
            // ending past it is kept, with its end trimmed to the duration.
            if (text.isNullOrBlank() || start == null || end == null ||
                start < 0 || end <= start || start >= durationMs) {
                null
            } else if (end > durationMs) {
                item.copy(endTime = durationMs)
            } else {
                item
            }
        }
    }
}
