/*
 * Prepares chapter data for the knowledge list. prepareChapters puts a footer chapter after each
 * real chapter, then applyReviewState recomputes the review counters and copies download-task
 * states onto every section. The adapter extension markReviewSection later sets review flags on
 * the adapter's data and writes the same mIsReview and index state. Smaller helpers build the
 * group chapter, find a chapter's position and load a refreshed section as LiveData.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.GroupEntity
import com.pellavia.yinji.new_beans.NChaptersData
import com.pellavia.yinji.new_beans.NChaptersEntity
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_enum.AddGroupType
import com.pellavia.yinji.new_enum.DownloadFileType
import com.pellavia.yinji.new_ui.course_knowledge_list.KnowledgeAdapter3
import com.pellavia.yinji.new_ui.course_knowledge_list.data.KnowledgeRepository
import com.pellavia.yinji.utils.ReviewSectionStore
import com.pellavia.yinji.video.download.manage.DownloaderWrapper
import com.pellavia.yinji.video.download.util.DownloadDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

@HiltViewModel

class KnowledgeListViewModel @Inject constructor(private val repository: KnowledgeRepository) : ViewModel() {

    private val _sections = MutableLiveData<NSectionsData>()
    val sections: LiveData<NSectionsData> = _sections

    var mIsReview=false //是否进行过复习
        private set
    var count=0 //所有节之前的数量
        private set
    /**
     * Stays 10000 after applyReviewState when no chapter has chapterReview set.
     */
    var index=10000//复习节的所在章
        private set
    /**
     * 预处理接口返回的数据 -- 添加类型 统计普通课的数量 他的数据源是章列表套小节列表
     */
    fun prepareChapters(chapterVO: NChaptersEntity, courseId: String): NChaptersEntity {
        // Example: chapters [A, B] become [A(type 1), footerA(type 8), B(type 1), footerB(type
        // 8)]; a null chapters list becomes an empty list.
        val newChapters: MutableList<NChaptersData> = ArrayList()
        if (chapterVO.chapters != null) {
            for (chapterVO1 in chapterVO.chapters!!) {
                chapterVO1.mItemType = 1
                newChapters.add(chapterVO1)
                val chapter: NChaptersData = createFooterChapter(chapterVO1)
                newChapters.add(chapter)
            }
        }
        chapterVO.chapters = newChapters
        applyReviewState(chapterVO, courseId)
        return chapterVO
    }

    /**
     * 处理复习节状态 并且统计其他章节的总数量
     */
    private fun applyReviewState(chaptersVO: NChaptersEntity, currentCourseGroupId: String) {
        val reviewSectionId: String = ReviewSectionStore.reviewSectionId(currentCourseGroupId)
        // Takes a snapshot of the current tasks; associateBy keeps the last wrapper when two tasks
        // share a fileId.
        val wrapperList: List<DownloaderWrapper> = ArrayList<DownloaderWrapper>(DownloadDatabase.getTasks().values)
        val wrapperMap: Map<String, DownloaderWrapper> = wrapperList.associateBy { it.fileId }
        count = 0
        mIsReview = false
        index = 10000
        chaptersVO.chapters?.let { chapters ->
            for (i in chapters.indices) {
                val chapter = chapters[i]
                // addSub is called for every chapter, footers included, even after the review
                // chapter has been found.
                val addSub: Int = chapter.addSub(reviewSectionId)
                if (!mIsReview) {
                    // count is added before the review check, so it includes the review chapter's
                    // own addSub. count, mIsReview and index are reset at the start of each call,
                    // so every call recomputes them from the current chapters.
                    count += addSub
                }
                // If several chapters are marked for review, index ends on the last one while
                // count stops after the first.
                if (chapter.chapterReview) {
                    index = i
                    mIsReview = true
                }
                // Footer chapters have null sections, so only real chapters get download states.
                chapter.sections?.let { sections ->
                    applyDownloadStates(sections, wrapperMap)
                }
            }
        }

    }

    /**
     * 一个下载任务有3个状态 0默认 1正在下载 2下载完成
     */
    private fun applyDownloadStates(sections: List<NSectionsData>, wrapperMap: Map<String, DownloaderWrapper>) {
        for (section in sections) {
            updateSectionStatus(wrapperMap, section)
        }
    }

    /**
     * 查找章所在的位置 没有找到时返回列表长度
     */
    fun findChapterPosition(selectId: String?, items: List<MultiItemEntity>): Int {
        // Returns the first NChaptersData whose id equals selectId; when none matches it returns
        // items.size, one past the last valid index, so callers must check it before indexing.
        for (i in items.indices) {
            val item = items[i]
            if (item is NChaptersData) {
                if (item.id==selectId) {
                    return i
                }
            }
        }
        return items.size
    }



    /**
     * 创建一个虚拟的底部的空章数据对象 用来做每个章节的收纳盒 也就是底部按钮
     */
    private fun createFooterChapter(chaptersData: NChaptersData): NChaptersData {
        // 创建一个新的收纳盒章对象
        val footerChapterData =
            NChaptersData(chaptersData.name, null, false, null)
        // The footer copies only the chapter name and has no sections or review flag.
        footerChapterData.mItemType = 8
        return footerChapterData
    }


    /**
     * Must be called within this ViewModel's scope. It does not reset mIsReview, index or
     * reviewPosition, so if mIsReview is already true from applyReviewState, reviewPosition is
     * left unchanged.
     */
    fun KnowledgeAdapter3.markReviewSection(sectionId: String){
        val list =this.data
        list.forEachIndexed { index, data ->
            if (data is NChaptersData){
                data.chapterReview = false
                // Example: a chapter without the review section adds 1, and so does every footer
                // chapter; a chapter whose sections are [s0, s1, s2] with s1 as review adds 2. So
                // two chapters before a review at s2 raise reviewPosition by 1 + 1 + 3 = 5.
                var countInChapter = 1
                data.sections?.let {list->
                    list.forEachIndexed { index, nSection ->
                        nSection.review=false
                        nSection.tag = data.name//设置一下章节名称
                        if (nSection.id== sectionId){
                            nSection.review=true //设置为复习节
                            // Every matching section gets review=true, but only the first one in a
                            // chapter sets countInChapter.
                            if (!data.chapterReview){
                                data.chapterReview = true
                                countInChapter = index + 1
                            }
                        }
                    }
                }
                if (!mIsReview){
                    this.reviewPosition += countInChapter//累积多个章节之前的节数总和
                }
                if (data.chapterReview){
                    // This index is the position in the adapter's data, which includes footer
                    // items; the qualified this is needed because the lambda parameter hides the
                    // property.
                    this@KnowledgeListViewModel.index=index
                    mIsReview=true
                }
            }
        }
    }


    /**
     * 更新状态
     */
     fun updateSectionStatus(wrapper: Map<String, DownloaderWrapper>, nSectionsData: NSectionsData) {
        // Example: a QX_PLAYBACK task with status 400 gives wrapperStatus 2 plus its token and
        // path; any other status gives 1; a section with no task gets 0.
        val downloadWrapper = wrapper[nSectionsData.id]
        var changed = false
        downloadWrapper?.let {
            // A task whose type is neither QX type still counts as changed, so the section keeps
            // its earlier wrapperType and wrapperStatus.
            changed = true // 有下载任务时不重置状态
            with(nSectionsData) {
                when {
                    it.type == DownloadFileType.QX_PLAYBACK.value -> {
                        this.wrapperType = DownloadFileType.QX_PLAYBACK.value
                        // 400 表示下载完成
                        if (it.status == 400) {
                            this.wrapperStatus = 2
                            this.wrapperQxToken = it.token
                            this.wrapperQxFilePath = it.filePath
                        } else {
                            this.wrapperStatus = 1
                        }
                    }

                    it.type == DownloadFileType.QX_RECORD.value -> {
                        this.wrapperType = DownloadFileType.QX_RECORD.value
                        if (it.status == 400) {
                            this.wrapperStatus = 2
                            this.wrapperQxToken = it.token
                            this.wrapperQxFilePath = it.filePath
                        } else {
                            this.wrapperStatus = 1
                        }
                    }
                }
            }
        }
        if (!changed){
            nSectionsData.wrapperStatus=0
        }
    }

    /**
     * 创建课前准备的分组章数据
     */
    fun createGroupChapter(bean: GroupEntity.ListBean?): NChaptersData {
        val sections: MutableList<NSectionsData> = ArrayList<NSectionsData>()
        // The official-accounts entry is always the first section of the group chapter.
        val isNews = NSectionsData(
            "null", "课前准备", false, "GROUP",
            null, null, 0L, 0L, 1000, 0,
            "0", null, 1000, "", false, 1000,
            1000, "", "", false, false,
            1000, false, null, AddGroupType.OFFICIALACCOUNTS.type,
            false, false)
        sections.add(isNews)
        // A second entry is added only when bean is present and its type is not the
        // official-accounts type; it carries bean.isHasUpdate.
        if(bean!=null && bean.type != AddGroupType.OFFICIALACCOUNTS.type){
            //一般的按企微走
            sections.add(NSectionsData(
                "null", "课前准备", false, "GROUP",
                null, null, 0L, 0L, 1000, 0,
                "0", null, 1000, "", false, 1000,
                1000, "", "", false, false,
                1000, false, null, bean.type,
                bean.isHasUpdate, false))
        }

        val entity = NChaptersData("课前准备", sections,false,null)
        // isGroup marks this chapter apart from the course chapters built by prepareChapters.
        entity.isGroup = true
        return entity
    }

    /**
     * Each call returns a new LiveData whose block starts collecting once it has an active
     * observer; non-success results emit nothing, and collectLatest drops the handling of an older
     * value when a newer one arrives.
     */
    fun refreshChapterAsync(sectionId: String) = liveData<NSectionsData> {
        repository.refreshChapterAsync(sectionId).collectLatest { result ->
            if (result is Result.Success) {
                emit(result.value)
            }
        }
    }
}
