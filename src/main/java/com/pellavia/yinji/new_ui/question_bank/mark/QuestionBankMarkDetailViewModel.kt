/*
 * Loads the paper that holds one marked question for a detail screen and lets the user unmark that
 * question, publishing everything through one state flow. Both ids are read from saved navigation
 * arguments, and construction starts the first load. Each load replaces the whole state. A
 * successful unmark sets removed and a toast, which dismissResult or clearError later reset.
 */
package com.pellavia.yinji.new_ui.question_bank.mark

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
class QuestionBankMarkDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: QuestionBankRepository
) : ViewModel() {
    /**
     * requireNotNull throws IllegalArgumentException when the key is absent, so the screen must be
     * opened with both arguments.
     */
    private val paperId: String = requireNotNull(savedStateHandle[PAPER_ID_KEY])
    private val questionId: String = requireNotNull(savedStateHandle[QUESTION_ID_KEY])
    private val mutableState = MutableStateFlow(QuestionBankMarkDetailUiState())

    val state: StateFlow<QuestionBankMarkDetailUiState> = mutableState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // Builds a fresh state rather than copying, which discards any earlier paper, error,
            // removed flag or toast.
            mutableState.value = QuestionBankMarkDetailUiState(loading = true)
            try {
                val paper = repository.getPaperForQuestion(paperId, questionId)
                mutableState.value = QuestionBankMarkDetailUiState(paper = paper)
            } catch (error: Exception) {
                mutableState.value = QuestionBankMarkDetailUiState(
                    errorMessage = error.message ?: "收藏题目加载失败，请稍后重试"
                )
            }
        }
    }

    fun unmark() {
        // Ignores the call while an earlier unmark is still marked as updating.
        if (mutableState.value.updating) return
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(updating = true)
            try {
                // The argument order is questionId then paperId, the reverse of
                // getPaperForQuestion.
                repository.setQuestionMarked(questionId, paperId, false)
                mutableState.value = mutableState.value.copy(
                    updating = false,
                    removed = true,
                    toastMessage = "已取消收藏"
                )
            } catch (error: Exception) {
                // On failure only updating and the toast change, so the loaded paper stays shown
                // and removed stays false.
                mutableState.value = mutableState.value.copy(
                    updating = false,
                    toastMessage = error.message ?: "取消收藏失败，请稍后重试"
                )
            }
        }
    }
    fun dismissResult() {
        // Resets removed as well as the toast, whereas clearError leaves removed untouched.
        mutableState.value = mutableState.value.copy(removed = false, toastMessage = null)
    }

    fun clearError() {
        mutableState.value = mutableState.value.copy(toastMessage = null)
    }
    private companion object {
        const val PAPER_ID_KEY = "paperId"
        const val QUESTION_ID_KEY = "questionId"
    }
}
