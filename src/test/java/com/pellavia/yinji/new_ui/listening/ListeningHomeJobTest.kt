package com.pellavia.yinji.new_ui.listening

import androidx.recyclerview.widget.RecyclerView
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
 * The listening tab from the app's start (no login): the home page with its tabs, banners, nav
 * entries and collection list from the server's store; a nav entry opens its sub-page, "更多"
 * lists the whole data source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.RealTabHost::class, AppStartTest.RealTabSpec::class])
class ListeningHomeJobTest {

    @Test
    fun homeShowsBannerNavAndCollectionsOfTheStore() {
        val main = ListeningSteps.startAtListeningTab()
        await(main, "考研专区")
        // the ad that has ended is left out
        val banners = ListeningSteps.find<ListeningBannerPager>(main.window.decorView)
        assertEquals(2, banners.adapter!!.count)
        for (text in listOf("推荐", "考研", "新闻专区", "精选合集", "更多", "每日英语新闻", "4个音频", "考研英语听力")) {
            await(main, text)
        }
        // banners, nav, header and the source's first two collections (its third only on "more")
        val list = ListeningSteps.all(main.window.decorView, RecyclerView::class.java).first { it.adapter is ListeningAdapter }
        assertEquals(5, list.adapter!!.itemCount)

        // the other tab loads its own page
        click(main, "考研")
        await(main, "考研听力")
        assertFalse("精选合集" in texts(main.window.decorView))
    }

    @Test
    fun navEntryOpensItsSubPage() {
        val main = ListeningSteps.startAtListeningTab()
        click(main, "新闻专区")
        val page = next(ListeningPageActivity::class.java)
        await(page, "新闻听力")
        assertTrue(texts(page.window.decorView).containsAll(listOf("每日英语新闻", "英文演讲精选")))
    }

    @Test
    fun moreListsTheWholeSource() {
        val main = ListeningSteps.startAtListeningTab()
        click(main, "更多")
        val more = next(ListeningMoreActivity::class.java)
        await(more, "英文演讲精选")
        assertTrue(texts(more.window.decorView).containsAll(listOf("精选合集", "每日英语新闻", "考研英语听力")))
        click(more, "考研英语听力")
        next(ListeningCollectionActivity::class.java)
    }
}
