/*
 * Runs the tab bar fetch of CommonRepository against the server set up by ServerSession and reads
 * the first result of its flow. The test expects only the known asked keys back, in the asked
 * order, with image URLs under RetrofitClient.BASE_URL.
 */
package com.pellavia.yinji.new_ui

import api.ApiService
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ServerSession
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start's tab bar request, through CommonRepository to the replacement server and back. */
@RunWith(RobolectricTestRunner::class)
class CommonRepositoryTest {

    @Test
    fun tabBarAnswersTheAskedTabsInOrder() = runBlocking {
        ServerSession.server()
        val repository = CommonRepository(RetrofitClient.getInstance().createService(ApiService::class.java))
        // The keys string holds Mine, Home, an unknown key and a trailing comma, yet the next
        // assertions expect just two tabs.
        val result = repository.fetchTabBarAsync(mapOf("keys" to "Mine,Home,Unknown,")).first()
        val tabs = (result as Result.Success).value
        assertEquals(listOf("Mine", "Home"), tabs.map { it.key })
        assertEquals(RetrofitClient.BASE_URL + "static/tab/mine_on.png", tabs[0].selectedImageUrl)
    }
}
