/*
 * Describes a course for download: course name, image, teacher, id and playbackExpird, each
 * starting null.
 */
package com.pellavia.yinji.new_beans.download

class DownLoadInfo {
    var courseName: String? = null //课程的名字
    var appImageUrl: String? = null //课程的图片
    var teacherName:String? = null //老师的名字
    var courseId: String? = null
    var playbackExpird: String? = null
}
