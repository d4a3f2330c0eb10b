/*
 * Reads the paper filter from navigation arguments and exposes the repository's paged records for
 * QuestionBankHistoryFragment. The records are cached in viewModelScope, so a new collector after
 * view recreation reuses the pages already loaded.
 */
package com.pellavia.yinji.new_ui.question_bank.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperRecord
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class QuestionBankHistoryViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repository: QuestionBankRepository
) : ViewModel() {

    /**
     * An absent argument gives an empty name, which hides the fragment's scope label.
     */
    val paperName: String = savedStateHandle[PAPER_NAME] ?: ""

    // A blank paper id means records of all papers
    val pagingData: Flow<PagingData<QuestionPaperRecord>> =
        repository.getPaperRecords(savedStateHandle.get<String>(PAPER_ID)?.takeUnless { it.isBlank() })
            .cachedIn(viewModelScope)

    /**
     * These keys are the same strings the fragment puts into its navigation bundle.
     */
    private companion object {
        const val PAPER_ID = "paperId"
        const val PAPER_NAME = "paperName"
    }
}
