package com.pellavia.yinji.new_ui.listening

/**
 * Routes each ListeningPlayerViews action to the activity's handleAction unchanged.
 */
private class ViewActionHandler(
    private val activity: ListeningPlayerActivity,
) : (ListeningPlayerViews.Action) -> Unit {
    override fun invoke(action: ListeningPlayerViews.Action) {
        activity.handleAction(action)
    }
}
