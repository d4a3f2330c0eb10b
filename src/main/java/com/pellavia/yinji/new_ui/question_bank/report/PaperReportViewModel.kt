/*
 * Loads the report for one record and paper from the repository and publishes it as a state flow,
 * refetching it after a manual score is saved. Both ids are read from the saved state handle at
 * construction, and init starts the first load. A successful load or mark replaces the whole state
 * with a fresh one, while failures either rebuild or copy it as noted below.
 */
package com.pellavia.yinji.new_ui.question_bank.report

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PaperReportViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: QuestionBankRepository
) : ViewModel() {

    /**
     * requireNotNull throws if the key is absent, so the view model cannot be built without both
     * ids.
     */
    private val recordId: String = requireNotNull(savedStateHandle[RECORD_ID])
    private val paperId: String = requireNotNull(savedStateHandle[PAPER_ID])
    private val mutableState = MutableStateFlow(PaperReportUiState())
    val state: StateFlow<PaperReportUiState> = mutableState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // copy keeps any report already loaded on screen while the reload runs.
            mutableState.value = mutableState.value.copy(loading = true, errorMessage = null)
            try {
                val report = repository.getReport(recordId, paperId)
                mutableState.value = PaperReportUiState(report = report)
            } catch (e: Exception) {
                // A failed load rebuilds the state, so a previously loaded report is dropped and
                // only the error message (or the fixed fallback text) remains.
                mutableState.value = PaperReportUiState(
                    errorMessage = e.message ?: "报告加载失败，请稍后重试"
                )
            }
        }
    }

    fun markScore(
        answerId: String,
        questionId: String,
        score: Double
    ) {
        // Only one answer can be marked at a time
        if (mutableState.value.markingAnswerId != null) {
            return
        }
        viewModelScope.launch {
            // Recording the answer id before the suspending call makes a second markScore return
            // early at the guard until this one finishes.
            mutableState.value = mutableState.value.copy(markingAnswerId = answerId)
            try {
                repository.manuallyMarkScore(
                    recordId = recordId,
                    paperId = paperId,
                    answerId = answerId,
                    questionId = questionId,
                    score = score
                )
                // The report is fetched again after marking so the shown scores come from the
                // repository, not local arithmetic.
                val report = repository.getReport(recordId, paperId)
                mutableState.value = PaperReportUiState(
                    report = report,
                    toastMessage = "评分已更新"
                )
            } catch (e: Exception) {
                // On failure the report is kept and markingAnswerId is cleared so marking can be
                // retried.
                mutableState.value = mutableState.value.copy(
                    markingAnswerId = null,
                    toastMessage = e.message ?: "评分失败，请稍后重试"
                )
            }
        }
    }

    fun resetState() {
        // Clears only the toast; report, error and marking fields are kept.
        mutableState.value = mutableState.value.copy(toastMessage = null)
    }

    private companion object {
        const val RECORD_ID = "recordId"
        const val PAPER_ID = "paperId"
    }
}
