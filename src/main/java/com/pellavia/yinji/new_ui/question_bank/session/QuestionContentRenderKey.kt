/*
 * Groups the fields a question display uses; equality compares all five of them.
 */
package com.pellavia.yinji.new_ui.question_bank.session

data class QuestionContentRenderKey(
    val questionId: String,
    val displayIndex: Int?,
    val intro: String?,
    val content: String?,
    val audioUrl: String?
)
