/*
 * Shows a vertical list of upcoming live sections for one data source, opened through start with a
 * data source id and a title passed as intent extras. onCreate reads those extras, sets the
 * toolbar title, builds the adapter and its listener, then loads the list through the view model,
 * with a loading dialog shown during the request. Adapter callbacks lead to course detail,
 * reservation, playback or a calendar reminder, and reserving or opening a section first requires
 * a logged-in user. A main-thread login event reloads the list so it matches the new session.
 */
package com.pellavia.yinji.new_ui.recent_live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.UserSession
import bean.LoginEvent
import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ActivityRecentlyLiveBinding
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_beans.UserSectionLives
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.new_utils.SectionPlayer
import com.pellavia.yinji.new_utils.permission.PermissionManager
import com.pellavia.yinji.utils.CalendarHelper
import com.pellavia.yinji.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import immersive.ImmersiveHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class RecentlyLiveActivity : Hilt_RecentlyLiveActivity<ActivityRecentlyLiveBinding>() {

    companion object {

        const val DATA_SOURCE_ID_KEY = "dataSourceId"

        const val TITLE_KEY = "title"

        /**
         * The title may be null, in which case the toolbar title is set to null.
         */
        fun start(activity: Activity, dataSourceId: String, title: String?) {
            val intent = Intent(activity, RecentlyLiveActivity::class.java)
            val bundle = Bundle()
            bundle.putString(DATA_SOURCE_ID_KEY, dataSourceId)
            bundle.putString(TITLE_KEY, title)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

    }

    // 通过 ViewModelLazy 初始化 ViewModel
    private val viewModel by viewModels<RecentlyLiveViewModel>()

    /**
     * When this is null, loadRecentlyLives does nothing and the list stays empty.
     */
    private var dataSourceId: String? = null
    private var title: String? = null

    /**
     * Stays null until initRecyclerView runs, so every use below goes through a safe call.
     */
    private var adapter: RecentlyLiveAdapter? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_recentlylive
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveHelper.setImmersive(this)
        // The extras must be read before initRecyclerView, because that call starts the first
        // load, which depends on dataSourceId.
        dataSourceId = intent.getStringExtra(DATA_SOURCE_ID_KEY)
        title = intent.getStringExtra(TITLE_KEY)

        mOpenBinding.toolbar.toolbar.title = title
        initRecyclerView()
        initListeners()
    }

    private fun loadRecentlyLives() {
        dataSourceId?.let {
            viewModel.getLiveDataSourceAsync(
                it,
                onStart = { showLoadingDialog() },
                onComp = { dismissLoadingDialog() }
            ) {
                adapter?.setNewData(it)
            }
        }
    }

    /**
     * The same course id is sent as both courseId and fromCourseId. On success, every row whose
     * nested course id matches is marked reserved, not only the tapped row, because several listed
     * sections can share one course. The whole list is then rebound and the group popup for that
     * course is shown.
     */
    private fun reserveCourse(courseId: String, adapterPos: Int, userSectionLives: UserSectionLives) {
        val params = hashMapOf<String, Any>(
            "courseId" to courseId,
            "fromCourseId" to courseId
        )
        
        viewModel.requestSectionAction(params, this, adapterPos, userSectionLives) { _, userSecLive ->
            adapter?.data?.forEach {
                if (it.userSectionLiveVo?.userSectionLive?.courseId == userSecLive.courseId) {
                    it.userSectionLiveVo?.userSectionLive?.hasReservation = true
                }
            }
            // The callback's own object is also marked, so it is updated even if no adapter row
            // holds that same instance.
            userSecLive.hasReservation = true
            adapter?.notifyDataSetChanged()
            showGroupPopByKey(userSecLive.courseId)
        }

    }

    fun initListeners() {
        mOpenBinding.toolbar.toolbarNavigation.setOnClickListener { finish() }
    }

    fun initRecyclerView() {
        adapter = RecentlyLiveAdapter().apply {
            setListener(object : RecentlyLiveAdapter.OnRecentLiveListener {

                override fun onCourseClick(courseId: String) {
                    CourseDetailActivity.launchCourse(this@RecentlyLiveActivity, courseId)
                }
                override fun onReserve(courseId: String, adapterPos: Int, userSectionLives: UserSectionLives) {
                    if (!UserSession.requireLogin(this@RecentlyLiveActivity)) return
                    reserveCourse(
                        courseId, adapterPos, userSectionLives
                    )
                }
                // Only an explicit false triggers a reservation; null is handled like true and
                // plays the section.
                override fun onSectionClick(reserved: Boolean?, sectionId: String, courseId: String, adapterPos: Int, userSectionLives: UserSectionLives) {
                    if (!UserSession.requireLogin(this@RecentlyLiveActivity)) return
                    if (reserved == false) {
                        reserveCourse(courseId, adapterPos, userSectionLives)
                    } else {
                        SectionPlayer.play(
                            this@RecentlyLiveActivity, sectionId, "首页立即观看入口"
                        )
                    }
                }

                override fun onRemind(courseId: String, adapterPos: Int, userSectionLives: UserSectionLives) {
                    PermissionManager.requestPermission(
                        AppConstants.CALENDAR_PERMISSION_TIP,
                        this@RecentlyLiveActivity,
                        PermissionManager.calendarPermissions
                    ) {
                        try {
                            // A reminder is created only when both times are present; otherwise
                            // nothing happens and no toast is shown.
                            if (userSectionLives.startTime != null && userSectionLives.endTime != null) {
                                // Existing events with the same title are removed first, so
                                // repeated taps replace the reminder instead of adding duplicates.
                                CalendarHelper.deleteEventsByTitle(ScApplication.getAppContext(), userSectionLives.name)

                                // 计算提前提醒分钟数，默认为30分钟
                                val minutesBefore = userSectionLives.notifyAheadSeconds?.let { seconds ->
                                    (seconds / 60).toInt()
                                } ?: 30 // 使用Elvis运算符处理null情况

                                // Integer division drops the remainder, so notifyAheadSeconds of
                                // 600 gives 10 minutes and 90 gives 1. When the value is null, the
                                // reminder is set 30 minutes ahead.
                                val isEventAdded = CalendarHelper.addEventWithReminder(
                                    ScApplication.getAppContext(),
                                    userSectionLives.name,
                                    userSectionLives.name,
                                    userSectionLives.startTime!!,
                                    userSectionLives.endTime!!,
                                    minutesBefore
                                )

                                // If the add returns false, no message is shown.
                                if (isEventAdded) {
                                    // 提示用户事件添加成功
                                    ToastUtil.showToast("已预约上课提醒")
                                }
                            }
                        } catch (ex: Exception) {
                            // Any exception from deleting or adding the event ends in this failure
                            // toast.
                            ToastUtil.showToast("添加失败")
                        }
                    }
                }

            })
        }

        mOpenBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mOpenBinding.recyclerView.adapter = adapter
        // The load runs after the adapter is attached, so the result has a target for setNewData.
        loadRecentlyLives()
    }

    /**
     * Logging out does nothing here; only a login reloads the list, so reservation states reflect
     * the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        if (event.isLogin) {
            loadRecentlyLives()
        }
    }

}
