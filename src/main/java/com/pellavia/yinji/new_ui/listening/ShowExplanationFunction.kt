package com.pellavia.yinji.new_ui.listening

/**
 * Passes a sentence unchanged to the activity's showSentenceDialog.
 */
internal class ShowExplanationFunction(
    private val activity: ListeningPlayerActivity,
) : (ListeningSentence) -> Unit {
    override fun invoke(sentence: ListeningSentence) {
        activity.showSentenceDialog(sentence)
    }
}
