/*
 * Loads the materials of one paper and exposes them as a read-only StateFlow. The paper id comes
 * from saved-state arguments, and the first load starts in init. refresh() can rerun the load, and
 * each run first replaces the state with a loading state, then with the materials or an error
 * message.
 */
package com.pellavia.yinji.new_ui.question_bank.material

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
class QuestionBankPaperMaterialViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: QuestionBankRepository
) : ViewModel() {
    /**
     * Throws at construction if the paperId argument is missing.
     */
    private val paperId: String = requireNotNull(savedStateHandle.get<String>(ARG_PAPER_ID))
    private val mutableState = MutableStateFlow(QuestionBankPaperMaterialUiState())
    val uiState: StateFlow<QuestionBankPaperMaterialUiState> = mutableState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            mutableState.value = QuestionBankPaperMaterialUiState(loading = true)
            mutableState.value = try {
                val materials = repository.getPaperMaterials(paperId)
                QuestionBankPaperMaterialUiState(materials = materials)
            } catch (exception: Exception) {
                // Falls back to a fixed message when the exception has none.
                QuestionBankPaperMaterialUiState(
                    errorMessage = exception.message ?: DEFAULT_ERROR_MESSAGE
                )
            }
        }
    }

    private companion object {
        const val ARG_PAPER_ID = "paperId"
        const val DEFAULT_ERROR_MESSAGE = "\u8d44\u6599\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
    }
}
