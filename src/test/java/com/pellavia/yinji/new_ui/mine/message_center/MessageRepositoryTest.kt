/*
 * Checks that reading all messages of one type zeroes that type's unread count and leaves the
 * others unchanged. The check runs through the real Retrofit service against the in-process
 * server. Three messages are seeded for a fresh user, two of type 1 and one of type 2. The
 * per-type counts are read before and after the read-all call.
 */
package com.pellavia.yinji.new_ui.mine.message_center

import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ServerSession
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.mine.message_center.data.MessageRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import yinjiserver.Store

/** Marking one message type read (MessageCommonRepository) changes the unread counts (MessageRepository). */
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryTest {

    @Test
    fun readAllClearsOnlyThatType() = runBlocking {
        val user = ServerSession.signIn("13900000101")
        val store = ServerSession.server().store()
        synchronized(store) {
            for ((i, type) in listOf(1, 1, 2).withIndex()) {
                store.messages.add(Store.Message().apply {
                    // Ids embed the user id and the index, so they stay distinct between users.
                    // The created time is the index.
                    id = "t${user.id}-$i"; userId = user.id; this.type = type; title = "m$i"; created = i.toLong()
                })
            }
        }
        val api = RetrofitClient.getInstance().createService(MessageApi::class.java)
        // Each call runs a new repository query to completion and maps each type to its number; a
        // result other than Success fails the cast. Type 3 appears with 0 although no message of
        // it was seeded.
        val counts = { runBlocking {
            ((MessageRepository(api).queryMessageClassifies().first() as Result.Success).value)
                .associate { it.type to it.number }
        } }
        assertEquals(mapOf(1 to 2, 2 to 1, 3 to 0), counts())
        assertTrue(MessageCommonRepository(api).putInformationReadAllAsync(1).first() is Result.Success)
        assertEquals(mapOf(1 to 0, 2 to 1, 3 to 0), counts())
    }
}
