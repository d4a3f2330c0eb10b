/*
 * Checks how ListeningResourceDetail.transcript builds a resource's transcript. For a TTS type,
 * each sentence gets the duration at its place in the list, and the sentences are laid end to end
 * on one timeline. Word tokens are shifted by their sentence's start, and blank sentences are left
 * out. Without one duration per sentence no times are set, and a plain resource keeps its own
 * sentences minus empty ones.
 */
package com.pellavia.yinji.new_ui.listening

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListeningResourceDetailTest {

    @Test
    fun ttsTranscriptPlacesSegmentsAndTheirTokensOnOneTimeline() {
        val detail = ListeningResourceDetail(
            type = "tts-file",
            ttsSentences = listOf(
                ListeningTtsSentence(id = "1", ttsText = "Hello there",
                    displayTokens = listOf(ListeningWordToken(text = "Hello", startTime = 0, endTime = 500))),
                ListeningTtsSentence(id = "2", ttsText = " "),
                ListeningTtsSentence(id = "3", ttsText = "Bye",
                    displayTokens = listOf(
                        ListeningWordToken(text = "Bye", startTime = 100, endTime = 400),
                        ListeningWordToken(text = "late", startTime = 100, endTime = 5000),
                    )),
            )
        )

        // One duration per TTS sentence, the blank one included, giving 0–2000, 2000–3000 and
        // 3000–6000 ms.
        val sentences = detail.transcript(listOf(2000, 1000, 3000))

        assertEquals(listOf("1", "3"), sentences.map { it.id })
        assertEquals(0, sentences[0].startTime)
        assertEquals(2000, sentences[0].endTime)
        assertEquals(3000, sentences[1].startTime)
        assertEquals(6000, sentences[1].endTime)
        val tokens = sentences[1].tokens!!
        // Token times are relative to their sentence: 3000 + 100 and 3000 + 400.
        assertEquals(3100, tokens[0].startTime)
        assertEquals(3400, tokens[0].endTime)
        // The token ending at 5000 ms lies past its 3000 ms sentence and is expected to get no
        // time.
        assertNull(tokens[1].startTime)
    }

    @Test
    fun ttsTranscriptWithoutMatchingDurationsHasNoTimesAndPlainResourcesKeepTheirSentences() {
        val tts = ListeningResourceDetail(type = "TTS-FILE", ttsSentences = listOf(ListeningTtsSentence(id = "1", ttsText = "Hi")))
        assertNull(tts.transcript(listOf(1000, 2000))[0].startTime)

        val plain = ListeningResourceDetail(
            type = "audio",
            sentences = listOf(ListeningSentence(id = "a", text = "One"), ListeningSentence(id = "b", text = "")),
        )
        assertEquals(listOf("a"), plain.transcript().map { it.id })
    }
}
