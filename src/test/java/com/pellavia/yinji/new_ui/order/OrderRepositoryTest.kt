/*
 * Calls OrderRepository's price preview through a Retrofit service, signed in as u1 with a token
 * issued by the server's store. The first test asks for automatic coupon selection on c1 and
 * expects coupon uc1 to take 200 off 1999. The second names uc1 for c2, which is below that
 * coupon's threshold, and expects a Result.Failure carrying the server's refusal text. Each test
 * reads only the first value the returned flow emits.
 */
package com.pellavia.yinji.new_ui.order

import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ServerSession
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_enum.OrderType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Price previews through OrderRepository: the server picks the best coupon or refuses one that does not apply. */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {
    private fun repository(): OrderRepository {
        ServerSession.server()
        // Each test builds its repository here, so every preview is made as user u1, who holds
        // uc1.
        ServerSession.useToken(ServerSession.server().store().issueToken(ServerSession.server().store().users["u1"]))
        return OrderRepository(RetrofitClient.getInstance().createService(OrderApi::class.java))
    }

    @Test
    fun previewTakesTheBestCoupon() = runBlocking {
        val body = JsonRequestBodies.jsonBodyFromMap(hashMapOf("courseId" to "c1", "autoSelectCoupon" to true))
        // The first emission is cast to Success, so a failure fails the test with a cast error;
        // 1999 less 200 leaves a cash value of 1799.
        val price = (repository().geCommonPriceAsync(OrderType.SINGLE, body).first() as Result.Success<PricePreviewEntity>).value
        assertEquals(1999.0, price.totalAmount, 0.001)
        assertEquals("uc1", price.coupon.id)
        assertEquals(1799.0, price.cash, 0.001)
    }

    @Test
    fun couponBelowItsThresholdIsRefused() = runBlocking {
        // uc1 is "满1000减200"; course c2 costs 699.
        val body = JsonRequestBodies.jsonBodyFromMap(hashMapOf("courseId" to "c2", "couponId" to "uc1"))
        // The refusal arrives as a Result.Failure value in the flow rather than as a thrown
        // exception, and its message carries the server's text.
        val result = repository().geCommonPriceAsync(OrderType.SINGLE, body).first()
        assertEquals("优惠券不可用", (result as Result.Failure).throwable?.message)
    }
}
