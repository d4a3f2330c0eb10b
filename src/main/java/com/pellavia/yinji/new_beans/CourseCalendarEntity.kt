/*
 * Holds a calendar entry's name, start, end, early-notice time and remark; it is Serializable for
 * Java object serialization.
 */
package com.pellavia.yinji.new_beans

import java.io.Serializable

data class CourseCalendarEntity(
    var name: String,
    var startTime: Long,
    var endTime: Long,
    var earlyNotice: Long,
    var remark: String
) : Serializable
