/*
 * Rows of the selection list: either a category header or a subject tagged with its category's id.
 */
package com.pellavia.yinji.new_ui.question_bank.subject

import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject

sealed class SelectionRow {
    data class Category(val categoryId: String, val name: String) : SelectionRow()
    data class Subject(val categoryId: String, val subject: QuestionSubject) : SelectionRow()
}
