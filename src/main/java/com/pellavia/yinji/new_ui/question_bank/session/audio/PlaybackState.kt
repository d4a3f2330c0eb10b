/*
 * Names the playback states that QuestionAudioUiState carries in its status.
 */
package com.pellavia.yinji.new_ui.question_bank.session.audio

enum class PlaybackState {
    IDLE,
    LOADING,
    READY,
    PLAYING,
    PAUSED,
    ERROR
}
