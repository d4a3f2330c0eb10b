package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import bean.CourseHiddenEvent
import bean.CourseListRefreshEvent
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.mine.moudle.GroupEntity
import com.pellavia.yinji.new_beans.CourseChapterInfoVo
import com.pellavia.yinji.new_beans.download.DownLoadInfo
import com.pellavia.yinji.new_beans.knowledge.CourseChapter
import com.pellavia.yinji.new_beans.knowledge.CourseServiceDisplay
import com.pellavia.yinji.new_enum.AddGroupType
import com.pellavia.yinji.new_enum.DownloadFileType
import com.pellavia.yinji.new_ui.course_knowledge_list.data.KnowledgeRepository
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.video.download.util.DownloadDatabase
import com.pellavia.yinji.video.moudle.RemainDaysEntity
import com.pellavia.yinji.video.presenter.CourseHidePresenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class KnowledgeShareViewModel @Inject constructor(
    private val repository: KnowledgeRepository
) : ViewModel() {

    /**
     * Must be assigned before buildDownloadInfo, queryChapterTagsAndChapters or
     * queryChaptersTagsAsync runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var courseId: String
    var courseName: String? = null
    var chapterTag: String? = null
    var playbackExpired: String? = null
    var currentGroup: GroupEntity.ListBean? = null
    
    private val _downloadInfo = MutableLiveData<DownLoadInfo>()
    val downloadInfo: LiveData<DownLoadInfo> = _downloadInfo

    private val _refresh = MutableLiveData<Unit>()
    val refresh: LiveData<Unit> = _refresh

    private val _chapterInfo = MutableLiveData<CourseChapterInfoVo>()
    val chapterInfo: LiveData<CourseChapterInfoVo> get() = _chapterInfo

    private val _chapters = MutableLiveData<List<CourseChapter>>()
    val chapters: LiveData<List<CourseChapter>> get() = _chapters

    private val _id = MutableLiveData<String>()
    val idLive: LiveData<String> get() = _id

    private val _services = MutableLiveData<List<CourseServiceDisplay>>()
    val services: LiveData<List<CourseServiceDisplay>> = _services

    private val _qqGroup = MutableLiveData<GroupEntity.ListBean>()
    val qqGroup: MutableLiveData<GroupEntity.ListBean> get() = _qqGroup

    // Service display types that are not shown in the list
    private val excludedTypes = setOf(1, 11)

    private fun createOfficialAccountBean(url: String): GroupEntity.ListBean =
        GroupEntity.ListBean().apply {
            qrCodeUrl = url
            explain = "扫码进入，开启快乐学习之旅"
            type = AddGroupType.OFFICIALACCOUNTS.type
        }

    private fun filterDisplays(list: List<CourseServiceDisplay>): List<CourseServiceDisplay> =
        list.filter { it.type !in excludedTypes }

    fun buildDownloadInfo(courseDetailVo: NewCourseDetailEntity): DownLoadInfo {
        val info = DownLoadInfo().apply {
            appImageUrl = if (courseDetailVo.image == null) "" else courseDetailVo.image.url
            var teacherName = ""
            courseDetailVo.teachers?.forEach {
                // Each name is followed by a space, so teachers "A" and "B" give "A B "; null or
                // empty teachers leave "".
                teacherName += "${it.name} "
            }
            this.teacherName = teacherName
        }
        val expiredTime: String = DateUtils2.format(courseDetailVo.expiredTime, "yyyy-MM-dd HH:mm:ss")
        info.playbackExpird = expiredTime
        info.courseId = courseId
        info.courseName = courseName
        // Also updates playbackExpired, as formatExpiredTime does.
        playbackExpired = expiredTime
        return info
    }

    fun formatExpiredTime(courseDetailVo: NewCourseDetailEntity): String {
        val expiredTime: String = DateUtils2.format(courseDetailVo.expiredTime, "yyyy-MM-dd HH:mm:ss")
        playbackExpired = expiredTime
        return expiredTime
    }

    fun hideCourse(activity: BaseActivity, courseId: String, hidden: Boolean) {
        CourseHidePresenter.setCourseHidden(
            activity,
            courseId,
            hidden
        ) { result ->
            if (hidden) {
                ToastUtil.showToast("课程已隐藏")
            } else {
                ToastUtil.showToast("课程已恢复")
            }
            // Both events are posted after the toast in either branch.
            CourseHiddenEvent().post()
            CourseListRefreshEvent().post()
        }
    }

    fun queryChapterTagsAndChapters(onStart: () -> Unit, onComp: () -> Unit) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>("courseId" to courseId)
            repository.queryChaptersTagsAsync(params)
                .combine(repository.queryNChaptersAsync(courseId)) { vo, chapters ->
                    _chapters.value = chapters
                    _chapterInfo.value = vo
                }
                .onStart { onStart() }
                .onCompletion { onComp() }
                .collect()
        }
    }

    fun queryChaptersTagsAsync() {
        val params = hashMapOf<String, Any>("courseId" to courseId)
        viewModelScope.launch {
            repository.queryChaptersTagsAsync(params)
                .onStart { }
                .onCompletion { }
                .collect {
                    _chapterInfo.value = it
                }
        }
    }

    fun queryCourseDetailNoProductAsync(courseId: String): LiveData<NewCourseDetailEntity> =
        liveData {
            repository.queryCourseDetailNoProductAsync(courseId)
                .onStart { }
                .onCompletion { }
                .collect { emit(it) }
        }

    fun queryIsHaveExpressAsync(courseId: String): LiveData<Boolean> = liveData {
        repository.queryIsHaveExpressAsync(courseId)
            .collect { emit(it) }
    }

    fun queryQQInfoAsync(courseId: String): LiveData<GroupEntity.ListBean> = liveData {
        repository.queryQQInfoAsync(courseId)
            .collect { result ->
                _qqGroup.postValue(result.groupInfo ?: result.liveGroupInfo)
                emit(result.groupInfo ?: result.liveGroupInfo)
            }
    }

    fun queryRemainDaysAsync(courseId: String): LiveData<RemainDaysEntity> = liveData {
        repository.queryRemainDaysAsync(courseId)
            .collect { emit(it) }
    }

    fun notifyRefresh() {
        // Several posts before the main thread runs collapse into one delivery, so observers may
        // see fewer refreshes than calls.
        _refresh.postValue(Unit)
    }

    fun postDownloadInfo(downLoadInfo: DownLoadInfo) {
        _downloadInfo.postValue(downLoadInfo)
    }

    fun postId(id: String) {
        _id.postValue(id)
    }

    fun fetchCourseService(courseId: String): LiveData<List<CourseServiceDisplay>> =
        liveData {
            repository.fetchCourseServiceAsync(courseId)
                .collect {
                    val list = filterDisplays(it)
                    // The same filtered list is stored in services and emitted, so both carry no
                    // excluded types.
                    _services.value = list
                    emit(list)
                }
        }

    /**
     * The returned LiveData never emits; observing it only keeps the fetch alive, since a liveData
     * block runs only while it has an active observer.
     */
    fun fetchQrCode(): LiveData<Unit> = liveData {
        repository.fetchWxOfficialAsync()
            .collect {
                // This shares _qqGroup with queryQQInfoAsync, so whichever result arrives last is
                // what qqGroup holds.
                _qqGroup.value = createOfficialAccountBean(it)
            }
    }

    // Checks a copy of the task map for unfinished playback or record downloads
    fun hasPlaybackOrRecordTask(): Boolean = ArrayList(DownloadDatabase.getTasks().values)
        .any { (it.type == DownloadFileType.QX_PLAYBACK.value || it.type == DownloadFileType.QX_RECORD.value) && it.status != 400 }
}
