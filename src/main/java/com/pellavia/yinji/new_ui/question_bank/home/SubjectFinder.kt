/*
 * Joins all menus' subjects into one list, keeping menu order and any duplicates. It then picks
 * the subject whose id equals the preferred id, falls back to the first subject, and returns null
 * only for an empty list.
 */
package com.pellavia.yinji.new_ui.question_bank.home

import com.pellavia.yinji.new_ui.question_bank.model.QuestionMenu
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject

object SubjectFinder {
  fun flattenSubjects(menus: List<QuestionMenu>): List<QuestionSubject> {
    val result = mutableListOf<QuestionSubject>()
    menus.forEach { menu -> result.addAll(menu.subjects) }
    return result
  }

  fun findSubject(
      subjects: List<QuestionSubject>,
      preferredSubjectId: String?
  ): QuestionSubject? {
    return subjects.firstOrNull { it.id == preferredSubjectId } ?: subjects.firstOrNull()
  }
}
