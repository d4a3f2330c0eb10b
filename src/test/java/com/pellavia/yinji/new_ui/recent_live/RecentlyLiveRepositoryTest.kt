/*
 * Signs a user in and reads the repository's first emission for the "home" id. It then flattens
 * every group's lessons and checks that they are ordered by start time and that their live state
 * fits the current time.
 */
package com.pellavia.yinji.new_ui.recent_live

import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ServerSession
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_enum.LiveState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Recent lives through RecentlyLiveRepository: lessons by start time with their live state. */
@RunWith(RobolectricTestRunner::class)
class RecentlyLiveRepositoryTest {

    @Test
    fun livesComeInStartOrderWithTheirState() = runBlocking {
        ServerSession.signIn("13900000102")
        val repository = RecentlyLiveRepository(RetrofitClient.getInstance().createService(RecentlyLiveApi::class.java))
        // The result is cast to Success, so a failed load ends the test with a ClassCastException.
        val groups = (repository.getLiveDataSourceAsync(hashMapOf("id" to "home")).first() as Result.Success).value
        val lives = groups.flatMap { it.sectionRecommends!! }
        // Sorting must leave the list unchanged, so the repository already returns lessons by
        // start time.
        assertEquals(lives.sortedBy { it.startTime }, lives)
        val now = System.currentTimeMillis()
        // first throws if no lesson's start to end window covers now, so a running lesson must be
        // present.
        val running = lives.first { it.startTime!! <= now && now <= it.endTime!! }
        assertEquals(LiveState.LIVEING.state, running.liveState)
        // Every lesson starting later than now must be in the not-begun state.
        assertTrue(lives.filter { it.startTime!! > now }.all { it.liveState == LiveState.NOBEGIN.state })
    }
}
