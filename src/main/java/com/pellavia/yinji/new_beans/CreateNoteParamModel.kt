/*
 * Gathers the values a note needs as mutable, non-null strings that start empty: answer, question,
 * paper, record, note, user and discipline ids, plus names, content and status.
 */
package com.pellavia.yinji.new_beans

import java.io.Serializable

class CreateNoteParamModel : Serializable {
    var answerId: String = ""
    var content: String = ""
    var disciplineId: String = ""
    var disciplineName: String = ""

    var paperId: String = ""
    var paperName: String = ""
    var questionId: String = ""
    var status: String = ""
    var userId: String = ""
    var noteId: String = ""
    var paperRecordId: String = ""

    /**
     * Prints all eleven fields, content included, in declaration order.
     */
    override fun toString(): String {
        return "CreateNoteParamModel(answerId='$answerId', content='$content', disciplineId='$disciplineId', disciplineName='$disciplineName', paperId='$paperId', paperName='$paperName', questionId='$questionId', status='$status', userId='$userId', noteId='$noteId', paperRecordId='$paperRecordId')"
    }


}
