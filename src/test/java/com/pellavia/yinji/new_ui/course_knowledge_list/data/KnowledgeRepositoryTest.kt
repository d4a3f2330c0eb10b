/*
 * Reads the days left on course c3 through KnowledgeRepository, places a single order for it
 * through OrderRepository, then reads again. The test expects 0 days before the order and 30
 * after, so the order call must come between the two reads. Both repositories get their services
 * from the shared RetrofitClient, and both calls run as the signed-in session.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.data

import api.ApiService
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ServerSession
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_enum.OrderType
import com.pellavia.yinji.new_ui.order.OrderApi
import com.pellavia.yinji.new_ui.order.OrderRepository
import com.pellavia.yinji.video.moudle.RemainDaysEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Days left of a course (KnowledgeRepository) count only once the course is ordered and paid. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeRepositoryTest {

    @Test
    fun freeCourseIsOpenOnceOrdered() = runBlocking {
        ServerSession.signIn("13900000104")
        val knowledge = KnowledgeRepository(RetrofitClient.getInstance().createService(ApiService::class.java))
        // Blocks on the first value the flow emits and casts it to Result.Success, so any other
        // Result throws ClassCastException and fails the test.
        val days = { id: String -> runBlocking { (knowledge.queryRemainDaysAsync(id).first() as Result.Success<RemainDaysEntity>).value.days } }
        assertEquals(0, days("c3"))
        val orders = OrderRepository(RetrofitClient.getInstance().createService(OrderApi::class.java))
        // The request body is a JSON map holding only courseId; the order must succeed before the
        // second read can show 30.
        assertTrue(orders.geExpandFrontLocalOrder(OrderType.SINGLE, JsonRequestBodies.jsonBodyFromMap(hashMapOf("courseId" to "c3"))).first() is Result.Success)
        assertEquals(30, days("c3"))
    }
}
