package com.pellavia.yinji.new_ui.listening

/**
 * Routes intensive-mode actions unchanged to the activity's handleMoreAction.
 */
internal class IntensiveActionHandler(
    private val activity: ListeningPlayerActivity,
) : (ListeningIntensiveViews.PlayerAction) -> Unit {
    override fun invoke(action: ListeningIntensiveViews.PlayerAction) {
        activity.handleMoreAction(action)
    }
}
