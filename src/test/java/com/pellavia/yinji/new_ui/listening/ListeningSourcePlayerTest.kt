/*
 * Checks ListeningSourcePlayer's input checks; each state it reports through onState is recorded
 * in order, so a test sees both the reports and the final state.
 */
package com.pellavia.yinji.new_ui.listening

import org.robolectric.RuntimeEnvironment
import com.pellavia.yinji.new_ui.listening.PlayerStates.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListeningSourcePlayerTest {
    private val states = mutableListOf<PlaybackState>()
    private val player = ListeningSourcePlayer(RuntimeEnvironment.getApplication(), onState = { states.add(it) })

    @Test
    fun oneBlankSourceMakesTheWholeListUnavailable() {
        player.load(listOf("https://cdn.test/a.mp3", " "))
        assertEquals(listOf(PlaybackState.UNAVAILABLE), states)
        assertEquals(PlaybackState.UNAVAILABLE, player.state)
    }

    @Test
    fun invalidSpeedIsRejectedAndKeepsTheOldSpeed() {
        // A zero speed is refused with false, and the player keeps its starting speed of 1.
        assertFalse(player.setSpeed(0f))
        assertEquals(1f, player.speed)
    }
}
