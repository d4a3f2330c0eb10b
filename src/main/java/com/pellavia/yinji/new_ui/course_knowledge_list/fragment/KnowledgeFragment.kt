/*
 * Shows a course's chapters and sections as an expandable list, opens or plays sections, and
 * queues selected sections for offline download. Course id, download info, chapter data and
 * refresh signals come from the activity-scoped share view model, and the observers set up in
 * initView rebuild the adapter, the header decoration and the scroll position from them. Download
 * status is copied from DownloadDatabase into the section rows whenever the refresh LiveData or a
 * RefreshEvent fires. The host calls checkCacheable to enter edit mode, then startSelectedDownload
 * or cancelDownloads. Downloads pass through a storage permission request and a network check
 * before startDownloads runs.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.ChapterHeaderDecoration
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentKnowledgeListBinding
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.jetpack_mvvm.custom.disableChangeAnimations
import com.pellavia.yinji.mine.activity.SettingActivity
import com.pellavia.yinji.mine.moudle.GroupEntity
import com.pellavia.yinji.new_beans.CourseChapterInfoVo
import com.pellavia.yinji.new_beans.NChaptersData
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_beans.download.DownLoadInfo
import com.pellavia.yinji.new_manager.LessonDownloader
import com.pellavia.yinji.new_ui.course_knowledge_list.KnowledgeAdapter3
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel
import com.pellavia.yinji.new_utils.DownloadPlayerLauncher
import com.pellavia.yinji.new_utils.SectionPlayer
import com.pellavia.yinji.new_utils.permission.PermissionManager
import com.pellavia.yinji.new_widget.EmptyView
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.LogUtils
import com.pellavia.yinji.utils.NetworkUtils
import com.pellavia.yinji.utils.ReviewSectionStore
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.UserSettings
import com.pellavia.yinji.video.activity.FilesDetailsActivity
import com.pellavia.yinji.video.download.manage.DownloaderWrapper
import com.pellavia.yinji.video.download.util.DownloadDatabase
import com.pellavia.yinji.widget.CustomDialog
import dagger.hilt.android.AndroidEntryPoint
import bean.BindGroupEvent
import eventbus.message.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.LinkedHashMap

@AndroidEntryPoint
class KnowledgeFragment : Hilt_KnowledgeFragment<FragmentKnowledgeListBinding>() {

    /**
     * Assigned in setupRecyclerView; every observer and click path reads it, so nothing may touch
     * it before initView runs.
     */
    private lateinit var mAdapter: KnowledgeAdapter3
    /**
     * Replaced each time chapter data arrives and null before that; while null, divider clicks
     * fall back to findChapterPosition and idLive does not scroll.
     */
    private var itemDecoration: ChapterHeaderDecoration? = null
    private var selectedSection: NSectionsData? = null
    /**
     * BindGroup clears this section's hasUpdate flag when a BindGroupEvent arrives.
     */
    var pendingSection : NSectionsData?= null

    // ✅ 通过 ViewModel 管理逻辑
    private val listViewModel: KnowledgeListViewModel by viewModels()
    /**
     * Activity scope means this instance is shared with the host activity and any sibling fragment
     * using activityViewModels.
     */
    private val shareViewModel: KnowledgeShareViewModel by activityViewModels()

    /**
     * Receives row events from the adapter; the positions are indices into mAdapter's flat data
     * list, which includes chapter rows.
     */
    private val adapterListener = object : KnowledgeAdapter3.OnItemChildClickListener {
        override fun onChapterToggle(position: Int) {
            val entry = mAdapter.getItem(position)
            if (entry is NSectionsData) {
                selectedSection = entry
            }
        }

        // A section marked DOWN_COM is played from its local file path, with the user id read from
        // prefs; any other section is played through SectionPlayer. Non-section rows are ignored.
        override fun onChildClick(helper: BaseViewHolder, position: Int, childPosition: Int) {
            val entry = mAdapter.getItem(position)
            if (entry !is NSectionsData) return
            val section = entry
            LogUtils.log("SectionAction", "onClick" + System.currentTimeMillis())
            if (section.wrapperStatus == NSectionsData.DOWN_COM) {
                val userId = GenericPrefsHelper.getValue(
                    ScApplication.getAppContext(), "findYouId", ""
                ) as String
                DownloadPlayerLauncher.launch(
                    activity as BaseActivity,
                    section.id,
                    section.wrapperQxFilePath,
                    section.name,
                    userId,
                    true
                )
            } else {
                SectionPlayer.play(
                    activity as BaseActivity,
                    section.id,
                    "课程列表页入口"
                )
            }
        }

        // Opens FilesDetailsActivity in file-array mode, passing the section's name under the
        // courseName key and the section id as fileId.
        override fun onSectionClick(sectionData: NSectionsData) {
            val intent = Intent(requireActivity(), FilesDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("courseId", shareViewModel.courseId)
            bundle.putString("courseName", sectionData.name)
            bundle.putString("playbackExpird", shareViewModel.playbackExpired)
            bundle.putString("fileId", sectionData.id)
            bundle.putInt(
                FilesDetailsActivity.EXTRA_SHOW_TYPE, FilesDetailsActivity.TYPE_FILE_ARRAY
            )
            intent.putExtras(bundle)
            this@KnowledgeFragment.startActivity(intent)
        }
    }

    /**
     * Builds the adapter for the current course and forwards each DownLoadInfo emission to it, so
     * the adapter always holds the latest value.
     */
    private fun setupRecyclerView() {
        mAdapter = KnowledgeAdapter3(
            activity as BaseActivity,
            shareViewModel.courseId
        )
        mAdapter.setOnItemChildClickListener(adapterListener)

        shareViewModel.downloadInfo.observe(
            viewLifecycleOwner
        ) { info: DownLoadInfo ->
            mAdapter.setDownLoadInfo(
                info
            )
        }

        // 空页面
        mAdapter.emptyView = createEmptyView()
        mOpenBinding.rv.layoutManager = LinearLayoutManager(context)
        mOpenBinding.rv.adapter = mAdapter
        mOpenBinding.rv.setHasFixedSize(true)
        // Keeps up to 200 off-screen rows bound; together with disabled change animations, this
        // affects how the frequent full rebinds from notifyAdapterChanged appear.
        mOpenBinding.rv.setItemViewCacheSize(200)
        mOpenBinding.rv.isNestedScrollingEnabled = false
        mOpenBinding.rv.disableChangeAnimations()
    }

    /**
     * Does nothing if the fragment has no activity; otherwise syncs and rebinds on the UI thread.
     */
    private fun refreshDownloadState() {
        activity?.runOnUiThread {
            syncDownloadTasks()
            notifyAdapterChanged()
        }
    }

    /**
     * Indexes every stored download task by fileId, so a later task with the same fileId replaces
     * an earlier one. Each section row is then handed to listViewModel to update its status from
     * that map.
     */
    private fun syncDownloadTasks() {
        val allTasks = ArrayList<DownloaderWrapper>(
            DownloadDatabase.getTasks().values
        )
        val taskMap: MutableMap<String, DownloaderWrapper> =
            LinkedHashMap()
        for (downloader in allTasks) {
            taskMap.put(downloader.fileId, downloader)
        }
        for (entry in mAdapter.getData()) {
            if (entry is NSectionsData) {
                listViewModel.updateSectionStatus(taskMap, entry)
            }
        }
    }

    /**
     * A full rebind is used because a sync can change the status of any number of rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyAdapterChanged() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Returns false without starting anything if download info is missing or no chosen section is
     * NO_DOWN. Otherwise it starts one download per NO_DOWN section and returns true before any of
     * them reports back.
     */
    private fun startDownloads(
        sections: List<NSectionsData>, baseActivity: BaseActivity
    ): Boolean {
        val downloadInfo = shareViewModel.downloadInfo.value
        if (downloadInfo == null) {
            ToastUtil.showToast("下载信息不完整")
            return false
        }
        val downloadableSections: MutableList<NSectionsData> =
            ArrayList()
        for (section in sections) {
            if (section.wrapperStatus == NSectionsData.NO_DOWN) {
                downloadableSections.add(section)
            }
        }
        if (downloadableSections.isEmpty()) {
            ToastUtil.showToast("所选课程已在缓存队列中")
            return false
        }
        // Single-element arrays act as mutable counters shared by every section's completion
        // callback.
        val successCount = intArrayOf(0)
        val failCount = intArrayOf(0)
        for (section in downloadableSections) {
            val onComplete: (Boolean) -> Unit =
                { success: Boolean ->
                    if (success) {
                        section.wrapperStatus = NSectionsData.DOWNING
                        successCount[0]++
                    } else {
                        section.wrapperStatus = NSectionsData.NO_DOWN
                        failCount[0]++
                    }
                    notifyAdapterChanged()
                    shareViewModel.notifyRefresh()
                    if (successCount[0] + failCount[0] == downloadableSections.size) {
                        if (successCount[0] > 0) {
                            ToastUtil.showToast("已加入" + successCount[0] + "个缓存任务")
                        }
                        if (failCount[0] > 0) {
                            ToastUtil.showToast(failCount[0].toString() + "个缓存任务加入失败")
                        }
                    }
                }
            // An itemType of 2 is routed to downloadRecord; any other type goes to
            // downloadPlayback.
            if (section.itemType == 2) {
                LessonDownloader.downloadRecord(
                    section, baseActivity, downloadInfo, onComplete
                )
            } else {
                LessonDownloader.downloadPlayback(
                    section, baseActivity, downloadInfo, onComplete
                )
            }
        }
        return true
    }

    /**
     * The divider toggles the chapter that contains the first visible row. Group chapters
     * (isGroup) are never toggled from here.
     */
    private fun setupClickListeners() {
        mOpenBinding.divider.setOnClickListener {
            val layoutManager = mOpenBinding.rv
                .layoutManager as LinearLayoutManager
            val firstVisibleItem =
                layoutManager.findFirstVisibleItemPosition()
            val position: Int
            val headerDecoration = itemDecoration
            // Uses the decoration's header lookup when it exists; otherwise it scans the adapter
            // data. A negative result means no chapter was found.
            position = if (headerDecoration != null) {
                headerDecoration.findTitlePositionForItem(
                    mOpenBinding.rv,
                    firstVisibleItem
                )
            } else {
                findChapterPosition(firstVisibleItem)
            }
            if (position < 0) return@setOnClickListener
            val entry = mAdapter.getItem(position)
            val chapter = entry as? NChaptersData ?: return@setOnClickListener
            if (chapter.isGroup) return@setOnClickListener
            if (chapter.isExpanded) {
                mAdapter.collapse(position)
            } else {
                mAdapter.expand(position)
            }
        }
    }

    private fun observeViewModels() {
        // When playback reports a section id, that id is stored as the course's review section and
        // the matching row is marked in the list.
        SectionPlayer.sectionIdLive.observe(
            viewLifecycleOwner
        ) { sectionId ->
            ReviewSectionStore.saveSectionId(
                shareViewModel.courseId, sectionId
            )
            // The with block makes listViewModel an implicit receiver for the markReviewSection
            // call.
            with(listViewModel) { mAdapter.markReviewSection(sectionId) }
            notifyAdapterChanged()
        }
        shareViewModel.refresh.observe(
            viewLifecycleOwner
        ) { refreshDownloadState() }

        // Each group emission, including null, is passed to listViewModel to build the group
        // chapter.
        shareViewModel.qqGroup.observe(
            viewLifecycleOwner
        ) { bean: GroupEntity.ListBean? ->
            listViewModel.createGroupChapter(
                bean
            )
        }

        observeChapters()

        // Expands the chapter matching the emitted id; the list scrolls it to the top only once a
        // header decoration exists.
        shareViewModel.idLive.observe(
            viewLifecycleOwner
        ) { chapterId: String? ->
            val allData = mAdapter.data
            val targetChapterPosition = listViewModel.findChapterPosition(
                chapterId, allData
            )
            val layoutManager = mOpenBinding.rv.layoutManager as LinearLayoutManager
            val headerHeight = itemDecoration?.headerHeight
            mAdapter.expand(targetChapterPosition)
            if (headerHeight != null) {
                layoutManager.scrollToPositionWithOffset(
                    targetChapterPosition, 0
                )
            }
        }
    }

    /**
     * Ignores chapter info that has no chapterVO. Otherwise it replaces all rows, expands one
     * chapter, rebuilds the header decoration over the new data, and in review mode scrolls to the
     * stored row.
     */
    private fun observeChapters() {
        shareViewModel.chapterInfo.observe(
            viewLifecycleOwner
        ) { chapterInfo: CourseChapterInfoVo ->
            val chapterVO = chapterInfo.chapterVO
            if (chapterVO != null) {
                val preparedChapters = listViewModel.prepareChapters(
                    chapterVO, shareViewModel.courseId
                )
                val chapters = preparedChapters.chapters
                mAdapter.setNewData(chapters as MutableList<MultiItemEntity>?)
                // When index is 10000, row 0 is expanded instead of listViewModel.index.
                if (listViewModel.index != 10000) {
                    mAdapter.expand(listViewModel.index)
                } else {
                    mAdapter.expand(0)
                }
                // The old decoration is removed first so that only one decoration draws headers
                // over the current data.
                if (itemDecoration != null) {
                    mOpenBinding.rv.removeItemDecoration(itemDecoration!!)
                }
                itemDecoration = ChapterHeaderDecoration(
                    mAdapter.data, context
                )
                mOpenBinding.rv.addItemDecoration(itemDecoration!!)
                if (listViewModel.mIsReview) {
                    val layoutManager = mOpenBinding.rv.layoutManager as LinearLayoutManager
                    // The offset equals the header height, so the target row lands just below the
                    // pinned chapter header.
                    layoutManager.scrollToPositionWithOffset(
                        listViewModel.count, itemDecoration!!.headerHeight
                    )
                }
            }
        }
    }

    // 查找给定位置所属章节标题（itemType == 1）的位置，找不到时返回 -1
    private fun findChapterPosition(position: Int): Int {
        if (position < 0 || mAdapter.getData().isEmpty()) {
            return -1
        }

        // Clamps a position past the end to the last row; with 12 rows, position 15 becomes 11.
        val safePosition = position.coerceAtMost(mAdapter.getData().size - 1)
        val currentEntry: MultiItemEntity? = mAdapter.getItem(safePosition)

        if (currentEntry != null && currentEntry.itemType == 1) {
            return safePosition
        }

        // Asks the adapter for the expandable parent first. A result of -1, or a parent that is
        // not a chapter, falls through to the backward scan.
        var parentPosition = mAdapter.getParentPositionInAll(safePosition)
        if (parentPosition >= 0) {
            val parentEntry: MultiItemEntity? = mAdapter.getItem(parentPosition)
            if (parentEntry != null && parentEntry.itemType == 1) {
                return parentPosition
            }
        }

        // Walks upward from the row above to find the nearest preceding chapter header.
        for (index in safePosition - 1 downTo 0) {
            val entry: MultiItemEntity? = mAdapter.getItem(index)
            if (entry != null && entry.itemType == 1) {
                return index
            }
        }

        return -1
    }

    private fun createEmptyView(): EmptyView {
        return EmptyView(
            requireContext()
        )
    }

    /**
     * Clears the pending section's update flag, if there is one, and rebinds every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun BindGroup(event: BindGroupEvent) {
        if (pendingSection!=null){
            pendingSection!!.hasUpdate =false
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_knowledge_list
    }

    /**
     * The adapter must exist before the observers and click listeners are attached, because both
     * use it.
     */
    override fun initView() {
        setupRecyclerView()
        observeViewModels()
        setupClickListeners()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    /**
     * Runs the same sync-and-rebind as the share view model's refresh signal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDown(event: RefreshEvent) {
        refreshDownloadState()
    }

    /**
     * Only leaves edit mode; downloads that were already queued are not touched.
     */
    fun cancelDownloads() {
        if (mAdapter.isEditMode) {
            mAdapter.exitEditMode()
        }
    }

    /**
     * Returns true as soon as the permission flow starts, not when downloads succeed. Edit mode is
     * left right away, while the selected list stays captured for the permission callback.
     */
    fun startSelectedDownload(): Boolean {
        val selectedSections = mAdapter.getSelectedSections()
        if (selectedSections.isEmpty()) {
            ToastUtil.showToast("请先勾选要缓存的课程")
            return false
        }
        requestDownloadPermission(selectedSections)
        mAdapter.exitEditMode()
        return true
    }

    /**
     * Does nothing unless the host is a BaseActivity. After permission is granted, an error
     * network only shows a toast. On mobile data, a confirmation dialog is shown if the user
     * setting allows mobile downloads; otherwise a dialog offers to open settings. Any other
     * network type starts the downloads directly.
     */
    private fun requestDownloadPermission(sections: List<NSectionsData>) {
        val activity = activity as? BaseActivity
        if (activity == null) {
            return
        }
        PermissionManager.requestPermission(
            AppConstants.DOWNLOAD_PERMISSION,
            activity,
            PermissionManager.storagePermissions,
            {
                val networkType = NetworkUtils.getNetworkType(activity)
                if (networkType == NetworkUtils.NETWORK_ERROR) {
                    ToastUtil.showToast("网络异常，请检查网络")
                } else if (networkType == NetworkUtils.NETWORK_MOBILE) {
                    if (UserSettings.isMobileNetDownload()) {
                        CustomDialog.Builder(activity)
                            .setMessage("正在使用非wifi网络下载，继续下载将消耗流量")
                            .setPositiveButton("继续下载") { _, _ ->
                                startDownloads(
                                    sections, activity
                                )
                            }
                            .setNegativeButton("暂不下载") { _, _ ->
                            }.create().show()
                    } else {
                        CustomDialog.Builder(activity)
                            .setMessage("当前设置为仅wifi下允许下载")
                            .setPositiveButton("更改设置") { _, _ ->
                                activity.startActivityByClass(SettingActivity::class.java)
                            }
                            .setNegativeButton("暂不下载") { _, _ ->
                            }.create().show()
                    }
                } else {
                    startDownloads(sections, activity)
                }
            })
    }

    /**
     * A false result from enterEditMode means there is nothing that can be cached, so the user is
     * told and false is returned.
     */
    fun checkCacheable(): Boolean {
        if (!mAdapter.enterEditMode()) {
            ToastUtil.showToast("暂无可缓存的课程")
            return false
        }
        return true
    }
}
