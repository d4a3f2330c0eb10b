/*
 * Tells whether a draft answer, possibly null, holds anything: a chosen index, a non-empty set, a
 * judgement value or non-blank text.
 */
package com.pellavia.yinji.new_ui.question_bank.session

fun DraftAnswer?.hasContent(): Boolean {
    return when (this) {
        is DraftAnswer.SingleChoice -> index != null
        is DraftAnswer.MultipleChoice -> indexes.isNotEmpty()
        is DraftAnswer.Text -> value.isNotBlank()
        is DraftAnswer.Judgement -> value != null
        is DraftAnswer.Subjective -> value.isNotBlank()
        is DraftAnswer.Option -> index != null
        // A missing draft counts as empty.
        null -> false
    }
}
