/*
 * Loads one wrong-question book, using the id passed in saved state, and exposes its loading,
 * loaded or error state to the UI as a read-only StateFlow. Construction starts the first load,
 * and each later refresh call replaces the whole state.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class QuestionBankWrongBookDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: QuestionBankRepository
) : ViewModel() {
    /**
     * Throws during construction if the navigation argument is absent, so the screen must be
     * opened with this key set.
     */
    private val bookId: String = requireNotNull(savedStateHandle.get<String>(KEY_BOOK_ID))

    private val mutableState = MutableStateFlow(QuestionBankWrongBookDetailUiState())
    val uiState = mutableState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // A fresh state object clears any earlier paper or error while the reload runs.
            mutableState.value = QuestionBankWrongBookDetailUiState(loading = true)
            try {
                mutableState.value = QuestionBankWrongBookDetailUiState(
                    paper = repository.getWrongBookInfo(bookId)
                )
            } catch (error: Exception) {
                mutableState.value = QuestionBankWrongBookDetailUiState(
                    errorMessage = error.message ?: DEFAULT_ERROR_MESSAGE
                )
            }
        }
    }

    private companion object {
        const val KEY_BOOK_ID = "wrongBookId"
        const val DEFAULT_ERROR_MESSAGE = "加载失败，请稍后重试"
    }
}
