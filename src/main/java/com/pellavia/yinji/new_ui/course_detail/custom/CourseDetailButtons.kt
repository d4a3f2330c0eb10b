/*
 * Observes the shared view model's course-detail LiveData and turns each emitted entity into the
 * state of the purchase bar. resolvePurchaseState first reduces the entity to its sell state, sell
 * state name and an optional assemble event id. A single `when` then picks the first matching case
 * and writes three things: the order status and button layout type on the entity's observable
 * fields, the purchase button text on the shared view model, and text and visibility variables on
 * the pay-view binding. Small helpers format the prices and copy, and fill the binding's text
 * slots together with their visibility flags.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan

import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ViewPayCourseDetailBinding
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.new_enum.CourseBtnShowType
import com.pellavia.yinji.new_enum.CourseOrderStatus
import com.pellavia.yinji.new_enum.CourseSellStatusEnum
import com.pellavia.yinji.new_enum.ExpandPayStatus
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_enum.PurchaseBtnCopy
import com.pellavia.yinji.new_ui.course_detail.VisibilityValues
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.MoneyUtils

// The assemble event id is only carried when the course is sold purely as an assemble (group buy).
private fun resolvePurchaseState(courseDetailInfo: NewCourseDetailEntity): PayInfo {
    val activityStatuses = courseDetailInfo.activityStatuses
    val freedomJoints = courseDetailInfo.freedomJoints
    val sellState = courseDetailInfo.payInfo?.sellState
    val sellStateName = courseDetailInfo.payInfo?.sellStateName
    // With no activity statuses there is nothing to sell as an assemble, so the id stays null
    // while the sell state and its name pass through unchanged.
    if (activityStatuses.isNullOrEmpty()) {
        return PayInfo(id = null, sellState = sellState, sellStateName = sellStateName)
    }
    // Only a null freedomJoints counts here, not an empty list. For example,
    // ["ASSEMBLE","PROMOTION"] with null joints carries the event id, but the same statuses with
    // an empty joint list return a null id.
    if (activityStatuses.contains("ASSEMBLE")
        && (activityStatuses.size == 1
                || (activityStatuses.size != 1 && freedomJoints == null))
    ) {
        val assembleEventId = courseDetailInfo.assemble?.payInfo?.assembleEventId
        return PayInfo(id = assembleEventId, sellState = sellState, sellStateName = sellStateName)
    }
    return PayInfo(id = null, sellState = sellState, sellStateName = sellStateName)
}

/**
 * Indexes the first joint directly, so callers must ensure freedomJoints is non-empty, as both
 * call sites do. An empty explain becomes null so that applyButtonTexts hides the validity slot.
 */
private fun getJointButtonExplain(entity: NewCourseDetailEntity): String? {
    val joints = entity.freedomJoints
    val explain = joints[0].buttonExplain
    return if (TextUtils.isEmpty(explain)) null else explain
}

/**
 * Prefixes the formatted selling price with the ￥ sign. The 0.6 size span covers only that first
 * character, and the value is returned as plain text through toString().
 */
fun NewCourseDetailEntity.formatSellingPrice(): String? {
    val ss = SpannableString("￥${MoneyUtils.formatMoney(sellingPrice)}")
    ss.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return ss.toString()
}

/**
 * Works the same way as formatSellingPrice but for the assemble price. It returns null when the
 * entity has no assemble data, and applyButtonTexts then hides that slot.
 */
fun NewCourseDetailEntity.formatAssemblePrice(): String? {
    val assemble = this.assemble ?: return null
    val ss = SpannableString("￥${MoneyUtils.formatMoney(assemble.price)}")
    ss.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return ss.toString()
}

/**
 * Only an explicit true gives the coupon-purchase copy; false and null both give the snap-up copy.
 */
fun getPurchaseButtonCopy(isUseCouponBuy: Boolean?): String {
    return if (isUseCouponBuy == true) {
        PurchaseBtnCopy.COUPON_PURCHASE.str
    } else {
        PurchaseBtnCopy.SNAP_UP.str
    }
}

/**
 * Only an explicit false counts as not received, so a null flag is not treated as not received.
 */
fun isCouponNotReceived(receivedCoupon: Boolean?): Boolean = receivedCoupon == false

/**
 * Each text is paired with a visibility variable under a different name: subtitle drives price,
 * title drives courseName, teacher drives count and discount drives validity. A null or blank text
 * hides its slot.
 */
private fun applyButtonTexts(
    binding: ViewPayCourseDetailBinding,
    subtitle: String?,
    title: String?,
    teacher: String?,
    discount: String?
) {
    binding.subtitle = subtitle
    binding.price = if (subtitle.isNullOrBlank()) VisibilityValues.goneValue else VisibilityValues.visibleValue
    binding.title = title
    binding.courseName = if (title.isNullOrBlank()) VisibilityValues.goneValue else VisibilityValues.visibleValue
    binding.teacher = teacher
    binding.count = if (teacher.isNullOrBlank()) VisibilityValues.goneValue else VisibilityValues.visibleValue
    binding.discount = discount
    binding.validity = if (discount.isNullOrBlank()) VisibilityValues.goneValue else VisibilityValues.visibleValue
}

/**
 * Used by the layouts of CourseBtnShowType.COMMON. It hides the label and shows the original
 * price.
 */
private fun applyDefaultButtons(binding: ViewPayCourseDetailBinding) {
    binding.label = VisibilityValues.goneValue
    binding.originalPrice = VisibilityValues.visibleValue
}

/**
 * Used by the joint and assemble layouts. In every call it runs next to applyButtonTexts, which
 * fills the slots.
 */
private fun applyFallbackButtons(binding: ViewPayCourseDetailBinding) {
    binding.label = VisibilityValues.goneValue
    binding.originalPrice = VisibilityValues.visibleValue
}

// Maps the course's sell state and activities to the order status and purchase button layout.
fun CourseDetailHomeFragment.observeCourseDetail(binding: ViewPayCourseDetailBinding) {
    // Tied to viewLifecycleOwner, so updates stop when the fragment's view is destroyed. Every
    // emission recomputes the whole button state from scratch.
    shareViewModel.courseDetailLive.observe(viewLifecycleOwner) {
        val payState = resolvePurchaseState(it)
        val sellingPrice = it.sellingPrice
        val isShowFreeStyle = it.isShowFreeStyle
        val activityStatuses = it.activityStatuses
        val sellState = payState.sellState
        val freedomJoints = it.freedomJoints
        val assemble = it.assemble
        val isReserved = it.promotion?.isReserved
        val hasReservation = it.promotion?.isHasReservation
        val expansionGold = it.expansionGold
        val receivedCoupon = it.isReceivedCoupon

        // The first matching case wins. Any sell state other than OK is handled before price or
        // activities, so an owned course with price 0 shows LEARN rather than FREE. If no case
        // matches, the status fields and button text keep their previous values.
        when {
            sellState != CourseSellStatusEnum.OK.status -> {
                // Pre-sell: a reserved user gets SUBSCRIBE_ING. A user who has not reserved, where
                // a reservation exists, gets SUBSCRIBE_NOW. Anything else, including null flags,
                // gets WAITING.
                if (sellState == CourseSellStatusEnum.PROMOTION_IN_PRE_SELL.status) {
                    when {
                        isReserved == true -> {
                            it.courseOrderStatus.set(CourseOrderStatus.SUBSCRIBE_ING)
                            it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                            applyDefaultButtons(binding)
                        }

                        isReserved == false && hasReservation == true -> {
                            it.courseOrderStatus.set(CourseOrderStatus.SUBSCRIBE_NOW)
                            it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                            applyDefaultButtons(binding)
                        }

                        else -> {
                            it.courseOrderStatus.set(CourseOrderStatus.WAITING)
                            it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                            applyDefaultButtons(binding)
                        }
                    }
                } else if (sellState == CourseSellStatusEnum.ASSEMBLE_REFUNDING.status) {
                    it.courseOrderStatus.set(CourseOrderStatus.REFUND)
                    it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                    applyDefaultButtons(binding)
                } else if (sellState == CourseSellStatusEnum.IN_ASSEMBLE.status) {
                    it.courseOrderStatus.set(CourseOrderStatus.ASSEMBLE_ING)
                    it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                    applyDefaultButtons(binding)
                } else {
                    // The remaining non-OK states are told apart by exact value, and any state not
                    // listed falls to the CANNOT_BUY case.
                    when (sellState) {
                        CourseSellStatusEnum.USER_OWNED.status -> {
                            it.courseOrderStatus.set(CourseOrderStatus.LEARN)
                            it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                            applyDefaultButtons(binding)
                        }

                        CourseSellStatusEnum.UNKNOWN.status -> {
                            it.courseOrderStatus.set(CourseOrderStatus.NULL)
                            it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                            applyDefaultButtons(binding)
                        }

                        CourseSellStatusEnum.NOT_START.status -> {
                            it.courseOrderStatus.set(CourseOrderStatus.WILL_SELL)
                            it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                            val startTime = it.payInfo.startSellingTime
                            val leftSeconds = it.payInfo.startSellingLeftSeconds
                            if (startTime != null) {
                                val mString =
                                    "即将开售\n" + DateUtils2.formatTimestamp(startTime, "MM.dd HH:mm")
                                val mSpannableString = SpannableString(mString)
                                // Index 4 is the length of the four-character prefix, so the span
                                // covers the newline and the date. The prefix stays full size
                                // while the time shrinks to 0.7.
                                mSpannableString.setSpan(
                                    RelativeSizeSpan(0.7f), 4,
                                    mSpannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                shareViewModel.purchaseButtonText = mSpannableString

                            } else {
                                // Without a start time the button shows only the prefix, with no
                                // date line.
                                shareViewModel.purchaseButtonText = "即将开售"
                            }
                            if (leftSeconds != null) {
                                // The timer gets one second more than the remaining countdown. No
                                // timer starts when the countdown is absent.
                                startRefreshTimer(leftSeconds + 1)
                            }
                            applyDefaultButtons(binding)
                        }

                        else -> {
                            it.courseOrderStatus.set(CourseOrderStatus.CANNOT_BUY)
                            it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                            // Only book products replace the OUT state with the sold_out string
                            // resource. Every other case shows the sell state name supplied with
                            // the pay info.
                            if (shareViewModel.productType == ProductType.BOOK.type) {
                                if (sellState == CourseSellStatusEnum.OUT.status) {
                                    shareViewModel.purchaseButtonText = resources.getString(R.string.sold_out)
                                } else {
                                    shareViewModel.purchaseButtonText = payState.sellStateName
                                }
                            } else {
                                shareViewModel.purchaseButtonText = payState.sellStateName
                            }
                            applyDefaultButtons(binding)
                        }
                    }
                }
            }

            // Needs both a non-positive price and the free-style flag. A price of 0 with the flag
            // false falls through to the buy cases below.
            sellingPrice <= 0 && isShowFreeStyle -> {
                it.courseOrderStatus.set(CourseOrderStatus.FREE)
                it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                applyDefaultButtons(binding)
            }

            // A plain course: no activities, no joints and no expansion gold, so it gets the
            // ordinary buy button with coupon-aware copy.
            activityStatuses.isNullOrEmpty() && freedomJoints.isNullOrEmpty() && expansionGold == null -> {
                shareViewModel.purchaseButtonText = getPurchaseButtonCopy(receivedCoupon)
                it.courseOrderStatus.set(CourseOrderStatus.BUY_NOW)
                it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                applyDefaultButtons(binding)
            }

            // Activities exist but need no special layout. For example, ["PROMOTION"] with no
            // joints, assemble or expansion gold still gets the common buy button.
            !activityStatuses.isNullOrEmpty()
                    && freedomJoints.isNullOrEmpty()
                    && assemble == null
                    && expansionGold == null -> {
                shareViewModel.purchaseButtonText = getPurchaseButtonCopy(receivedCoupon)
                it.courseOrderStatus.set(CourseOrderStatus.BUY_NOW)
                it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                applyDefaultButtons(binding)
            }

            // This case comes before the joint-only case so that a course with both joints and
            // assemble data gets the combined layout. It clears the entity's coupon flag and
            // stores the first joint's id on the shared view model.
            !freedomJoints.isNullOrEmpty()
                    && !activityStatuses.isNullOrEmpty()
                    && activityStatuses.contains("ASSEMBLE")
                    && assemble != null -> {
                it.isReceivedCoupon = false
                val jointId = freedomJoints[0].id
                shareViewModel.jointId = jointId
                it.courseOrderStatus.set(CourseOrderStatus.BUY_NOW)
                it.courseBtnShowType.set(CourseBtnShowType.JOINTANDASSEMBLE)
                applyFallbackButtons(binding)
                // The assemble price goes in the subtitle slot. The teacher and discount slots
                // hold the joint copy and the first joint's explain, which is hidden when empty.
                applyButtonTexts(
                    binding,
                    subtitle = it.formatAssemblePrice(),
                    title = "一键拼团",
                    teacher = "联报优惠",
                    discount = getJointButtonExplain(it)
                )
            }

            // Joint-only layout: the purchase copy fills the subtitle slot, and the null title
            // hides the courseName slot.
            !freedomJoints.isNullOrEmpty()
                    && assemble == null
                    && expansionGold == null -> {
                val jointId = freedomJoints[0].id
                shareViewModel.jointId = jointId
                val price = getPurchaseButtonCopy(receivedCoupon)
                it.courseOrderStatus.set(CourseOrderStatus.BUY_NOW)
                it.courseBtnShowType.set(CourseBtnShowType.JOINT)
                applyFallbackButtons(binding)
                applyButtonTexts(
                    binding,
                    subtitle = price,
                    title = null,
                    teacher = "联报优惠",
                    discount = getJointButtonExplain(it)
                )
            }

            // Deposit flow. A payStatus other than the three listed leaves the order status and
            // text as they were, yet the layout is still set to COMMON.
            expansionGold != null && assemble == null -> {
                when (expansionGold.payStatus) {
                    ExpandPayStatus.CAN_PAY.status -> {
                        it.isReceivedCoupon = false
                        it.courseOrderStatus.set(CourseOrderStatus.FRONT_MONEY)
                        // The button text is the frontMoney resource string followed directly by
                        // the deposit value.
                        shareViewModel.purchaseButtonText = getString(R.string.frontMoney) + expansionGold.deposit
                    }

                    ExpandPayStatus.PAID.status -> {
                        it.isReceivedCoupon = false
                        it.courseOrderStatus.set(CourseOrderStatus.WAIT_ARREARS)
                        // The span again starts at index 4 and runs to the end, shrinking the text
                        // after the first four characters to 0.7.
                        val str = getString(R.string.arrears) + "\n" + DateUtils2.formatTimestamp(expansionGold.payStartTime, "MM.dd HH:mm")
                        val spannableString = SpannableString(str)
                        spannableString.setSpan(
                            RelativeSizeSpan(0.7f),
                            4,
                            spannableString.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        shareViewModel.purchaseButtonText = spannableString
                    }

                    ExpandPayStatus.ARREARS.status -> {
                        // ARREARS changes only the order status; the button text and coupon flag
                        // keep their earlier values.
                        it.courseOrderStatus.set(CourseOrderStatus.ARREARS)
                    }
                }
                it.courseBtnShowType.set(CourseBtnShowType.COMMON)
                applyDefaultButtons(binding)
            }

            // Joints are empty or null whenever this case is reached, because the
            // joint-with-assemble case above catches the rest. Expansion gold may still be present
            // here, since the deposit case requires no assemble data.
            activityStatuses.isNullOrEmpty().not()
                    && activityStatuses.contains("ASSEMBLE")
                    && assemble != null -> {
                // With PROMOTION the purchase copy takes the title slot and the subtitle is
                // hidden. Without it, the full selling price and the assemble price are shown side
                // by side.
                if (activityStatuses.contains("PROMOTION")) {
                    applyFallbackButtons(binding)
                    val price = getPurchaseButtonCopy(receivedCoupon)
                    it.courseOrderStatus.set(CourseOrderStatus.BUY_NOW)
                    it.courseBtnShowType.set(CourseBtnShowType.PROMOTION_ASSEMBLE)
                    applyButtonTexts(
                        binding,
                        subtitle = null,
                        title = price,
                        teacher = it.formatAssemblePrice(),
                        discount = PurchaseBtnCopy.ASSEMBLE.str
                    )
                } else {
                    it.courseOrderStatus.set(CourseOrderStatus.BUY_NOW)
                    it.courseBtnShowType.set(CourseBtnShowType.ASSEMBLE)
                    applyFallbackButtons(binding)
                    applyButtonTexts(
                        binding,
                        subtitle = it.formatSellingPrice(),
                        title = PurchaseBtnCopy.FULL_PRICE.str,
                        teacher = it.formatAssemblePrice(),
                        discount = PurchaseBtnCopy.ASSEMBLE.str
                    )
                }
            }
        }

    }
}
