/*
 * Holds a course id, an Int type and three mutable, nullable VideoParams slots.
 */
package com.pellavia.yinji.new_beans

data class PlayInfo(
    var courseId: String?,
    var type: Int?,
    var liveParams: VideoParams?,
    var playBackParams: VideoParams?,
    var recordParams: VideoParams?
)
