/*
 * Turns a list of component descriptions into the flat list of display rows a page renders.
 * prepareComponents walks the input in order and gives each entry a ShowType, dropping entries
 * with empty content. LIST entries expand into a title row followed by grid rows from groupItems
 * or by per-item rows from buildItemComponent, with gaps after them. groupItems packs items into
 * pairs or triples through buildGridComponent, and resolveShowType picks an item's row layout from
 * its type and list style. updatePayStatus later changes course flags inside components that have
 * already been built, and the builder keeps no state of its own.
 */
package com.pellavia.yinji.new_ui.appconfig

import com.blankj.utilcode.util.DeviceUtils
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.ListDetail
import com.pellavia.yinji.new_beans.ListItem
import com.pellavia.yinji.new_beans.ListItemThree
import com.pellavia.yinji.new_beans.ListItemTwo
import com.pellavia.yinji.new_beans.TitleDetail
import com.pellavia.yinji.new_enum.ComponentType
import com.pellavia.yinji.new_enum.DataSourceIndex
import com.pellavia.yinji.new_enum.ItemType
import com.pellavia.yinji.new_enum.ListStyle
import com.pellavia.yinji.new_enum.MoreType
import com.pellavia.yinji.new_enum.ShowType
import com.pellavia.yinji.new_ui.SubjectConfig

class ComponentBuilder private constructor() {

    companion object {
        @JvmStatic
        val instance: ComponentBuilder = ComponentBuilder()
    }

    private fun buildGridComponent(
        itemTwo: ListItemTwo,
        itemThree: ListItemThree,
        showType: ShowType
    ): ComponentData {
        val data = ComponentData()
        // Only the holder that matches showType is attached, and only then is showType copied. For
        // any other showType the list carries neither holder and data.showType is left as it was.
        // Holders are attached by reference, so items that groupItems puts into them later show up
        // in this component.
        data.list = ListDetail<ListItem>().apply {
            if (showType == ShowType.GRID_RECYCLER_COURSE_TWO) {
                this.itemTwo = itemTwo
                data.showType = ShowType.GRID_RECYCLER_COURSE_TWO
            }
            if (showType == ShowType.GRID_RECYCLER_COURSE_THREE) {
                this.itemThree = itemThree
                data.showType = ShowType.GRID_RECYCLER_COURSE_THREE
            }
        }
        return data
    }

    /**
     * Maps list style and item type to a row layout. For example, COMPACT_CARD with COURSE gives
     * CARD_COURSE_TWO, while JOINT and LINK reuse the plain CARD layouts. Any style not listed
     * yields NONE.
     */
    private fun resolveShowType(type: ItemType, style: ListStyle): ShowType {
        return when (style) {
            ListStyle.COMPACT -> when (type) {
                ItemType.COURSE -> ShowType.LIST_COURSE_ONE
                ItemType.JOINT -> ShowType.LIST_JOINT_ONE
                ItemType.LINK -> ShowType.LIST_ARTICLE_ONE
            }
            ListStyle.CARD -> when (type) {
                ItemType.COURSE -> ShowType.CARD_COURSE_ONE
                ItemType.JOINT -> ShowType.CARD_JOINT_ONE
                ItemType.LINK -> ShowType.CARD_ARTICLE_ONE
            }
            ListStyle.COMPACT_CARD -> when (type) {
                ItemType.COURSE -> ShowType.CARD_COURSE_TWO
                ItemType.JOINT -> ShowType.CARD_JOINT_ONE
                ItemType.LINK -> ShowType.CARD_ARTICLE_ONE
            }
            else -> ShowType.NONE
        }
    }

    /**
     * Builds a separate title row that goes before a section. A null name becomes an empty string,
     * and the hasMore argument is stored as the detail's hideMore flag. The type is LIST's type
     * value, but showType TITLE decides how the row is drawn.
     */
    private fun buildTitleComponent(
        name: String?,
        dataSourceId: String?,
        style: ListStyle?,
        hasMore: Boolean?,
        areaVar: String?,
        moreType: MoreType?
    ): ComponentData {
        val data = ComponentData()
        val detail = TitleDetail().apply {
            this.name = name ?: ""
            this.dataSourceId = dataSourceId
            this.style = style
            this.hideMore = hasMore
        }
        data.type = ComponentType.LIST.getType()
        data.moreType = moreType
        data.showType = ShowType.TITLE
        data.eventAreaVar = areaVar
        data.titleDetail = detail
        return data
    }


    fun requireStyle(style: ListStyle): ListStyle {
        return style
    }

    /**
     * Wraps a single item in its own component. If the item's type is null, it returns a bare
     * ComponentData with no showType or list. areaVar is used both as the event area and as the
     * list name.
     */
    fun buildItemComponent(
        item: ListItem,
        style: ListStyle,
        dataSourceIndex: DataSourceIndex,
        position: Int,
        areaVar: String?
    ): ComponentData {
        val data = ComponentData()
        val type = item.type
        if (type != null) {
            data.showType = this.resolveShowType(type, style)
            data.list = ListDetail()
            data.list!!.item = item
            data.eventPosition = position
            data.eventAreaVar = areaVar
            data.list!!.index = dataSourceIndex
            data.list?.name = areaVar
        }
        return data
    }

    /**
     * Packs items for grid display and skips LINK items. With GRID_RECYCLER_COURSE_TWO, all
     * remaining items go into one component's listItems, and an empty list comes back if none
     * remain. Any other showType packs items into ListItemThree triples, one component per triple.
     */
    fun groupItems(
        items: List<ListItem>?,
        showType: ShowType
    ): List<ComponentData> {
        return if (showType == ShowType.GRID_RECYCLER_COURSE_TWO) {
            val result: MutableList<ComponentData> = ArrayList()
            val filtered: List<ListItem> = items?.filter { item ->
                item.type != ItemType.LINK
            } ?: emptyList()
            if (filtered.isNotEmpty()) {
                val data = ComponentData()
                val detail = ListDetail<ListItem>()
                detail.listItems = filtered
                data.list = detail
                data.showType = ShowType.GRID_RECYCLER_COURSE_TWO
                result.add(data)
            }
            result
        } else {
            val result: MutableList<ComponentData> = ArrayList<ComponentData>()
            val result3: MutableList<ComponentData> = ArrayList<ComponentData>()
            // The lists start with a component built around the initial empty holders, so the
            // first items fill that component. With null or all-LINK input, the returned list
            // still holds this one empty component.
            var item2: ListItemTwo = ListItemTwo()
            var itemThree: ListItemThree = ListItemThree()
            result.add(this.buildGridComponent(item2, itemThree, showType))
            result3.add(this.buildGridComponent(item2, itemThree, showType))
            if (items != null) {
                for (item in items) {
                    if (item.type == ItemType.LINK) continue
                    // A full pair is replaced by a fresh holder, and a new component for it is
                    // added before the current item is placed. The slot checks run from the second
                    // slot back to the first, so each item fills exactly one slot.
                    if (item2.item1 != null && item2.item2 != null) {
                        item2 = ListItemTwo()
                        result.add(this.buildGridComponent(item2, itemThree, showType))
                    }
                    if (item2.item1 != null && item2.item2 == null) item2.item2 = item
                    if (item2.item1 == null) item2.item1 = item
                    // Triples follow the same rule, checking the third slot first. For example,
                    // seven non-link items A to G give three components holding A B C, then D E F,
                    // then G with two empty slots.
                    if (itemThree.item1 != null && itemThree.item2 != null && itemThree.item3 != null) {
                        itemThree = ListItemThree()
                        result3.add(this.buildGridComponent(item2, itemThree, showType))
                    }
                    if (itemThree.item1 != null && itemThree.item2 != null && itemThree.item3 == null) itemThree.item3 =
                        item
                    if (itemThree.item1 != null && itemThree.item2 == null) itemThree.item2 =
                        item
                    if (itemThree.item1 == null) itemThree.item1 = item
                }
            }
            if (showType == ShowType.GRID_RECYCLER_COURSE_TWO) result else result3
        }
    }

    /**
     * Changes components that are already built, in place, and returns nothing. Every course whose
     * id equals courseId gets isFreeCourseIsPay set to isPay, whether it sits in a two-column
     * grid's listItems or in any slot of a triple. For live recommendations, the same value goes
     * to hasReservation on matching lives, and other show types are left alone.
     */
    fun updatePayStatus(
        targetComponents: List<ComponentData>,
        isPay: Boolean,
        courseId: String
    ) {
        for (data in targetComponents) {
            when (data.showType) {
                ShowType.GRID_RECYCLER_COURSE_TWO -> {
                    val listItems = data.list?.listItems
                    if (listItems != null) {
                        for (item in listItems) {
                            if (item.course?.id == courseId) {
                                item.course?.isFreeCourseIsPay = isPay
                            }
                        }
                    }
                }
                ShowType.GRID_RECYCLER_COURSE_THREE -> {
                    if (data.list?.itemThree?.item1?.course?.id == courseId) data.list?.itemThree?.item1?.course?.isFreeCourseIsPay =
                        isPay
                    if (data.list?.itemThree?.item2?.course?.id == courseId) data.list?.itemThree?.item2?.course?.isFreeCourseIsPay =
                        isPay
                    if (data.list?.itemThree?.item3?.course?.id == courseId) data.list?.itemThree?.item3?.course?.isFreeCourseIsPay =
                        isPay
                }
                ShowType.LIVE_RECOMMENDATION -> {
                    val userSectionLives = data.live?.userSectionLives
                    if (userSectionLives != null) {
                        for (lives in userSectionLives) {
                            if (lives.courseId == courseId) lives.hasReservation = isPay
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Builds display rows in input order and sets showType on the input objects as it goes. The
     * result can mix original components with newly created title, item, grid, gap and placeholder
     * components.
     */
    fun prepareComponents(targetComponents: List<ComponentData>): List<ComponentData> {
        val components = mutableListOf<ComponentData>()
        // An Error thrown inside the loop stops processing and returns what was collected so far
        try {
            for (data in targetComponents) {
                // --- Handling of specific component types ---
                if (data.type != null && data.type == ComponentType.GAP.type) {
                    data.showType = ShowType.GAP
                    // A gap whose height is zero or null is dropped instead of rendered.
                    if (data.gapHeight == 0 || data.gapHeight == null) continue
                    components.add(data)
                    continue
                }
                // A tab group is kept only when it has at least one item. In either case the Error
                // ends the loop, so no component after the first tab group is processed.
                if (data.type != null && data.type == ComponentType.TAB_GROUP.type) {
                    data.showType = ShowType.TAB_GROUP
                    if (data.tab?.items != null && data.tab?.items?.size!! > 0) components.add(
                        data
                    )
                    throw Error()
                }
                if (data.type != null && data.type == ComponentType.LOOP_AD_GROUP.type) {
                    data.showType = ShowType.LOOP_AD
                    components.add(data)
                    continue
                }
                if (data.type != null && data.type == ComponentType.BANNER_AD_GROUP.type) {
                    data.showType = ShowType.BANNER_AD
                    components.add(data)
                    continue
                }
                if (data.type != null && data.type == ComponentType.NAVIGATION_GROUP.type) {
                    data.showType = ShowType.NAV
                    if (data.navDetail?.items != null && data.navDetail?.items?.size!! > 0) components.add(
                        data
                    )
                    continue
                }
                if (data.type != null && data.type == ComponentType.PROMOTION_AD.type) {
                    // Only promotion ads with exactly three or exactly two items are kept, each
                    // with its own layout. Any other count, or a null ad, drops the component,
                    // since the continue runs either way.
                    val promoLength = data.ad?.items?.size
                    if (promoLength == 3) {
                        data.showType = ShowType.THREE_PROMOTION_AD
                        components.add(data)
                    } else if (data.ad != null && data.ad?.items?.size == 2) {
                        data.showType = ShowType.TWO_PROMOTION_AD
                        components.add(data)
                    }
                    continue
                }
                if (data.type != null && data.type == ComponentType.LIVE_RECOMMENDATION.type) {
                    val hasSectionTitle = data.live?.hideHeader
                    val hasHasMore = data.live?.hideMore
                    data.showType = ShowType.LIVE_RECOMMENDATION
                    // A live section is shown only if it has at least one live. Its title row
                    // comes first unless hideHeader is true, and that title uses an empty event
                    // area and RECENTLIVE as its more type.
                    if (data.live?.userSectionLives != null && data.live?.userSectionLives?.size!! > 0) {
                        if (hasSectionTitle == null || hasSectionTitle == false) components.add(
                            buildTitleComponent(
                                data.live?.name,
                                data.live?.liveDataSourceId,
                                null,
                                hasHasMore,
                                "",
                                MoreType.RECENTLIVE
                            )!!
                        )
                        components.add(data)
                    }
                    continue
                }
                if (data.type != null && data.type == ComponentType.LIST.type) {
                    // A null list is skipped by the null check that follows the title.
                    val listEntities = data.list?.listItems
                    val eventArea = data.list?.name
                    val style = data.list?.style
                    val hasSectionTitle = data.list?.hideHeader
                    val hasHasMore = data.list?.hideMore
                    //添加title
                    if (hasSectionTitle == null || hasSectionTitle == false) components.add(
                        buildTitleComponent(
                            data.list?.name,
                            data.list?.dataSourceId,
                            data.list?.style,
                            hasHasMore,
                            eventArea,
                            MoreType.SECOND
                        )!!
                    )
                    if (data.list == null) continue
                    if (data.list?.style == null) continue
                    // When limit is not true, the whole list component is kept as a single row,
                    // and the Error stops the loop, so later components are not processed.
                    if (data.list == null || data.list?.limit != true) {
                        components.add(data)
                        throw Error()
                    }
                    if (data.list?.listItems == null) continue
                    if (data.list?.listItems?.isEmpty()!!) continue
                    // COMPACT lists become a grid: triples on tablets, otherwise one two-column
                    // component holding every non-link item.
                    if (style == ListStyle.COMPACT) {
                        components.addAll(
                            this.groupItems(
                                data.list?.listItems,
                                if (DeviceUtils.isTablet()) ShowType.GRID_RECYCLER_COURSE_THREE else ShowType.GRID_RECYCLER_COURSE_TWO
                            )
                        )
                        continue
                    }
                    // Each item gets a position tag. A single item is FIRSTANDLAST, and three
                    // items are tagged FIRST, MIDDLE and LAST.
                    if (listEntities != null) {
                        for ((index, item) in listEntities.withIndex()) {
                            var indexEnum: DataSourceIndex
                            if (listEntities.size == 1) {
                                indexEnum = DataSourceIndex.FIRSTANDLAST
                            } else {
                                if (index == 0) {
                                    indexEnum = DataSourceIndex.FIRST
                                } else if (index == listEntities.size - 1) {
                                    indexEnum = DataSourceIndex.LAST
                                } else {
                                    indexEnum = DataSourceIndex.MIDDLE
                                }
                            }
                            components.add(
                                this.buildItemComponent(
                                    item,
                                    data.list!!.style!!,
                                    indexEnum,
                                    index,
                                    eventArea
                                )
                            )
                            // CARD style puts a gap after every item, while other styles put one
                            // only after the last item. Each gap's height comes from
                            // SubjectConfig.instance.pageSize.
                            if (data.list!!.style == ListStyle.CARD || index == listEntities.size - 1) {
                                val gap = ComponentData()
                                gap.type = ComponentType.GAP.getType()
                                gap.showType = ShowType.GAP
                                gap.gapHeight = SubjectConfig.instance.pageSize
                                components.add(gap)
                            }
                        }
                    }
                    continue
                }
                // --- Default: unknown component types are replaced by an UPDATE placeholder ---
                val commonComp = ComponentData()
                // The placeholder is a new, empty component, so none of the unknown input's data
                // reaches the output.
                commonComp.showType = ShowType.UPDATE
                components.add(commonComp)
            }
        } catch
            (ignore: Error) {
        }
        return components

    }

}
