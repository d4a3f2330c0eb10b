/*
 * Applies changed intensive settings to the player first, then has the activity refresh playback,
 * so the refresh already sees the new settings.
 */
package com.pellavia.yinji.new_ui.listening

internal class IntensiveSettingsChangeHandler(
    private val player: ListeningPlayer,
    private val activity: ListeningPlayerActivity,
) : (ListeningIntensiveSettings) -> Unit {
    override fun invoke(settings: ListeningIntensiveSettings) {
        player.updateSettings(settings)
        activity.refreshPlayback()
    }
}
