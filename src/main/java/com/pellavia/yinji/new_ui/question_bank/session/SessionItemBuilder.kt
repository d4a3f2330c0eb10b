/*
 * Turns a flat list of answer entries into answer card items and measures the resulting grid.
 * Consecutive entries that share the first entry's part and question form one group. A part header
 * is added when the part name changes and is not blank. A question header is added only for groups
 * with more than one answer. computeSpans then counts grid rows of spanCount cells, and every
 * header closes the open row.
 */
package com.pellavia.yinji.new_ui.question_bank.session

object SessionItemBuilder {
  private const val DEFAULT_SPAN_COUNT = 5

  // Same part title and same question: compared by id, or by instance when the id is blank.
  private fun isSameGroup(entry: AnswerEntryList.Entry, other: AnswerEntryList.Entry): Boolean =
    entry.partName == other.partName && if (other.question.id.isNotBlank()) entry.question.id == other.question.id else entry.question === other.question

  // Returns the number of answer rows and the number of header items.
  private fun computeSpans(items: List<SessionItem>, spanCount: Int): Pair<Int, Int> {
    // Example with spanCount 5: a part header, then 7 answers, then a question header, then 2
    // answers. The 7 answers give one full row, and the question header closes the row of 2, so
    // that is 2 rows. The last 2 answers are counted at the end, giving 3 rows and 2 headers.
    var rowOccupied = 0
    var rowCount = 0
    var headerCount = 0
    for (item in items) {
      when (item) {
        is SessionItem.Answer -> {
          rowOccupied++
          if (rowOccupied == spanCount) {
            rowCount++
            rowOccupied = 0
          }
        }

        is SessionItem.PartHeader, is SessionItem.QuestionHeader -> {
          if (rowOccupied > 0) {
            rowCount++
            rowOccupied = 0
          }
          headerCount++
        }
      }
    }
    return (if (rowOccupied > 0) rowCount + 1 else rowCount) to headerCount
  }

  fun buildItems(
    entries: List<AnswerEntryList.Entry>,
    spanCount: Int = DEFAULT_SPAN_COUNT
  ): AnswerCardLayout {
    require(spanCount > 0) { "spanCount must be positive" }

    val items = ArrayList<SessionItem>()
    var displayCounter = 0
    var previousPartTitle: String? = null

    var i = 0
    while (i < entries.size) {
      val first = entries[i]
      if (first.partName != previousPartTitle) {
        previousPartTitle = first.partName
        if (previousPartTitle.isNotBlank()) {
          items.add(SessionItem.PartHeader(first.partName))
        }
      }

      var groupEnd = i + 1
      // Each entry is compared with the group's first entry, not with its neighbour.
      while (groupEnd < entries.size && isSameGroup(entries[groupEnd], first)) {
        groupEnd++
      }

      displayCounter++
      val questionNumber = first.question.index.takeIf { it > 0 } ?: displayCounter
      val hasMultipleAnswers = groupEnd - i > 1
      if (hasMultipleAnswers) {
        items.add(SessionItem.QuestionHeader(questionNumber, groupEnd - i))
      }

      for (j in i until groupEnd) {
        val answerNumber =
          if (hasMultipleAnswers) entries[j].answerNumber ?: (j - i + 1) else null
        items.add(SessionItem.Answer(j, questionNumber, answerNumber))
      }

      i = groupEnd
    }

    val (totalRows, headerCount) = computeSpans(items, spanCount)
    return AnswerCardLayout(items = items, answerRowCount = totalRows, headerCount = headerCount)
  }
}
