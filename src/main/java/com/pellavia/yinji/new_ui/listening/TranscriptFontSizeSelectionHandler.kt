/*
 * Maps a selected option index to a transcript font size, then refreshes the transcript.
 */
package com.pellavia.yinji.new_ui.listening

internal class TranscriptFontSizeSelectionHandler(
    private val activity: ListeningPlayerActivity,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // An index outside 0..4 throws IndexOutOfBoundsException.
        activity.fontSize = listOf(13, 15, 17, 20, 23)[value]
        activity.showTranscriptAction()
    }
}
