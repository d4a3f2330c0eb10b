package com.pellavia.yinji.new_ui.question_bank.model

/**
 * 试卷列表条目。
 */
data class QuestionPaperListItem(
    val id: String,
    val name: String,
    val answerNumber: Int,
)
