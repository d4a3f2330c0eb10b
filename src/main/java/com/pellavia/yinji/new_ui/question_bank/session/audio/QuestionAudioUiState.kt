/*
 * Immutable snapshot of one audio clip's URL, playback status, position and duration in
 * milliseconds, and optional error text.
 */
package com.pellavia.yinji.new_ui.question_bank.session.audio

data class QuestionAudioUiState(
    val url: String? = null,
    val status: PlaybackState = PlaybackState.IDLE,
    val positionMillis: Int = 0,
    val durationMillis: Int = 0,
    val errorMessage: String? = null
)
