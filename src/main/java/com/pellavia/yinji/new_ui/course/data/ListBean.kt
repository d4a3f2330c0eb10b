/*
 * One course entry that maps its type and live state to an adapter row type. It carries nested
 * teacher, course-with-categories and assistant beans, and joins the assistant names into one
 * string.
 */
package com.pellavia.yinji.new_ui.course.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.new_enum.LiveState
import com.pellavia.yinji.new_ui.course.CurrentDayCourseAdapter

class ListBean : MultiItemEntity {
    var id: String? = null
    var teacher: TeacherBean? = null
    var course: CourseBean? = null
    var assistants: MutableList<AssistantsBean>? = null
    var type: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var state: Int = 0
    var name: String? = null
    var isCanTry: Boolean = false
    var plateType: Int = 0

    /**
     * Example: type "LIVE" with state LIVECOMP gives TYPE_LIVE_END. "RECORD" gives TYPE_RECORD
     * whatever the state. A null or any other type, or a LIVE state not listed, gives TYPE_OTHER.
     */
    override fun getItemType(): Int {
        return when {
            type == "RECORD" -> CurrentDayCourseAdapter.TYPE_RECORD
            type == "LIVE" -> when (state) {
                LiveState.NOBEGIN.state, LiveState.LIVEING.state ->
                    CurrentDayCourseAdapter.TYPE_LIVE
                LiveState.LIVECOMP.state, LiveState.REPLAY.state ->
                    CurrentDayCourseAdapter.TYPE_LIVE_END
                else -> CurrentDayCourseAdapter.TYPE_OTHER
            }
            else -> CurrentDayCourseAdapter.TYPE_OTHER
        }
    }

    val assistantsStr: String
        get() {
            val assistantsBeans: List<AssistantsBean>? = assistants
            // Throws if assistants is null.
            val size = assistantsBeans!!.size
            val stringBuffer = StringBuffer()
            for (i in 0 until size) {
                // Each name is followed by a space, and a null name appears as "null". For
                // example, names A and B give "A B ".
                stringBuffer.append(assistantsBeans[i].name + " ")
            }
            return stringBuffer.toString()
        }

    class TeacherBean {
        var name: String? = null
        var avatarImageUrl: String? = null
    }

    class CourseBean {
        var id: String? = null
        var name: String? = null
        var image: String? = null
        var categories: MutableList<categoryBean>? = null

        class categoryBean {
            var id: String? = null
            var name: String? = null
        }
    }

    class AssistantsBean {
        var name: String? = null
    }
}
