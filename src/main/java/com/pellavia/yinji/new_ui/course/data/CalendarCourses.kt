/*
 * An expandable first-level fold row whose ListBean sub-items the adapter inserts below it. It
 * also carries paging fields and a settable row type that defaults to 1, which is TYPE_FOLD.
 */
package com.pellavia.yinji.new_ui.course.data

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class CalendarCourses : AbstractExpandableItem<ListBean>(),
    MultiItemEntity {
    var list: MutableList<ListBean>? = null
    var total = 0
    var end = false
    var length = 0
    var timestamp: Long = 0
    var page = 0
    val ONE_LEVEL = 0
    var mItemType = 1

    override fun getLevel(): Int = ONE_LEVEL
    override fun getItemType(): Int = mItemType
}
