/*
 * Shows a server-configured page of components in a RecyclerView and routes their clicks to
 * search, ads, course pages, web pages and live-class reservations. The arguments pick the mode.
 * Home, or no query type at all, loads the home config and the search hints. SUBPAGE loads one
 * page by id. DATA_SOURCE pages a data source directly. AppConfigPresenter answers through the
 * AppConfigView callbacks, which fill PageConfigAdapter. When the page ends in an unlimited list
 * or a tab group, requestData then pages that source; pageNumber, timestamp, dataSourceId,
 * listStyle and cachedComponentDataList are shared by the load-more, refresh and tab-switch paths.
 * EventBus events reload the config and show or hide a floating ad.
 */
package com.pellavia.yinji.new_ui.appconfig

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.gongwen.marqueen.SimpleMF
import com.gongwen.marqueen.SimpleMarqueeView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.R
import com.pellavia.yinji.dialog.UpdateDialogController
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.activity.LinkActivity
import com.pellavia.yinji.home.activity.SearchActivity
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.home.moudle.PopAdEntity
import com.pellavia.yinji.mine.activity.ExchangeCourseActivity
import com.pellavia.yinji.mine.moudle.GroupEntity
import com.pellavia.yinji.new_beans.AdDetail
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.ComponentEntity
import com.pellavia.yinji.new_beans.LinkDetail
import com.pellavia.yinji.new_beans.NavDetail
import com.pellavia.yinji.new_beans.SearchShowEntity
import com.pellavia.yinji.new_beans.TabDetail
import com.pellavia.yinji.new_beans.TitleDetail
import com.pellavia.yinji.new_beans.UserSectionLives
import com.pellavia.yinji.new_enum.ComponentType
import com.pellavia.yinji.new_enum.ConfigAdType
import com.pellavia.yinji.new_enum.ConfigPageType
import com.pellavia.yinji.new_enum.ListStyle
import com.pellavia.yinji.new_enum.MoreType
import com.pellavia.yinji.new_enum.PageQueryType
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_enum.WebReFreshType
import com.pellavia.yinji.new_ui.CommonAction
import com.pellavia.yinji.new_ui.adapter.RecentLiveAdapter
import com.pellavia.yinji.new_ui.appconfig.page.ConfigPageActivity
import com.pellavia.yinji.new_ui.appconfig.second.ListMoreActivity
import com.pellavia.yinji.new_ui.classify.ClassifyStore
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.new_ui.recent_live.RecentlyLiveActivity
import com.pellavia.yinji.new_ui.web.WebActivity
import com.pellavia.yinji.new_utils.CustomerServiceHelper
import com.pellavia.yinji.new_utils.JumpUtils
import com.pellavia.yinji.new_utils.WechatPayHelper
import com.pellavia.yinji.new_utils.permission.PermissionManager
import com.pellavia.yinji.new_widget.EmptyView
import com.pellavia.yinji.utils.CalendarHelper
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.PermissionUtils
import com.pellavia.yinji.utils.SmartRefreshHelper
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.widget.CustomRoundAngleImageView
import com.pellavia.yinji.widget.magicindicator.ScaleTransitionPagerTitleView
import app.course.card.CourseCardListener
import common.ViewTranslationHelper
import dagger.hilt.android.AndroidEntryPoint
import bean.RefreshConfigEvent
import bean.FloatingAdEvent
import bean.PopAdEvent
import bean.SuccessEvent
import javax.inject.Inject
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import web.WebLauncher
import auth.UserSession

@AndroidEntryPoint
class PageConfigFragment : Hilt_PageConfigFragment<AppConfigPresenter>(), AppConfigView, View.OnClickListener {
    var tabIndex = 0
    var selectedTab: TabDetail.Item? = null

    /**
     * Injected by Hilt before the view exists; it supplies the header-reset LiveData and the side
     * floating-ad fetch.
     */
    @Inject
    lateinit var commonAction: CommonAction
    /**
     * Set in initMarquee so that showSearchShows can replace the rolling hints; while it is null,
     * new hints are dropped.
     */
    private var marqueeFactory: SimpleMF<String>? = null
    /**
     * Captured in createPresenter; every call goes through ?., so a request made before that point
     * does nothing.
     */
    private var configPresenter: AppConfigPresenter? = null
    /**
     * Casts on every access, so a host that is not a BaseActivity throws ClassCastException at the
     * first use.
     */
    private val _Activity: BaseActivity get() = hostActivity as BaseActivity
    private lateinit var pageConfigAdapter: PageConfigAdapter
    private lateinit var smartRefreshUtils: SmartRefreshHelper
    private var initialized = false
    /**
     * Taken from the first non-empty page and sent back with later pages; null is sent as an empty
     * string, and resetState clears it.
     */
    private var timestamp: Int? = null
    /**
     * The source the list pages from: the page argument in DATA_SOURCE mode, or the trailing list
     * component, or the selected tab. Load-more is skipped while it is null or empty.
     */
    private var dataSourceId: String? = null
    /**
     * Sent by name as "style" and also passed to the presenter, so the returned items match the
     * component's layout.
     */
    private var listStyle: ListStyle? = null
    private var pageId: String? = null
    private var pageName: String? = null
    /**
     * A null value is treated the same as HOME in every branch below.
     */
    private var queryType: PageQueryType? = null
    /**
     * True only when the page ends in a tab group; it makes a REFRESH result replace the previous
     * tab's items instead of being appended.
     */
    private var hasTabs = false

    // Position of the tab group component in the list; the sticky tab bar shows once it is scrolled past
    private var tabCount: Int? = null
    /**
     * The ad behind the floating thumbnail, passed to JumpUtils.handlePopAd on click; it stays
     * null until an ad has been shown.
     */
    private var floatingAdData: PopAdEntity? = null
    /**
     * Holds the shown flag from the last fetch; once it is true, showAdPopup stops fetching.
     */
    private var isLoaded = false
    /**
     * Items appended from the paged source while tabs exist; updateList removes exactly these from
     * the adapter before inserting another tab's items.
     */
    private var cachedComponentDataList = ArrayList<ComponentData>()
    /**
     * Defaults to PAGE unless an argument overrides it; forwarded to queryPageDetail and
     * ConfigPageActivity.start.
     */
    private var configPageType = ConfigPageType.PAGE
    /**
     * Next page to request. Every showComponents call raises it, even an empty one, and refresh,
     * tab switch and RefreshConfigEvent set it back to 1.
     */
    var pageNumber = 1

    /**
     * Any hint opens the search screen and the tapped text is ignored; isFastClick drops rapid
     * repeat taps.
     */
    private val onMarqueeItemClick = { _: TextView, _: String, _: Int ->
        if (!ViewUtils.isFastClick()) {
            _Activity.startActivityByClass(SearchActivity::class.java)
        }
    }

    /**
     * These getters look up the view by id on each access through requireView, so they throw
     * IllegalStateException before the view is created or after it is destroyed.
     */
    private val floatingAdThumb: CustomRoundAngleImageView get() = requireView().findViewById(R.id.ivThumbFloatingAd)
    private val searchContainer: LinearLayout get() = requireView().findViewById(R.id.llSearchContainer)
    private val loadingGroup: View get() = requireView().findViewById(R.id.loading_group)
    private val indicatorView: MagicIndicator get() = requireView().findViewById(R.id.nav)
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.rv)
    private val marqueeView: SimpleMarqueeView<String> get() = requireView().findViewById(R.id.simpleMarqueeView)
    private val srl: SmartRefreshLayout get() = requireView().findViewById(R.id.srl)
    private val top_tab: View get() = requireView().findViewById(R.id.top_tab)
    private val airlines: ImageView get() = requireView().findViewById(R.id.airlines)
    private val floatingAdContainer: ConstraintLayout get() = requireView().findViewById(R.id.clFloatingAd)
    private val customerService: ImageView get() = requireView().findViewById(R.id.customerService)
    private val homeHeader: View get() = requireView().findViewById(R.id.homeHeader)
    private val closeFloatingAd: ImageView get() = requireView().findViewById(R.id.ivCloseFloatingAd)

    /**
     * Keeps the presenter in configPresenter as well, so this class can call it with its concrete
     * type.
     */
    override fun createPresenter(): AppConfigPresenter = AppConfigPresenter().also { configPresenter = it }

    override fun getLayoutId(): Int = R.layout.fragment_config

    /**
     * Reads the arguments, sets up the header, list and marquee, and attaches the click listeners.
     */
    override fun initViews() {
        // The nullable cast yields null when the argument is absent, which then selects home mode.
        queryType = arguments?.getSerializable("queryType") as PageQueryType?
        pageId = arguments?.getString("pageId")
        pageName = arguments?.getString("pageName")

        // Replaced only when the argument exists, so PAGE stays the default otherwise.
        if (arguments?.getSerializable("configPageType") != null) {
            configPageType = arguments?.getSerializable("configPageType") as ConfigPageType
        }
        if (queryType == PageQueryType.HOME || queryType == null) {
            showHomeHeader()
        } else {
            homeHeader.visibility = View.GONE
        }
        // Creates pageConfigAdapter and smartRefreshUtils, which loadData and every view callback
        // depend on, so it has to come before them.
        initRefreshLayout()
        initMarquee()
        searchContainer.setOnClickListener(this)
        airlines.setOnClickListener(this)
        customerService.setOnClickListener(this)
        floatingAdThumb.setOnClickListener(this)
        closeFloatingAd.setOnClickListener(this)
    }

    /**
     * Shows the loading group; showComponents, showError, showPageDetail and showSourcesError hide
     * it again.
     */
    override fun loadData() {
        loadingGroup.visibility = View.VISIBLE
        if (queryType == PageQueryType.HOME || queryType == null) {
            configPresenter?.homeConfig(_Activity, ClassifyStore)
            configPresenter?.querySearchShows(_Activity)
        } else if (queryType == PageQueryType.SUBPAGE) {
            val id = pageId
            if (id != null) {
                configPresenter?.queryPageDetail(_Activity, id, configPageType)
                // Only subpages fetch the floating ad here; in other modes it appears only when
                // FloatingAdEvent or PopAdEvent arrives.
                showAdPopup()
            }
        } else if (queryType == PageQueryType.DATA_SOURCE) {
            // In this mode the page id itself is the data source id, and paging starts at once in
            // MORE mode, so results are appended.
            dataSourceId = pageId
            requestData(pageNumber, LOAD_MODE_MORE)
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
    }

    /**
     * Receives one page of data-source items. Example with tabs: switching tab calls
     * requestData(1, REFRESH); a reply of 20 items goes through updateList, which swaps out the
     * old tab's items, and the 20 are cached. A later MORE page is appended and cached too, so the
     * next switch removes all of them.
     */
    override fun showComponents(items: ArrayList<ComponentData>, newTimestamp: Int, loadMode: Int) {
        loadingGroup.visibility = View.GONE
        pageNumber++
        if (items.size == 0) {
            smartRefreshUtils.finishLoadingMore()
            if (hasTabs && loadMode == LOAD_MODE_REFRESH) {
                updateList(items)
            }
            return
        }
        // Only non-empty pages move the timestamp.
        timestamp = newTimestamp
        if (hasTabs && loadMode == LOAD_MODE_REFRESH) {
            updateList(items)
            cachedComponentDataList.addAll(items)
            return
        }
        // Plain append; outside tab mode nothing is cached, because no later swap needs to find
        // these items.
        pageConfigAdapter.addData(items)
        if (hasTabs) {
            cachedComponentDataList.addAll(items)
        }
    }

    override fun showGroupInfo(entity: GroupEntity.ListBean, courseId: String) {
        _Activity.showGroupPopup(entity, courseId)
    }

    /**
     * Keeps the order of the server list; a null list or null terms give fewer hints or none.
     */
    override fun showSearchShows(searchShows: List<SearchShowEntity>?) {
        val strList = ArrayList<String>()
        if (searchShows != null) {
            for (entity in searchShows) {
                if (entity.searchTerms != null) {
                    strList.add(entity.searchTerms!!)
                }
            }
        }
        marqueeFactory?.setData(strList)
    }

    /**
     * Posts RefreshConfigEvent, which this fragment also receives, so the page reloads; the QQ
     * info is then fetched for the course. Nothing happens when courseId is null.
     */
    override fun showSubscribedLive(position: Int, item: UserSectionLives, recentLiveAdapter: RecentLiveAdapter) {
        val courseId = item.courseId
        if (courseId != null) {
            RefreshConfigEvent().post()
            configPresenter?.getQQInfo(_Activity, courseId)
        }
    }

    /**
     * Same follow-up as a live subscription, here for a course that was applied for free.
     */
    override fun showFreeApplied(index: Int, course: CourseEntity.ListBean) {
        val courseId = course.id
        if (courseId != null) {
            RefreshConfigEvent().post()
            configPresenter?.getQQInfo(_Activity, courseId)
        }
    }

    override fun showError() {
        loadingGroup.visibility = View.GONE
        // The empty view replaces the content area when the adapter has no rows.
        pageConfigAdapter.setEmptyView(EmptyView(_Activity))
    }

    /**
     * Handles a home or subpage config result. resetState first clears the tab and list paging
     * state, so a reload starts from scratch. Only the last component is checked. Example: five
     * components ending with a tab group give tabCount 4, build the sticky navigator and page the
     * first tab's source.
     */
    override fun showPageDetail(entity: ComponentEntity) {
        loadingGroup.visibility = View.GONE
        smartRefreshUtils.finishRefreshing()
        resetState()
        val componets = entity.componets
        if (componets != null && componets.isNotEmpty()) {
            pageConfigAdapter.setNewData(componets)
            val data = componets.last()
            if (data.type == ComponentType.LIST.type && data.list != null) {
                // Requires limit to be exactly false; true or null leaves the list as the server
                // sent it and keeps load-more off.
                if (data.list?.limit == false) {
                    hasTabs = false
                    dataSourceId = data.list?.dataSourceId
                    listStyle = data.list?.style
                    srl.setEnableLoadMore(true)
                    requestData(pageNumber, LOAD_MODE_MORE)
                }
            }
            if (data.type == ComponentType.TAB_GROUP.type) {
                val items = data.tab?.items
                if (items != null && items.isNotEmpty()) {
                    tabCount = componets.size - 1
                    initTabNavigator(data)
                    // Moves the sticky indicator and the in-list tab group to the first tab
                    // together, so both bars agree.
                    selectIndicator(0)
                    syncTabSelection(0)
                    hasTabs = true
                    // The first tab's items are loaded in MORE mode because they are simply
                    // appended after the tab group; hasTabs makes them cached.
                    dataSourceId = items[0].dataSourceId
                    listStyle = items[0].style
                    srl.setEnableLoadMore(true)
                    requestData(pageNumber, LOAD_MODE_MORE)
                }
            }
            return
        }
        // Reached when the component list is null or empty.
        pageConfigAdapter.setEmptyView(EmptyView(_Activity))
    }

    override fun showSourcesError() {
        loadingGroup.visibility = View.GONE
        // Removes any cached tab items and stops the footer, so a failed source leaves the tab
        // empty and not stale.
        updateList(ArrayList())
        smartRefreshUtils.finishLoadingMore()
    }

    /**
     * Pairs with the unregister in onDestroyView, so events are received only while the views that
     * the subscribers touch exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The marquee flips only while the fragment is started.
        marqueeView.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        marqueeView.stopFlipping()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Home only. The observer is bound to viewLifecycleOwner, so it goes away with the view; a
        // true value asks ViewTranslationHelper to move the root view back to Y 0.
        if (queryType == PageQueryType.HOME || queryType == null) {
            commonAction.headerResetLiveData.observe(viewLifecycleOwner) { reset ->
                if (reset) {
                    ViewTranslationHelper.getInstance().translateY(view, 0.0f)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // The getters return the views held by the layout, so matching the clicked view against
        // them selects the branch.
        when (v) {
            searchContainer -> if (!ViewUtils.isFastClick()) {
                _Activity.startActivityByClass(SearchActivity::class.java)
            }
            airlines -> if (!ViewUtils.isFastClick()) {
                _Activity.startActivityByClass(ExchangeCourseActivity::class.java)
            }
            customerService -> if (!ViewUtils.isFastClick()) {
                CustomerServiceHelper.fetchAndOpen(_Activity)
            }
            floatingAdThumb -> if (!ViewUtils.isFastClick()) {
                JumpUtils.handlePopAd(_Activity, floatingAdData)
            }
            // No fast-click guard here; it only hides the container and leaves isLoaded and
            // floatingAdData as they were.
            closeFloatingAd -> floatingAdContainer.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun queryFloatingAdEvent(showFloatingAdEvent: FloatingAdEvent) {
        // false hides the ad; true goes through showAdPopup, which fetches only while isLoaded is
        // false.
        if (!showFloatingAdEvent.showFloatingAd) {
            floatingAdContainer.visibility = View.GONE
        } else {
            showAdPopup()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSideFloatingAdEvent(event: PopAdEvent) {
        // Shows the ad sent in the event directly, with the same image options as showFloatingAd;
        // it is hidden when isShow is false or no entity came with the event.
        val entity = event.popAd
        if (event.isShow && entity != null) {
            floatingAdContainer.visibility = View.VISIBLE
            val options = RequestOptions().centerCrop().format(DecodeFormat.PREFER_ARGB_8888)
            ImageLoader3.load(entity.image?.url, options, floatingAdThumb)
            floatingAdData = entity
        } else {
            floatingAdContainer.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshConfig(event: RefreshConfigEvent) {
        // Reloads the config from page 1; DATA_SOURCE mode only has its page reset here.
        pageNumber = 1
        if (queryType == PageQueryType.HOME || queryType == null) {
            configPresenter?.homeConfig(_Activity, ClassifyStore)
        } else if (queryType == PageQueryType.SUBPAGE) {
            val id = pageId
            if (id != null) {
                configPresenter?.queryPageDetail(_Activity, id, configPageType)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subStageSuc(event: SuccessEvent) {
        // Reloads the home config on the home page only, passing null where the other calls pass
        // ClassifyStore.
        if (event.success && (queryType == PageQueryType.HOME || queryType == null)) {
            // Reloads the home config on the home page only, passing null where the
            // other calls pass ClassifyStore.
            configPresenter?.homeConfig(_Activity, null)
        }
    }

    /**
     * Dispatches a tapped ad on its type. A null item or a null type shows a toast and stops, and
     * any type not listed falls to the last toast.
     */
    fun handleAdClick(item: AdDetail.Item?, position: Int) {
        if (item == null) {
            ToastUtil.showToast("广告信息为空")
            return
        }
        if (item.type == null) {
            ToastUtil.showToast("无此广告类型")
            return
        }
        when (item.type) {
            ConfigAdType.Link -> {
                // A missing link is sent as an empty url under the key "url".
                val bundle = Bundle()
                var url = ""
                if (item.link != null) {
                    url = item.link!!
                }
                bundle.putString("url", url)
                _Activity.startActivityWithBundle(LinkActivity::class.java, bundle)
            }
            ConfigAdType.Course -> {
                if (item.courseId == null) {
                    ToastUtil.showToast("课程ID为空")
                    return
                }
                // Opened as a Course product, through the same detail launcher as list items.
                openCourseDetail(item.courseId!!, ProductType.Course.type)
            }
            // QR-code ads have no click action.
            ConfigAdType.QRCode -> {
            }
            ConfigAdType.Internal -> {
                if (item.link == null) {
                    ToastUtil.showToast("未找到链接")
                    return
                }
                val bundle = Bundle()
                // Prefixing "" turns the nullable link into a String for the bundle and the
                // launcher.
                bundle.putString("url", "" + item.link)
                WebLauncher.launch(
                    false,
                    bundle,
                    _Activity,
                    "" + item.link,
                    WebReFreshType.NONE.type,
                    false,
                    "",
                    null
                )
            }
            ConfigAdType.NoLink -> ToastUtil.showToast("未找到链接")
            ConfigAdType.WxApp -> {
                // The mini program opens only when both the link and the appId are present.
                if (item.link != null && item.appId != null) {
                    WechatPayHelper.launchMiniProgram(_Activity, item.appId!!, item.link!!)
                } else {
                    ToastUtil.showToast("未找到链接 || 未找到appId")
                }
            }
            else -> ToastUtil.showToast("请将APP升级到最新版")
        }
    }

    /**
     * Builds the paging query for the current source. Example: page 2 of a tab sends {length=20,
     * page=2, countTotal=false, timestamp=<from page 1>, dataSourceId=<tab source>, style=<tab
     * style>}. loadMode goes to the presenter and comes back in showComponents, where it picks
     * replace or append.
     */
    private fun requestData(pageNumber: Int, loadMode: Int) {
        val reqMap = HashMap<String, Any>()
        reqMap["length"] = PAGE_SIZE
        reqMap["page"] = pageNumber
        reqMap["countTotal"] = false
        // A null timestamp or data source id is sent as an empty string, not left out.
        reqMap["timestamp"] = timestamp ?: ""
        reqMap["dataSourceId"] = dataSourceId ?: ""
        listStyle?.let { s ->
            reqMap["style"] = s.name
        }
        configPresenter?.dataSources(_Activity, reqMap, loadMode, listStyle)
    }

    /**
     * Book products use launchBook; every other type uses the regular course detail launcher.
     */
    private fun openCourseDetail(courseId: String, type: Int) {
        if (type == ProductType.BOOK.type) {
            CourseDetailActivity.launchBook(_Activity, courseId)
        } else {
            CourseDetailActivity.launchFromActivity(_Activity, courseId)
        }
    }

    /**
     * Swaps the paged part of the list. Example: 5 config rows plus 20 cached rows leave 5 after
     * the removal; index is 4 (the tab group), and the new items start at position 5.
     */
    private fun updateList(componentList: ArrayList<ComponentData>) {
        pageConfigAdapter.data.removeAll(cachedComponentDataList)
        val index = pageConfigAdapter.data.size - 1
        pageConfigAdapter.data.addAll(componentList)
        pageConfigAdapter.notifyDataSetChanged()
        // With the sticky bar showing, the list jumps to the tab group, so the new tab's content
        // starts under the bar and not in the middle of old scroll space.
        if (top_tab.visibility == View.VISIBLE) {
            recyclerView.scrollToPosition(index)
        }
        // The cache is emptied here; in a tab refresh, showComponents adds the new items to it
        // right after this call.
        cachedComponentDataList.clear()
    }

    /**
     * Turns off load-more until a trailing list or tab group turns it back on.
     */
    private fun resetState() {
        hasTabs = false
        dataSourceId = null
        listStyle = null
        timestamp = null
        cachedComponentDataList.clear()
        srl.setEnableLoadMore(false)
    }

    private fun showHomeHeader() {
        homeHeader.visibility = View.VISIBLE
    }

    /**
     * Passes pageId so the ad fetched belongs to this page.
     */
    private fun showAdPopup() {
        if (!isLoaded) {
            commonAction.fetchSideFloatingAd(requireActivity() as BaseActivity, { entity: PopAdEntity?, shown: Boolean ->
                isLoaded = shown
                if (entity != null) {
                    showFloatingAd(entity)
                }
            }, pageId)
        }
    }

    /**
     * Center-crops the ad image and decodes it as ARGB_8888 into the round-corner thumbnail.
     */
    private fun showFloatingAd(entity: PopAdEntity) {
        floatingAdContainer.visibility = View.VISIBLE
        val options = RequestOptions().centerCrop().format(DecodeFormat.PREFER_ARGB_8888)
        ImageLoader3.load(entity.image?.url, options, floatingAdThumb)
        floatingAdData = entity
    }

    /**
     * Points paging at the chosen tab's source from page 1. REFRESH mode makes showComponents
     * replace the old tab's rows through updateList, and the sticky indicator is moved to match.
     */
    private fun switchTab(position: Int, item: TabDetail.Item) {
        pageNumber = 1
        dataSourceId = item.dataSourceId
        listStyle = item.style
        loadingGroup.visibility = View.VISIBLE
        requestData(pageNumber, LOAD_MODE_REFRESH)
        selectIndicator(position)
    }

    /**
     * Builds the sticky tab bar over the tab items; no ViewPager is attached, so the indicator is
     * driven through selectIndicator. Sizes are given in dp and converted to px.
     */
    private fun initTabNavigator(data: ComponentData) {
        val items = data.tab?.items
        if (items != null) {
            val navigator = CommonNavigator(_Activity)
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = items.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 12.5dp, whatever the
                    // title width.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.yOffset = UIUtil.dip2px(context, 5.0).toFloat()
                    indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 12.5).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                    indicator.setColors(indicator.resources.getColor(R.color.line_color))
                    return indicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val view = ScaleTransitionPagerTitleView(context)
                    view.text = items[index].name
                    view.gravity = Gravity.TOP
                    view.textSize = 14.0f
                    view.setMinScale(0.9f)
                    view.setNormalColor(Color.parseColor("#898991"))
                    view.setSelectedColor(Color.parseColor("#111111"))
                    // A tap on the sticky bar moves it, loads the tab and updates the in-list tab
                    // group, so both bars stay in step.
                    view.setOnClickListener {
                        selectIndicator(index)
                        switchTab(index, items[index])
                        items[index].dataSourceId
                        syncTabSelection(index)
                    }
                    return view
                }
            }
            indicatorView.navigator = navigator
        }
    }

    /**
     * Does nothing until showPageDetail has set tabCount.
     */
    private fun syncTabSelection(position: Int) {
        val tabPosition = tabCount
        if (tabPosition != null) {
            pageConfigAdapter.tabGroupModule.updateTab(position, tabPosition)
        }
    }

    /**
     * onPageSelected picks the title, and onPageScrolled with a zero offset places the line under
     * it.
     */
    private fun selectIndicator(position: Int) {
        indicatorView.onPageSelected(position)
        indicatorView.onPageScrolled(position, 0.0f, 0)
    }

    /**
     * Asks for read and write calendar permission, adds the event with its reminder when granted,
     * and shows a toast when denied.
     */
    private fun requestCalendarReminder(
        title: String,
        description: String,
        startTime: Long,
        endTime: Long,
        aheadMinutes: Int
    ) {
        val permissions = arrayOf("android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR")
        PermissionUtils.getInstance().requestPermissions(_Activity, permissions, object : PermissionUtils.PermissionCallback {
            override fun onDenied() {
                ToastUtil.showToast("已禁用授权")
            }

            override fun onGranted() {
                CalendarHelper.addEventWithReminder(
                    ScApplication.getAppContext(),
                    title,
                    description,
                    startTime,
                    endTime,
                    aheadMinutes
                )
            }
        })
    }

    /**
     * Sets up pull-to-refresh, the list, its adapter callbacks and the scroll watcher for the
     * sticky tab bar.
     */
    private fun initRefreshLayout() {
        srl.setRefreshFooter(ClassicsFooter(_Activity))
        srl.setRefreshHeader(ClassicsHeader(_Activity))
        smartRefreshUtils = SmartRefreshHelper.with(srl).apply {
            configureDefaults()
            // Load-more pages only when a data source is known; otherwise the footer gets no
            // request.
            setLoadMoreCallback {
                if (!dataSourceId.isNullOrEmpty()) {
                    requestData(pageNumber, LOAD_MODE_MORE)
                }
            }
            // Pull-to-refresh starts paging at 1 and reloads the config; in DATA_SOURCE mode only
            // the page number is reset.
            setRefreshCallback {
                pageNumber = 1
                if (queryType == PageQueryType.HOME || queryType == null) {
                    configPresenter?.homeConfig(_Activity, ClassifyStore)
                } else if (queryType == PageQueryType.SUBPAGE) {
                    val id = pageId
                    if (id != null) {
                        configPresenter?.queryPageDetail(_Activity, id, configPageType)
                    }
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(_Activity)
        // Keeps up to 10 off-screen item views ready for reuse.
        recyclerView.setItemViewCacheSize(10)
        pageConfigAdapter = PageConfigAdapter(true)
        setAdapterListener(pageConfigAdapter)
        recyclerView.adapter = pageConfigAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val topPosition = manager.findFirstVisibleItemPosition()
                // Until a tab group exists, the sticky bar's visibility is left alone.
                if (tabCount == null) return
                if (topPosition >= tabCount!!) {
                    top_tab.visibility = View.VISIBLE
                } else {
                    top_tab.visibility = View.GONE
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Attaches an empty hint factory and starts flipping; showSearchShows fills it later.
     */
    private fun initMarquee() {
        val factory = SimpleMF<String>(_Activity)
        marqueeFactory = factory
        marqueeView.setMarqueeFactory(factory)
        marqueeView.startFlipping()
        marqueeView.setOnItemClickListener(onMarqueeItemClick)
    }

    /**
     * Connects every adapter callback to navigation or presenter calls; most callbacks drop rapid
     * repeat taps with isFastClick.
     */
    private fun setAdapterListener(adapter: PageConfigAdapter) {
        adapter.setOnListCourseListener(object : PageConfigAdapter.ListCourseListener {
            override fun onCourseItemClick(componentId: Int, course: CourseEntity.ListBean) {
                if (ViewUtils.isFastClick()) return
                // Course products go through login and the free-apply check, book products open
                // their detail directly, and other types do nothing.
                if (course.type == ProductType.Course.type) {
                    applyOrOpenCourse(course, componentId)
                }
                if (course.type == ProductType.BOOK.type) {
                    if (course.id == null) {
                        ToastUtil.showToast("未找到课程")
                        return
                    }
                    openCourseDetail(course.id!!, course.type)
                }
            }

            override fun onCourseItemAction(componentId: Int, course: CourseEntity.ListBean) {
                if (ViewUtils.isFastClick()) return
                if (course.id == null) {
                    ToastUtil.showToast("未找到课程")
                    return
                }
                openCourseDetail(course.id!!, course.type)
            }
        })
        adapter.setOnRecentLiveListener(object : PageConfigAdapter.RecentLiveListener {
            override fun onSectionClick(courseId: String) {
                CourseDetailActivity.launchFromActivity(_Activity, courseId)
            }

            // Requires login. Only hasReservation == false subscribes, with courseId sent as both
            // courseId and fromCourseId; true or null opens the section live.
            override fun onLiveReserveClick(
                sectionId: String,
                courseId: String,
                position: Int,
                userSectionLives: UserSectionLives,
                hasReservation: Boolean?,
                recentLiveAdapter: RecentLiveAdapter,
            ) {
                if (!UserSession.requireLogin(_Activity)) {
                    return
                }
                if (hasReservation == false) {
                    val reqMap = HashMap<String, Any>()
                    reqMap["courseId"] = courseId
                    reqMap["fromCourseId"] = courseId
                    configPresenter?.subscribeLive(reqMap, _Activity, position, userSectionLives, recentLiveAdapter)
                } else {
                    configPresenter?.openSectionLive(_Activity, sectionId)
                }
            }

            override fun onLiveEnterClick(
                courseId: String,
                position: Int,
                userSectionLives: UserSectionLives,
                recentLiveAdapter: RecentLiveAdapter,
            ) {
                // After calendar permission is granted, any event with the same name is deleted
                // before the new one is added, so tapping again does not add duplicates.
                PermissionManager.requestPermission(
                    AppConstants.showPermissionTip,
                    _Activity,
                    PermissionManager.calendarPermissions
                ) {
                    try {
                        if (userSectionLives.startTime != null && userSectionLives.endTime != null) {
                            CalendarHelper.deleteEventsByTitle(
                                ScApplication.getAppContext(),
                                userSectionLives.name
                            )
                            // Seconds become whole minutes by integer division: 600 gives 10 and
                            // 90 gives 1, while null falls back to 30.
                            val timeToNotifyMinutes =
                                if (userSectionLives.notifyAheadSeconds == null) 30 else userSectionLives.notifyAheadSeconds!! / 60
                            val success = CalendarHelper.addEventWithReminder(
                                ScApplication.getAppContext(),
                                userSectionLives.name,
                                userSectionLives.name,
                                userSectionLives.startTime!!, userSectionLives.endTime!!,
                                timeToNotifyMinutes
                            )
                            if (success) {
                                ToastUtil.showToast("已预约上课提醒")
                            }
                        }
                    } catch (ex: Exception) {
                        ToastUtil.showToast("添加失败")
                    }
                }
            }

            override fun onLiveReserveChanged(
                hasReservation: Boolean?,
                sectionId: String,
                courseId: String,
                position: Int,
                userSectionLives: UserSectionLives,
                recentLiveAdapter: RecentLiveAdapter,
            ) {
                // Same reserve-or-open rule as onLiveReserveClick.
                if (!UserSession.requireLogin(_Activity)) {
                    return
                }
                if (hasReservation == false) {
                    val reqMap = HashMap<String, Any>()
                    reqMap["courseId"] = courseId
                    reqMap["fromCourseId"] = courseId
                    configPresenter?.subscribeLive(reqMap, _Activity, position, userSectionLives, recentLiveAdapter)
                } else {
                    configPresenter?.openSectionLive(_Activity, sectionId)
                }
            }

            override fun onLiveAction(
                courseId: String,
                position: Int,
                userSectionLives: UserSectionLives,
                recentLiveAdapter: RecentLiveAdapter,
            ) {
                // Subscribes after login without checking any reservation state.
                if (!UserSession.requireLogin(_Activity)) {
                    return
                }
                val reqMap = HashMap<String, Any>()
                reqMap["courseId"] = courseId
                reqMap["fromCourseId"] = courseId
                configPresenter?.subscribeLive(reqMap, _Activity, position, userSectionLives, recentLiveAdapter)
            }
        })
        adapter.setOnCardItemListener(object : CourseCardListener {
            override fun onCardClick(
                position: Int,
                course: CourseEntity.ListBean,
                componentData: ComponentData?,
                showType: Int?,
            ) {
                if (ViewUtils.isFastClick()) return
                if (course.id == null) {
                    ToastUtil.showToast("未找到课程")
                    return
                }
                openCourseDetail(course.id!!, course.type)
            }
        })
        adapter.setOnAdItemListener(object : PageConfigAdapter.AdItemListener {
            override fun onAdItemClick(ad: AdDetail.Item, componentId: Int) {
                if (ViewUtils.isFastClick()) return
                handleAdClick(ad, componentId)
            }
        })
        adapter.setOnNavListener(object : PageConfigAdapter.NavListener {
            override fun onNavClick(
                nav: NavDetail.Item,
                componentId: Int,
                componentData: ComponentData,
                showType: Int,
            ) {
                if (ViewUtils.isFastClick()) return
                // Opens the configured page the nav item points to, keeping this fragment's
                // configPageType; a missing id shows a toast.
                val id = nav.page?.id
                val name = nav.page?.name
                if (id == null) {
                    ToastUtil.showToast("查询id为空")
                    return
                }
                ConfigPageActivity.start(_Activity, id, name, configPageType)
            }

            override fun onNavItemUpdate(nav: NavDetail.Item, componentData: ComponentData) {
                if (ViewUtils.isFastClick()) return
                val id = nav.page?.id
                val name = nav.page?.name
                if (id == null) {
                    ToastUtil.showToast("查询id为空")
                    return
                }
                ConfigPageActivity.start(_Activity, id, name, configPageType)
            }
        })
        adapter.setOnTabListener(object : PageConfigAdapter.TabListener {
            // Tabs inside the list use the same paging switch as the sticky bar.
            override fun onTabSelected(position: Int, item: TabDetail.Item) {
                switchTab(position, item)
            }
        })
        adapter.setOnMoreListListener(object : PageConfigAdapter.MoreListListener {
            override fun onMoreClick(
                it: TitleDetail,
                componentData: ComponentData
            ) {
                if (ViewUtils.isFastClick()) return
                // A non-empty data source id is needed; recent-live lists open their own screen
                // and every other list opens the generic more screen, with a default title when
                // the name is null.
                if (it.dataSourceId != null && !it.dataSourceId.isNullOrEmpty()) {
                    val title = it.name ?: "标题"
                    if (componentData.moreType == MoreType.RECENTLIVE) {
                        RecentlyLiveActivity.start(_Activity, it.dataSourceId!!, title)
                    } else {
                        ListMoreActivity.start(_Activity, it.dataSourceId!!, title)
                    }
                    return
                }
                ToastUtil.showToast("数据源id为空")
            }
        })
        adapter.setOnListArticleListener(object : PageConfigAdapter.ListArticleListener {
            override fun onListArticleClick(
                item: LinkDetail,
                componentId: Int,
                componentData: ComponentData,
                index: Int
            ) {
                if (ViewUtils.isFastClick()) return
                if (item.link == null) {
                    ToastUtil.showToast("跳转链接为空")
                    return
                }
                // Only links starting with "http" (which covers https) or "wyinside" open a web
                // page; other links are ignored without a toast.
                if (item.link!!.startsWith("http") || item.link!!.startsWith("wyinside")) {
                    WebActivity.start(_Activity, item.link!!, WebReFreshType.NONE.type, false, "")
                }
            }
        })
        adapter.setOnCardArticleListener(object : PageConfigAdapter.CardArticleListener {
            override fun onCardArticleClick(
                item: LinkDetail,
                componentId: Int,
                componentData: ComponentData,
                showType: Int
            ) {
                if (ViewUtils.isFastClick()) return
                if (item.link == null) {
                    ToastUtil.showToast("跳转链接为空")
                    return
                }
                if (item.link!!.startsWith("http") || item.link!!.startsWith("wyinside")) {
                    WebActivity.start(_Activity, item.link!!, WebReFreshType.NONE.type, false, "")
                }
            }
        })
        adapter.setOnUpdateListener(object : PageConfigAdapter.UpdateListener {
            override fun onUpdateClick() {
                if (ViewUtils.isFastClick()) return
                UpdateDialogController().checkUpdate(_Activity)
            }
        })
    }

    /**
     * Requires login. A course whose free-or-paid flag is already set opens its detail; otherwise
     * a free-apply request is sent with the course id as both courseId and fromCourseId.
     */
    private fun applyOrOpenCourse(course: CourseEntity.ListBean, componentId: Int) {
        if (!UserSession.requireLogin(_Activity)) return
        if (course.isFreeCourseIsPay) {
            val id = course.id
            if (id != null) {
                openCourseDetail(id, course.type)
            }
            return
        }
        val reqMap = HashMap<String, Any>()
        reqMap["courseId"] = course.id
        reqMap["fromCourseId"] = course.id
        configPresenter?.freeApply(reqMap, _Activity, componentId, course)
    }

    /**
     * PAGE_SIZE is the length sent with every page, and the two load modes travel through the
     * presenter back to showComponents.
     */
    companion object FACTORY {
        const val PAGE_SIZE = 20
        const val LOAD_MODE_REFRESH = 1
        const val LOAD_MODE_MORE = 2

        @JvmStatic
        fun newInstance(
            pageQueryType: PageQueryType,
            pageId: String,
            configPageType: ConfigPageType,
            pageName: String?
        ): PageConfigFragment {
            val fragment = PageConfigFragment()
            val bundle = Bundle(1)
            bundle.putSerializable("queryType", pageQueryType)
            bundle.putString("pageId", pageId)
            bundle.putSerializable("configPageType", configPageType)
            bundle.putString("pageName", pageName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
