/*
 * A multi-type list adapter for one day's courses. Each item's getItemType picks its layout: fold
 * header rows, course rows and a placeholder for unknown types. Tapping a fold row expands a
 * CalendarCourses in place by inserting its ListBean sub-items directly after it. Tapping it again
 * collapses the row by removing that same range.
 */
package com.pellavia.yinji.new_ui.course

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_ui.course.data.CalendarCourses

class CurrentDayCourseAdapter(context: BaseActivity) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    companion object {
        const val TYPE_FOLD: Int = 1
        const val TYPE_RECORD: Int = 2
        /**
         * Shares value 2 with TYPE_RECORD, so the TYPE_COURSE branch in convert also matches
         * record rows.
         */
        const val TYPE_COURSE: Int = 2
        const val TYPE_LIVE_END: Int = 6
        const val TYPE_LIVE: Int = 3
        const val TYPE_OTHER: Int = 10000
    }

    init {
        addItemType(TYPE_FOLD, R.layout.view_fold)
        addItemType(TYPE_RECORD, R.layout.view_calendar_course)
        addItemType(TYPE_LIVE_END, R.layout.view_calendar_course)
        addItemType(TYPE_LIVE, R.layout.view_calendar_course)
        addItemType(TYPE_OTHER, R.layout.item_none)
    }

    private fun bindCourseItem() {

    }

    private fun bindFoldItem(helper: BaseViewHolder) {
        helper.getView<ConstraintLayout>(R.id.clSwitch).setOnClickListener {
            // Reads adapterPosition at click time, so the tap still finds the header after rows
            // above it are inserted or removed.
            toggleExpand(helper.adapterPosition)
        }
    }

    /**
     * Example: a header at position 3 with 4 sub-items. Expanding inserts them at positions 4 to
     * 7. Collapsing clears positions 4 to 7, which relies on the sub-items still sitting right
     * after the header, unchanged in count.
     */
    private fun toggleExpand(pos: Int) {
        // The cast throws if the row at pos is not a CalendarCourses.
        val multiItemEntity = this.data[pos] as CalendarCourses
        multiItemEntity.isExpanded = !multiItemEntity.isExpanded
        val size = multiItemEntity.subItems.size
        if (multiItemEntity.isExpanded) {
            this.data.addAll(pos + 1, multiItemEntity.subItems)
            notifyItemRangeInserted(pos + 1, size)
        } else {
            val subList = this.data.subList(pos + 1, pos + 1 + size)
            subList.clear()
            notifyItemRangeRemoved(pos + 1, size)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // Null items are left unbound.
        item ?: return
        when (helper.itemViewType) {
            TYPE_COURSE, TYPE_LIVE, TYPE_LIVE_END -> bindCourseItem()
            TYPE_FOLD -> bindFoldItem(helper)
        }
    }
}
