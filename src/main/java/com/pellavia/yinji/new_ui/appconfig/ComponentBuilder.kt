package com.pellavia.yinji.new_ui.appconfig

import com.blankj.utilcode.util.x_2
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

/**
 * Private constructor, so the shared instance below is the only one.
 */
class ComponentBuilder private constructor() {

    companion object {
        @JvmStatic
        val instance: ComponentBuilder = ComponentBuilder()
    }

    /**
     * Only the holder that matches showType is attached, and the component keeps a reference to
     * it, so items added to the holder later still appear. Any other showType leaves the list
     * empty and the show type unset.
     */
    private fun buildGridComponent(
        itemTwo: ListItemTwo,
        itemThree: ListItemThree,
        showType: ShowType
    ): ComponentData {
        val data = ComponentData()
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
     * COMPACT_CARD differs from CARD only for courses. Styles not listed here map to NONE.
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
     * A null name becomes an empty string. The title is always typed as a LIST component, whatever
     * section it heads.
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
        data.setType(ComponentType.LIST.getType())
        data.setMoreType(moreType)
        data.setShowType(ShowType.TITLE)
        data.setEventAreaVar(areaVar)
        data.setTitleDetail(detail)
        return data
    }


    fun requireStyle(style: ListStyle): ListStyle {
        return style
    }

    /**
     * An item whose type is null yields a bare ComponentData with no show type or list.
     */
    fun buildItemComponent(
        item: ListItem,
        style: ListStyle,
        dataSourceIndex: DataSourceIndex,
        position: Int,
        areaVar: String?
    ): ComponentData {
        val data = ComponentData()
        val type = item.getType()
        if (type != null) {
            data.setShowType(this.resolveShowType(type, style))
            data.setList(ListDetail())
            data.getList()!!.item = item
            data.setEventPosition(position)
            data.setEventAreaVar(areaVar)
            data.getList()!!.index = dataSourceIndex
            data.getList()?.name = areaVar
        }
        return data
    }

    fun groupItems(
        items: List<ListItem>?,
        showType: ShowType
    ): List<ComponentData> {
        // The two-column grid puts every non-LINK item in one component. No component is returned
        // when nothing is left after filtering.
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
            // Both first rows are created before the loop, so an input with no usable items still
            // returns one empty row.
            var item2: ListItemTwo = ListItemTwo()
            var itemThree: ListItemThree = ListItemThree()
            result.add(this.buildGridComponent(item2, itemThree, showType))
            result3.add(this.buildGridComponent(item2, itemThree, showType))
            if (items != null) {
                for (item in items) {
                    if (item.type == ItemType.LINK) continue
                    // A new row is opened only when the next item arrives and the current row is
                    // full, so a trailing empty row is never created. Seven items give rows of 3,
                    // 3 and 1.
                    if (item2.getItem1() != null && item2.getItem2() != null) {
                        item2 = ListItemTwo()
                        result.add(this.buildGridComponent(item2, itemThree, showType))
                    }
                    // The second slot is checked before the first so one item fills only one slot.
                    // With the order reversed, setting item1 would make the item2 test pass and
                    // place the same item twice.
                    if (item2.getItem1() != null && item2.getItem2() == null) item2.setItem2(item)
                    if (item2.getItem1() == null) item2.setItem1(item)
                    if (itemThree.item1 != null && itemThree.item2 != null && itemThree.item3 != null) {
                        itemThree = ListItemThree()
                        result3.add(this.buildGridComponent(item2, itemThree, showType))
                    }
                    // Slots are tested from last to first for the same reason as above, so each
                    // item lands in exactly one slot.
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
     * Course pay flags are changed in place on the shared items. Live entries get hasReservation
     * instead, and other show types are left alone.
     */
    fun updatePayStatus(
        targetComponents: List<ComponentData>,
        isPay: Boolean,
        courseId: String
    ) {
        for (data in targetComponents) {
            when (data.getShowType()) {
                ShowType.GRID_RECYCLER_COURSE_TWO -> {
                    val listItems = data.getList()?.getListItems()
                    if (listItems != null) {
                        for (item in listItems) {
                            if (item.getCourse()?.id == courseId) {
                                item.getCourse()?.freeCourseIsPay = isPay
                            }
                        }
                    }
                }
                ShowType.GRID_RECYCLER_COURSE_THREE -> {
                    if (data.getList()?.itemThree?.item1?.course?.id == courseId) data.getList()?.itemThree?.item1?.course?.freeCourseIsPay =
                        isPay
                    if (data.getList()?.itemThree?.item2?.course?.id == courseId) data.getList()?.itemThree?.item2?.course?.freeCourseIsPay =
                        isPay
                    if (data.getList()?.itemThree?.item3?.course?.id == courseId) data.getList()?.itemThree?.item3?.course?.freeCourseIsPay =
                        isPay
                }
                ShowType.LIVE_RECOMMENDATION -> {
                    val userSectionLives = data.getLive()?.getUserSectionLives()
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

    fun prepareComponents(targetComponents: List<ComponentData>): List<ComponentData> {
        val components = mutableListOf<ComponentData>()
        // An Error thrown inside the loop stops processing and returns what was collected so far
        try {
            for (data in targetComponents) {
                // --- Handling of specific component types ---
                if (data.getType() != null && data.getType() == ComponentType.GAP.getType()) {
                    data.setShowType(ShowType.GAP)
                    // The show type is set before the height check, but a gap of zero or null
                    // height is never emitted.
                    if (data.getGapHeight() == 0 || data.getGapHeight() == null) continue
                    components.add(data)
                    continue
                }
                if (data.getType() != null && data.getType() == ComponentType.TAB_GROUP.getType()) {
                    data.setShowType(ShowType.TAB_GROUP)
                    if (data.getTab()?.getItems() != null && data.getTab()?.getItems()?.size!! > 0) components.add(
                        data
                    )
                    // A tab group ends the page. Components after it are never processed.
                    throw Error()
                }
                if (data.getType() != null && data.getType() == ComponentType.LOOP_AD_GROUP.getType()) {
                    data.setShowType(ShowType.LOOP_AD)
                    components.add(data)
                    continue
                }
                if (data.getType() != null && data.getType() == ComponentType.BANNER_AD_GROUP.getType()) {
                    data.setShowType(ShowType.BANNER_AD)
                    components.add(data)
                    continue
                }
                if (data.getType() != null && data.getType() == ComponentType.NAVIGATION_GROUP.getType()) {
                    data.setShowType(ShowType.NAV)
                    if (data.getNavDetail()?.items != null && data.getNavDetail()?.items?.size!! > 0) components.add(
                        data
                    )
                    continue
                }
                if (data.getType() != null && data.getType() == ComponentType.PROMOTION_AD.getType()) {
                    val promoLength = data.getAd()?.items?.size
                    // Only promotions with exactly three or two items are shown. Any other count
                    // drops the component.
                    if (promoLength == 3) {
                        data.setShowType(ShowType.THREE_PROMOTION_AD)
                        components.add(data)
                    } else if (data.getAd() != null && data.getAd()?.items?.size == 2) {
                        data.setShowType(ShowType.TWO_PROMOTION_AD)
                        components.add(data)
                    }
                    continue
                }
                if (data.getType() != null && data.getType() == ComponentType.LIVE_RECOMMENDATION.getType()) {
                    val hasSectionTitle = data.getLive()?.hideHeader
                    val hasHasMore = data.getLive()?.hideMore
                    data.setShowType(ShowType.LIVE_RECOMMENDATION)
                    // A live block with no sessions is dropped along with its title. A null
                    // hideHeader counts as showing the header.
                    if (data.getLive()?.userSectionLives != null && data.getLive()?.userSectionLives?.size!! > 0) {
                        if (hasSectionTitle == null || hasSectionTitle == false) components.add(
                            buildTitleComponent(
                                data.getLive()?.name,
                                data.getLive()?.liveDataSourceId,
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
                if (data.getType() != null && data.getType() == ComponentType.LIST.getType()) {
                    // The list must be non-null here. A NullPointerException is not an Error, so
                    // it escapes the catch below.
                    val listEntities = data.getList()!!.getListItems()
                    val eventArea = data.getList()?.name
                    val style = data.getList()?.style
                    val hasSectionTitle = data.getList()?.hideHeader
                    val hasHasMore = data.getList()?.hideMore
                    //添加title
                    if (hasSectionTitle == null || hasSectionTitle == false) components.add(
                        buildTitleComponent(
                            data.getList()?.name,
                            data.getList()?.dataSourceId,
                            data.getList()?.style,
                            hasHasMore,
                            eventArea,
                            MoreType.SECOND
                        )!!
                    )
                    if (data.getList() == null) continue
                    if (data.getList()?.style == null) continue
                    // Only lists with limit == true are expanded into rows. Any other list is
                    // added whole and ends processing, like a tab group.
                    if (data.getList() == null || data.getList()?.limit != true) {
                        components.add(data)
                        throw Error()
                    }
                    if (data.getList()?.listItems == null) continue
                    if (data.getList()?.listItems?.isEmpty()!!) continue
                    // Compact lists are regrouped into grid rows instead of one component per
                    // item.
                    if (style == ListStyle.COMPACT) {
                        components.addAll(
                            this.groupItems(
                                data.getList()?.getListItems(),
                                if (x_2.w()) ShowType.GRID_RECYCLER_COURSE_THREE else ShowType.GRID_RECYCLER_COURSE_TWO
                            )
                        )
                        continue
                    }
                    if (listEntities != null) {
                        for ((index, item) in listEntities.withIndex()) {
                            var indexEnum: DataSourceIndex
                            // Position tags for the item list. A single item is FIRSTANDLAST.
                            // Three items are tagged FIRST, MIDDLE, LAST.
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
                                    data.getList()!!.style!!,
                                    indexEnum,
                                    index,
                                    eventArea
                                )
                            )
                            // Card style puts a gap after every item. Other styles get a single
                            // gap after the last item. The height is taken from
                            // SubjectConfig.instance.pageSize.
                            if (data.getList()!!.style == ListStyle.CARD || index == listEntities.size - 1) {
                                val gap = ComponentData()
                                gap.setType(ComponentType.GAP.getType())
                                gap.setShowType(ShowType.GAP)
                                gap.setGapHeight(SubjectConfig.instance.pageSize)
                                components.add(gap)
                            }
                        }
                    }
                    continue
                }
                // --- Default: unknown component types are replaced by an UPDATE placeholder ---
                val commonComp = ComponentData()
                // The placeholder carries no data from the unrecognised component.
                commonComp.setShowType(ShowType.UPDATE)
                components.add(commonComp)
            }
        } catch
            (ignore: Error) {
        }
        return components

    }

}
