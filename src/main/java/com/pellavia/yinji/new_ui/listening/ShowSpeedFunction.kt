package com.pellavia.yinji.new_ui.listening

/**
 * Adapter that hands a no-argument callback to the activity's showSpeedPanel.
 */
internal class ShowSpeedFunction(
    private val activity: ListeningPlayerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showSpeedPanel()
    }
}
