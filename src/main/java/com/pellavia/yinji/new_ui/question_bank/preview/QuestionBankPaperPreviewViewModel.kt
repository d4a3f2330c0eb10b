/*
 * Holds the preview screen's state for one paper, loads it from QuestionBankRepository on
 * creation, and exposes it as a read-only StateFlow. paperId comes from the SavedStateHandle, and
 * construction fails if it is missing. refresh replaces the whole state. startOrContinue requests
 * a record id, which stays in the state until clearMessage removes it. While the record id is set,
 * canStart blocks further starts.
 */
package com.pellavia.yinji.new_ui.question_bank.preview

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
class QuestionBankPaperPreviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: QuestionBankRepository
) : ViewModel() {

    private companion object {
        const val PAPER_ID_KEY = "paperId"
        const val LOAD_FAILED_MESSAGE = "加载失败，请稍后重试"
    }

    private val paperId: String = requireNotNull(savedStateHandle[PAPER_ID_KEY])

    private val _uiState = MutableStateFlow(PreviewUiState())
    val uiState: StateFlow<PreviewUiState> = _uiState.asStateFlow()

    init {
        refresh()
    }

    /**
     * 重新加载试卷预览。
     */
    fun refresh() {
        // Resets to a fresh loading state, dropping any earlier preview, recordId and error
        // messages before the request runs.
        _uiState.value = PreviewUiState(loading = true)
        viewModelScope.launch {
            try {
                val preview = repository.getPaperPreview(paperId)
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    preview = preview,
                    errorMessage = null
                )
            } catch (e: Exception) {
                // Falls back to LOAD_FAILED_MESSAGE only when the exception carries no message.
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    errorMessage = e.message ?: LOAD_FAILED_MESSAGE
                )
            }
        }
    }

    /**
     * 启动或继续答题流程，仅在当前状态允许开始时执行。
     */
    fun startOrContinue() {
        if (!PreviewStateChecker.canStart(_uiState.value)) return
        viewModelScope.launch {
            // Setting starting makes canStart return false, so later calls are ignored until this
            // request finishes.
            _uiState.value = _uiState.value.copy(starting = true, actionErrorMessage = null)
            try {
                val recordId = repository.startDoing(paperId)
                // A non-null recordId tells the screen to proceed, and it keeps canStart false
                // until clearMessage runs.
                _uiState.value = _uiState.value.copy(
                    starting = false,
                    recordId = recordId
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    starting = false,
                    actionErrorMessage = e.message ?: "开始答题失败，请稍后重试"
                )
            }
        }
    }

    /**
     * 处理完开始或继续答题的结果后，清除记录 ID。
     */
    fun clearMessage() {
        _uiState.value = _uiState.value.copy(recordId = null)
    }

    /**
     * 清除开始答题的错误消息。
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(actionErrorMessage = null)
    }
}
