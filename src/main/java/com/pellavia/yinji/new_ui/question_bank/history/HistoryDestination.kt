/*
 * Names the three kinds of place a history entry can lead to.
 */
package com.pellavia.yinji.new_ui.question_bank.history

internal enum class HistoryDestination {
  SESSION,
  REPORT,
  UNSUPPORTED,
}
