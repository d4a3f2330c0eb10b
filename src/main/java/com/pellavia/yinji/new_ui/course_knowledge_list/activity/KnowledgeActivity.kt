/*
 * Shows the detail screen for one purchased course: a header with course name, teacher, remaining
 * days, a group entry, study materials and a horizontal chapter strip, with a KnowledgeFragment
 * below it. onCreate reads the course id into the shared view model, then loadCourseDetails
 * subscribes to many view model queries. Each query redraws its own part of the header when it
 * emits. Group and playback results both feed refreshHeaderVisibility, which recomputes the
 * preparation card from whatever has arrived so far. The toolbar's two right buttons switch
 * between a normal mode and a download manage mode, and they delegate the actual caching work to
 * the fragment.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import eventbus.message.RefreshEvent
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.MyCourseDetailBinding
import com.pellavia.yinji.jetpack_mvvm.custom.disableChangeAnimations
import com.pellavia.yinji.mine.moudle.GroupEntity
import com.pellavia.yinji.new_beans.knowledge.CourseChapter
import com.pellavia.yinji.new_enum.AddGroupType
import com.pellavia.yinji.new_ui.course_knowledge_list.CoursePreparationStateFactory
import com.pellavia.yinji.new_ui.course_knowledge_list.adapter.CourseChapterAdapter
import com.pellavia.yinji.new_ui.course_knowledge_list.fragment.CourseServiceFragment
import com.pellavia.yinji.new_ui.course_knowledge_list.fragment.KnowledgeFragment
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel
import com.pellavia.yinji.new_ui.order.success.SuccessDialogHelper
import com.pellavia.yinji.utils.CircleCropTransformation
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.video.activity.CourseFilesActivity
import com.pellavia.yinji.video.activity.DownloadActivity
import com.pellavia.yinji.widget.toolbar.AppToolbar
import com.pellavia.yinji.widget.toolbar.ToolbarBuilder
import com.pellavia.yinji.widget.toolbar.ToolbarItemBuilder
import dagger.hilt.android.AndroidEntryPoint
import immersive.ImmersiveHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的课程详情界面
 */
@AndroidEntryPoint
class KnowledgeActivity : Hilt_KnowledgeActivity<MyCourseDetailBinding>() {

    val viewModel: KnowledgeShareViewModel by viewModels()
    /**
     * Latest group emission, or null until one arrives. It is read both by refreshHeaderVisibility
     * and by the group click handler, so a click before the query returns passes null to
     * showGroupPopup.
     */
    private var group:GroupEntity.ListBean? = null
    /**
     * Replaced with a new adapter on every non-empty chapters emission. It stays null until the
     * first one, so callers use safe calls.
     */
    var chapterAdapter: CourseChapterAdapter? = null
    /**
     * Id of the chapter recorded as current progress. It is kept here so that a chapter list bound
     * later can still be marked by markSelectedChapter.
     */
    private var selectedChapterId: String? = null
    /**
     * True while the toolbar shows 确认/取消 for selecting downloads. It changes only through
     * setManageMode, which also rebuilds the toolbar.
     */
    private var manageMode = false
    /**
     * Holds the last value from queryIsHaveExpressAsync. It is passed to the preparation factory
     * as hasLearningMaterials.
     */
    private var playbackExpired = false

    // 是否自动弹出加群
    var jointGroup:Boolean = false

    // 伴生对象：用于跳转
    companion object Launcher {
        const val EXTRA_COURSE_ID = "courseId"
        const val EXTRA_COURSE_NAME = "courseName"
        const val EXTRA_PLAYBACK_EXPIRED = "playbackExpird"
        const val EXTRA_JOINT_GROUP = "jointGroup"
        val launcher get() = this
        /**
         * Alias of start, so both entry points build the same intent.
         */
        fun launch(activity: Activity, courseId: String, jointGroup: Boolean) = start(activity, courseId, jointGroup)

        /**
         * 打开课程详情，可指定是否自动弹出加群
         */
        @JvmStatic
        fun start(activity: Activity, courseId: String, jointGroup: Boolean) {
            // Passes jointGroup as an extra so the group popup can open by itself once group data
            // arrives.
            val intent = Intent(activity, KnowledgeActivity::class.java)
            intent.putExtra(EXTRA_COURSE_ID, courseId)
            intent.putExtra(EXTRA_JOINT_GROUP, jointGroup)
            activity.startActivity(intent)
        }

        /**
         * 以新任务栈方式打开课程详情
         */
        @JvmStatic
        fun startNewTask(context: Context, courseId: String) {
            val intent = Intent(context, KnowledgeActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
            // context. No jointGroup extra is put here, so onCreate falls back to false.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_COURSE_ID, courseId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResource(): Int = R.layout.n_activity_my_course_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveHelper.setup(this)
        // If the extra is missing, viewModel.courseId keeps whatever value it already holds.
        val courseId = intent.getStringExtra(EXTRA_COURSE_ID)
        // 是否自动弹出加群
        jointGroup = savedInstanceState?.getBoolean(EXTRA_JOINT_GROUP)
            ?: intent.getBooleanExtra(EXTRA_JOINT_GROUP, false)

        // Saved state wins over the intent. Once the popup has fired, jointGroup is false, so a
        // recreated activity does not show it again.
        if (courseId != null) {
            viewModel.courseId = courseId
        }

        // loadCourseDetails runs before bindHeaderClicks, so the observers are in place before any
        // click handler can read group.
        loadCourseDetails()
        bindHeaderClicks()
    }

    /**
     * Stores the possibly cleared jointGroup, which is what onCreate reads back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_JOINT_GROUP, jointGroup)
    }

    override fun onDestroy() {
        onRequestFailed()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Re-queries chapter tags each time the activity comes back from being stopped.
        viewModel.queryChaptersTagsAsync()
    }

    /**
     * Runs on the main thread because it rebuilds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDown(event: RefreshEvent) {
        buildToolbar()
    }

    /**
     * 加载课程详情
     */
    private fun loadCourseDetails() {
        // 添加 Fragment
        if (findFragment<KnowledgeFragment>(KnowledgeFragment::class.java) == null) {
            // The fragment is added only when absent, so a recreated activity does not stack a
            // second copy.
            loadRootFragment(R.id.fl_container, KnowledgeFragment())
        }

        // 观察课程详情数据
        viewModel.queryCourseDetailNoProductAsync(viewModel.courseId).observe(this) { courseDetail ->
            // 显示分享按钮
            mOpenBinding.headerKnowledge.tvShareEnrollment.visibility = View.VISIBLE

            // The listener is set again on every detail emission, so it always shares the latest
            // name and image.
            mOpenBinding.headerKnowledge.tvShareEnrollment.setOnClickListener { view ->

                SuccessDialogHelper.show(
                    this,
                    viewModel.courseId,
                    courseDetail.name,
                    courseDetail.image?.url,
                )
            }

            val courseName = courseDetail.name
            viewModel.courseName = courseName
            // Download info is derived from this emission and posted to the view model for others
            // to read.
            val downloadInfo = viewModel.buildDownloadInfo(courseDetail)
            viewModel.postDownloadInfo(downloadInfo)

            // 设置课程名称
            mOpenBinding.headerKnowledge.tvCourseName.text = courseName

            // 设置主讲人信息
            val teacher = courseDetail.teachers?.firstOrNull()
            // Only the first teacher is shown. A null list, a missing teacher or a blank name
            // hides the whole row.
            val teacherName = teacher?.name
            if (teacherName.isNullOrBlank()) {
                mOpenBinding.headerKnowledge.llTeacher.visibility = View.GONE
            } else {
                mOpenBinding.headerKnowledge.llTeacher.visibility = View.VISIBLE
                mOpenBinding.headerKnowledge.tvTeacherName.text = teacherName
                // The default avatar is set first, so it stays visible until the async
                // circular-cropped load finishes or if it fails.
                mOpenBinding.headerKnowledge.ivTeacherAvatar.setImageResource(R.mipmap.icon_user_nano)

                ImageLoader3.load(
                    teacher?.avatarImageUrl, mOpenBinding.headerKnowledge.ivTeacherAvatar,
                    CircleCropTransformation(this@KnowledgeActivity)
                )
            }

            val bookId = courseDetail.bookId
            // A book is loaded only when the detail carries a book id.
            if (bookId != null) {
                viewModel.loadBook(bookId)
            }
        }

        // 观察剩余天数
        viewModel.queryRemainDaysAsync(viewModel.courseId).observe(this) { remainDays ->
            mOpenBinding.headerKnowledge.tvRemainDays.text = "本课程距到期：${remainDays.days}天"
        }

        // Each emission updates the stored flag and then recomputes all header sections together
        // with the current group.
        viewModel.queryIsHaveExpressAsync(viewModel.courseId).observe(this) { expired ->
            playbackExpired = expired
            refreshHeaderVisibility()
        }

        // 观察群信息
        viewModel.queryQQInfoAsync(viewModel.courseId).observe(this) { group ->
            this@KnowledgeActivity.group = group
            // Header visibility is refreshed before the popup check, so the group entry is up to
            // date when the popup opens.
            refreshHeaderVisibility()
            // jointGroup is cleared after the first popup, so later group emissions do not open it
            // again.
            if (jointGroup && group != null) {
                jointGroup = false
                showGroupPopup(group, viewModel.courseId)
            }
        }

        // 加载课程数据并处理加载状态
        viewModel.queryChapterTagsAndChapters(
            onStart = { showLoadingDialog() },
            onComp = { dismissLoadingDialog() }
        )

        // Called right after the chapter query starts, alongside the subscriptions set up here.
        viewModel.notifyRefresh()

        // 观察课程进度（选中章节）
        viewModel.chapterInfo.observe(this) { knowledgeChapterInfoVO ->
            val recordChapterId = knowledgeChapterInfoVO.chapterVO
                ?.chapters
                ?.firstOrNull { !it.id.isNullOrBlank() }
                ?.id
            // Takes the first chapter with a non-blank id. If there is none, the id becomes null
            // and markSelectedChapter clears every selection. When chapters are not bound yet,
            // chapterAdapter?.data is null and only the id is stored.
            selectedChapterId = recordChapterId
            markSelectedChapter(chapterAdapter?.data)
        }

        // 课程服务：有服务时显示入口，公众号二维码供服务里的公众号一项使用
        viewModel.fetchCourseService(viewModel.courseId).observe(this) { services ->
            mOpenBinding.headerKnowledge.llStudyActions.visibility =
                if (services.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.fetchQrCode().observe(this) { }

        // 观察章节列表数据
        viewModel.chapters.observe(this) { chapters ->
            if (chapters.isNullOrEmpty()) {
                // An empty or null list hides the strip but keeps any earlier adapter.
                mOpenBinding.headerKnowledge.rvChapterLocation.visibility = View.GONE
            } else {
                bindChapters(chapters)
            }
        }

        // Builds the initial toolbar with normal-mode labels, since manageMode starts false.
        buildToolbar()
    }

    /** 构建右侧按钮1：缓存/确认 */
    private fun buildCacheButton(): ToolbarItemBuilder {
        // Label and action both depend on manageMode at build time, which is why setManageMode
        // rebuilds the toolbar.
        val label = if (manageMode) "确认" else "缓存"

        return ToolbarItemBuilder.Companion.builder(label)
            .textColor(ContextCompat.getColor(this, R.color.black))
            .textSize(14f)
            .onClick {
                // In normal mode this asks the fragment whether caching is possible. In manage
                // mode it starts the selected downloads.
                confirmManageAction(

                )
            }
            .build()
    }

    /** 构建右侧按钮2：下载管理/取消 */
    private fun buildManageButton(): ToolbarItemBuilder {
        val label = if (manageMode) "取消" else "下载管理"
        return ToolbarItemBuilder.Companion.builder(label)
            .textColor(ContextCompat.getColor(this, R.color.black))
            .textSize(14f)
            .onClick {
                // In manage mode this cancels. Otherwise it opens the download list.
                onManageAction()
            }
            .build()
    }

    private fun refreshHeaderVisibility() {

        // The group entry shows only for a non-null group whose type is not OFFICIALACCOUNTS. For
        // example, a null group gives false, an official-accounts group gives false, and a QQ
        // group gives true.
        val showGroup = run {
            val current = group  // 局部变量触发智能类型转换
            when {
                // 此时 current 已被智能转换为非空类型 (ListBean)
                // 可安全调用 getType()
                current != null && current.getType() == AddGroupType.OFFICIALACCOUNTS.type -> false
                current == null -> false
                else -> true
            }
        }

        // The factory turns the two flags into visibility for the card, the group row, the
        // materials row and the divider, and each one is applied below.
        val body = CoursePreparationStateFactory.create(
            hasGroup = showGroup,
            hasLearningMaterials = playbackExpired
        )

        // 准备课程卡片
        mOpenBinding.headerKnowledge.llPreparation.visibility =
            if (body.showCard) View.VISIBLE else View.GONE
        // 群入口
        mOpenBinding.headerKnowledge.llGroup.visibility =
            if (body.showGroup) View.VISIBLE else View.GONE
        // 学习资料
        mOpenBinding.headerKnowledge.llLearningMaterials.visibility =
            if (body.showLearningMaterials) View.VISIBLE else View.GONE
        // 分界线
        mOpenBinding.headerKnowledge.vItemDivider.visibility =
            if (body.showItemDivider) View.VISIBLE else View.GONE

        // Re-anchors the layout because the card can appear or disappear after the first layout.
        updateHeaderLayout(body.showCard)

        // Text and icon are only set when the group row is shown, so here group is non-null and
        // not an official account.
        if (showGroup) {
            mOpenBinding.headerKnowledge.tvGroupAction.text = groupActionText(group)
            mOpenBinding.headerKnowledge.ivGroupIcon.setImageResource(groupIconRes(group))
        }
    }

    private fun updateHeaderLayout(showCard: Boolean) {
        // When the card is hidden, the bottom spacer is pinned under llStudyActions instead of
        // under llPreparation. This keeps the chapter strip from anchoring to a GONE view.
        val spaceLayoutParams =
            mOpenBinding.headerKnowledge.vKnowledgeHeaderBottomSpace.layoutParams as ConstraintLayout.LayoutParams
        spaceLayoutParams.topToBottom =
            if (showCard) R.id.llPreparation else R.id.llStudyActions
        // Assigning layoutParams back is what triggers a re-layout with the new constraint.
        mOpenBinding.headerKnowledge.vKnowledgeHeaderBottomSpace.layoutParams = spaceLayoutParams

        val chapterLayoutParams =
            mOpenBinding.headerKnowledge.rvChapterLocation.layoutParams as ConstraintLayout.LayoutParams
        // The chapter strip always sits right under the spacer with no top margin.
        chapterLayoutParams.topToBottom = R.id.vKnowledgeHeaderBottomSpace
        chapterLayoutParams.topMargin = 0
        mOpenBinding.headerKnowledge.rvChapterLocation.layoutParams = chapterLayoutParams
    }

    /**
     * 构建Toolbar
     */
    private fun buildToolbar() {
        (mOpenBinding.emptyView.root as AppToolbar).setItems(
            ToolbarBuilder.Companion.builder()
                .showBack(false)
                .showDivider(true)
                .onBackClick { finish() }
                .rightItem1(buildCacheButton())
                .rightItem2(buildManageButton())
                .build()
        )
    }

    /**
     * 按群类型返回入口文案
     */
    private fun groupActionText(entity: GroupEntity.ListBean?): String {
        // QQ group, WeChat group and WXFIRM all give the "join course community" text. WX, null
        // and any other type fall through to "add teacher WeChat".
        return when {
            entity?.type == AddGroupType.QQGROUP.type ||
                    entity?.type == AddGroupType.WXGROUP.type -> "加入课程社群"

            entity?.type == AddGroupType.WXFIRM.type -> "加入课程社群"
            entity?.type == AddGroupType.WX.type -> "添加老师微信"
            else -> "添加老师微信"
        }
    }

    /** 按群类型返回入口图标 */
    private fun groupIconRes(entity: GroupEntity.ListBean?): Int {
        // Only QQGROUP gets the QQ icon. Every other type, null included, gets the WeChat icon.
        return when (entity?.type) {
            AddGroupType.QQGROUP.type -> R.drawable.ic_knowledge_preparation_type_qq
            else -> R.drawable.ic_knowledge_preparation_type_wechat
        }
    }

    /** 绑定章节列表 */
    private fun bindChapters(chapters: List<CourseChapter>) {
        // A fresh adapter is made for each list, and the flags are marked before setNewData so the
        // first draw already shows the recorded chapter.
        chapterAdapter = CourseChapterAdapter(this)
        markSelectedChapter(chapters)
        chapterAdapter!!.setNewData(chapters)
        chapterAdapter!!.setOnChapterClickListener(object : CourseChapterAdapter.OnChapterClickListener {
            override fun onChapterClick(chapter: CourseChapter) {
                val chapterId = chapter.id
                // A chapter with a null id is still highlighted, but nothing is posted to the view
                // model.
                if (chapterId != null) {
                    viewModel.postId(chapterId)
                }
                selectChapter(chapter)
            }
        })

        mOpenBinding.headerKnowledge.rvChapterLocation.visibility = View.VISIBLE
        mOpenBinding.headerKnowledge.rvChapterLocation.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mOpenBinding.headerKnowledge.rvChapterLocation.adapter = chapterAdapter
        mOpenBinding.headerKnowledge.rvChapterLocation.setHasFixedSize(true)
        // The cache size of 200 keeps up to that many off-screen chapter items bound while
        // scrolling horizontally.
        mOpenBinding.headerKnowledge.rvChapterLocation.setItemViewCacheSize(200)
        mOpenBinding.headerKnowledge.rvChapterLocation.isNestedScrollingEnabled = false
        // Change animations are turned off, so notifyDataSetChanged after a selection redraws
        // without a flash.
        mOpenBinding.headerKnowledge.rvChapterLocation.disableChangeAnimations()
    }

    private fun bindHeaderClicks() {
        // Reads group when clicked, not when bound, so later emissions are picked up.
        mOpenBinding.headerKnowledge.llGroup.setOnClickListener { view: View? ->
            showGroupPopup(
                group,
                viewModel.courseId
            )
        }
        mOpenBinding.headerKnowledge.llLearningMaterials.setOnClickListener { view: View? ->
            openCourseFiles()
        }
        mOpenBinding.headerKnowledge.llStudyActions.setOnClickListener { view: View? ->
            startFragment(CourseServiceFragment())
        }
    }

    private fun confirmManageAction() {
        // Does nothing if the fragment is not attached.
        val fragment = findFragment<KnowledgeFragment>(KnowledgeFragment::class.java) ?: return
        if (manageMode) {
            // Manage mode is left only when the fragment reports that the download started. A
            // false result keeps the selection screen open.
            if (fragment.startSelectedDownload()) {
                setManageMode(false)
            }
        } else {
            // Enters manage mode only when the fragment says its content can be cached.
            val canManage = fragment.checkCacheable()
            if (canManage) {
                setManageMode(true)
            }
        }
    }

    private fun onManageAction() {
        if (manageMode) {
            // Cancels through the fragment if it is present. Manage mode is left even if the
            // fragment is missing.
            findFragment<KnowledgeFragment>(KnowledgeFragment::class.java)?.cancelDownloads()
            setManageMode(false)
        } else {
            startActivityByClass(DownloadActivity::class.java)
        }
    }

    private fun openCourseFiles() {
        val bundle = Bundle()
        bundle.putString(EXTRA_COURSE_ID, viewModel.courseId)
        bundle.putString(EXTRA_COURSE_NAME, viewModel.courseName)
        // The playback value comes from the view model, not from the local playbackExpired field.
        bundle.putString(EXTRA_PLAYBACK_EXPIRED, viewModel.playbackExpired)
        startActivityWithBundle(CourseFilesActivity::class.java, bundle)
    }

    private fun selectChapter(chapter: CourseChapter) {
        chapterAdapter?.let { adapter ->
            for (item in adapter.getData()) {
                item.isSelect = false
            }
        }
        chapter.isSelect = true
        chapterAdapter?.notifyDataSetChanged()
    }

    private fun markSelectedChapter(chapters: List<CourseChapter>?) {
        val selectedId = selectedChapterId
        chapters?.forEach { chapter ->
            chapter.isSelect = selectedId != null && chapter.id == selectedId
        }
        chapterAdapter?.notifyDataSetChanged()
    }

    private fun setManageMode(enabled: Boolean) {
        manageMode = enabled
        // Rebuilds both toolbar buttons so their labels and actions follow the new mode.
        buildToolbar()
    }
}
