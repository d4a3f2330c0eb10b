package com.pellavia.yinji.new_ui.question_bank.material

import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterial

/** Paper material Fragment 的页面状态。 */
data class QuestionBankPaperMaterialUiState(
    val loading: Boolean = false,
    val materials: List<QuestionPaperMaterial> = emptyList(),
    val errorMessage: String? = null,
)
