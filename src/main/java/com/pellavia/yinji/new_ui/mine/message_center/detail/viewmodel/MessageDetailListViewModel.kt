/*
 * Holds the message category and pages through message detail lists from MessageRepository.
 * setClassifyType must be called first, because resolveToolBarName chooses the toolbar title from
 * the stored type. queryMessageDetailList builds paging parameters and collects the repository
 * flow in viewModelScope, so the work is cancelled when the ViewModel is cleared. It reports the
 * flow's progress only through the caller's callbacks and keeps no list state of its own.
 */
package com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_beans.mine.message.MessageDetailItemData
import com.pellavia.yinji.new_enum.MessageClassifiesType
import com.pellavia.yinji.new_ui.mine.message_center.MessageConstants
import com.pellavia.yinji.new_ui.mine.message_center.data.MessageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class MessageDetailListViewModel @Inject constructor(private val repository: MessageRepository) :
    ViewModel() {

    /**
     * Null until setClassifyType is called; while it is null, resolveToolBarName returns "".
     */
    private var classifyType: Int? = null

    private var toolBarName: String? = null

    fun setClassifyType(classifyType: Int) {
        this.classifyType = classifyType
    }

    fun getClassifyType(): Int? {
        return classifyType
    }

    fun resolveToolBarName(): String {
        // The type is matched against four MessageClassifiesType entries; any other value,
        // including null, gives "".
        toolBarName = when (classifyType) {
            MessageClassifiesType.PLATFORM.type ->
                MessageClassifiesType.PLATFORM.toolBarName
            MessageClassifiesType.INTERACTION.type ->
                MessageClassifiesType.INTERACTION.toolBarName
            MessageClassifiesType.GIFT_PACK.type ->
                MessageClassifiesType.GIFT_PACK.toolBarName
            MessageClassifiesType.PREFERENTIAL_ACTIVITY.type ->
                MessageClassifiesType.PREFERENTIAL_ACTIVITY.toolBarName
            else -> ""
        }
        return toolBarName!!
    }

    fun queryMessageDetailList(
        messageType: Int,
        nextPage: Int,
        onStart: () -> Unit,
        onComp: () -> Unit,
        onNextPage: (result: Int) -> Unit,
        onSuc: (result: Boolean) -> Unit,
        onFail: () -> Unit,
        onResultVo: (
            result: List<MessageDetailItemData>?,
            isClearData: Boolean
        ) -> Unit
    ) {
        // isClearData is false only when nextPage equals MessageConstants.defaultType; every other
        // page number makes it true.
        val isClearData: Boolean = nextPage != MessageConstants.defaultType
        val params = HashMap<String, Any>()
        params["length"] = MessageConstants.pageSize
        params["page"] = nextPage
        params["type"] = messageType
        // onStart runs before the request is collected, and onCompletion runs once the flow ends,
        // whether it finished or failed.
        viewModelScope.launch {
            repository.queryMessageDetailList(params)
                .onStart {
                    onStart.invoke()
                }
                .onCompletion {
                    onComp.invoke()
                }
                .collectLatest { result ->
                    if (result is Result.Success) {
                        val vo = result.value
                        // The reported next page is the returned page plus one; for example, page
                        // 2 gives 3. If page is null, onNextPage is not called.
                        vo.page?.let { onNextPage.invoke(it + 1) }
                        onResultVo.invoke(vo.list, isClearData)
                        // onSuc receives the end flag and is skipped when end is null.
                        vo.end?.let { onSuc.invoke(it) }
                    }
                    if (result is Result.Failure) {
                        val handleException = result.throwable
                        // On failure, the list callback still runs with null before onFail, so the
                        // caller can react to both the empty result and the failure.
                        onResultVo.invoke(null, isClearData)
                        onFail.invoke()
                    }
                }
        }
    }
}
