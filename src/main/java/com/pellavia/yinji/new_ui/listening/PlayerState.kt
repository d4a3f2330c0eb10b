/*
 * Playback states that ExoSpeechPlayer reports through its onState callback.
 */
package com.pellavia.yinji.new_ui.listening

enum class PlayerState {
    IDLE,
    LOADING,
    PLAYING,
}
