/*
 * Chooses the main action of a paper preview from the paper's doing status.
 */
package com.pellavia.yinji.new_ui.question_bank.model

enum class PaperPreviewPrimaryAction {
    START,
    CONTINUE,
    RESTART;

    companion object {
        fun fromStatus(status: PaperDoingStatus): PaperPreviewPrimaryAction {
            return when (status) {
                PaperDoingStatus.DOING -> CONTINUE
                PaperDoingStatus.DONE -> RESTART
                // UNKNOWN gets START like NEVER, so a null or unmatched status code still offers
                // to start the paper.
                PaperDoingStatus.NEVER, PaperDoingStatus.UNKNOWN -> START
            }
        }
    }
}
