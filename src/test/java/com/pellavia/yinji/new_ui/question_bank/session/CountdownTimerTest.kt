/*
 * Checks CountdownTimer with an injected clock. It counts whole seconds up from its starting
 * value, adds nothing while paused, and does not go past MAX_SECONDS.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountdownTimerTest {

    @Test
    fun countsWholeSecondsUpAcrossPausesAndStopsAtTheCap() {
        var now = 10_000L
        // The lambda reads the local now, so advancing now moves the timer's clock without
        // waiting.
        val timer = CountdownTimer(100) { now }
        timer.start()
        now += 5_900
        // After 5,900 ms, 100 becomes 105: the partial second is dropped.
        assertEquals(105, timer.getRemainingSeconds())
        timer.pause()
        now += 60_000
        // The 60 seconds spent paused are not added.
        assertEquals(105, timer.getRemainingSeconds())
        timer.start()
        now += 2_000
        // After restarting, 2,000 ms more brings 105 to 107.
        assertEquals(107, timer.getRemainingSeconds())

        val nearCap = CountdownTimer(CountdownTimer.MAX_SECONDS - 1) { now }
        nearCap.start()
        now += 10_000
        // Starting one second below the cap, ten seconds later the timer reads exactly
        // MAX_SECONDS.
        assertEquals(CountdownTimer.MAX_SECONDS, nearCap.getRemainingSeconds())
    }
}
