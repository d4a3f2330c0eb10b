/*
 * Exposes the repository's paged marked questions to the list screen.
 */
package com.pellavia.yinji.new_ui.question_bank.mark

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository
import com.pellavia.yinji.new_ui.question_bank.model.QuestionMark
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class QuestionBankMarkListViewModel @Inject constructor(
    repository: QuestionBankRepository
) : ViewModel() {
    /**
     * cachedIn keeps loaded pages in viewModelScope, so a recreated view that collects again
     * reuses them instead of starting a fresh load.
     */
    val pages: Flow<PagingData<QuestionMark>> = repository.getMarkedQuestions().cachedIn(viewModelScope)
}
