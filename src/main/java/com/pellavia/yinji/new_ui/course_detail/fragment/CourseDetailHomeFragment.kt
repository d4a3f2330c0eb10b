/*
 * Shows a course detail page: a tab pager whose pages depend on the product type, a video header,
 * and a pay bar whose click targets lead to buy, group-buy, joint-sale, try-listen or login flows.
 * State is shared through an activity-scoped CourseDetailShareViewModel. courseIdLive feeds
 * loadCourseDetail, and productTypeLive rebuilds the tabs when the type changes. initView builds
 * tabs, popup, observers and listeners. lazyLoad, LoginEvent and RefreshCourseEvent each refetch
 * the detail, while EventBus registration runs from onActivityCreated to onDestroyView.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.callback2.VisibilityListener
import bean.LoginEvent
import bean.RefreshCourseEvent
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.AbstractCourseDetailActivityBinding
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.jetpack_mvvm.custom.setFragmentAdapter
import com.pellavia.yinji.jetpack_mvvm.custom.setupScaleTitleNavigator
import com.pellavia.yinji.new_enum.CourseBtnShowType
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_gsy.videoplayer.GsyVideoHelper
import com.pellavia.yinji.new_pop.ServicePacketClausePop
import com.pellavia.yinji.new_ui.CommonAction
import com.pellavia.yinji.new_ui.course_detail.CourseDetailHelper
import com.pellavia.yinji.new_ui.course_detail.action.CouponApiAction
import com.pellavia.yinji.new_ui.course_detail.custom.bindCourseDetail
import com.pellavia.yinji.new_ui.course_detail.custom.bindCoupons
import com.pellavia.yinji.new_ui.course_detail.custom.bindDiscounts
import com.pellavia.yinji.new_ui.course_detail.custom.bindExpansionGold
import com.pellavia.yinji.new_ui.course_detail.custom.observeTryListenData
import com.pellavia.yinji.new_ui.course_detail.custom.bindPromotion
import com.pellavia.yinji.new_ui.course_detail.custom.checkLoginOrRedirect
import com.pellavia.yinji.new_ui.course_detail.custom.handleBuyNow
import com.pellavia.yinji.new_ui.course_detail.custom.handleCourseOrderStatus
import com.pellavia.yinji.new_ui.course_detail.custom.handleTryListen
import com.pellavia.yinji.new_ui.course_detail.custom.observeAssembleStatus
import com.pellavia.yinji.new_ui.course_detail.custom.observeCash
import com.pellavia.yinji.new_ui.course_detail.custom.observeCourseDetail
import com.pellavia.yinji.new_ui.course_detail.custom.observeRelatedCourses
import com.pellavia.yinji.new_ui.course_detail.custom.openAssembleDetails
import com.pellavia.yinji.new_ui.course_detail.custom.openJointSale
import com.pellavia.yinji.new_ui.course_detail.custom.requireLogin
import com.pellavia.yinji.new_ui.course_detail.custom.showDefaultState
import com.pellavia.yinji.new_ui.course_detail.custom.subscribePlayer
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel
import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl
import com.pellavia.yinji.new_utils.ClickListenerHook
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt injects the three action fields; the superclass is the Hilt-generated base, parameterised
 * with the page's binding type.
 */
@AndroidEntryPoint
class CourseDetailHomeFragment : Hilt_CourseDetailHomeFragment<AbstractCourseDetailActivityBinding>(),
    View.OnClickListener, VisibilityListener {

    @Inject
    lateinit var orderApiActionImpl: OrderApiActionImpl

    @Inject
    lateinit var commonAction: CommonAction

    @Inject
    lateinit var couponApiAction: CouponApiAction

    /**
     * activityViewModels returns the instance owned by the host activity, so other fragments in
     * that activity see the same course state.
     */
    val shareViewModel: CourseDetailShareViewModel by activityViewModels()

    /**
     * A getter, so every access reads the current binding rather than one captured earlier.
     */
    val mOpenBinding: AbstractCourseDetailActivityBinding get() = binding

    /**
     * Set only by loadPagesForType; reading it before initTitles has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTitleList: List<String>

    private var fragments: MutableList<Fragment> = mutableListOf()

    var servicePacketClausePop: ServicePacketClausePop? = null

    /**
     * Sentinel so that, until loadPagesForType runs, any real product type counts as a change in
     * updateProductType.
     */
    private var currentProductType: Int = Int.MIN_VALUE

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this)
    }

    /**
     *这是个懒加载 只有切到这个页面tab才会触发
     */
    override fun lazyLoad() {
        super.lazyLoad()
        // lifecycleScope belongs to the fragment, so the delayed load is cancelled if the fragment
        // is destroyed during the 200 ms wait.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            loadCourseDetail()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_home
    }

    override fun initView() {
        initTitles()
        createServicePopup()
        bindObservers()
        bindClickListeners()
    }

    /**
     * 加载课程详情，并绑定视频播放器、相关课程、支付按钮等布局
     */
    fun loadCourseDetail() {
        // A null course id makes this a no-op. Each call subscribes a fresh observer to the
        // LiveData returned by fetchCourseDetail.
        shareViewModel.courseIdLive.value?.let { courseId ->
            shareViewModel.fetchCourseDetail(courseId, this, false).observe(viewLifecycleOwner) {
                // The data-binding includes get the view model only after the first detail result
                // arrives, so their bound fields stay unset until then.
                mOpenBinding.layoutCourseDetailTop.viewModel = shareViewModel
                mOpenBinding.viewTimeLimitActivity.viewModel = shareViewModel
                mOpenBinding.layoutCourseDetailTop.courseDetailTitleInclude.viewModel = shareViewModel
                mOpenBinding.viewPayCourseDetail.shareViewModel = shareViewModel
                // The observer body is empty; subscribing only keeps that LiveData active while
                // the view lifecycle is started.
                shareViewModel.fetchListener().observe(viewLifecycleOwner) {
                }
            }
        }
    }

    override fun onShow() {
        // The qualifier selects VisibilityListener's implementation. Loading is dismissed here and
        // shown again in onHide.
        super<VisibilityListener>.onShow()
        dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginEvent) {
        // Only a successful login refetches; a logout event is ignored.
        when (event.isLogin) {
            true -> {
                loadCourseDetail()
            }

            false -> {}
        }
    }

    override fun onClick(view: View?) {
        // Every click first passes the login check; when it returns false the click is dropped.
        if (!checkLoginOrRedirect(activity as BaseActivity)) {
            return
        }

        if (view === mOpenBinding.layoutCourseDetailTop.courseDetailTitleInclude.imageView
            || view === mOpenBinding.ivShoppingFreeListener
        ) {
            handleTryListen()
            return
        }

        // Content area: JOINT, ASSEMBLE and PROMOTION_ASSEMBLE go to handleBuyNow, and
        // JOINTANDASSEMBLE opens assemble details. A null or other type, including before the
        // detail loads, does nothing.
        if (view === mOpenBinding.viewPayCourseDetail.contentLayout) {
            val courseBtnShowType = shareViewModel.courseDetailLive.value?.courseBtnShowType?.get()
            if (courseBtnShowType == CourseBtnShowType.JOINT) {
                handleBuyNow()
            }
            if (courseBtnShowType == CourseBtnShowType.ASSEMBLE) {
                handleBuyNow()
            }
            if (courseBtnShowType == CourseBtnShowType.JOINTANDASSEMBLE) {
                openAssembleDetails()
            }
            if (courseBtnShowType == CourseBtnShowType.PROMOTION_ASSEMBLE) {
                handleBuyNow()
            }
            // Returning here keeps the bottom-layout chain below from being checked for this view.
            return
        }
        // Bottom area: JOINT and JOINTANDASSEMBLE open joint sale, while ASSEMBLE and
        // PROMOTION_ASSEMBLE open assemble details. For JOINTANDASSEMBLE the two areas therefore
        // lead to different screens.
        if (view === mOpenBinding.viewPayCourseDetail.bottomLayout) {
            val courseBtnShowType = shareViewModel.courseDetailLive.value?.courseBtnShowType?.get()
            if (courseBtnShowType == CourseBtnShowType.JOINT || courseBtnShowType == CourseBtnShowType.JOINTANDASSEMBLE) {
                openJointSale()
            }
            if (courseBtnShowType == CourseBtnShowType.ASSEMBLE || courseBtnShowType == CourseBtnShowType.PROMOTION_ASSEMBLE) {
                openAssembleDetails()
            }
        } else if (view === mOpenBinding.viewPayCourseDetail.purchaseButton) {
            handleCourseOrderStatus()
        } else if (view === mOpenBinding.viewPayCourseDetail.priceView) {
            requireLogin()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientationUtils = shareViewModel.orientationUtils
        // The player re-enters fullscreen with the new configuration only when orientationUtils
        // exists and reports landscape.
        if (orientationUtils != null && orientationUtils.isLandscape) {
            mOpenBinding.layoutCourseDetailTop.videoPlayer.startWindowFullscreen(
                this.activity, newConfig, shareViewModel.orientationUtils, false, true
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player's callbacks are cleared before the shared video helper is released.
        mOpenBinding.layoutCourseDetailTop.videoPlayer.setVideoAllCallBack(null)
        GsyVideoHelper.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering with the view means events arriving after the view is gone are not
        // delivered to handlers that use viewLifecycleOwner.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Pauses only when the manager reports playback, so an idle player is left alone.
        if (mOpenBinding.layoutCourseDetailTop.videoPlayer.gsyVideoManager.isPlaying) {
            mOpenBinding.layoutCourseDetailTop.videoPlayer.onVideoPause()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshCourseEvent(e: RefreshCourseEvent?) {
        loadCourseDetail()
    }

    override fun onHide() {
        super<VisibilityListener>.onHide()
        showLoading()
    }

    /**
     * 设置tab栏的指示器
     */
    private fun setupIndicator() {
        // toMutableList hands the navigator its own copy of the titles.
        mOpenBinding.nav.setupScaleTitleNavigator(mTitleList.toMutableList(), mOpenBinding.vp)
    }

    /**
     * 初始化tab标题列表
     */
    private fun initTitles() {
        loadPagesForType(shareViewModel.productType)
    }

    /**
     * 创建增值服务条款弹窗
     */
    private fun createServicePopup() {
        servicePacketClausePop = ServicePacketClausePop(requireActivity())
    }

    private fun loadPagesForType(productType: Int) {
        currentProductType = productType
        // Titles and pages are built separately, so the indicator and pager line up only if
        // tabsFor gives the same count and order. BOOK gets two pages (detail, purchase notes);
        // any other type gets four (timetable, detail, notes, evaluations).
        mTitleList = CourseDetailHelper.tabsFor(productType).toList()
        // Cleared first so a rebuild replaces the pages instead of appending to them.
        fragments.clear()
        if (productType == ProductType.BOOK.type) {
            fragments.add(CourseDetailFragment())
            fragments.add(CoursePurchaseNotesFragment())
        } else {
            fragments.add(CourseTimetableFragment())
            fragments.add(CourseDetailFragment())
            fragments.add(CoursePurchaseNotesFragment())
            fragments.add(CourseEvaFragment())
        }
        mOpenBinding.vp.setFragmentAdapter(fragments, this)
        // Each rebuild returns to the first page without a scroll animation.
        mOpenBinding.vp.setCurrentItem(0, false)
        setupIndicator()
    }

    private fun updateProductType(productType: Int) {
        // For example, tabs built for type X and a later emission of X do nothing; an emission of
        // Y recreates all child pages.
        if (currentProductType != productType) {
            loadPagesForType(productType)
        }
    }

    /**
     * 绑定点击监听器
     */
    private fun bindClickListeners() {
        mOpenBinding.layoutCourseDetailTop.courseDetailTitleInclude.imageView.setOnClickListener(this)
        mOpenBinding.ivShoppingFreeListener.setOnClickListener(this)
        ClickListenerHook.hookClickListener(context, mOpenBinding.layoutCourseDetailTop.courseDetailTitleInclude.imageView)
        ClickListenerHook.hookClickListener(context, mOpenBinding.ivShoppingFreeListener)

        mOpenBinding.viewPayCourseDetail.purchaseButton.setOnClickListener(this)
        mOpenBinding.viewPayCourseDetail.priceView.setOnClickListener(this)
        mOpenBinding.viewPayCourseDetail.contentLayout.setOnClickListener(this)
        mOpenBinding.viewPayCourseDetail.bottomLayout.setOnClickListener(this)
    }


    /**
     * 绑定所有观察者
     */
    private fun bindObservers() {
        // Each helper receives this fragment or part of its binding to wire the shared view
        // model's data into the layout.
        observeCourseDetail(mOpenBinding.viewPayCourseDetail)
        bindPromotion(this)
        subscribePlayer()
        bindCourseDetail(this)
        bindDiscounts(this)
        bindCoupons(this)
        bindExpansionGold(this)
        observeRelatedCourses(this)
        observeTryListenData()
        showDefaultState()
        observeAssembleStatus(this)

        // The first emission usually repeats the type that initTitles read from productType, so it
        // is skipped by updateProductType's equality check.
        shareViewModel.productTypeLive.observe(viewLifecycleOwner) { productType ->
            updateProductType(productType)
        }
        observeCash(this)
    }

}
