/*
 * Loads the report for one record and paper and exposes which answer entry is on screen as a
 * StateFlow of PaperReviewUiState. The ids and the start position come from the SavedStateHandle.
 * Every position the user moves to is written back to the handle under a separate key, so it
 * survives recreation and is reused by refresh. Loading starts in init, and each navigation call
 * clamps the position to the current entry count through ReviewPositionHelper.
 */
package com.pellavia.yinji.new_ui.question_bank.review

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PaperReviewViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: QuestionBankRepository,
) : ViewModel() {
    /**
     * requireNotNull throws during construction if an id is missing, so the view model cannot
     * exist without both ids.
     */
    private val recordId: String = requireNotNull(savedStateHandle[RECORD_ID_KEY])
    private val paperId: String = requireNotNull(savedStateHandle[PAPER_ID_KEY])
    /**
     * This is only the initial position. Once the user navigates, the value saved under
     * REVIEW_POSITION_KEY takes precedence in refresh.
     */
    private val startPosition: Int = savedStateHandle[START_POSITION_KEY] ?: 0

    private val mutableState = MutableStateFlow(PaperReviewUiState())
    val state: StateFlow<PaperReviewUiState> = mutableState.asStateFlow()

    init {
        refresh()
    }

    fun goToPosition(position: Int) {
        // Before the report loads, cursor is null, so the count is 0 and any requested position
        // clamps to 0.
        val entryCount = mutableState.value.cursor?.entries?.size ?: 0
        val nextPosition = ReviewPositionHelper.clampPosition(position, entryCount)
        // The position is stored before the equality check, so the handle holds the last requested
        // position even when the state does not change.
        savedStateHandle[REVIEW_POSITION_KEY] = nextPosition
        if (nextPosition != mutableState.value.currentPosition) {
            mutableState.value = mutableState.value.copy(currentPosition = nextPosition)
        }
    }

    fun showNext() {
        val previous = mutableState.value
        val entryCount = previous.cursor?.entries?.size ?: 0
        // Example: with 5 entries at position 4, the next position is 5, which clamps back to 4,
        // so no new state is emitted.
        goToPosition(ReviewPositionHelper.nextPosition(previous.currentPosition, entryCount))
    }

    fun showPrevious() {
        val previous = mutableState.value
        val entryCount = previous.cursor?.entries?.size ?: 0
        goToPosition(ReviewPositionHelper.previousPosition(previous.currentPosition, entryCount))
    }

    fun refresh() {
        viewModelScope.launch {
            // The report and cursor are kept while loading, and only the error is cleared.
            mutableState.value = mutableState.value.copy(loading = true, errorMessage = null)
            try {
                val report = repository.getReport(recordId, paperId)
                val cursor = AnswerEntryList.fromPaper(report.paper)
                // Prefer the position saved before recreation over the initial start position.
                val position = ReviewPositionHelper.clampPosition(
                    savedStateHandle[REVIEW_POSITION_KEY] ?: startPosition,
                    cursor.entries.size,
                )
                // The whole state is replaced rather than copied, so any field not passed takes
                // PaperReviewUiState's defaults.
                mutableState.value = PaperReviewUiState(
                    report = report,
                    cursor = cursor,
                    currentPosition = position,
                )
            } catch (exception: Exception) {
                // On failure the report and cursor are dropped as well. The exception's message is
                // shown, or a fixed fallback text when the message is null.
                mutableState.value = PaperReviewUiState(
                    errorMessage = exception.message ?: "解析加载失败，请稍后重试",
                )
            }
        }
    }

    private companion object {
        const val RECORD_ID_KEY = "recordId"
        const val PAPER_ID_KEY = "paperId"
        const val START_POSITION_KEY = "startPosition"
        /**
         * This key is separate from START_POSITION_KEY, so the navigation argument stays unchanged
         * while the live position is saved on its own.
         */
        const val REVIEW_POSITION_KEY = "reviewCurrentPosition"
    }
}
