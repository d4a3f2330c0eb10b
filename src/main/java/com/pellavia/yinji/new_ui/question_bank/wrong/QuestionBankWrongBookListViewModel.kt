package com.pellavia.yinji.new_ui.question_bank.wrong

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository
import com.pellavia.yinji.new_ui.question_bank.model.QuestionWrongBook
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 错题本列表页 ViewModel。
 * 负责从仓库获取错题本分页数据。
 */
@HiltViewModel
class QuestionBankWrongBookListViewModel @Inject constructor(
    repository: QuestionBankRepository
) : ViewModel() {
    // 错题本分页数据流，缓存在 viewModelScope 中
    val wrongBooks: Flow<PagingData<QuestionWrongBook>> =
        repository.getWrongBooks().cachedIn(viewModelScope)
}
