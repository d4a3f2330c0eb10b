/*
 * Holds the state of a course knowledge screen: the course id and name, chapter and service lists,
 * group entries and download info, each exposed as LiveData. Query methods read flows from the
 * injected repository. Some run in viewModelScope and hand results to collector objects that
 * receive this ViewModel. Others run inside liveData builders, whose returned LiveData starts its
 * request only once observed. Helpers turn course detail into download info and a formatted expiry
 * time, filter service displays, and scan the download database for playback or record tasks.
 */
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
import kotlinx.coroutines.flow.catch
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
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     * buildDownloadInfo and both chapter queries read it.
     */
    lateinit var courseId: String
    var courseName: String? = null
    var chapterTag: String? = null
    /**
     * Set as a side effect of buildDownloadInfo and formatExpiredTime, always in the yyyy-MM-dd
     * HH:mm:ss format.
     */
    var playbackExpired: String? = null
    var currentGroup: GroupEntity.ListBean? = null
    
    private val _downloadInfo = MutableLiveData<DownLoadInfo>()
    val downloadInfo: LiveData<DownLoadInfo> = _downloadInfo

    private val _refresh = MutableLiveData<Unit>()
    val refresh: LiveData<Unit> = _refresh

    /**
     * Left public and mutable so outside code can set values; chapterInfo returns this same
     * instance typed as read-only LiveData.
     */
    val chapterInfoLiveData = MutableLiveData<CourseChapterInfoVo>()
    val chapterInfo: LiveData<CourseChapterInfoVo> get() = chapterInfoLiveData

    val chaptersLiveData = MutableLiveData<List<CourseChapter>>()
    val chapters: LiveData<List<CourseChapter>> get() = chaptersLiveData

    private val _id = MutableLiveData<String>()
    val idLive: LiveData<String> get() = _id

    val courseServicesLiveData = MutableLiveData<List<CourseServiceDisplay>>()
    val services: LiveData<List<CourseServiceDisplay>> = courseServicesLiveData

    val qqInfoLiveData = MutableLiveData<GroupEntity.ListBean>()
    /**
     * Returns the same MutableLiveData as qqInfoLiveData, so a write through either name reaches
     * the same observers.
     */
    val qqGroup: MutableLiveData<GroupEntity.ListBean> get() = qqInfoLiveData

    // The official-account entry built from the last fetched QR code url
    var qrCode: GroupEntity.ListBean? = null

    // Service display types that are not shown in the list
    private val excludedTypes = setOf(1, 11)

    /**
     * Creates a new entry on each call with the official-account type and a fixed caption; storing
     * it in qrCode is left to the caller.
     */
    fun buildQrCodeUrl(url: String): GroupEntity.ListBean =
        GroupEntity.ListBean().apply {
            qrCodeUrl = url
            explain = "扫码进入，开启快乐学习之旅"
            type = AddGroupType.OFFICIALACCOUNTS.type
        }

    /**
     * Keeps the order of the remaining entries, e.g. types [1, 3, 11, 5] give [3, 5]; an empty
     * list gives an empty list.
     */
    fun toDisplays(list: List<CourseServiceDisplay>): List<CourseServiceDisplay> =
        list.filter { it.type !in excludedTypes }

    fun buildDownloadInfo(courseDetailVo: NewCourseDetailEntity): DownLoadInfo {
        val info = DownLoadInfo().apply {
            // A null image yields an empty url rather than null.
            appImageUrl = if (courseDetailVo.image == null) "" else courseDetailVo.image.url
            var teacherName = ""
            // Each name is followed by one space, so teachers A and B give "A B " with a trailing
            // space; a null or empty list leaves "".
            courseDetailVo.teachers?.forEach {
                teacherName += "${it.name} "
            }
            this.teacherName = teacherName
        }
        // Same formatting as formatExpiredTime; the result goes both into the download info and
        // into playbackExpired.
        val expiredTime: String = DateUtils2.format(courseDetailVo.expiredTime, "yyyy-MM-dd HH:mm:ss")
        info.playbackExpird = expiredTime
        // courseId must already be set here, while courseName may still be null.
        info.courseId = courseId
        info.courseName = courseName
        playbackExpired = expiredTime
        return info
    }

    fun formatExpiredTime(courseDetailVo: NewCourseDetailEntity): String {
        val expiredTime: String = DateUtils2.format(courseDetailVo.expiredTime, "yyyy-MM-dd HH:mm:ss")
        playbackExpired = expiredTime
        return expiredTime
    }

    /**
     * The callback picks the toast text from hidden alone, then posts the hidden event before the
     * list refresh event.
     */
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
            CourseHiddenEvent().post()
            CourseListRefreshEvent().post()
        }
    }

    /**
     * combine emits only once both flows have emitted at least once, then again whenever either
     * emits, pairing the latest values. onCompletion runs on normal end, error or cancellation,
     * passing the cause, which is null on normal end. collect() with no action only drives the
     * flow.
     */
    fun queryChapterTagsAndChapters(onStart: () -> Unit, onComp: () -> Unit) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>("courseId" to courseId)
            repository.queryChaptersTagsAsync(params)
                .combine(repository.queryNChaptersAsync(courseId)) { vo, chapters ->
                    QueryChapterTagsCollector(this@KnowledgeShareViewModel)(vo, chapters)
                }
                .onStart { QueryChapterTagsOnStart(onStart)(this) }
                .onCompletion { QueryChapterTagsOnError(onComp)(this, it) }
                .collect()
        }
    }

    /**
     * The params map is built before launch, so courseId is read at call time and an unset id
     * throws here rather than inside the coroutine.
     */
    fun queryChaptersTagsAsync() {
        val params = hashMapOf<String, Any>("courseId" to courseId)
        viewModelScope.launch {
            repository.queryChaptersTagsAsync(params)
                .onStart { QueryChaptersTagsOnStart()(this) }
                .onCompletion { QueryChaptersTagsOnError()(this, it) }
                .collect { QueryChaptersTagsCollector(this@KnowledgeShareViewModel)(it) }
        }
    }

    /**
     * Among the liveData queries this is the only one with catch, which hands upstream exceptions
     * to the handler instead of letting them end the block.
     */
    fun queryCourseDetailNoProductAsync(courseId: String): LiveData<NewCourseDetailEntity> =
        liveData {
            repository.queryCourseDetailNoProductAsync(courseId)
                .onStart { CourseDetailNoProductFlow()(this) }
                .catch { CourseDetailNoProductErrorHandler()(this, it) }
                .collect { CourseDetailNoProductCollector(this@liveData)(it) }
        }

    /**
     * Each call builds a new LiveData, and its request starts only when that LiveData gains an
     * active observer.
     */
    fun queryIsHaveExpressAsync(courseId: String): LiveData<Boolean> = liveData {
        repository.queryIsHaveExpressAsync(courseId)
            .collect { ExpressCheckCollector(this)(it) }
    }

    fun queryQQInfoAsync(courseId: String): LiveData<GroupEntity.ListBean> = liveData {
        repository.queryQQInfoAsync(courseId)
            .collect { QqInfoCollector(this@KnowledgeShareViewModel, this)(it) }
    }

    fun queryRemainDaysAsync(courseId: String): LiveData<RemainDaysEntity> = liveData {
        repository.queryRemainDaysAsync(courseId)
            .collect { RemainDaysCollector(this)(it) }
    }

    /**
     * Written here only through loadBook.
     */
    var bookId: String? = null

    // Keeps the book of a course that has one, for the screens that read it later
    fun loadBook(bookId: String) {
        this.bookId = bookId
    }

    fun notifyRefresh() {
        // postValue may be called from any thread; if several posts arrive before the main thread
        // handles them, observers see only the last one.
        _refresh.postValue(Unit)
    }

    fun postDownloadInfo(downLoadInfo: DownLoadInfo) {
        _downloadInfo.postValue(downLoadInfo)
    }

    /**
     * Like the two posts above, this delivers asynchronously on the main thread, so a read
     * straight after posting may still return the old value.
     */
    fun postId(id: String) {
        _id.postValue(id)
    }

    fun fetchCourseService(courseId: String): LiveData<List<CourseServiceDisplay>> =
        liveData {
            repository.fetchCourseServiceAsync(courseId)
                .collect { FetchCourseServiceCollector(this@KnowledgeShareViewModel, this)(it) }
        }

    /**
     * The returned LiveData emits Unit after each successful fetch; a liveData block runs only
     * while it has an active observer.
     */
    fun fetchQrCode(): LiveData<Unit> = liveData {
        // The collector receives both this ViewModel and the liveData scope, the same pattern used
        // by fetchCourseService and queryQQInfoAsync.
        repository.fetchWxOfficialAsync()
            .collect { FetchQrCodeCollector(this@KnowledgeShareViewModel, this)(it) }
    }

    // Checks a copy of the task map for unfinished playback or record downloads
    fun hasPlaybackOrRecordTask(): Boolean = ArrayList(DownloadDatabase.getTasks().values)
        .any { (it.type == DownloadFileType.QX_PLAYBACK.value || it.type == DownloadFileType.QX_RECORD.value) && it.status != 400 }
}
