/*
 * Section row in a multi-type list, reporting item type 2. It carries the section's teacher,
 * assistants, papers, homework, times, state and wrapper fields. getAssistantsStr turns the
 * assistants into one display string.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.home.moudle.ChaptersEntity
import com.pellavia.yinji.new_beans.CourseSectionHomework

class NewSectionBean : MultiItemEntity {
    var id: String? = null
    var name: String? = null
    var assistants: List<ChaptersEntity.ChaptersBean.SectionsBean.AssistantsBean>? = null
    var teacher: ChaptersEntity.ChaptersBean.SectionsBean.TeacherBean? = null
    var papers: List<ChaptersEntity.ChaptersBean.SectionsBean.ParpersBean>? = null
    var homework: CourseSectionHomework? = null
    var type: String? = null
    var state: Int = 0
    var canTry: Boolean = false
    var startTime: Long = 0
    var endTime: Long = 0
    var wrapperVideoId: String? = null
    var wrapperType = 0
    var wrapperFileName: String? = null
    var wrapperStatus: Int = 0
    var review: Boolean = false
    var chapterName: String? = null
    var showChapter: Boolean = false

    override fun getItemType(): Int {
        return 2
    }

    /**
     * Appends each assistant's name followed by one space, so a non-empty result ends with a
     * space. Example: names A and B give "A B ".
     */
    fun getAssistantsStr(): String {
        val size = assistants?.size ?: 0
        // The buffer exists only when there is at least one assistant, so a null or empty list
        // makes the final elvis return an empty string.
        val sb: StringBuffer? = if (size > 0) {
            StringBuffer()
        } else {
            null
        }
        for (index in 0 until size) {
            sb?.append(assistants!![index].name + " ")
        }
        return sb?.toString() ?: ""
    }
}
