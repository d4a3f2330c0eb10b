/*
 * Forwards the text view and the possibly null selected word to the activity's onWordSelected.
 */
package com.pellavia.yinji.new_ui.listening

internal class WordSelectionFunction(
    private val activity: ListeningPlayerActivity,
) : (ListeningSelectableTextView, String?) -> Unit {
    override fun invoke(view: ListeningSelectableTextView, word: String?) {
        activity.onWordSelected(view, word)
    }
}
