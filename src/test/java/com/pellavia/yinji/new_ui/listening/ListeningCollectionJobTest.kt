package com.pellavia.yinji.new_ui.listening

import com.pellavia.yinji.AppStartTest
import com.pellavia.yinji.new_ui.listening.ListeningSteps.await
import com.pellavia.yinji.new_ui.listening.ListeningSteps.click
import com.pellavia.yinji.new_ui.listening.ListeningSteps.next
import com.pellavia.yinji.new_ui.listening.ListeningSteps.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A collection opened from the listening home: its parts as tabs, the items of the first part in
 * the recommended order with their duration and size, another sort and another part.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.RealTabHost::class, AppStartTest.RealTabSpec::class])
class ListeningCollectionJobTest {

    private fun itemNames(screen: ListeningCollectionActivity) =
        texts(screen.window.decorView).filter { it.startsWith("Climate") || it.startsWith("Economy") || it.startsWith("A new") || it.startsWith("Inside") }

    @Test
    fun collectionShowsItsPartsSortsAndItems() {
        val main = ListeningSteps.startAtListeningTab()
        click(main, "每日英语新闻")
        val collection = next(ListeningCollectionActivity::class.java)
        await(collection, "Climate talks open in Bonn")
        val shown = texts(collection.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("新闻速递", "深度报道", "推荐排序", "每天三分钟，听懂世界新闻。")))
        // sentences of 6, 5 and 7 words at 400 ms a word: 7.2 s of 8 kHz 8-bit audio
        assertTrue(shown.toString(), "00:07  |  56.3 KB" in shown)
        assertEquals(listOf("Climate talks open in Bonn", "Economy shows steady growth", "A new library for the city"), itemNames(collection))

        click(collection, "推荐排序")
        click(ListeningSteps.await({ ListeningSteps.dialog() }, "最新发布"))
        await(collection, "最新发布")
        ListeningSteps.until { itemNames(collection).size == 3 }
        assertEquals(listOf("Economy shows steady growth", "A new library for the city", "Climate talks open in Bonn"), itemNames(collection))

        click(collection, "深度报道")
        await(collection, "Inside the future of energy")
        assertFalse("Climate talks open in Bonn" in texts(collection.window.decorView))
    }
}
