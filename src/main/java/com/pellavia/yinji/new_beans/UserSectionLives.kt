/*
 * Describes one live session in a user's section. Every field is nullable and starts as null, so
 * callers must check each value before they use it.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.home.moudle.CourseEntity

class UserSectionLives {

    var id: String? = null
    var courseId: String? = null
    var teacher: CourseEntity.ListBean.TeachersBean? = null
    var name: String? = null
    var imageUrl: String? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var hasReservation: Boolean? = null
    var timeDescription: String? = null
    var notifyAheadSeconds: Int? = null
    var liveState: Int? = null
}
