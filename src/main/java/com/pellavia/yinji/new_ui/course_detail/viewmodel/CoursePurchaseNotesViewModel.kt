/*
 * Fetches a course's purchase notes and hands them to an optional callback as display strings:
 * queryPurchaseNoteAsync collects the repository flow and, on success, passes the note list
 * through buildNoteTexts.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.course_detail.data.CourseDetailRepository
import com.pellavia.yinji.new_ui.course_detail.data.CoursePurchaseNoteVO
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class CoursePurchaseNotesViewModel @Inject constructor(
    private val repository: CourseDetailRepository
) : ViewModel() {

    private fun buildNoteTexts(list: List<CoursePurchaseNoteVO>): List<String> {
        val notes = mutableListOf<String>()
        list.forEach {
            StringBuffer().apply {
                append(it.title)
                // Each note becomes its title followed by each content entry on its own line, so
                // title "A" with content ["x","y"] gives "A\nx\ny"; null content leaves the title
                // alone.
                it.content?.forEach { c -> append("\n${c}") }
            }.toString().let { notes.add(it) }
        }
        return notes
    }

    fun queryPurchaseNoteAsync(courseId: String, onResult: ((List<String>) -> Unit)? = null) {
        viewModelScope.launch {
            // The course id is sent under the key "id", and collectLatest cancels the handling of
            // an earlier emission once a newer one arrives.
            repository.queryPurchaseNoteAsync(hashMapOf<String, Any>("id" to courseId)).collectLatest {
                // A success with a null value skips the callback.
                if (it is Result.Success<*>) {
                    (it.value as List<CoursePurchaseNoteVO>?)?.let { list ->
                        val notes = buildNoteTexts(list)
                        onResult?.invoke(notes)
                    }
                }
                if (it is Result.Error) {
                    // The error is read but not otherwise handled
                    it.throwable
                }
            }
        }
    }

}
