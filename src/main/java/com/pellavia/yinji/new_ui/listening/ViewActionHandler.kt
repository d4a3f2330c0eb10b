package com.pellavia.yinji.new_ui.listening

/**
 * Routes each ListeningPlayerPanel action to the activity's handleViewAction unchanged.
 */
internal class ViewActionHandler(
    private val activity: ListeningPlayerActivity,
) : (ListeningPlayerPanel.PlayerAction) -> Unit {
    override fun invoke(action: ListeningPlayerPanel.PlayerAction) {
        activity.handleViewAction(action)
    }
}
