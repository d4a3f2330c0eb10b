/*
 * Models one course section for a multi-type list, with schedule, staff, papers and local download
 * state; getItemType derives the row's view type from type and, for live rows, from state.
 */
package com.pellavia.yinji.new_beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.new_enum.LiveState

data class NSectionsData(
    var id: String,
    var name: String,
    var canTry: Boolean,
    var type: String,
    var teacher: TeacherData?,
    var assistants: List<TeacherData>?,
    var startTime: Long,
    var endTime: Long,
    var state: Int,
    var sort: Int,
    var process: String?,
    var papers: List<PaperData>?,
    var plateType: Int,
    var chapterName: String?,
    var showChapter: Boolean,
    var wrapperType: Int = REPLAY,
    var wrapperStatus: Int = NO_DOWN,
    var wrapperFileName: String?,
    var wrapperVideoId: String?,
    var review: Boolean,
    var displayRecord: Boolean,
    val currentState: Int,
    var last: Boolean,
    val course: CourseBean?,
    val groupType: Int,
    var hasUpdate: Boolean?,
    var hasDocument:Boolean?,
    var homework : CourseSectionHomework? = null
) : MultiItemEntity {
    /**
     * Status codes go in wrapperStatus and type codes in wrapperType; NO_DOWN and REPLAY both
     * equal 0, so a 0 is read by the field that holds it.
     */
    companion object {
        val NO_DOWN = 0
        val DOWNING = 1
        val DOWN_COM = 2
        val REPLAY = 0
        val RECORD = 1
    }

    /**
     * Declared in the body, so the data class equals, hashCode, copy and toString ignore these
     * fields.
     */
    var wrapperQxToken : String? = null
    var wrapperQxFilePath : String? = null
    var tag : String? = null

    override fun getItemType(): Int {
        //3 直播 6 直播结束 9通知 2录播
        return when (type) {
            "RECORD" -> {
                2
            }
            "LIVE" -> {
                // Type LIVE with state LiveState.REPLAY.state yields 6; any live state other than
                // the four listed falls to 10000, the same code as an unknown type.
                when (state) {
                    LiveState.NOBEGIN.state, LiveState.LIVEING.state -> 3/*未开始、直播中 */
                    LiveState.LIVECOMP.state, LiveState.REPLAY.state -> 6 /*已结束 */
                    else -> 10000
                }
            }
            "NOTIFICATION" -> {
                9
            }
            else -> 10000
        }
    }
}
