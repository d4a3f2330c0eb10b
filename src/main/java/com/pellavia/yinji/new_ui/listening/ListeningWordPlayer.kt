/*
 * Contract for speaking one text, reporting player state and completion through callbacks.
 */
package com.pellavia.yinji.new_ui.listening

interface ListeningWordPlayer {
    fun play(
        text: String,
        onState: (PlayerState) -> Unit,
        onFinished: () -> Unit,
    )

    fun stop()
}
