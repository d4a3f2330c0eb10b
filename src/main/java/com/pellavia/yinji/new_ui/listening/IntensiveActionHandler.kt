package com.pellavia.yinji.new_ui.listening

/**
 * Routes intensive-mode actions unchanged to the activity's handleIntensiveAction.
 */
private class IntensiveActionHandler(
    private val activity: ListeningPlayerActivity,
) : (ListeningIntensiveViews.Action) -> Unit {
    override fun invoke(action: ListeningIntensiveViews.Action) {
        activity.handleIntensiveAction(action)
    }
}
