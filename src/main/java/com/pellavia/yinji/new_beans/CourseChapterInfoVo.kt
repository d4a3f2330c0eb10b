/*
 * Wraps one nullable chapter entity, which stays null until assigned.
 */
package com.pellavia.yinji.new_beans

class CourseChapterInfoVo {
    var chapterVO: NChaptersEntity? = null//课程信息
}
