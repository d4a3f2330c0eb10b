/*
 * Forwards a chosen sentence index to the player's selectSentence.
 */
package com.pellavia.yinji.new_ui.listening

private class SeekProgressHandler(
    private val player: ListeningPlayer,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        player.selectSentence(index)
    }
}
