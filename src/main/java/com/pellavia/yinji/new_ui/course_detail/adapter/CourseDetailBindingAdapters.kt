/*
 * Provides static data-binding adapters for the course detail screen. A layout names an attribute,
 * and the binding runtime calls the matching method with the view and the bound value. Most
 * methods take the whole NewCourseDetailEntity and work out visibility and text from several of
 * its fields; the others take a ready value. The cover image adapter and the intro video adapter
 * both check recommendVideoUrl, so the cover is hidden whenever the video is shown. Several
 * methods return on a null value without touching the view, which keeps whatever an earlier
 * binding set.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.pellavia.yinji.R
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.new_enum.CourseOrderStatus
import com.pellavia.yinji.new_enum.PurchaseBtnCopy
import com.pellavia.yinji.new_ui.course_detail.CourseDetailGsyVideoPlayer
import com.pellavia.yinji.new_ui.course_detail.VisibilityValues
import com.pellavia.yinji.new_ui.course_detail.custom.loadThumbnail
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.MoneyUtils

import kotlin.jvm.JvmStatic

object CourseDetailBindingAdapters {

    @JvmStatic
    @BindingAdapter("bindDrawableBg")
    fun setDrawableBackground(view: ImageView, drawableResId: Int?) {
        // A null resource id leaves the current background in place.
        drawableResId?.let {
            val drawable = view.resources.getDrawable(it)
            view.background = drawable
        }
    }

    @JvmStatic
    @BindingAdapter("bindImgIntro")
    fun setCoverImage(view: ImageView, coureseDetail: NewCourseDetailEntity?) {
        if (coureseDetail == null) {
            return
        }
        // The cover shows only when the course has no intro video URL and does have an image. For
        // example, a null recommendVideoUrl with an image present makes the view visible and loads
        // the image over the course placeholder. A video URL, or a missing image, hides it.
        if (coureseDetail.recommendVideoUrl != null || coureseDetail.getImage() == null) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            ImageLoader3.loadImageWithPlaceholder(
                coureseDetail.getImage()?.getUrl(),
                view,
                R.drawable.placeholder_course_cover
            )
        }
    }

    @JvmStatic
    @BindingAdapter("bindText")
    fun setBindText(view: TextView, text: String?) {
        view.text = text
    }

    @JvmStatic
    @BindingAdapter("bindTotalDes")
    @SuppressLint("StringFormatMatches")
    fun setTotalDescription(view: TextView, coureseDetail: NewCourseDetailEntity?) {
        if (coureseDetail == null) {
            return
        }
        val promotionDetailEntity = coureseDetail.promotion
        val activityStatuses = coureseDetail.activityStatuses
        // The promotion text is used only when the status list contains "PROMOTION" and a
        // promotion object exists. A null or empty list falls through to the purchase count.
        val isShowPromotion = !activityStatuses.isNullOrEmpty() && activityStatuses.contains("PROMOTION") && promotionDetailEntity != null

        // With a reservation, the reservation text is preferred, and an empty reservation text
        // falls back to the plain promotion description.
        if (isShowPromotion && promotionDetailEntity.isHasReservation) {
            view.text = if (!TextUtils.isEmpty(promotionDetailEntity.reservationDescription)) {
                promotionDetailEntity.reservationDescription
            } else {
                "${promotionDetailEntity.description}"
            }
        } else if (isShowPromotion && !promotionDetailEntity.isHasReservation) {
            view.text = "${promotionDetailEntity.description}"
        } else {
            // Visibility is decided only in this branch. The promotion branches keep the view's
            // current visibility.
            if (coureseDetail.isDisplayPurchase) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
            // A positive limit shows both numbers through the sellCount format, for example
            // purchaseNumber 12 and limitNumber 50. A limit of 0 or below shows only the purchase
            // count in the fixed text.
            if (coureseDetail.limitNumber > 0)  {
                view.text =
                    view.context.getString(
                        R.string.sellCount,
                        coureseDetail.purchaseNumber,
                        coureseDetail.limitNumber
                    )

            } else {
                view.text = "已报名${coureseDetail.purchaseNumber}人"
            }
        }
    }

    /**
     * requireAll means the binding runs only when a layout sets both orderStatus and sellName. A
     * null status leaves the button unchanged.
     */
    @JvmStatic
    @BindingAdapter(value = ["orderStatus", "sellName"], requireAll = true)
    @SuppressLint("SetTextI18n")
    fun setOrderButton(view: Button, orderStatus: CourseOrderStatus?, sellName: Any?) {
        if (orderStatus == null) {
            return
        }

        // Content may be a string resource id, a String or a SpannableString. Any other value,
        // including null, keeps the button's current text while clickability, text colour and
        // background are still applied.
        fun styleButton(content: Any?, clickable: Boolean, textColor: Int, background: Int) {
            when (content) {
                is Int -> view.text = view.context.resources.getString(content)
                is String -> view.text = content
                is SpannableString -> view.text = content
            }
            view.isClickable = clickable
            view.setTextColor(view.context.resources.getColor(textColor))
            view.background =
                view.context.resources.getDrawable(background)
        }

        // Each status maps to a label, a clickable flag, a text colour and a background. Gray
        // styling marks the states that cannot be acted on or are already done, and any status not
        // listed here leaves the button untouched.
        when (orderStatus) {
            CourseOrderStatus.NULL -> {
                styleButton(R.string.order_wrong, false, R.color.gray, R.mipmap.bg_btn_gray)
            }
            CourseOrderStatus.REFUND -> {
                styleButton(R.string.refund, false, R.color.gray, R.mipmap.bg_btn_gray)
            }
            CourseOrderStatus.WAITING -> {
                styleButton(R.string.comingSoon, false, R.color.gray, R.mipmap.bg_btn_gray)
            }
            CourseOrderStatus.FREE -> {
                styleButton(R.string.free, true, R.color.white, R.drawable.bg_orange_circle_radius)
            }
            // These three statuses share the same purchase label and active orange style.
            CourseOrderStatus.BUY_NOW, CourseOrderStatus.FRONT_MONEY, CourseOrderStatus.ARREARS -> {
                styleButton(PurchaseBtnCopy.SNAP_UP.str, true, R.color.white, R.drawable.bg_orange_circle_radius)
            }
            CourseOrderStatus.BUY_NOW_WITH_COUPON -> {
                styleButton(PurchaseBtnCopy.COUPON_PURCHASE.str, true, R.color.white, R.drawable.bg_orange_circle_radius)
            }
            CourseOrderStatus.LEARN -> {
                styleButton(R.string.learn, true, R.color.white, R.drawable.bg_orange_circle_radius)
            }
            CourseOrderStatus.SUBSCRIBE_ING -> {
                styleButton(R.string.already_reserved, true, R.color.gray, R.mipmap.bg_btn_gray)
            }
            CourseOrderStatus.SUBSCRIBE_NOW -> {
                styleButton(R.string.reserve, true, R.color.white, R.drawable.bg_course_pay_single_orange_5dp)
            }
            CourseOrderStatus.ASSEMBLE_ING -> {
                styleButton(R.string.assembleing, true, R.color.white, R.drawable.bg_course_pay_single_orange_5dp)
            }
            // These statuses show the caller-supplied sellName instead of a fixed label, so that
            // value must be one of the content types styleButton accepts.
            CourseOrderStatus.CANNOT_BUY -> {
                styleButton(sellName, false, R.color.gray, R.mipmap.bg_btn_gray)
            }
            CourseOrderStatus.WAIT_ARREARS -> {
                styleButton(sellName, true, R.color.gray, R.mipmap.bg_btn_gray)
            }
            CourseOrderStatus.WILL_SELL -> {
                styleButton(sellName, true, R.color.color_ff7f46, R.drawable.bg_cir_wait_sell_20dp)
            }
            else -> {
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bindTotalPrice")
    fun setTotalPrice(view: TextView, coureseDetail: NewCourseDetailEntity?) {
        val cash = coureseDetail?.cash
        val isShowFreeStyle = coureseDetail?.isShowFreeStyle

        // A null course, cash or isShowFreeStyle leaves the text unchanged.
        if (cash == null || isShowFreeStyle == null) return

        // A non-negative cash with the free style off shows the currency sign plus
        // MoneyUtils.formatPrice(cash). A negative cash or the free style shows the fixed free
        // text.
        if (cash >= 0 && !isShowFreeStyle) {
            val spanStr = SpannableString("￥${MoneyUtils.formatPrice(cash)}")
            // The span covers only index 0, the currency sign, and shrinks it to 60% of the price
            // size.
            spanStr.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            view.text = spanStr
        } else {
            view.text = "免费"
        }
    }

    @JvmStatic
    @BindingAdapter("bindTvStr")
    fun setTextIfNotNull(view: TextView, content: String?) {
        // Unlike bindText, a null string keeps the existing text rather than clearing it.
        content?.let {
            view.text = it
        }
    }

    @JvmStatic
    @BindingAdapter("bindVideoIntro")
    fun setVideoIntro(video: CourseDetailGsyVideoPlayer, coureseDetail: NewCourseDetailEntity?) {
        if (coureseDetail == null) {
            return
        }

        // The player shows only with an intro video URL. It then uses the course image, when
        // present, as its thumbnail, which matches the cover adapter hiding the image view in this
        // case.
        if (coureseDetail.recommendVideoUrl == null) {
            video.visibility = View.GONE
        } else {
            video.visibility = View.VISIBLE
            coureseDetail.getImage()?.let {
                video.loadThumbnail(it.getUrl(), video.context)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bindViewVisibility")
    fun setViewVisibility(view: View, visibility: String?) {
        // Only the two VisibilityValues strings change the view. Any other value, including null,
        // keeps the current visibility.
        if (visibility == VisibilityValues.visibleValue) {
            view.visibility = View.VISIBLE
        }
        if (visibility == VisibilityValues.goneValue) {
            view.visibility = View.GONE
        }
    }
}
