/*
 * Reads and writes the chosen subject id under a single key through GenericPrefsHelper.
 */
package com.pellavia.yinji.new_ui.question_bank.subject

import android.content.Context
import com.pellavia.yinji.utils.GenericPrefsHelper

object SubjectPreferences {

    private const val KEY_SUBJECT_ID = "question_bank_subject_id"

    fun getSelectedSubjectId(context: Context): String =
        (GenericPrefsHelper.getValue(context, KEY_SUBJECT_ID, "") as? String).orEmpty()

    fun setSelectedSubjectId(context: Context, subjectId: String) {
        GenericPrefsHelper.putValue(context, KEY_SUBJECT_ID, subjectId)
    }
}
