/*
 * Shows the deposit order for one product id and lets the user go on to pay the balance.
 * initAfterPresenter, pull-to-refresh and onRestart all ask the presenter to load, and the
 * presenter answers through showDepositDetail. That method rebuilds the course list, the deposit
 * row and the stage-two block from the product's pay status. It also stores productDetail and
 * pricePreview, which onClick later reads. Only in the CAN_PAY status does the pay button call
 * orderApiActionImpl.cancelAll and then open NewOrderActivity.
 */
package com.pellavia.yinji.new_ui.mine.order.deposit_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.R
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.mine.activity.MyOrderDetailActivity
import com.pellavia.yinji.new_beans.mine.DepositDetailWrapperBean
import com.pellavia.yinji.new_beans.mine.DepositProductDetailEntity
import com.pellavia.yinji.new_enum.ExpandAmountsPayStatus
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity
import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl
import com.pellavia.yinji.new_utils.RoundedCornersTransformation
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DepositOrderDetailAct : Hilt_DepositOrderDetailAct<DepositOrderDetailPresenter>(), DepositOrderDetailView {
    private lateinit var mPresenter: DepositOrderDetailPresenter

    /**
     * Used only by onClick, to call cancelAll on the course ids before the order screen opens.
     */
    @Inject
    lateinit var orderApiActionImpl: OrderApiActionImpl

    companion object {
        const val PRODUCT_ID_KEY = "productId"

        /**
         * The id is stored under PRODUCT_ID_KEY, and initAfterPresenter reads it back with "" as
         * the default.
         */
        fun start(context: Context, productId: String) {
            val intent = Intent(context, DepositOrderDetailAct::class.java)
            val bundle = Bundle()
            bundle.putString(PRODUCT_ID_KEY, productId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Stays "" until initAfterPresenter reads the extras; every later reload, from refresh or
     * onRestart, reuses this value.
     */
    private var productId = ""
    /**
     * showDepositDetail replaces this on each load, and it becomes null if the response lacked it;
     * onClick decides what to do from it.
     */
    private var productDetail: DepositProductDetailEntity? = null
    private var pricePreview: PricePreviewEntity? = null

    /**
     * Each of these getters calls findViewById on every access, so nothing is cached and each read
     * looks the view up again.
     */
    private val clDepositPayContainer: ConstraintLayout
        get() = findViewById(R.id.clDepositPayContainer)

    private val groupStageInfo2: Group
        get() = findViewById(R.id.groupStageInfo2)

    private val llContainerStage2: LinearLayout
        get() = findViewById(R.id.llContainerStage2)

    private val llCourseContainer: LinearLayout
        get() = findViewById(R.id.llCourseContainer)

    private val llStage1nfoContainer1: LinearLayout
        get() = findViewById(R.id.llStage1nfoContainer1)

    private val node2: View
        get() = findViewById(R.id.node2)

    private val nodeLine2: View
        get() = findViewById(R.id.nodeLine2)

    private val refreshLayout: SmartRefreshLayout
        get() = findViewById(R.id.srlDeposit)

    private val tvPaidTips: TextView
        get() = findViewById(R.id.tvPaidTips)

    private val tvPayAmounts: TextView
        get() = findViewById(R.id.tvPayAmounts)

    private val tvPayBtn: TextView
        get() = findViewById(R.id.tvPayBtn)

    private val tvRetainageAmounts: TextView
        get() = findViewById(R.id.tvRetainageAmounts)

    private val tvRetainageTip: TextView
        get() = findViewById(R.id.tvRetainageTip)

    private val tvStageTitle2: TextView
        get() = findViewById(R.id.tvStageTitle2)

    /**
     * mPresenter is set only here. initView, initAfterPresenter and onRestart read it, so this must run
     * before them.
     */
    override fun createPresenter(): DepositOrderDetailPresenter {
        mPresenter = DepositOrderDetailPresenter()
        return mPresenter
    }

    override fun getLayoutId(): Int = R.layout.activity_deposit_order_detail

    /**
     * Only pull-to-refresh is enabled; a refresh reloads the current productId. The pay button
     * routes its taps to this activity's onClick.
     */
    override fun initView() {
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setRefreshHeader(ClassicsHeader(getContext()))
        refreshLayout.setOnRefreshListener { mPresenter.loadDetail(this, productId) }
        tvPayBtn.setOnClickListener(this)
    }

    /**
     * Called by the presenter's subscriber after success or error, so the refresh header never
     * stays spinning.
     */
    override fun finishRefresh() {
        refreshLayout.finishRefresh()
    }

    /**
     * If the extras are missing, productId stays "" and the load still runs with it.
     */
    override fun initAfterPresenter() {
        val bundle: Bundle? = intent.extras
        bundle?.let {
            productId = it.getString(PRODUCT_ID_KEY, "")
        }
        mPresenter.loadDetail(this, productId)
    }

    /**
     * Inflates one label/amount row; the colour is applied only to the amount text.
     */
    private fun createDeductionView(
        deductionNameStr: String,
        deductionAmountsStr: String,
        deductionAmountsColor: Int
    ): View {
        val deductionView = LayoutInflater.from(getContext()).inflate(R.layout.item_deposit_deduction_info, null)
        val tvDeductionName = deductionView.findViewById<TextView>(R.id.tvDeductionName)
        val tvDeductionAmounts = deductionView.findViewById<TextView>(R.id.tvDeductionAmounts)
        tvDeductionName.text = deductionNameStr
        tvDeductionAmounts.text = deductionAmountsStr
        tvDeductionAmounts.setTextColor(deductionAmountsColor)
        return deductionView
    }

    /**
     * On a null preview nothing changes, so the stage-two group stays as the caller left it
     * (GONE). Otherwise the rows are rebuilt: a total row, then one "-" row per non-null
     * deduction. For example, totalAmount 999 and one deduction of 200 give the rows "￥999" and
     * "-￥200". The balance shown is the server's cash value and is not computed here.
     */
    private fun showPricePreview(pricePreview: PricePreviewEntity?) {
        val pricePreviewCommonColor = ContextCompat.getColor(getContext(), R.color.color_111111)
        val pricePreviewSpecialColor = ContextCompat.getColor(getContext(), R.color.color_ff7f46)
        pricePreview?.let {
            groupStageInfo2.visibility = VISIBLE
            llContainerStage2.removeAllViews()
            var deductionView =
                createDeductionView("课程总价", "￥${it.totalAmount}", pricePreviewCommonColor)
            llContainerStage2.addView(deductionView)
            it.deductions.forEach { deduction ->
                if (deduction != null) {
                    deductionView = createDeductionView(
                        deduction.name,
                        "-￥${deduction.value}",
                        pricePreviewSpecialColor
                    )
                    llContainerStage2.addView(deductionView)
                }
            }
            tvRetainageAmounts.text = "￥${it.cash}"
        }
    }

    /**
     * Makes the paid tip visible and tappable. A tap opens MyOrderDetailActivity with "orderId",
     * but does nothing when orderId is null or the tap comes too fast.
     */
    private fun showPaidOrder(orderId: String?) {
        tvPaidTips.visibility = VISIBLE
        tvPaidTips.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            orderId?.let {
                val bundle = Bundle()
                bundle.putString("orderId", it)
                openActivity(
                    MyOrderDetailActivity::class.java,
                    bundle
                )
            }
        }
    }

    /**
     * A null bean or a null productDetail clears both fields and leaves every view untouched.
     */
    override fun showDepositDetail(bean: DepositDetailWrapperBean?) {
        productDetail = bean?.productDetail
        pricePreview = bean?.pricePreview
        productDetail?.let {
            // The course list is rebuilt only when courses is non-empty; otherwise the rows from
            // the previous load stay on screen.
            if (!it.courses.isNullOrEmpty()) {
                llCourseContainer.removeAllViews()
                it.courses.forEach { course ->
                    course?.let { courseEntity ->
                        val courseView = LayoutInflater.from(getContext())
                            .inflate(R.layout.item_myorder_course, null)
                        val ivPicture = courseView.findViewById<ImageView>(R.id.iv_picture)
                        val tvName = courseView.findViewById<TextView>(R.id.tv_name)
                        val tvPrice = courseView.findViewById<TextView>(R.id.tv_price)

                        ImageLoader3.load(
                            courseEntity.imageUrl,
                            ivPicture,
                            RoundedCornersTransformation(getContext(), ViewUtils.dp2px(5F))
                        )

                        // A null or blank name is shown as empty text.
                        tvName.text = courseEntity.name?.takeIf { string -> string.isNotBlank() } ?: ""

                        // The span runs from index 1 to the end, so the digits are drawn 1.4x
                        // larger while the leading ￥ at index 0 keeps its normal size, e.g.
                        // "￥99.00".
                        val price = SpannableString("￥${MoneyUtils.formatPrice(courseEntity.sellingPrice)}")
                        price.setSpan(
                            RelativeSizeSpan(1.4F),
                            1,
                            price.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        tvPrice.text = price

                        courseView.setOnClickListener {
                            if (ViewUtils.isFastClick()) return@setOnClickListener
                            CourseDetailActivity.start(this, courseEntity.id)
                        }

                        llCourseContainer.addView(courseView)
                    }
                }
            }
            // The deposit row is cleared and re-added on each load so that rows don't pile up
            // across refreshes.
            llStage1nfoContainer1.removeAllViews()
            val pricePreviewCommonColor = ContextCompat.getColor(getContext(), R.color.color_111111)
            val deductionView = createDeductionView("课程定金", "￥${it.deposit}", pricePreviewCommonColor)
            llStage1nfoContainer1.addView(deductionView)
            // These resets (here and below) undo anything a previous load made visible. Only the
            // branches that call showPricePreview, showPaidOrder or set the container VISIBLE
            // bring those views back.
            groupStageInfo2.visibility = GONE
            // Stage two status text, its color, the connecting line color and the node dot
            var stageStatus = "未完成"
            var stageStatusColor = "#ff7f46"
            var lineColor = R.color.color_D7DADF
            var dot = R.drawable.shape_soild_d7dadf_dot
            tvPaidTips.visibility = GONE
            clDepositPayContainer.visibility = GONE
            // Each branch returns the balance tip text. UN_START shows the start time and a grey
            // button. CAN_PAY shows the deadline and an orange button. PAID marks stage two done
            // and shows the order link. EXPIRED shows the deadline and the price, but keeps the
            // pay container hidden. Any other value gives an empty tip and the default
            // "incomplete" look.
            val retainageTip = when (it.payStatus) {
                ExpandAmountsPayStatus.UN_START.value -> {
                    val tip = "${DateUtils2.format(it.payStartTime, "MM月dd日 HH:mm")}开始支付尾款"
                    showPricePreview(pricePreview)
                    clDepositPayContainer.visibility = VISIBLE
                    tvPayBtn.visibility = VISIBLE
                    tvPayBtn.text = "待付尾款"
                    // The UN_START button still receives taps, but onClick acts only in CAN_PAY.
                    tvPayBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_898991))
                    ViewUtils.setRoundBackground(tvPayBtn, "#F4F6FA", ViewUtils.dp2px(15F))
                    tip
                }
                ExpandAmountsPayStatus.CAN_PAY.value -> {
                    val tip = "请在${DateUtils2.format(it.payEndTime, "MM月dd日 HH:mm")}前完成尾款支付"
                    showPricePreview(pricePreview)
                    clDepositPayContainer.visibility = VISIBLE
                    tvPayBtn.visibility = VISIBLE
                    tvPayBtn.text = "去付款"
                    tvPayBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                    ViewUtils.setRoundBackground(tvPayBtn, "#ff7f46", ViewUtils.dp2px(15F))
                    tip
                }
                ExpandAmountsPayStatus.PAID.value -> {
                    showPaidOrder(it.buyOrderId)
                    lineColor = R.color.color_ff7f46
                    dot = R.drawable.shape_course_calendar_dot
                    stageStatus = "已完成"
                    stageStatusColor = "#111111"
                    ""
                }
                ExpandAmountsPayStatus.EXPIRED.value -> {
                    val tip = "请在${DateUtils2.format(it.payEndTime, "MM月dd日 HH:mm")}前完成尾款支付"
                    showPricePreview(pricePreview)
                    stageStatus = "已过期"
                    tip
                }
                else -> {
                    ""
                }
            }
            // lineColor and dot hold resource ids, while stageStatusColor is a hex string handed
            // to ViewUtils.
            nodeLine2.setBackgroundColor(ContextCompat.getColor(getContext(), lineColor))
            node2.background = ContextCompat.getDrawable(getContext(), dot)
            ViewUtils.setTextWithColoredPart(tvStageTitle2, "阶段二：", stageStatus, stageStatusColor)
            tvRetainageTip.text = retainageTip
            // Shows the raw cash value without a currency sign, or empty text when there is no
            // preview.
            tvPayAmounts.text = pricePreview?.cash?.toString() ?: ""
        }
    }

    /**
     * super.onClick runs first, then taps that come too fast are dropped. Only CAN_PAY with a
     * non-null id and non-empty courseIds goes on; CAN_PAY with bad data shows a toast, and other
     * statuses are ignored silently.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (ViewUtils.isFastClick()) return
        if (v?.id == R.id.tvPayBtn) {
            productDetail?.let {
                if (it.payStatus == ExpandAmountsPayStatus.CAN_PAY.value) {
                    if (it.id != null && !it.courseIds.isNullOrEmpty()) {
                        // The order screen opens only from the cancelAll callback. ArrayList(...)
                        // copies the course ids into the list type that start takes.
                        orderApiActionImpl.cancelAll(this, it.courseIds) {
                            NewOrderActivity.start(
                                null,
                                this,
                                it.id,
                                null,
                                ArrayList(it.courseIds)
                            )
                            // This screen closes only after cancelAll calls back, so it stays
                            // open if that check never calls back.
                            finish()
                        }
                    } else {
                        ToastUtil.show("定金商品数据异常")
                    }
                }
            }
        }
    }

    /**
     * Reloads when the user comes back to this screen, so a status changed elsewhere, such as
     * after paying, is shown.
     */
    override fun onRestart() {
        super.onRestart()
        mPresenter.loadDetail(this, productId)
    }

    override fun initAfterBind() {
        setTitleText("定金订单详情页")
    }
}
