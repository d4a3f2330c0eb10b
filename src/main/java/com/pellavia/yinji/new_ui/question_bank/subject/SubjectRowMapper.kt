package com.pellavia.yinji.new_ui.question_bank.subject

import com.pellavia.yinji.new_ui.question_bank.model.QuestionMenu
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject

object SubjectRowMapper {
    // Each menu becomes a category header row followed by one row per subject.
    fun buildRows(menus: List<QuestionMenu>): List<SelectionRow> {
        // Order follows the menus; a menu without subjects still gets a lone header row, and each
        // subject row keeps its menu's id.
        return menus.flatMap { menu ->
            listOf(SelectionRow.Category(menu.id, menu.name)) +
                menu.subjects.map { subject: QuestionSubject ->
                    SelectionRow.Subject(menu.id, subject)
                }
        }
    }
}
