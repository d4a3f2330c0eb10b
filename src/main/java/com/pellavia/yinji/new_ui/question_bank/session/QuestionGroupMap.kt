/*
 * Built from a cursor in one pass, each group records its starting cursor position. Positions then
 * convert to a group and offset by subtraction. A move to a neighbouring group picks the entry at
 * that group's near edge.
 */
package com.pellavia.yinji.new_ui.question_bank.session

/**
 * 把线性 cursor 归并为题组（连续同大题+同题干视为同组）。
 * 提供题组↔位置的双向查询。
 */
class QuestionGroupMap private constructor(
  val groups: List<QuestionGroup>,
) {
  data class QuestionGroup(
    val partName: String,
    val startCursorPosition: Int,
    val entries: List<AnswerEntryList.Entry>,
  ) {
    val firstEntry: AnswerEntryList.Entry get() = entries.first()
  }

  /**
   * Returns null for an unknown group or an out-of-range answer index; for example, a group
   * starting at 5 with answer 2 gives 5 + 2 = 7.
   */
  fun cursorPositionOf(groupIndex: Int, answerIndex: Int): Int? {
    val group = groups.getOrNull(groupIndex) ?: return null
    if (answerIndex !in group.entries.indices) return null
    return group.startCursorPosition + answerIndex
  }

  /**
   * Scans the groups in order and returns null for a position beyond the last entry.
   */
  fun locate(cursorPosition: Int): PaperSessionPagerLocation? {
    if (cursorPosition < 0) return null
    for ((groupIndex, group) in groups.withIndex()) {
      val offset = cursorPosition - group.startCursorPosition
      if (offset in group.entries.indices) {
        return PaperSessionPagerLocation(groupIndex, offset)
      }
    }
    return null
  }

  /**
   * Only adjacent groups qualify. Moving forward lands on the first entry and moving back on the
   * last; for example, going from group 3 to group 2 gives group 2's last index.
   */
  fun getEdgeIndex(fromGroupIndex: Int, toGroupIndex: Int): Int? {
    val delta = toGroupIndex - fromGroupIndex
    if (kotlin.math.abs(delta) != 1) return null
    val group = groups.getOrNull(toGroupIndex) ?: return null
    return if (delta > 0) 0 else group.entries.lastIndex
  }

  companion object {
    fun build(cursor: AnswerEntryList): QuestionGroupMap {
      val result = mutableListOf<QuestionGroup>()
      for ((position, entry) in cursor.entries.withIndex()) {
        val last = result.lastOrNull()
        // An entry is compared only with the latest group's first entry, so a matching entry that
        // follows a different one starts a new group.
        if (
          last != null &&
          last.partName == entry.partName &&
          last.firstEntry.question.id == entry.question.id
        ) {
          // Replaces the last group with a copy that has the entry appended, keeping its
          // startCursorPosition.
          result[result.lastIndex] = requireNotNull(last).copy(entries = last.entries + entry)
        } else {
          result.add(
            QuestionGroup(
              partName = entry.partName,
              startCursorPosition = position,
              entries = listOf(entry),
            ),
          )
        }
      }
      return QuestionGroupMap(result)
    }
  }
}
