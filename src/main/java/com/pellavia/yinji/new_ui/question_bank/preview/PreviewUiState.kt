package com.pellavia.yinji.new_ui.question_bank.preview

import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperPreview

/**
 * With every default left in place, nothing is loading and preview is null, so isPreviewLoaded
 * returns false for a newly constructed state.
 */
public data class PreviewUiState(
    public val loading: Boolean = false,
    public val starting: Boolean = false,
    public val preview: QuestionPaperPreview? = null,
    public val errorMessage: String? = null,
    public val recordId: String? = null,
    public val actionErrorMessage: String? = null,
) {
    public override fun toString(): String =
        "QuestionBankPaperPreviewUiState(loading=" + loading + ", starting=" + starting + ", preview=" + preview +
            ", errorMessage=" + errorMessage + ", recordId=" + recordId + ", actionErrorMessage=" +
            actionErrorMessage + ")"
}
