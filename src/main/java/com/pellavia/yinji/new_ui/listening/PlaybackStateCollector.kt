package com.pellavia.yinji.new_ui.listening

import kotlinx.coroutines.flow.FlowCollector

/**
 * Resyncs the activity's views, transcript and intensive mode with the session on every emitted
 * value.
 */
private class PlaybackStateCollector(
    private val activity: ListeningPlayerActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updatePlaybackState(value)
    }

    private suspend fun updatePlaybackState(index: Int) {
        val input = activity.getInput()
        // With no input items there is nothing to show, so the screen closes before any view is
        // touched.
        if (input.isEmpty()) {
            activity.finish()
            return
        }
        val session = activity.getSession()
        activity.setPosition(session.position)
        val views = activity.getViews()
        views.collectionView.text = session.collectionName.ifBlank { "听力资源" }
        val selectedWord = input.getOrNull(activity.getItemIndex())
        // The transcript is rebuilt only when the detail identity, indexes, selected item or
        // auto-scroll state changed.
        if (activity.getResourceDetail() !== activity.getCurrentResourceDetailAction() ||
            activity.getIndexes() != activity.getTranscriptIndexesAction() ||
            activity.getLastSelectedWord() != selectedWord ||
            activity.isAutoScroll() != activity.isOriginalUnavailable()
        ) {
            // Only a change of item dismisses the dialog and scrolls to the top; other changes
            // keep the reader's place.
            if (activity.getLastSelectedWord() != selectedWord) {
                activity.dismissSentenceDialog()
                views.scrollView.scrollTo(0, 0)
            }
            activity.setResourceDetail(activity.getCurrentResourceDetailAction())
            activity.setIndexes(activity.getTranscriptIndexesAction())
            activity.setLastSelectedWord(selectedWord)
            activity.setAutoScroll(activity.isOriginalUnavailable())
            activity.updateTranscript()
        }
        if (activity.isLoading()) {
            views.progressBar.progress = activity.getPositionValue()
            views.currentTimeView.text = ListeningSentenceUtils.formatTime(activity.getPositionValue())
            views.totalTimeView.text = "00:00"
        }
        views.timerButton.isSelected = activity.getSleepDeadlineAction() > 0L
        views.timerButton.contentDescription = if (activity.getSleepDeadlineAction() > 0L) "已设置定时停止播放" else "定时停止播放"
        activity.onPlayerStatusAction(activity.getPlayer().currentState())
        activity.refreshRepeatIconAction()
        activity.refreshSpeedLabelAction()
        // Apply pending intensive settings once the player is ready and not loading.
        val config = activity.getIntensiveConfig()
        if (config != null && !activity.isLoading() && activity.getPlayer().isPrepared()) {
            // This is cleared first so a pending config is used once; it is dropped if intensive
            // mode isn't ready.
            activity.setIntensiveConfig(null)
            if (activity.getSession().intensive.isReady()) {
                activity.getSession().intensive.updateSettings(config)
            }
        }
        val current = activity.getSession()
        if (current.intensive.isEnabled()) {
            if (activity.getControls() == null) {
                activity.startIntensiveMode()
            }
            activity.refreshPlaybackAction()
        } else if (activity.getControls() != null) {
            activity.exitIntensiveMode()
        }
    }
}
