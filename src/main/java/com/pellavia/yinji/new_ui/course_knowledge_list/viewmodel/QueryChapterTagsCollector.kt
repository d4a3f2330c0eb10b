/*
 * Consumes a pair of chapter results: posts the chapter list on success, and posts chapter info
 * when the chapter query fails or yields a non-null entity.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_beans.CourseChapterInfoVo
import com.pellavia.yinji.new_beans.NChaptersEntity
import com.pellavia.yinji.new_beans.knowledge.CourseChapter

class QueryChapterTagsCollector(private val model: KnowledgeShareViewModel) {
    suspend operator fun invoke(
        chaptersDisplay: Result<List<CourseChapter>>, courseChapterResult:
        Result<NChaptersEntity>
    ) {
        if (chaptersDisplay is Result.Success) {
            model.chaptersLiveData.postValue(chaptersDisplay.value)
        }
        val courseChapterInfoVo = CourseChapterInfoVo()
        if (courseChapterResult is Result.Success) {
            courseChapterInfoVo.chapterVO = courseChapterResult.value
        }
        // On failure, the fresh info object is still posted, so observers receive one whose
        // chapterVO is null.
        if (courseChapterResult is Result.Failure) {
            model.chapterInfoLiveData.postValue(courseChapterInfoVo)
        }
        // A success carrying a value is posted here; a success whose value is null posts nothing.
        if (courseChapterInfoVo.chapterVO != null) {
            model.chapterInfoLiveData.postValue(courseChapterInfoVo)
        }
    }
}
