/*
 * Function adapter that passes the source view and the selected text, which may be null, to the
 * activity's onWordSelected.
 */
package com.pellavia.yinji.new_ui.listening

internal class WordSelectionHandler(
    private val activity: ListeningPlayerActivity,
) : Function2<ListeningSelectableTextView, String?, Unit> {
    override fun invoke(selectableView: ListeningSelectableTextView, selectedText: String?) {
        activity.onWordSelected(selectableView, selectedText)
    }
}
