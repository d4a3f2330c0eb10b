/*
 * Passes hand-built ComponentData lists to ComponentBuilder.instance.prepareComponents and
 * compares the ShowType of each row it returns. The tests check which components are dropped,
 * which are expanded into several rows, and where the page stops. The component helper sets the
 * numeric type from a ComponentType and then runs the given setup on the new object, so each case
 * states only the fields it needs.
 */
package com.pellavia.yinji.new_ui.appconfig

import com.pellavia.yinji.new_beans.AdDetail
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.ListDetail
import com.pellavia.yinji.new_beans.ListItem
import com.pellavia.yinji.new_beans.NavDetail
import com.pellavia.yinji.new_beans.TabDetail
import com.pellavia.yinji.new_enum.ComponentType
import com.pellavia.yinji.new_enum.DataSourceIndex
import com.pellavia.yinji.new_enum.ItemType
import com.pellavia.yinji.new_enum.ListStyle
import com.pellavia.yinji.new_enum.ShowType
import org.junit.Assert.assertEquals
import org.junit.Test

class ComponentBuilderTest {

    private fun component(type: ComponentType, setup: ComponentData.() -> Unit = {}) =
        ComponentData().apply { this.type = type.type; setup() }

    @Test
    fun emptyGapsAndOddPromotionsAreDroppedAndATabGroupEndsThePage() {
        // The test expects this result: the zero-height gap and the one-item promotion give no
        // row, and the two-item promotion gives TWO_PROMOTION_AD. Nothing after the tab group is
        // shown, so the navigation group is missing.
        val shown = ComponentBuilder.instance.prepareComponents(listOf(
            component(ComponentType.GAP) { gapHeight = 0 },
            component(ComponentType.PROMOTION_AD) { ad = AdDetail().apply { items = listOf(AdDetail.Item()) } },
            component(ComponentType.PROMOTION_AD) { ad = AdDetail().apply { items = listOf(AdDetail.Item(), AdDetail.Item()) } },
            component(ComponentType.TAB_GROUP) { tab = TabDetail().apply { items = listOf(TabDetail.Item()) } },
            component(ComponentType.NAVIGATION_GROUP) { navDetail = NavDetail().apply { items = arrayListOf(NavDetail.Item()) } },
        ))
        assertEquals(listOf(ShowType.TWO_PROMOTION_AD, ShowType.TAB_GROUP), shown.map { it.showType })
    }

    @Test
    fun aCardListGetsATitlePlaceTaggedItemsAndGapsAndAnUnknownTypeAnUpdateRow() {
        val items = List(3) { ListItem().apply { type = ItemType.COURSE } }
        // One LIST in CARD style with three course items expands into a TITLE row and then, for
        // each item, a CARD_COURSE_ONE row followed by a GAP. The unknown type 99 becomes an
        // UPDATE row.
        val shown = ComponentBuilder.instance.prepareComponents(listOf(
            component(ComponentType.LIST) { list = ListDetail<ListItem>().apply { style = ListStyle.CARD; limit = true; listItems = items } },
            ComponentData().apply { type = 99 },
        ))
        assertEquals(
            listOf(ShowType.TITLE, ShowType.CARD_COURSE_ONE, ShowType.GAP, ShowType.CARD_COURSE_ONE, ShowType.GAP,
                ShowType.CARD_COURSE_ONE, ShowType.GAP, ShowType.UPDATE),
            shown.map { it.showType })
        // Each card row carries its place in the list: with three items they are FIRST, MIDDLE and
        // LAST.
        assertEquals(listOf(DataSourceIndex.FIRST, DataSourceIndex.MIDDLE, DataSourceIndex.LAST),
            shown.filter { it.showType == ShowType.CARD_COURSE_ONE }.map { it.list?.index })
    }

    @Test
    fun aListWithoutItsDetailLeavesTheRestOfThePage() {
        // A LIST with no ListDetail still gets its TITLE row, and the gap after it is kept.
        val shown = ComponentBuilder.instance.prepareComponents(listOf(
            component(ComponentType.LIST),
            component(ComponentType.GAP) { gapHeight = 10 },
        ))
        assertEquals(listOf(ShowType.TITLE, ShowType.GAP), shown.map { it.showType })
    }
}
