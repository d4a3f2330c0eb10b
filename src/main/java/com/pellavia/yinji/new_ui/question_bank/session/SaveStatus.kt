/*
 * Lists the stages a save can report, ending as SAVED or FAILED.
 */
package com.pellavia.yinji.new_ui.question_bank.session

enum class SaveStatus { IDLE, PENDING, SAVING, SAVED, FAILED }
