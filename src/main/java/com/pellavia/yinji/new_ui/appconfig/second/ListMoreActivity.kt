/*
 * Shows a pull-to-refresh, paginated list of cards for one data source. The source id and title
 * arrive through the extras that start() puts in the intent. initView reads those extras and wires
 * the refresh layout and adapter. Each refresh or load-more then goes through loadData to
 * ListMorePresenter, which calls back onDataLoaded or showEmpty. The fields page and timestamp
 * carry paging state between requests: onDataLoaded advances page and stores the server timestamp,
 * while a refresh or a login event resets them. Card taps open a course or book detail screen,
 * request a free enrolment that ends in onFreeApplySuccess, or open a web link.
 */
package com.pellavia.yinji.new_ui.appconfig.second

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.card.CourseCardListener
import auth.UserSession
import bean.LoginEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.R
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.LinkDetail
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_enum.RefreshOrLoadType
import com.pellavia.yinji.new_enum.WebReFreshType
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.new_ui.web.WebActivity
import com.pellavia.yinji.new_widget.EmptyView
import com.pellavia.yinji.utils.SmartRefreshHelper
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 展示卡片列表的二级页面
 */
@AndroidEntryPoint
class ListMoreActivity : Hilt_ListMoreActivity<ListMorePresenter>(), ListMoreView {
    /**
     * Data source id read from the intent; it is sent as dataSourceId, and load-more does nothing
     * while it is null.
     */
    private var sourceId: String? = null
    private var title: String? = null


    private lateinit var pageConfigAdapter: PageConfigAdapter
    private lateinit var smartRefreshUtils: SmartRefreshHelper
    /**
     * Timestamp from the last response, sent back with the next request; it is null before the
     * first response and after a login, and then an empty string is sent instead.
     */
    private var timestamp: Int? = null
    /**
     * Next page number to request, starting at 1; onDataLoaded increments it after every response,
     * refreshes included.
     */
    var page: Int = 1
    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val loadingView: View
        get() = findViewById(R.id.loading_group)
    private val recyclerView: RecyclerView
        get() = findViewById(R.id.rv)
    private val refreshLayout: SmartRefreshLayout
        get() = findViewById(R.id.srl)

    /**
     * Requests the page already advanced by the last onDataLoaded, for example page 2 right after
     * the first refresh.
     */
    private fun onLoadMore() {
        if (sourceId == null) {
            return
        }
        loadData(page, RefreshOrLoadType.LOAD)
    }

    /**
     * Rewinds to page 1 but keeps the stored timestamp, unlike onLogin, which also clears it.
     */
    private fun onRefresh() {
        page = 1
        loadData(page, RefreshOrLoadType.REFRESH)
    }

    override fun createPresenter(): ListMorePresenter {
        return ListMorePresenter()
    }

    override fun usesEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_more
    }

    override fun initView() {
        sourceId = intent.getStringExtra(SOURCE_ID_KEY)
        title = intent.getStringExtra(TITLE_KEY)
        titleView.text = title
        refreshLayout.setRefreshFooter(ClassicsFooter(this))
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        smartRefreshUtils = SmartRefreshHelper.with(refreshLayout).apply {
            setLoadMoreCallback { onLoadMore() }
            setRefreshCallback { onRefresh() }
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        pageConfigAdapter = PageConfigAdapter(false, true)
        setAdapterListeners(pageConfigAdapter)
        recyclerView.adapter = pageConfigAdapter
    }

    /**
     * Books open the book detail screen; every other product type opens the course detail screen.
     */
    private fun openCourseById(courseId: String, productType: Int) {
        if (productType == ProductType.BOOK.type) {
            CourseDetailActivity.launcher.launchBook(this, courseId)
        } else {
            CourseDetailActivity.launcher.launchCourse(this, courseId)
        }
    }

    /**
     * First load of page 1 is done as a refresh, so the adapter's data is replaced rather than
     * appended.
     */
    override fun initAfterPresenter() {
        loadData(page, RefreshOrLoadType.REFRESH)
    }

    override fun initAfterBind() {
    }

    /**
     * Builds the request: PAGE_SIZE items per page, no total count and CARD style. A missing
     * timestamp or source id becomes an empty string, so every key is always present.
     */
    private fun loadData(pageNumber: Int, refreshOrLoad: RefreshOrLoadType) {
        val map = HashMap<String, Any>()
        map["length"] = PAGE_SIZE
        map["page"] = pageNumber
        map["countTotal"] = false
        map["timestamp"] = if (timestamp == null) "" else timestamp!!
        map["dataSourceId"] = if (sourceId == null) "" else sourceId!!
        map["style"] = "CARD"
        presenter.loadDataSource(this, map, refreshOrLoad)
    }

    /**
     * Called after a successful free enrolment; it marks the course as enrolled and redraws only
     * its row, and does nothing while the adapter holds no data.
     */
    override fun onFreeApplySuccess(position: Int, course: CourseEntity.ListBean) {
        if (pageConfigAdapter.data.size == 0) {
            return
        }
        course.isFreeCourseIsPay = true
        pageConfigAdapter.notifyItemChanged(position)
    }

    /**
     * On a login event the paging state is reset and setNoMoreData(false) reopens load-more, so
     * the list reloads from page 1 with no timestamp; logout events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        if (!event.isLogin) {
            return
        }
        page = 1
        timestamp = null
        refreshLayout.setNoMoreData(false)
        loadData(page, RefreshOrLoadType.REFRESH)
    }

    private fun setAdapterListeners(adapter: PageConfigAdapter) {
        adapter.setOnCardItemListener(object : CourseCardListener {
            override fun onCardClick(
                position: Int,
                course: CourseEntity.ListBean,
                componentData: ComponentData?,
                showType: Int?
            ) {
                // Card taps have no fast-click guard; a missing id only shows a toast.
                if (course.id == null) {
                    ToastUtil.showToast("未找到课程")
                } else {
                    openCourseById(course.id!!, course.type)
                }
            }
        })
        adapter.setOnListCourseListener(object : PageConfigAdapter.ListCourseListener {
            override fun onCourseItemClick(
                position: Int,
                course: CourseEntity.ListBean
            ) {
                // Drops repeated taps that ViewUtils.isFastClick reports as too quick.
                if (ViewUtils.isFastClick()) {
                    return
                }
                // Course items go to free enrolment and book items open their detail page; items
                // of any other type do nothing on this tap.
                if (course.type == ProductType.Course.type) {
                    applyForCourse(course, position)
                }
                if (course.type == ProductType.BOOK.type) {
                    if (course.id == null) {
                        ToastUtil.showToast("未找到课程")
                    } else {
                        openCourseById(course.id!!, course.type)
                    }
                }

            }

            // The action button opens the detail screen for any product type, without enrolling.
            override fun onCourseItemAction(
                position: Int,
                course: CourseEntity.ListBean
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                if (course.id == null) {
                    ToastUtil.showToast("未找到课程")
                } else {
                    openCourseById(course.id!!, course.type)
                }
            }

        })
        adapter.setOnCardArticleListener(object : PageConfigAdapter.CardArticleListener{
            override fun onCardArticleClick(
                link: LinkDetail,
                position: Int,
                componentData: ComponentData,
                index: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (link.link == null) {
                    ToastUtil.showToast("跳转链接为空")
                    return;
                }
                // Only links starting with http or wyinside open WebActivity; any other link is
                // ignored without a message.
                if (!link.link!!.startsWith("http") && !link.link!!.startsWith("wyinside")) {
                    return;
                }
                WebActivity.start(this@ListMoreActivity, link.link!!, WebReFreshType.NONE.type, false, "")
            }
        })
    }

    /**
     * Stops if UserSession.requireLogin returns false, and opens the course directly if it is
     * already marked as enrolled; otherwise it asks the presenter to create a free order.
     */
    private fun applyForCourse(bean: CourseEntity.ListBean, position: Int) {
        if (!UserSession.requireLogin(this)) {
            return
        }
        if (bean.isFreeCourseIsPay) {
            bean.id?.let { openCourseById(it, bean.type) }
            return
        }
        val map = HashMap<String, Any>()
        // The same id is sent as both courseId and fromCourseId.
        map["courseId"] = bean.id
        map["fromCourseId"] = bean.id
        presenter?.freeApply(map, this, position, bean)
    }

    /**
     * Hides the loading view; the empty placeholder is set only when the adapter has no rows, so a
     * failed load-more keeps the rows already shown.
     */
    override fun showEmpty() {
        loadingView.visibility = View.GONE
        if (pageConfigAdapter.data.size == 0) {
            pageConfigAdapter.setEmptyView(EmptyView(this))
        }
    }

    /**
     * After a refresh of page 1, page becomes 2, so the next load-more asks for page 2. A refresh
     * replaces the adapter data and a load appends to it. An empty batch makes the helper reset
     * its load state.
     */
    override fun onDataLoaded(
        items: ArrayList<ComponentData?>,
        timestamp: Int,
        refreshOrLoad: RefreshOrLoadType
    ) {
        page++
        loadingView.visibility = View.GONE
        smartRefreshUtils.enableRefreshAndLoad()
        this.timestamp = timestamp
        if (items.size == 0) {
            smartRefreshUtils.resetLoadState()
        }
        if (refreshOrLoad == RefreshOrLoadType.REFRESH) {
            pageConfigAdapter.setNewData(items)
        } else {
            pageConfigAdapter.addData(items)
        }
    }

    companion object {
        private const val SOURCE_ID_KEY = "sourceId"
        private const val TITLE_KEY = "title"
        /**
         * Items requested per page; the presenter turns each item into two adapter rows, a card
         * and a gap, so a full page adds 40 rows.
         */
        const val PAGE_SIZE: Int = 20

        /**
         * Launches the screen; sourceId is required, but title may be null.
         */
        @JvmStatic
        fun start(activity: Activity, sourceId: String, title: String?) {
            val intent = Intent(
                activity,
                ListMoreActivity::class.java
            )
            intent.putExtra(SOURCE_ID_KEY, sourceId)
            intent.putExtra(TITLE_KEY, title)
            activity.startActivity(intent)
        }
    }
}
