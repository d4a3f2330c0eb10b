/*
 * Runs ListeningPageMapper.buildSections on a fixed page: one banner group, one navigation group
 * and one collection list. It passes now = 1500, so the result does not depend on the clock when
 * ads are scheduled. With an empty query, the mapper yields banners, navigation, a header and a
 * row for each collection recommendation. With a query, it yields only the matching collection
 * rows.
 */
package com.pellavia.yinji.new_ui.listening

import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListeningPageMapperTest {

    /**
     * The third recommendation has type "article", and neither test expects a row for c3, so only
     * "collection" entries become rows.
     */
    private val collections = ListeningList(
        name = "推荐",
        dataSourceId = "ds1",
        dataSource = ListeningDataSource(
            recommendItems = listOf(
                ListeningRecommendation("collection", ListeningCollection(id = "c1", name = "Daily news")),
                ListeningRecommendation("collection", ListeningCollection(id = "c2", name = "Exam talks")),
                ListeningRecommendation("article", ListeningCollection(id = "c3", name = "Daily article")),
            )
        )
    )

    /**
     * At now = 1500, ad a (1000 to 2000) is shown, ad b is left out because it starts at 3000, and
     * the blank image URL is dropped. The nav with an empty name is dropped, leaving one.
     */
    private val page = ListeningPage(
        components = listOf(
            ListeningComponent(
                type = 1,
                ad = ListeningAdGroup(
                    type = 1,
                    items = listOf(
                        ListeningAd(imageUrl = "a.png", startTime = JsonPrimitive("1000"), endTime = JsonPrimitive("2000")),
                        ListeningAd(imageUrl = "b.png", startTime = JsonPrimitive("3000")),
                        ListeningAd(imageUrl = " "),
                    )
                )
            ),
            ListeningComponent(type = 3, navGroup = ListeningNavGroup(listOf(ListeningNav(name = "Nav"), ListeningNav(name = "")))),
            ListeningComponent(type = 4, list = collections),
        )
    )

    @Test
    fun buildsBannersInScheduleNavigationHeaderAndOneRowPerCollection() {
        val items = ListeningPageMapper.buildSections(page, "", now = 1500L)

        // Five items: banners, navigation, header, then c1 and c2.
        assertEquals(5, items.size)
        val banners = items[0] as ListeningItem.Banners
        assertEquals(listOf("a.png"), banners.items.map { it.imageUrl })
        assertEquals(true, banners.capsule)
        assertEquals(1, (items[1] as ListeningItem.Navigation).items.size)
        // The header takes the list's name and its dataSourceId.
        assertEquals(ListeningItem.Header("推荐", "ds1"), items[2])
        assertEquals("c1", (items[3] as ListeningItem.Collection).item.id)
        assertEquals("c2", (items[4] as ListeningItem.Collection).item.id)
    }

    @Test
    fun searchKeepsOnlyMatchingCollectionsWithoutHeader() {
        // " exam " still matches "Exam talks", so the query is trimmed and compared without regard
        // to case; the banners, navigation and header are all left out.
        val items = ListeningPageMapper.buildSections(page, " exam ", now = 1500L)

        // The expected row is built fresh and compared by equality, so the row holds the
        // collection as the page gave it.
        assertEquals(listOf<ListeningItem>(ListeningItem.Collection(ListeningCollection(id = "c2", name = "Exam talks"))), items)
    }
}
