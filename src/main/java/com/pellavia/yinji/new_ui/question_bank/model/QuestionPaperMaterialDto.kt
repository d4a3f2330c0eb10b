/*
 * Data class for a paper material's raw fields, all nullable; type is a plain string that
 * QuestionPaperMaterialType.fromRaw can map to an enum.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperMaterialDto(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val fileName: String? = null,
    val url: String? = null,
    val fileSize: String? = null,
    val ext: String? = null,
)
