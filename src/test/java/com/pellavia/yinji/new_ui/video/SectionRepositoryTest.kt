/*
 * Signs in a user on the test server and builds SectionRepository on the app's ApiService. It
 * checks rating lesson c1-s1: a score of 4 is accepted, a score of 9 is refused with the server's
 * message, and the comment read back still holds the accepted post.
 */
package com.pellavia.yinji.new_ui.video

import api.ApiService
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ServerSession
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_beans.SectionComment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A lesson rating through SectionRepository: posted, read back, and refused out of range. */
@RunWith(RobolectricTestRunner::class)
class SectionRepositoryTest {

    @Test
    fun postedRatingIsReadBackAndBadScoreRefused() = runBlocking {
        ServerSession.signIn("13900000103")
        val repository = SectionRepository(RetrofitClient.getInstance().createService(ApiService::class.java))
        // Each call returns a flow, and first() takes the single Result it emits.
        assertTrue(repository.postSectionCommentAsync("c1-s1", 4, "讲得清楚").first() is Result.Success)
        val refused = repository.postSectionCommentAsync("c1-s1", 9, "太好了").first()
        // For a score outside 1 to 5, the Failure's throwable carries the server's message.
        assertEquals("评分须为1到5分", (refused as Result.Failure).throwable?.message)
        val comment = (repository.querySectionCommentAsync("c1-s1").first() as Result.Success<SectionComment>).value
        assertEquals(4, comment.score)
        assertEquals("讲得清楚", comment.content)
    }
}
