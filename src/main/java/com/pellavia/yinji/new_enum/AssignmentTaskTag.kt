/*
 * Tags assignment tasks with a string key equal to the entry name, a numeric value, an icon
 * drawable and a short Chinese label. Several entries share icons or labels, so only type or value
 * tells them apart.
 */
package com.pellavia.yinji.new_enum

import com.pellavia.yinji.R

enum class AssignmentTaskTag(
    val type: String,
    val value: Int,
    val imgResId: Int,
    val title: String
) {
    LISTEN_COURSE("LISTEN_COURSE", 1, R.drawable.ic_assignment_task_listen_course, "听课"),
    /**
     * Value 3 sits second, so declaration order does not follow value.
     */
    LISTEN_ANALYZE("LISTEN_ANALYZE", 3, R.drawable.ic_assignment_task_listen_analyze, "听课"),
    DO_EXERCISE("DO_EXERCISE", 2, R.drawable.ic_assignment_task_do_exercise, "练习"),
    DO_EXAMINATION("DO_EXAMINATION", 4, R.drawable.ic_assignment_task_do_examination, "测试"),
    DO_REVIEW("DO_REVIEW", 5, R.drawable.ic_assignment_task_do_review, "复盘"),
    REVIEW_EXERCISE("REVIEW_EXERCISE", 6, R.drawable.ic_assignment_task_do_exercise, "批改"),
    REVIEW_EXAMINATION("REVIEW_EXAMINATION", 7, R.drawable.ic_assignment_task_do_examination, "复盘"),
    NOTIFICATION("NOTIFICATION", 8, R.drawable.ic_assignment_task_do_examination, "通知")
}
