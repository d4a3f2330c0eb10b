package com.pellavia.yinji.new_ui.listening

/**
 * Passes a transcript index unchanged to the activity's seekToIndex.
 */
internal class PlayFromTranscriptFunction(
    private val activity: ListeningPlayerActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.seekToIndex(index)
    }
}
