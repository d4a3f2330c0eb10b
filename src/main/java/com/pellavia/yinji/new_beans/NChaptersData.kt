package com.pellavia.yinji.new_beans

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class NChaptersData(
    var name: String,
    var sections: MutableList<NSectionsData>?,
    var chapterReview: Boolean,
    var id: String?,
) : AbstractExpandableItem<NSectionsData>(), MultiItemEntity {

    override fun getLevel(): Int {
        return ONE_LEVEL
    }

    private var ONE_LEVEL = 0
    var mItemType = 1
    var isGroup = false

    override fun getItemType(): Int {
        return mItemType
    }

    fun setItemType(mItemType: Int) {
        this.mItemType = mItemType
    }

    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)
    }

    override fun addSubItem(data: NSectionsData?) {
        super.addSubItem(data)
    }

    /**
     * Adds all sections as sub items, marking the reviewed and the last one.
     * Returns the 1-based position of the reviewed section if the chapter was not yet marked as reviewed, else 1.
     */
    fun addSub(reviewSectionId: String): Int {
        // Example: a match at position 2 returns 3; no match, null sections, or an already
        // reviewed chapter returns 1.
        var index = 1
        sections?.forEachIndexed { position, section ->
            section.tag = name

            if (section.id == reviewSectionId) {
                section.review = true
                // After the first match chapterReview is true, so later matches still mark the
                // section but leave the index unchanged.
                if (!chapterReview) {
                    index = position + 1
                    chapterReview = true
                }
            }

            // Only the final section gets flagged as last.
            if (position == sections!!.size - 1) {
                section.last = true
            }

            addSubItem(section)
        }

        return index
    }

}
