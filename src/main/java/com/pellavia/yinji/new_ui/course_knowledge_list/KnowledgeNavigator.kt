/*
 * Starts KnowledgeActivity for a course id and group flag through its launcher; JvmName makes Java
 * callers see KnowledgeNavigator.
 */
@file:JvmName("KnowledgeNavigator")

package com.pellavia.yinji.new_ui.course_knowledge_list

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity

fun openKnowledge(
    activity: BaseActivity,
    courseId: String,
    isGroup: Boolean,
    chapterShowType: Int?
) {
    KnowledgeActivity.launcher.start(activity, courseId, isGroup)
}
