/*
 * Posts the chapter list to the view model's chapters LiveData when the result is a success;
 * failures are dropped without any signal.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_beans.knowledge.CourseChapter

class QueryChaptersTagsCollector(private val model: KnowledgeShareViewModel) {

    suspend operator fun invoke(value: Result<List<CourseChapter>>) {
        if (value is Result.Success)
            model.chaptersLiveData.postValue(value.value)
    }
}
