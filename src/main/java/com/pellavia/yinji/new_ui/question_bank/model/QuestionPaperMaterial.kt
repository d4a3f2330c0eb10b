package com.pellavia.yinji.new_ui.question_bank.model

/**
 * 试卷资料条目。
 */
data class QuestionPaperMaterial(
    val id: String,
    val name: String,
    val type: QuestionPaperMaterialType,
    val fileName: String,
    val url: String,
    val fileSize: String,
    val ext: String,
)
