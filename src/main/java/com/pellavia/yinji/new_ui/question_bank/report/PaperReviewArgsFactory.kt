package com.pellavia.yinji.new_ui.question_bank.report

/**
 * 构造“报告页 -> 整卷回顾页”统一目的地参数。
 */
object PaperReviewArgsFactory {

    /**
     * 生成回顾页导航参数。
     *
     * @param recordId 当前回顾的答题记录 ID。
     * @param paperId 当前试卷 ID。
     * @param paperName 当前试卷名称。
     * @param selectedPosition 回顾页的起始位置。
     */
    fun createPaperReviewArgs(
        recordId: String,
        paperId: String,
        paperName: String,
        selectedPosition: Int
    ): PaperReviewDestination {
        // `selectedPosition` is passed through unchanged as `startPosition`, with no range check
        // here.
        return PaperReviewDestination(
            recordId = recordId,
            paperId = paperId,
            paperName = paperName,
            startPosition = selectedPosition
        )
    }
}
