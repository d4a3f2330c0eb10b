/*
 * Sends a group result to two places: the view model's shared qqInfoLiveData, through postValue,
 * and the LiveData builder scope, through emit.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.GroupEntity

internal class QqInfoCollector(
    private val model: KnowledgeShareViewModel,
    private val scope: LiveDataScope<GroupEntity.ListBean>,
) {
    suspend operator fun invoke(result: Result<GroupEntity.ListBean>) {
        if (result is Result.Success) {
            val value = result.value
            model.qqInfoLiveData.postValue(value)
            scope.emit(value)
        }
        if (result is Result.Failure) {
            result.throwable
            // On failure only the shared LiveData is cleared to null. The builder scope emits
            // nothing and keeps its last value.
            model.qqInfoLiveData.postValue(null)
        }
    }
}
