/*
 * Binds a course detail screen's top section to a shared view model. The bind and observe
 * functions register observers, tied to the fragment's view lifecycle, mostly on the course-detail
 * live data. On each emitted entity, each observer resets one block by hiding it or clearing its
 * children, then shows only what the entity supports, so repeated emissions don't stack views. The
 * two countdowns live in file-level slots, and each start through this file cancels the previous
 * timer of its kind first. The order states that show the deposit-expansion block hide the
 * promotion block.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayout
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.CourseRelevanceClassItemBinding
import com.pellavia.yinji.databinding.ExpandBinding
import com.pellavia.yinji.databinding.TimeLimitActivityBinding
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.new_enum.CourseOrderStatus
import com.pellavia.yinji.new_enum.CourseSellStatusEnum
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_enum.TitleName
import com.pellavia.yinji.new_ui.course_detail.adapter.AssembleListAdapter
import com.pellavia.yinji.new_ui.course_detail.data.DiscountDataVo
import com.pellavia.yinji.new_ui.course_detail.data.ItemDiscountVo
import com.pellavia.yinji.new_ui.course_detail.data.ItemReceiveDiscountFo
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment
import com.pellavia.yinji.new_ui.course_detail.pop.AdditionalbenefitPopup
import com.pellavia.yinji.new_ui.course_detail.pop.CouponPopup
import com.pellavia.yinji.new_ui.course_detail.pop.DiscountsPopup
import com.pellavia.yinji.new_ui.course_detail.view.ViewCourseDetailServicePackage
import com.pellavia.yinji.new_ui.course_detail.view.ViewDiscountTag
import com.pellavia.yinji.new_ui.web.WebActivity
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils
import auth.LoginNavigator
import auth.UserSession

/**
 * Held at file level, so there is one deposit-expansion countdown per process, not one per
 * fragment. startExpandCountdown cancels it before replacing it, and bindExpansionGold cancels it
 * when the order leaves an expansion state.
 */
private var expandTimer: ExpandTimeCount? = null
/**
 * Same single-slot rule for the promotion countdown; startPromotionCountdown cancels the old timer
 * before creating a new one.
 */
private var promotionTimer: PromotionTimer? = null
/**
 * Number of other open group-buy entries requested per fetch, sent as the "length" field in
 * observeAssembleStatus.
 */
val ASSEMBLE_LENGTH = 3

/**
 * 登录状态值为 2 时表示已登录
 */
fun isLoggedIn(): Boolean{
    // Reads the stored login flag, defaulting to 0 when the key is absent; the cast assumes the
    // helper returns an Int for this key.
    val ret =
        GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0) as Int
    return ret == 2
}

/**
 * Returns true when the session reports a logged-in user. Otherwise it opens the login screen,
 * tagged with the course detail screen as the source, and returns false so the caller stops its
 * action.
 */
fun checkLoginOrRedirect(activity: BaseActivity): Boolean {
    return if (!UserSession.isLoggedIn()) {
        LoginNavigator.instance.navigateToLogin(activity, "CourseDetailActivity")
        false
    } else {
        true
    }
}

/**
 * Starts the given activity from activity; a null bundle just means the intent carries no extras.
 */
fun startActivityWithExtras(activity: Activity, c1: Class<*>?, bundle: Bundle?) {
    val intent = Intent(activity, c1)
    if (bundle != null) intent.putExtras(bundle)
    activity.startActivity(intent)
}

/**
 * Moves the highlight between related-course chips. It clears isSelected on every bean, gives
 * lastFlex the default background with black text, and gives selectFlex the selected background
 * with orange text. An empty list returns before any view is touched.
 */
fun highlightRelatedCourse(
    fragment: CourseDetailHomeFragment,
    lastFlex: TextView,
    selectFlex: TextView,
    relatedCoursesBeans: List<NewCourseDetailEntity.RelatedCoursesBean>
) {
    if (relatedCoursesBeans.isEmpty()) {
        return
    }
    for (relatedCoursesBean in relatedCoursesBeans) {
        relatedCoursesBean.isSelected = false
    }
    lastFlex.background = fragment.resources.getDrawable(R.drawable.bg_relevance_classes_def)
    lastFlex.setTextColor(fragment.resources.getColor(R.color.black))
    selectFlex.background = fragment.resources.getDrawable(R.drawable.bg_relevance_classes_sel)
    selectFlex.setTextColor(fragment.resources.getColor(R.color.orange_text1))
}

/**
 * Splits a formatted duration into four text fields using the day, hour, minute and second unit
 * markers. It expects the string to contain all four markers in that order; for 1天02时03分04秒 the
 * slices are 1, 02, 03 and 04.
 */
private fun bindCountdownText(binding: TimeLimitActivityBinding, millis: Long) {
    // The millisecond remainder is truncated to whole seconds, e.g. 90061999 ms becomes 90061 s.
    val seconds = millis / 1000
    val times = DateUtils2.formatSeconds(seconds)
    val day = times.indexOf("天")
    val hour = times.indexOf("时")
    val minute = times.indexOf("分")
    val second = times.indexOf("秒")

    // Each slice runs from just after the previous marker up to the next one, so the unit
    // characters never reach the views.
    val dayStr = times.substring(0, day)
    val hourStr = times.substring(day + 1, hour)
    val minuteStr = times.substring(hour + 1, minute)
    val secondStr = times.substring(minute + 1, second)

    binding.describeText.text = dayStr
    binding.secondaryText.text = hourStr
    binding.thirdText.text = minuteStr
    binding.fourthText.text = secondStr
}

/**
 * Accessors for the shared timer slots; bindExpansionGold uses the getter to cancel a running
 * countdown.
 */
fun getExpandTimer(): ExpandTimeCount? = expandTimer

fun setExpandTimer(timer: ExpandTimeCount?) {
    expandTimer = timer
}

fun getPromotionTimer(): PromotionTimer? = promotionTimer

fun setPromotionTimer(timer: PromotionTimer?) {
    promotionTimer = timer
}

/**
 * Shows the price row. A free label appears when cash is negative or the entity asks for free
 * styling; otherwise the cash price appears with a smaller currency sign. The original price is
 * struck through only when it is higher than cash. Example: originPrice 199.0 and cash 99.0 show
 * the formatted 99 plus a struck-through ¥199.0, while cash -1 shows the free label with no
 * strike-through.
 */
@SuppressLint("SetTextI18n")
private fun bindPriceInfo(fragment: CourseDetailHomeFragment, entity: NewCourseDetailEntity) {
    val courseDetailTitle = fragment.binding.layoutCourseDetailTop.courseDetailTitleInclude
    courseDetailTitle.relativeLayoutSecondary.visibility = View.VISIBLE
    val originPrice: Double = entity.originPrice
    val cash: Double = entity.cash
    val isShowFreeStyle: Boolean = entity.isShowFreeStyle
    var shouldStrikeThrough = false
    if (cash < 0 || isShowFreeStyle) {
        courseDetailTitle.descriptionText.text = "免费"
    } else {
        shouldStrikeThrough = originPrice > cash
        val priceString = "￥" + MoneyUtils.formatMoney(cash)
        val spannableString = SpannableString(priceString)
        // The span covers index 0 to 1, so only the leading currency sign is drawn, at 60% of the
        // text size.
        spannableString.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        courseDetailTitle.descriptionText.text = spannableString
    }

    if (shouldStrikeThrough) {
        courseDetailTitle.discountText.visibility = View.VISIBLE
        courseDetailTitle.discountText.text = "¥${originPrice}"
        // Assigning the flags instead of or-ing them leaves only strike-through and anti-aliasing
        // set on this paint.
        courseDetailTitle.discountText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    } else {
        courseDetailTitle.discountText.visibility = View.GONE
    }

    // Old tags are removed first, so each emission rebuilds the tag row instead of appending to
    // it.
    courseDetailTitle.linearLayoutSecondary.removeAllViews()
    // Tags are hidden when there are none or when the order status is LEARN; otherwise one
    // ViewDiscountTag is added per message.
    if ((entity.tags == null || entity.tags.isEmpty()) || entity.courseOrderStatus.get() == CourseOrderStatus.LEARN) {
        courseDetailTitle.constraintLayout.visibility = View.GONE
    } else {
        courseDetailTitle.constraintLayout.visibility = View.VISIBLE
        entity.tags?.forEach { message ->
            val viewDiscountTag = ViewDiscountTag(
                fragment.requireActivity(),
                message
            )
            courseDetailTitle.linearLayoutSecondary.addView(viewDiscountTag)
        }
    }
}

/**
 * Rebuilds the service-package list. Clause taps fill and open the fragment's clause popup.
 * Selection changes update the view model's selected package ids and request a new price preview.
 */
private fun bindServicePackets(fragment: CourseDetailHomeFragment, entity: NewCourseDetailEntity) {
    val courseDetailTitle = fragment.binding.layoutCourseDetailTop.courseDetailTitleInclude
    val includedPrice = courseDetailTitle.includedPrice
    includedPrice.root.visibility = View.VISIBLE
    includedPrice.serviceLayout.removeAllViews()
    entity.servicePackets?.forEach {
        val packageView = ViewCourseDetailServicePackage(
            fragment.requireContext(),
            it,
            object : ViewCourseDetailServicePackage.PackageSelectListener {
                override fun onClauseClick(title: String, clauseContent: String) {
                    fragment.servicePacketClausePop?.setTitleText(title)
                    fragment.servicePacketClausePop?.setClauseText(clauseContent)
                    fragment.servicePacketClausePop?.showPopupWindow()
                }

                override fun onPackageSelected(packageId: String, isSelected: Boolean) {
                    // Selecting adds the id and deselecting removes it, so the id list mirrors the
                    // checked packages before the preview fetch runs.
                    if (isSelected)
                        fragment.shareViewModel.servicePackIdList.add(packageId)
                    else
                        fragment.shareViewModel.servicePackIdList.remove(packageId)

                    fragment.shareViewModel.fetchPricePreview(fragment)
                }
            })

        includedPrice.serviceLayout.addView(packageView)
    }
}

/**
 * Replaces any running expansion countdown with a new one of millis length that ticks every
 * second. Cancelling first stops an old timer from writing into the same views.
 */
private fun startExpandCountdown(fragment: CourseDetailHomeFragment, expandBinding: ExpandBinding, millis: Long) {
    expandTimer?.cancel()
    expandTimer = null
    expandTimer = ExpandTimeCount(millis, 1000L, expandBinding, fragment)
    expandTimer?.start()
}

/**
 * Starts the promotion countdown. In pre-sell the duration is the time until the promotion starts;
 * otherwise it is the time until it expires. Example: pre-sell with startAfterSeconds 3600 gives
 * 3,600,000 ms ticking every 1000 ms.
 */
private fun startPromotionCountdown(
    fragment: CourseDetailHomeFragment,
    binding: TimeLimitActivityBinding,
    sellState: Int,
    bean: NewCourseDetailEntity.PromotionBean
) {
    promotionTimer?.cancel()
    promotionTimer = null
    promotionTimer = PromotionTimer(
        if (sellState == CourseSellStatusEnum.PROMOTION_IN_PRE_SELL.status) bean.startAfterSeconds * 1000L
        else bean.expireAfterSeconds * 1000L,
        1000L,
        binding,
        fragment
    )
    promotionTimer?.start()
}

/**
 * Shows other users' open group-buy entries. The list is hidden on every emission and fetched only
 * when the sell state is OK, the activity statuses include ASSEMBLE, an assemble id exists and
 * incomplete groups are to be shown. It becomes visible only if the fetch returns at least one
 * item.
 */
fun observeAssembleStatus(fragment: CourseDetailHomeFragment) {
    fragment.shareViewModel.courseDetailLive.observe(fragment.viewLifecycleOwner) { entity ->
        val activityStatuses = entity.activityStatuses
        val id: String? = entity.assemble?.id
        val sellState: Int? = entity.payInfo?.sellState
        val isShowIncomplete: Boolean? = entity.assemble?.isShowIncomplete
        val courseId: String? = entity.id
        fragment.binding.layoutCourseDetailTop.iclAssembleList.root.visibility = View.GONE

        if (sellState != null &&
            sellState == CourseSellStatusEnum.OK.status &&
            activityStatuses.contains("ASSEMBLE") &&
            id != null &&
            isShowIncomplete == true
        ) {
            // The request body holds the assemble id plus how many entries to return
            // (ASSEMBLE_LENGTH, 3).
            val assembleMap = HashMap<String, Any>()
            assembleMap["assembleId"] = id
            assembleMap["length"] = ASSEMBLE_LENGTH
            fragment.shareViewModel.fetchOtherAssembleList(assembleMap) { dataVos ->
                if (!dataVos.isNullOrEmpty()) {
                    fragment.binding.layoutCourseDetailTop.iclAssembleList.root.visibility = View.VISIBLE
                    fragment.binding.layoutCourseDetailTop.iclAssembleList.assembleList.layoutManager =
                        LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
                    val assembleListAdapter = AssembleListAdapter(fragment.requireActivity())
                    assembleListAdapter.setOnViewClickListener(object : AssembleListAdapter.OnViewClickListener {
                        // Tapping an entry requires login. When logged in, it opens a web page for
                        // this course id with the chosen assemble event id as a query parameter.
                        override fun onAssembleSelected(assembleEventId: String) {
                            val baseActivity = fragment.activity as BaseActivity
                            if (!checkLoginOrRedirect(baseActivity)) {
                                return
                            }
                            val htmlPath = "https://m.coursehub.example/sharedetails/$courseId?assembleEventId=$assembleEventId"
                            WebActivity.startCommon(fragment.requireActivity(), htmlPath)
                        }
                    })
                    fragment.binding.layoutCourseDetailTop.iclAssembleList.assembleList.adapter = assembleListAdapter
                    assembleListAdapter.setNewData(dataVos)
                }
            }
        }
    }
}

/**
 * Writes each new price from the view model into the current detail entity through setCash and
 * re-shows the price row. The safe call skips this when there is no current entity.
 */
fun observeCash(fragment: CourseDetailHomeFragment) {
    fragment.shareViewModel.priceLive.observe(fragment.viewLifecycleOwner) { cash ->
        (fragment.shareViewModel.courseDetailLive.value as NewCourseDetailEntity?)?.setCash(cash)
        fragment.binding.layoutCourseDetailTop.courseDetailTitleInclude.relativeLayoutSecondary.visibility = View.VISIBLE
    }
}

/**
 * Fills the title block on each detail emission: the name, validity and class hours for plain
 * courses, the additional-benefits row, then the price and service-package sections. The benefits
 * popup is created once, outside the observer, and reused across emissions.
 */
@SuppressLint("SetTextI18n")
fun bindCourseDetail(fragment: CourseDetailHomeFragment) {
    val additionalbenefitPopup = AdditionalbenefitPopup(
        fragment.requireActivity() as BaseActivity,
        fragment.shareViewModel.additionalBenefitsLive
    )
    fragment.shareViewModel.courseDetailLive.observe(fragment.viewLifecycleOwner) { entity ->
        val courseDetailTitle = fragment.binding.layoutCourseDetailTop.courseDetailTitleInclude
        entity.name?.let { courseDetailTitle.countText.text = it }

        // Validity and class hours apply only to the course product type; other types hide this
        // line.
        if (fragment.shareViewModel.productType == ProductType.Course.type) {
            courseDetailTitle.priceText.visibility = View.VISIBLE
            val expiredTime = DateUtils2.formatDate(entity.expiredTime, "yyyy-MM-dd HH:mm:ss")
            val timeText = MoneyUtils.formatExpiredTime(expiredTime)
            val classHour = MoneyUtils.formatClassHours(entity.classHour)
            val text = "有效期至$timeText | ${classHour}课时"
            courseDetailTitle.priceText.text = text
        } else {
            courseDetailTitle.priceText.visibility = View.GONE
        }

        if (entity.additionalBenefits?.isNotEmpty() == true) {
            // Only benefits with a description and a non-blank name are listed, joined by " | ",
            // so names A and B give "A | B". If none pass, the row is hidden and its click
            // listener removed.
            val joinToString = entity.additionalBenefits.filter {
                it.description != null && !it.name.isNullOrBlank()
            }.joinToString(" | ") { it.name }

            if (joinToString.isNotBlank()) {
                courseDetailTitle.relativeLayout.visibility = View.VISIBLE
                courseDetailTitle.titleText.text = joinToString
                courseDetailTitle.relativeLayout.setOnClickListener { additionalbenefitPopup.showPopupWindow() }
            } else {
                courseDetailTitle.relativeLayout.visibility = View.GONE
                courseDetailTitle.titleText.text = ""
                courseDetailTitle.relativeLayout.setOnClickListener(null)
            }
        } else {
            courseDetailTitle.relativeLayout.visibility = View.GONE
            courseDetailTitle.titleText.text = ""
            courseDetailTitle.relativeLayout.setOnClickListener(null)
        }

        refreshRelatedLayout(fragment)
        // All three price-related sections are hidden first, so a section stays hidden when its
        // flag on the new entity is false. The two flags then re-show price info and service packs
        // independently.
        hidePriceViews(fragment)
        if (entity.isShowCoursePriceVo) {
            showPriceInfo(fragment, entity)
        }
        if (entity.isShowServicePackVo) {
            showServicePackets(fragment, entity)
        }
    }
}

/**
 * Feeds the discounts popup on each emission. It adds a coupon title and coupon item when an
 * activity coupon exists, sets the cash text and, when deductions exist, the deduction formula. It
 * then adds a gift title and gift items when there are any, and the built list replaces the
 * popup's items. The popup is created once and opens when the discount-coupon flex area is tapped.
 */
fun bindDiscounts(fragment: CourseDetailHomeFragment) {
    val couponPopup = DiscountsPopup(fragment.requireActivity() as BaseActivity)
    fragment.shareViewModel.courseDetailLive.observe(
        fragment.viewLifecycleOwner
    ) { entity: NewCourseDetailEntity? ->
        if (entity == null) {
            return@observe
        }
        // The list is built fresh for each emission, so items never accumulate across updates.
        val dataVoList = mutableListOf<ItemDiscountVo>()
        val coupon = entity.activityCouponInfo?.coupon
        if (coupon != null) {
            val titleItem = fragment.couponApiAction.createTitleItem(TitleName.COUPON.titleName)
            val couponItem = fragment.couponApiAction.createCouponItem(
                coupon,
                entity.activityCouponInfo.isReceived,
            )
            dataVoList.add(titleItem)
            dataVoList.add(couponItem)
        }

        val cashText = fragment.couponApiAction.formatPrice(entity.cash)
        couponPopup.setCashText(cashText)

        if (entity.deductions != null) {
            val discountList: List<DiscountDataVo> = fragment.couponApiAction.buildDiscountList(
                entity.deductions,
                entity.originPrice,
            )
            couponPopup.setFormulaData(discountList)
        }

        if (entity.itemReceiveDiscountFos?.isNotEmpty() == true) {
            val giftTitleItem = fragment.couponApiAction.createTitleItem(TitleName.MAI_ZENG.titleName)
            dataVoList.add(giftTitleItem)
            val items: List<ItemReceiveDiscountFo> = entity.itemReceiveDiscountFos
            val builtList: List<ItemDiscountVo> =
                fragment.couponApiAction.buildItemList(items)
            dataVoList.addAll(builtList)
        }
        couponPopup.setItems(dataVoList)
    }
    fragment.binding.layoutCourseDetailTop.flDiscountCouponClasses.setOnClickListener {
        couponPopup.showPopupWindow()
    }
}

/**
 * Shows up to two coupon threshold chips and wires the get-coupon button to a coupon popup for the
 * current course. With no course id set, it shows a toast and returns before registering anything.
 */
fun bindCoupons(fragment: CourseDetailHomeFragment) {
    val courseId: String? = fragment.shareViewModel.courseIdLive.value
    if (courseId == null) {
        val toastError = "courseId == null"
        ToastUtil.showToast(toastError)
        return
    }
    val couponPopup = CouponPopup(
        fragment.requireActivity() as BaseActivity, courseId, fragment.couponApiAction
    )

    fragment.shareViewModel.courseDetailLive.observe(fragment.viewLifecycleOwner) { entity ->
        val relateCoupons = entity.relateCoupons
        val conDiscountCoupon =
            fragment.binding.layoutCourseDetailTop.conDiscountCoupon.findViewById<ConstraintLayout>(
                R.id.conDiscountCoupon
            )
        val flDiscountCouponClasses =
            conDiscountCoupon.findViewById<FlexboxLayout>(R.id.flDiscountCouponClasses)
        flDiscountCouponClasses.removeAllViews()

        if (relateCoupons == null || relateCoupons.isEmpty()) {
            fragment.binding.layoutCourseDetailTop.conDiscountCoupon.visibility = View.GONE
        } else {
            fragment.binding.layoutCourseDetailTop.conDiscountCoupon.visibility = View.VISIBLE

            val couponClasses = arrayListOf<String>()
            // Only the first two coupons are read, and a null reachDesc is skipped, so five
            // coupons give at most two chips.
            relateCoupons.forEachIndexed { index, bean ->
                if (index < 2) {
                    if (bean.reachDesc != null) couponClasses.add(bean.reachDesc)
                }
            }

            couponClasses.forEach { str ->
                val textView =
                    inflateCouponText(flDiscountCouponClasses, R.layout.item_coupon_classes)
                // Each chip gets a drawn shape background from ViewUtils; the inflated view is not
                // attached until addView below.
                ViewUtils.setShapeBackground(textView, "#FF4C4C", 3, "#FFFFFF", 5f)
                textView.text = str
                flDiscountCouponClasses.addView(textView)
            }
        }
    }

    fragment.binding.layoutCourseDetailTop.conDiscountCoupon.findViewById<View>(R.id.ivGetDiscountCoupon)
        .setOnClickListener {
            couponPopup.showPopupWindow()
        }
}

/**
 * Shows the deposit-expansion block only for the front-money, waiting-for-arrears and arrears
 * order states. Any other state hides it and cancels the shared expansion timer. The label shows
 * the deposit offset during front money and the final-payment reduction otherwise.
 */
fun bindExpansionGold(fragment: CourseDetailHomeFragment) {
    fragment.shareViewModel.courseDetailLive.observe(fragment.viewLifecycleOwner) { entity ->
        val courseOrderStatus: CourseOrderStatus? = entity.courseOrderStatus.get()
        val expansionGold = entity.expansionGold
        val isExpandState = courseOrderStatus == CourseOrderStatus.FRONT_MONEY ||
                courseOrderStatus == CourseOrderStatus.WAIT_ARREARS ||
                courseOrderStatus == CourseOrderStatus.ARREARS

        if (!isExpandState) {
            fragment.binding.layoutCourseDetailTop.expandInclude.root.visibility = View.GONE
            getExpandTimer()?.cancel()
            return@observe
        }

        val allCoursesExpectingCash = expansionGold.allCoursesExpectingCash
        val originPrice = entity.originPrice
        val deposit = expansionGold.deposit
        val expandTo = expansionGold.expandTo
        val buyDeduction = expansionGold.buyDeduction

        fragment.binding.layoutCourseDetailTop.expandInclude.root.visibility = View.VISIBLE
        fragment.binding.layoutCourseDetailTop.expandInclude.expectingCashText.text = "¥$allCoursesExpectingCash"
        fragment.binding.layoutCourseDetailTop.expandInclude.originPriceText.text = originPrice.toString()
        fragment.binding.layoutCourseDetailTop.expandInclude.originPriceText.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        val formatResText = if (courseOrderStatus == CourseOrderStatus.FRONT_MONEY) {
            "定金${deposit}抵$expandTo"
        } else {
            "支付尾款减$buyDeduction"
        }

        fragment.binding.layoutCourseDetailTop.expandInclude.depositText.text = formatResText

        // Front money and waiting-for-arrears count down the reservation window; arrears counts
        // down the payment window. A zero or negative remainder hides the block instead of
        // starting a timer.
        val delayLeftTime = if (courseOrderStatus == CourseOrderStatus.FRONT_MONEY || courseOrderStatus == CourseOrderStatus.WAIT_ARREARS) {
            expansionGold.reservationLeftSeconds
        } else {
            expansionGold.payLeftSeconds
        }

        if (delayLeftTime <= 0) {
            fragment.binding.layoutCourseDetailTop.expandInclude.root.visibility = View.GONE
        } else {
            // Seconds are converted to milliseconds, e.g. 120 s starts a 120000 ms countdown.
            showExpandTimer(fragment, fragment.binding.layoutCourseDetailTop.expandInclude, delayLeftTime * 1000L)
        }
    }
}

/**
 * Rebuilds the related-course chips on each emission, one per bean, and marks the selected one.
 * Tapping an unselected chip with a non-empty id switches the view model to that course and
 * fetches its detail. When the result arrives, the highlight moves from the previously selected
 * chip to the tapped one.
 */
fun observeRelatedCourses(fragment: CourseDetailHomeFragment) {
    fragment.shareViewModel.courseDetailLive.observe(fragment.viewLifecycleOwner) { entity ->
        var lastFlex: TextView? = null
        val courseDetailTitle = fragment.binding.layoutCourseDetailTop.courseDetailTitleInclude
        val relatedCoursesBeans = entity.relatedCoursesBeans
        courseDetailTitle.flexboxLayout.removeAllViews()

        if (relatedCoursesBeans.isNullOrEmpty()) {
            courseDetailTitle.flexboxLayout.visibility = View.GONE
            refreshRelatedLayout(fragment)
        } else {
            courseDetailTitle.flexboxLayout.visibility = View.VISIBLE
            refreshRelatedLayout(fragment)

            for (index in 0 until relatedCoursesBeans.size) {
                val bean = relatedCoursesBeans[index]
                val item = inflateRelatedTag(courseDetailTitle.flexboxLayout, fragment.requireActivity())
                item.titleView.text = bean.alias
                // Shows the optional mark above the alias and sets the title's top margin to
                // match.
                bindRelatedTag(item, bean.mark, fragment.requireContext())
                if (bean.isSelected) {
                    item.titleView.background = fragment.resources.getDrawable(R.drawable.bg_relevance_classes_sel)
                    item.titleView.setTextColor(fragment.resources.getColor(R.color.orange_text1))
                    lastFlex = item.titleView
                }

                item.titleView.setOnClickListener { view ->
                    if (bean.isSelected || TextUtils.isEmpty(bean.id)) return@setOnClickListener

                    val courseId = bean.id
                    fragment.shareViewModel.setCourseId(courseId)
                    fragment.shareViewModel.fetchCourseDetail(courseId, fragment, true).observe(fragment.viewLifecycleOwner) { detailEntity ->
                        if (lastFlex != null) {
                            highlightRelatedCourse(fragment, lastFlex!!, view as TextView, relatedCoursesBeans)
                        }
                        lastFlex = view as TextView

                        fragment.binding.ivShoppingFreeListener.visibility = View.GONE
                        fragment.shareViewModel.fetchListener().observe(fragment.viewLifecycleOwner) {
                        }
                    }
                }
                courseDetailTitle.flexboxLayout.addView(item.root)
            }
        }
    }
}

/**
 * Shows the promotion block and time-limit bar only when the order is not in an expansion state,
 * the activity statuses are non-empty, a promotion exists, the statuses include PROMOTION, and the
 * sell state is neither unknown nor user-owned. Each failed check hides all three views and
 * returns.
 */
fun bindPromotion(fragment: CourseDetailHomeFragment) {
    fragment.shareViewModel.courseDetailLive.observe(fragment.viewLifecycleOwner) { detailEntity ->
        val timeLimit = fragment.binding.viewTimeLimitActivity
        val activityStatuses = detailEntity.activityStatuses
        val payInfo = detailEntity.payInfo
        val promotion = detailEntity.promotion
        val sellState = payInfo.sellState
        val isExpandState = detailEntity.courseOrderStatus?.get() == CourseOrderStatus.ARREARS ||
                detailEntity.courseOrderStatus?.get() == CourseOrderStatus.FRONT_MONEY ||
                detailEntity.courseOrderStatus?.get() == CourseOrderStatus.WAIT_ARREARS

        if (isExpandState) {
            fragment.binding.layoutCourseDetailTop.promotionInclude.root.visibility = View.GONE
            timeLimit.root.visibility = View.GONE
            timeLimit.layout.visibility = View.GONE
            return@observe
        }

        if (activityStatuses.isNullOrEmpty()) {
            fragment.binding.layoutCourseDetailTop.promotionInclude.root.visibility = View.GONE
            timeLimit.root.visibility = View.GONE
            timeLimit.layout.visibility = View.GONE
            return@observe
        }

        if (promotion == null) {
            fragment.binding.layoutCourseDetailTop.promotionInclude.root.visibility = View.GONE
            timeLimit.root.visibility = View.GONE
            timeLimit.layout.visibility = View.GONE
            return@observe
        }

        if (!activityStatuses.contains("PROMOTION") || sellState == CourseSellStatusEnum.UNKNOWN.status || sellState == CourseSellStatusEnum.USER_OWNED.status) {
            fragment.binding.layoutCourseDetailTop.promotionInclude.root.visibility = View.GONE
            timeLimit.root.visibility = View.GONE
            timeLimit.layout.visibility = View.GONE
            return@observe
        }

        val cash: Double = detailEntity.cash
        // The title shows the current cash and the description shows the original price; the
        // countdown then starts from the promotion data.
        fragment.binding.layoutCourseDetailTop.promotionInclude.setTitle(cash.toString())
        fragment.binding.layoutCourseDetailTop.promotionInclude.root.visibility = View.VISIBLE
        fragment.binding.layoutCourseDetailTop.promotionInclude.setDescription("原价：¥${detailEntity.originPrice}")
        timeLimit.root.visibility = View.VISIBLE
        timeLimit.layout.visibility = View.VISIBLE
        timeLimit.fifthText.text = "限时促销秒杀中：仅剩"
        showPromotionTimer(fragment, timeLimit, sellState, promotion)
    }
}

private fun hideEmptyDetail(fragment: CourseDetailHomeFragment) {
}

/**
 * Forwards to applyRelatedTagText.
 */
fun bindRelatedTag(
    itemBinding: CourseRelevanceClassItemBinding,
    mark: String?,
    context: Context
) {
    applyRelatedTagText(itemBinding, mark, context)
}

/**
 * Inflates a related-course chip without attaching it; the caller adds its root to the flexbox.
 */
fun inflateRelatedTag(
    layout: FlexboxLayout,
    context: Context
): CourseRelevanceClassItemBinding {
    return inflateRelatedTagLayout(layout, context)
}

/**
 * Inflates a chip TextView from layoutRes without attaching it; the caller adds it.
 */
fun inflateCouponText(layout: FlexboxLayout, layoutRes: Int): TextView {
    return inflateCouponTextView(layout, layoutRes)
}

/**
 * Forwards to hideTitleViews, which bindCourseDetail calls before re-showing sections.
 */
fun hidePriceViews(fragment: CourseDetailHomeFragment) {
    hideTitleViews(fragment)
}

/**
 * Public entry to the countdown text split, for timer ticks to call.
 */
fun bindCountdownTime(binding: TimeLimitActivityBinding, millis: Long) {
    bindCountdownText(binding, millis)
}

/**
 * Forwards to bindPriceInfo.
 */
fun showPriceInfo(fragment: CourseDetailHomeFragment, entity: NewCourseDetailEntity) {
    bindPriceInfo(fragment, entity)
}

/**
 * Forwards to bindServicePackets.
 */
fun showServicePackets(fragment: CourseDetailHomeFragment, entity: NewCourseDetailEntity) {
    bindServicePackets(fragment, entity)
}

/**
 * Forwards to startExpandCountdown, which cancels any running expansion timer first.
 */
fun showExpandTimer(fragment: CourseDetailHomeFragment, expandBinding: ExpandBinding, millis: Long) {
    startExpandCountdown(fragment, expandBinding, millis)
}

/**
 * Forwards to startPromotionCountdown, which cancels any running promotion timer first.
 */
fun showPromotionTimer(
    fragment: CourseDetailHomeFragment,
    binding: TimeLimitActivityBinding,
    sellState: Int,
    bean: NewCourseDetailEntity.PromotionBean
) {
    startPromotionCountdown(fragment, binding, sellState, bean)
}

fun refreshRelatedLayout(fragment: CourseDetailHomeFragment) {
    hideEmptyDetail(fragment)
}

/**
 * Shows or hides the mark above the title; nothing changes if the title's layout params are not
 * ConstraintLayout params. A null or empty mark hides the container, clears the subtitle and sets
 * the top margin to 0. Otherwise the margin is 10 dp converted to pixels.
 */
private fun applyRelatedTagText(
    itemBinding: CourseRelevanceClassItemBinding,
    mark: String?,
    context: Context
) {
    val lp = itemBinding.titleView.layoutParams as? ConstraintLayout.LayoutParams ?: return
    if (mark.isNullOrEmpty()) {
        itemBinding.container.visibility = View.GONE
        itemBinding.subtitleView.text = ""
        lp.topMargin = 0
    } else {
        itemBinding.container.visibility = View.VISIBLE
        itemBinding.subtitleView.text = mark
        lp.topMargin = DensityUtils.dp2px(context, 10f)
    }
    // Reassigning the params is what makes the new margin take effect.
    itemBinding.titleView.layoutParams = lp
}

private fun inflateRelatedTagLayout(
    fbl: FlexboxLayout,
    context: Context
): CourseRelevanceClassItemBinding {
    // Passing the flexbox as parent with attachToRoot false gives the item matching layout params
    // while leaving the add to the caller.
    return CourseRelevanceClassItemBinding.inflate(
        LayoutInflater.from(context),
        fbl,
        false
    )
}

private fun inflateCouponTextView(fbl: FlexboxLayout, resourceLayout: Int): TextView {
    // The cast assumes the inflated layout's root is a TextView; the parent supplies layout params
    // without attaching.
    return LayoutInflater.from(fbl.context).inflate(resourceLayout, fbl, false) as TextView
}

/**
 * Hides the price row, the included-price row and the tag container; callers re-show only the ones
 * the entity needs.
 */
private fun hideTitleViews(fragment: CourseDetailHomeFragment) {
    val courseDetailTitle = fragment.binding.layoutCourseDetailTop.courseDetailTitleInclude
    courseDetailTitle.relativeLayoutSecondary.visibility = View.GONE
    courseDetailTitle.includedPrice.root.visibility = View.GONE
    courseDetailTitle.constraintLayout.visibility = View.GONE
}
