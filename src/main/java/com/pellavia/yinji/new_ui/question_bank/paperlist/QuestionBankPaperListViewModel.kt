/*
 * Exposes the paged list of question papers for one subject and module, using the ids stored in
 * the screen's saved state. The flow is built once in init and cached in viewModelScope.
 * Collectors that return after a configuration change share the loaded pages instead of restarting
 * paging.
 */
package com.pellavia.yinji.new_ui.question_bank.paperlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class QuestionBankPaperListViewModel
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    repository: QuestionBankRepository,
) : ViewModel() {
    val pagedPapers: Flow<PagingData<QuestionPaperListItem>>

    init {
        // requireNotNull throws IllegalArgumentException when the key is absent, so the view model
        // cannot start without its navigation arguments.
        val subjectId: String = requireNotNull(savedStateHandle[SUBJECT_ID])
        val moduleId: String = requireNotNull(savedStateHandle[MODULE_ID])
        pagedPapers = repository.getPaperListItems(subjectId, moduleId).cachedIn(viewModelScope)
    }

    private companion object {
        /**
         * These keys must equal the argument names written by QuestionBankPaperListFragmentArgs.
         */
        const val SUBJECT_ID = "subjectId"

        const val MODULE_ID = "moduleId"
    }
}
