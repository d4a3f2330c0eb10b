/*
 * Turns each Int emitted by a flow into a full refresh of the listening player screen from the
 * activity's session and player state. With no items, it closes the activity. Otherwise it
 * rebuilds transcript state only when the resource, indexes, selected item or auto-scroll flag
 * changed. Then it updates the progress, timer and status widgets and applies pending intensive
 * settings once playback runs. Last, it enters or leaves intensive mode to match the preview
 * player.
 */
package com.pellavia.yinji.new_ui.listening

import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackStateCollector(
    private val activity: ListeningPlayerActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updatePlaybackState(value)
    }

    private suspend fun updatePlaybackState(index: Int) {
        val input = activity.getItemIdList()
        // An empty item list finishes the activity and skips all view updates.
        if (input.isEmpty()) {
            activity.finish()
            return
        }
        val session = activity.session
        activity.position = session.position
        val views = activity.views
        views.collectionView.text = session.collectionName.ifBlank { "听力资源" }
        val selectedWord = input.getOrNull(activity.getItemPosition())
        // The resource is compared by reference and the other three values by equality, so any
        // change rebuilds the transcript view.
        if (activity.resourceDetail !== activity.resource() ||
            activity.indexes != activity.getTranscriptIndexes() ||
            activity.lastSelectedWord != selectedWord ||
            activity.autoScroll != activity.isOriginalMissing()
        ) {
            // Only a new selected item closes the sentence dialog and scrolls back to the top.
            if (activity.lastSelectedWord != selectedWord) {
                activity.dismissSentenceDialog()
                views.scrollView.scrollTo(0, 0)
            }
            activity.resourceDetail = activity.resource()
            activity.indexes = activity.getTranscriptIndexes()
            activity.lastSelectedWord = selectedWord
            activity.autoScroll = activity.isOriginalMissing()
            activity.showTranscriptAction()
        }
        // While loading, the bar and current time show the session position, and the total time is
        // reset.
        if (activity.isLoadingState()) {
            views.progressBar.progress = activity.position
            views.currentTimeView.text = ListeningSentenceUtils.formatTime(activity.position)
            views.totalTimeView.text = "00:00"
        }
        // A positive sleep deadline marks the timer as set.
        views.timerButton.isSelected = activity.getSleepDeadline() > 0L
        views.timerButton.contentDescription = if (activity.getSleepDeadline() > 0L) "已设置定时停止播放" else "定时停止播放"
        activity.onPlayerStatusAction(activity.getPlayerState().state)
        activity.refreshRepeatIcon()
        activity.refreshSpeedLabel()
        // Apply pending intensive settings once the player is ready and not loading.
        val config = activity.intensiveConfig
        if (config != null && !activity.isLoadingState() && activity.getPlayerState().isPlaying) {
            activity.intensiveConfig = null
            if (activity.session.previewPlayer.isPlaying) {
                activity.session.previewPlayer.updateSettings(config)
            }
        }
        val current = activity.session
        // Controls are started only when the preview player plays and none exist yet, and they are
        // removed once it stops.
        if (current.previewPlayer.isPlaying) {
            if (activity.controls == null) {
                activity.startIntensiveMode()
            }
            activity.refreshPlayback()
        } else if (activity.controls != null) {
            activity.exitIntensive()
        }
    }
}
