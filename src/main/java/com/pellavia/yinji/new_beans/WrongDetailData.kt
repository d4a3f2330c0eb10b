/*
 * Describes one entry in a list of wrong questions, linking its user, discipline, paper,
 * examination and paper record.
 */
package com.pellavia.yinji.new_beans

data class WrongDetailData(
    var id: String,
    var disciplineId: String,
    var userId: String,
    var paperId: String,
    var examinationName: String,
    var examinationId: String,
    var number: Int,
    var paperRecordId: String
)
