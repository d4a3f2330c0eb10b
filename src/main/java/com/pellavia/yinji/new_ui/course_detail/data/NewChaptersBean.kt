/*
 * Chapter row in an expandable multi-type list. It reports item type 1 at level 0, and its
 * expandable children are NewSectionBean rows.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class NewChaptersBean : AbstractExpandableItem<NewSectionBean>(), MultiItemEntity {
    var name: String? = null
    private var ONE_LEVEL = 0
    var sections: List<NewSectionBean>? = null

    /**
     * Type 1 separates chapter rows from section rows, which report type 2.
     */
    override fun getItemType(): Int {
        return 1
    }

    override fun getLevel(): Int {
        return ONE_LEVEL
    }

}
