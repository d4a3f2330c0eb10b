/*
 * Runs a joint-sale screen for one joint id taken from the launch intent and stored in
 * JointSaleViewModel, then draws whatever that view model publishes through LiveData: courses,
 * service packets, prices, two image lists, a discount header, a select-all bar and coupons. User
 * actions such as selecting courses or packets, selecting all and drawing coupons go back to the
 * view model, which publishes new state for the observers. onPayClick checks login and the course
 * selection, posts the course ids through PostPresenter, and in its callback opens
 * NewOrderActivity as a joint order or a deposit order, depending on the joint type. onCreate must
 * call initViews before observeViewModel and loadData, because the observers write into adapters
 * that initViews creates. EventBus messages can also trigger a new-user gift popup or a daily
 * income popup.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import annotations.EventBusProvider
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ActivityJointSaleBinding
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.global.moudle.MessageEvent
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity.DetailImagesBean
import com.pellavia.yinji.home.moudle.SaleDescEntity.CourseClassificationsBean
import com.pellavia.yinji.home.moudle.SaleDescEntity.CourseClassificationsBean.CoursesBean
import com.pellavia.yinji.home.presenter.PostPresenter
import com.pellavia.yinji.mine.moudle.NewUserGiftEntity
import com.pellavia.yinji.mine.moudle.ScoresAlertEntity
import com.pellavia.yinji.mine.presenter.GiftApi
import com.pellavia.yinji.mine.presenter.ScoresApi
import com.pellavia.yinji.new_enum.JointType
import com.pellavia.yinji.new_pop.ServicePacketClausePop
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.new_ui.course_detail.adapter.CourseImageDetailAdapter
import com.pellavia.yinji.new_ui.order.dialog.CouponDrawDialog
import com.pellavia.yinji.new_ui.order.joint_sale.adapter.CourseItemClickListener
import com.pellavia.yinji.new_ui.order.joint_sale.adapter.JointCourseAdapter
import com.pellavia.yinji.new_ui.order.joint_sale.adapter.JointServicePacketAdapter
import com.pellavia.yinji.new_ui.order.joint_sale.adapter.ServicePacketClickListener
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity
import com.pellavia.yinji.new_ui.order.order.data.JointDiscountsExplainData
import com.pellavia.yinji.new_ui.order.order.data.JointModel
import com.pellavia.yinji.new_ui.order.order.data.JointSelectAllData
import com.pellavia.yinji.new_ui.order.order.data.PriceModel
import com.pellavia.yinji.new_ui.order.order.data.ServicePacket
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import com.pellavia.yinji.new_ui.web.WebActivity
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import auth.LoginNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import immersive.ImmersiveHelper

/**
 * 打包活动 (Joint Sale Activity)
 */
@AndroidEntryPoint
@EventBusProvider
class JointSaleActivity : Hilt_JointSaleActivity<ActivityJointSaleBinding>() {

    /**
     * Scoped to this activity, so the selection and price state it holds lasts as long as the
     * screen.
     */
    private val viewModel: JointSaleViewModel by viewModels()
    private val binding: ActivityJointSaleBinding get() = getBinding()
    /**
     * Created in initViews; touching any of these lateinit fields before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var topImgAdAdapter: CourseImageDetailAdapter
    private lateinit var bottomImgAdAdapter: CourseImageDetailAdapter
    private lateinit var packetAdapter: JointServicePacketAdapter
    private lateinit var clausePopup: ServicePacketClausePop
    private lateinit var courseAdapter: JointCourseAdapter
    /**
     * This is the expandTo of the latest deposit-expand price in bindPrice, 0.0 when it has none.
     * A value of zero or below blocks deposit orders in onPayClick.
     */
    private var expandToAmount = 0.0
    /**
     * Created in initViews from CouponDrawDialog.obtain; every use goes through ?. so a null
     * dialog just skips coupon display.
     */
    var couponDialog: CouponDrawDialog? = null

    companion object {
        /**
         * The same key is written by start and read back in initViews.
         */
        private const val JOINT_ID_KEY = "jointId"

        /**
         * A blank id, whether empty or only whitespace, shows a toast and starts nothing.
         */
        fun start(context: Context, jointId: String) {
            if (jointId.isBlank()) {
                ToastUtil.showToast("联报id不能为空")
                return
            }

            val bundle = Bundle()
            bundle.putString(JOINT_ID_KEY, jointId)

            val intent = Intent(context, JointSaleActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun initViews() {
        // With no extras, setJointId is never called; with extras but no jointId entry, the
        // default "" is passed on.
        intent?.extras?.getString(JOINT_ID_KEY, "")?.let { jointId ->
            viewModel.setJointId(jointId)
        }

        ImmersiveHelper.setImmersive(this)
        binding.assembleBinding.toolbarTitle.text = "联报优惠"

        // The activity is the shared click listener, and onClick routes each tap by view id.
        binding.assembleBinding.toolbarNavigation.setOnClickListener(this)

        // Course list
        courseAdapter = JointCourseAdapter(R.layout.item_sale_group, arrayListOf())
        // Detail taps open the course page; selection changes go to the view model, which
        // recomputes and publishes price and selection state.
        courseAdapter.setCourseCallback(object : CourseItemClickListener {
            override
            fun onDetailClick(view: View, courseBean: CoursesBean) {
                CourseDetailActivity.start(this@JointSaleActivity, courseBean.id)
            }

            override
            fun onCourseSelect(courseBean: CoursesBean) {
                viewModel.onCourseSelectChanged(courseBean)
            }
        })
        binding.secondRecycler.layoutManager = LinearLayoutManager(this)
        // Turned off so this list does not handle nested scrolling itself; the image lists below
        // do the same.
        binding.secondRecycler.isNestedScrollingEnabled = false
        binding.secondRecycler.adapter = courseAdapter

        // Service packet list
        packetAdapter = JointServicePacketAdapter(R.layout.item_group_service_packet, arrayListOf())
        // clausePopup is assigned further down in initViews, but it is only read when a clause is
        // tapped, which can happen only after initViews has finished.
        packetAdapter.setClickCallback(object : ServicePacketClickListener {
            override
            fun onPacketSelect(position: Int, servicePacket: ServicePacket) {
                viewModel.onServicePacketClicked(position, servicePacket)
            }

            override
            fun onClauseClick(packetTitle: String, clauseContent: String) {
                clausePopup.setTitleText(packetTitle)
                clausePopup.setClauseText(clauseContent)
                clausePopup.showPopupWindow()
            }
        })
        binding.thirdRecycler.layoutManager = LinearLayoutManager(this)
        binding.thirdRecycler.isNestedScrollingEnabled = false
        binding.thirdRecycler.adapter = packetAdapter

        // Init binding.fourthRecycler & binding.firstRecycler
        topImgAdAdapter = CourseImageDetailAdapter(this)
        // Both image adapters open WebActivity only for a non-empty link URL and ignore all other
        // taps.
        topImgAdAdapter.setOnImageClickListener(object :
            CourseImageDetailAdapter.OnImageClickListener {
            override
            fun onHyperLinkClick(position: Int, url: String) {
                if (!TextUtils.isEmpty(url)) {
                    WebActivity.startCommon(this@JointSaleActivity, url)
                }
            }
        })
        binding.fourthRecycler.layoutManager = LinearLayoutManager(this)
        binding.fourthRecycler.isNestedScrollingEnabled = false
        binding.fourthRecycler.adapter = topImgAdAdapter

        bottomImgAdAdapter = CourseImageDetailAdapter(this)
        bottomImgAdAdapter.setOnImageClickListener(object :
            CourseImageDetailAdapter.OnImageClickListener {
            override
            fun onHyperLinkClick(position: Int, url: String) {
                if (!TextUtils.isEmpty(url)) {
                    WebActivity.startCommon(this@JointSaleActivity, url)
                }
            }
        })
        binding.firstRecycler.layoutManager = LinearLayoutManager(this)
        binding.firstRecycler.isNestedScrollingEnabled = false
        binding.firstRecycler.adapter = bottomImgAdAdapter

        // Init Listener
        binding.assembleBinding.toolbarSecondaryAction.setOnClickListener(this)

        // Both pay buttons end up in onPayClick, and the joint type chosen there decides which
        // order screen opens.
        binding.buttonsBinding.totalPayButton.setOnClickListener(this)
        binding.priceBinding.btnExpandPay.setOnClickListener(this)
        binding.badgeImage.setOnClickListener(this)

        // Other
        clausePopup = ServicePacketClausePop(this)
        // This must run after setJointId above, because it reads viewModel.getJointId() rather than the
        // local value.
        viewModel.fetchJointSaleDetail(viewModel.getJointId())

        // A draw tap asks for the coupon under the current joint id, and success comes back
        // through completionEvent.
        couponDialog = CouponDrawDialog.obtain(this)
        couponDialog?.setOnDrawClickListener(object : CouponDrawDialog.CouponDialogListener {
            override
            fun onDrawClick(id: String) {
                viewModel.requestJointCoupon(id, viewModel.getJointId())
            }
        })
    }

    /**
     * This runs after initViews has already asked for the detail, so both requests are made on
     * every creation.
     */
    private fun loadData() {
        viewModel.fetchJointSaleData()
    }

    private fun observeViewModel() {
        // Only content not already handled toggles the loading dialog, so an event that is
        // replayed does not show or hide it again.
        viewModel.loadingLiveData.observe(this) { booleanEvent ->
            booleanEvent?.getContentIfNotHandled()?.let { isShow ->
                if (isShow) showLoadingDialog() else dismissLoadingDialog()
            }
        }

        // The joint model also fills the course list when it has classifications, and it picks
        // which bottom bar is shown.
        viewModel.jointModelLive.observe(this) { bindJointModel(it) }

        viewModel.courseClassificationsLive.observe(this) {
            showCourses(it)
        }

        // A null servicePacks value leaves the packet list showing whatever it had before.
        viewModel.servicePacketModelLive.observe(this) {
            it.servicePacks?.let { packets -> showPackets(packets) }
        }

        viewModel.priceModelLive.observe(this) { bindPrice(it) }

        // bottomImagesLive feeds topImgAdAdapter, which is shown in fourthRecycler, and
        // topImagesLive feeds bottomImgAdAdapter in firstRecycler, so follow the adapter rather
        // than the name when moving a list.
        viewModel.bottomImagesLive.observe(this) { showImages(topImgAdAdapter, it) }
        viewModel.topImagesLive.observe(this) { showImages(bottomImgAdAdapter, it) }

        viewModel.discountsExplainLive.observe(this) { showDiscountExplain(it) }

        viewModel.selectAllLive.observe(this) { bindSelectAll(it) }

        // A null model or an empty coupon list hides the badge, and the dialog keeps its old data;
        // otherwise the badge is shown and the dialog is rebound.
        viewModel.couponLive.observe(this) {
            if (it?.coupons.isNullOrEmpty()) {
                binding.badgeImage.visibility = View.GONE
            } else {
                binding.badgeImage.visibility = View.VISIBLE
                couponDialog?.bindData(it)
            }
        }

        // Marks the dialog's coupon as received after a successful draw request.
        viewModel.completionEvent.observe(this) {
            ToastUtil.showToast("领取成功")
            couponDialog?.markReceived()
        }
    }

    private
    fun showCourses(courses: List<CourseClassificationsBean>) {
        courseAdapter.setNewData(courses)
    }

    private
    fun showImages(adapter: CourseImageDetailAdapter, detailImages: List<DetailImagesBean>) {
        adapter.setNewData(detailImages)
    }

    private
    fun showPackets(packets: List<ServicePacketBean>) {
        packetAdapter.setNewData(packets)
    }

    private
    fun showDiscountExplain(discountExplain: JointDiscountsExplainData) {
        // The header is made visible every time explain data arrives, and its four texts are
        // replaced together.
        binding.headerBinding.root.visibility = View.VISIBLE
        binding.headerBinding.topic.text = discountExplain.topic
        binding.headerBinding.assistantTopic.text = discountExplain.assistantTopic
        binding.headerBinding.discountExplain.text = discountExplain.discountExplain
        binding.headerBinding.courseCharacteristics.text = discountExplain.courseCharacteristics
    }

    private
    /**
     * JOINT shows the button bar and hides the price bar, and JOINT_DEPOSIT_EXPAND does the
     * reverse; any other type leaves all visibility as it was. The teachers block and
     * constraintLayout are hidden for both known types.
     */
    fun bindJointModel(model: JointModel) {
        val courses = model.courseClassifications
        if (courses != null) showCourses(courses)

        if (model.type == JointType.JOINT.value) {
            binding.buttonsBinding.root.visibility = View.VISIBLE
            binding.priceBinding.root.visibility = View.GONE
            binding.teachersBinding.root.visibility = View.GONE
            binding.constraintLayout.visibility = View.GONE
        } else if (model.type == JointType.JOINT_DEPOSIT_EXPAND.value) {
            binding.buttonsBinding.root.visibility = View.GONE
            binding.priceBinding.root.visibility = View.VISIBLE
            binding.teachersBinding.root.visibility = View.GONE
            binding.constraintLayout.visibility = View.GONE
        }
    }

    private
    fun bindPrice(model: PriceModel) {
        // A missing preview shows as 0.0. The span shrinks only the first character, the currency
        // sign, to 60%, so a cash value of 199.0 shows a small sign before the formatted amount.
        // Only the JOINT branch uses this span.
        var cash = if (model.pricePreview != null) model.pricePreview.cash else 0.0
        val priceSpan = SpannableString("￥" + MoneyUtils.formatPrice(cash))
        priceSpan.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        if (model.type == JointType.JOINT.value) {
            binding.buttonsBinding.totalPrice.text = priceSpan
            binding.buttonsBinding.totalDescribe.text = model.discountDescription ?: ""
            binding.buttonsBinding.totalOriginal.visibility = View.GONE
        } else if (model.type == JointType.JOINT_DEPOSIT_EXPAND.value) {
            val gold = model.pricePreview?.expansionGold
            var sumFee = "¥0.0"
            var expansionText = "可获膨胀金¥0.0"
            var depositText = "付定金"
            // Reset on every deposit bind so that an expandTo from an earlier selection cannot
            // allow a payment after the preview loses its expansion gold.
            expandToAmount = 0.0

            if (gold != null) {
                sumFee = "¥" + gold.allCoursesExpectingCash
                expansionText = "可获膨胀金¥" + gold.expandTo
                depositText = "付定金¥" + gold.deposit

                // expandTo is a string: "50" gives 50.0, while null or non-numeric text gives 0.0,
                // which onPayClick then rejects.
                expandToAmount = gold.expandTo?.toDoubleOrNull() ?: 0.0
            }

            binding.priceBinding.totalPriceText.text = sumFee
            binding.priceBinding.expansionText.text = expansionText
            binding.priceBinding.btnExpandPay.text = depositText
        }
    }

    private
    fun bindSelectAll(data: JointSelectAllData) {
        // The listener is replaced on every emission so it always uses the latest saleDescEntity;
        // each tap flips the root view's selected flag and reports the new value.
        binding.contentBinding.root.setOnClickListener {
            it.isSelected = !it.isSelected
            viewModel.onSelectAllChanged(it.isSelected, data.saleDescEntity)
        }

        val selectedAll = data.canSelectAll
        val selectedCount = data.coursesCount
        // canSelectAll is nullable, and both null and false hide the bar; a count of 3 shows
        // "3课联报".
        if (selectedAll != null && selectedAll) {
            binding.contentBinding.root.visibility = View.VISIBLE
            binding.contentBinding.countText.text = "${selectedCount}课联报"
        } else {
            binding.contentBinding.root.visibility = View.GONE
        }
    }

    private
    fun onPayClick() {
        // Taps that isFastClick reports as rapid repeats are dropped.
        if (!ViewUtils.isFastClick()) {
            // The login flag is an Int preference and only the value 2 counts as logged in; any
            // other value sends the user to login with this screen's tag.
            val isLogin = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0) as Int
            if (isLogin != 2) {
                LoginNavigator.instance.navigateToLogin(this, "JointSaleActivity")
            } else {
                // Copied into ArrayLists because that is the type the NewOrderActivity starters
                // take.
                val selectedCourseIds = viewModel.getAllCourseIds()
                if (selectedCourseIds.isNotEmpty()) {
                    val courseIdsList = ArrayList<String>()
                    courseIdsList.addAll(selectedCourseIds)

                    val packetIdsList = ArrayList<String>()
                    packetIdsList.addAll(viewModel.getAllServicePacketIds())

                    val params = HashMap<String, Any?>()
                    // The posted ids come from getCourseIds(false), but the order screens receive
                    // courseIdsList from getAllCourseIds. The order screen opens only inside the
                    // post callback. A deposit order needs expandToAmount above zero from the last
                    // bindPrice, and joint types other than the two known ones open nothing.
                    params["courseIds"] = viewModel.getCourseIds(false)
                    PostPresenter.post(
                        this, params
                    ) { entity ->
                        if (viewModel.getJointType() == JointType.JOINT_DEPOSIT_EXPAND.value) {
                            if (expandToAmount <= 0.0) {
                                ToastUtil.showToast("您未享受到活动优惠，请重新选择课程")
                            } else {
                                NewOrderActivity.startDepositOrder(
                                    this,
                                    courseIdsList,
                                    viewModel.getExpansionGoldId(),
                                    viewModel.getJointId(),
                                    packetIdsList
                                )
                            }
                        } else if (viewModel.getJointType() == JointType.JOINT.value) {
                            NewOrderActivity.startJointOrder(
                                this, viewModel.getJointId(), courseIdsList, packetIdsList
                            )
                        }
                    }
                } else {
                    ToastUtil.showToast("请选择需要联报的课程")
                }
            }
        }
    }

    /**
     * Returning true lets this screen receive the MessageEvents that handleEvent takes.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread and acts only when the message equals "JointSaleActivity", the same
     * tag passed to navigateToLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: MessageEvent) {
        val key = event.key
        val message = event.message

        if ("show_new_user_gift" == key) {
            if ("JointSaleActivity" == message) {
                GiftApi.loadNewUserGift(this) { entity: BaseEntity<NewUserGiftEntity>? ->
                    showNewUserGift(this, entity)
                }
            }
        } else if ("show_live_incomes" == key) {
            if ("JointSaleActivity" == message) {
                // Shows the income popup at most once per day: when the stored incomeShowTime
                // already equals today's yyyyMMdd string, no request is made.
                val value = GenericPrefsHelper.getValue(ScApplication.getAppContext(), "incomeShowTime", "")
                if (!TextUtils.equals(value as String, DateUtils2.formatNow("yyyyMMdd"))) {
                    val params = HashMap<String, Any?>()
                    params["current"] = "1"
                    ScoresApi.loadScoresAlert(this, params) { entity: BaseEntity<ScoresAlertEntity>? ->
                        showIncomeHint(this, entity)
                    }
                }
            }
        }
    }

    private fun showNewUserGift(activity: JointSaleActivity, entity: BaseEntity<NewUserGiftEntity>?) {
        // The parsed entity shadows the parameter, and the gift popup appears only when it has a
        // non-null id.
        val entity = entity?.getObjectData(NewUserGiftEntity::class.java)
        if (entity?.id != null) activity.showNewUserGiftPopup(entity)
    }

    private fun showIncomeHint(activity: JointSaleActivity, entity: BaseEntity<ScoresAlertEntity>?) {
        val entity =
            entity?.getObjectData(ScoresAlertEntity::class.java)
        // Needs a score above zero. seconds is turned into milliseconds, so 3 becomes 3000. Today
        // is saved only after the popup is shown, so a zero-score reply leaves later events free
        // to ask again the same day.
        if (entity?.score != null && entity.score > 0) {
            activity.showRewardPopup(
                R.layout.view_hint_get_coin,
                entity.seconds * 1000,
                entity.firstText,
                entity.score,
                entity.lastText
            )
            GenericPrefsHelper.putValue(
                ScApplication.getAppContext(), "incomeShowTime", DateUtils2.formatNow("yyyyMMdd")
            )
        }
    }

    override
    fun getLayoutResource(): Int {
        return R.layout.activity_joint_sale
    }

    override
    fun onClick(v: View?) {
        // The base class handles the click first, then this screen dispatches on the view id.
        super.onClick(v)
        when (v?.id) {
            R.id.toolbar_navigation -> onBackPressed()

            R.id.btn_total_pay,
            R.id.btn_expand_pay -> {
                onPayClick()
            }

            // Opens the coupon dialog when one was obtained; otherwise nothing happens.
            R.id.ivShowCoupon -> couponDialog?.show()
        }
    }

    override
    /**
     * The order matters: initViews sets the joint id and creates adapters, observers bind to them
     * next, and loadData then starts fetching.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        observeViewModel()
        loadData()
    }
}
