/*
 * Fills order-screen view bindings from order data, mostly hiding a section when its data is null
 * and showing it otherwise, then writing text that is often styled with spans. Course rows and
 * deduction rows are inflated one per entry into a container that is emptied first, so binding
 * again replaces the rows instead of adding to them. Prices shrink the currency sign with a 0.6
 * relative size span. A struck-through original price appears only when it is higher than the
 * selling price. All course images share the single top-level imageOptions rounded-corner
 * transformation.
 */
package order.binding

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.CardBinding
import com.pellavia.yinji.databinding.CourseOrderExpandBinding
import com.pellavia.yinji.databinding.CourseOrderPriceBinding
import com.pellavia.yinji.databinding.CourseOrderViewBinding
import com.pellavia.yinji.databinding.IlPayBinding
import com.pellavia.yinji.databinding.OrderAddressBinding
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.mine.moudle.AddressEntity
import com.pellavia.yinji.mine.moudle.OrderOkEntity
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_ui.order.order.data.CouponDataVo
import com.pellavia.yinji.new_ui.order.order.data.DeductionsDataVo
import com.pellavia.yinji.new_ui.order.order.data.ExpandMoneyDataVo
import com.pellavia.yinji.new_ui.order.order.data.OrderPayDataVo
import com.pellavia.yinji.new_ui.order.order.data.SchoolInvitationVo
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.RoundedCornersTransformation
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils

/**
 * Built once when this file's class is loaded and shared by every course image; the 5dp corner
 * radius is converted to pixels at that moment.
 */
var imageOptions: RoundedCornersTransformation? = RoundedCornersTransformation(ScApplication.getAppContext(), ViewUtils.dpToPx(5.0f).toFloat())

fun OrderAddressBinding.bindAddress(address: AddressEntity?) {
    if (address == null) {
        this.root.setVisibility(View.GONE)
        return
    }

    this.root.setVisibility(View.VISIBLE)
    this.tvUserName.setText(address.userName)
    this.tvUserTel.setText(address.userTel)
    this.tvAddress.setText(address.address ?: "")
}

fun IlPayBinding.bindOrderPay(orderPayVo: OrderPayDataVo) {
    val priceText = MoneyUtils.formatMoney(orderPayVo.payAmount)
    val moneyText = MoneyUtils.formatMoney(orderPayVo.totalDeduction)
    // One text holds two lines, the pay amount first and the total deduction second, split by a
    // newline at index button.length. Example: if priceText is "9.9", button is 9 characters long,
    // so the bold, 16dp white spans cover 0 to 9, index 9 is the newline, and the second-line
    // spans run from 10 to the end.
    val button = "提交订单 ¥$priceText"
    val moneyString = "共减¥$moneyText"
    var builder = SpannableStringBuilder(button + "\n" + moneyString)
    var span: Any = StyleSpan(Typeface.BOLD)
    // Each setSpan gets a new span object, because setting one instance again moves it to the new
    // range instead of adding a second copy.
    builder.setSpan(span, 0, button.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    span = AbsoluteSizeSpan(16, true)
    builder.setSpan(span, 0, button.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    span = ForegroundColorSpan(Color.WHITE)
    builder.setSpan(span, 0, button.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    span = AbsoluteSizeSpan(11, true)
    builder.setSpan(span, button.length + 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    span = ForegroundColorSpan(0xb3ffffff.toInt())
    builder.setSpan(span, button.length + 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.tvSubmit.setText(builder)
}

fun CourseOrderViewBinding.bindCoupon(vo: CouponDataVo?, productType: Int) {
    // Book products never show the coupon row, even when coupon data is present.
    if (vo == null || productType == ProductType.BOOK.type) {
        this.couponLayout.visibility = View.GONE
    } else {
        this.couponLayout.visibility = View.VISIBLE
        if (vo.tvHintStr != null) {
            this.tvCouponHint.visibility = View.VISIBLE
            this.tvCouponHint.text = vo.tvHintStr
        } else {
            this.tvCouponHint.visibility = View.GONE
        }
        if (vo.tvPriceStr != null) {
            this.tvCouponPrice.visibility = View.VISIBLE
            this.tvCouponPrice.text = vo.tvPriceStr
        } else {
            this.tvCouponPrice.visibility = View.GONE
        }
    }
}

fun CourseOrderViewBinding.bindCourses(context: Context, courses: List<OrderOkEntity.CoursesBean>?) {
    if (courses == null || courses.isEmpty()) {
        this.getRoot().setVisibility(View.GONE)
        return
    }

    this.getRoot().setVisibility(View.VISIBLE)
    // Clearing first stops repeated binds from stacking duplicate course rows.
    this.courseContainer.removeAllViews()
    for (coursesBean in courses) {
        val view = createCourseItem(R.layout.item_order_course, context, coursesBean)
        this.courseContainer.addView(view)
    }
}

fun CourseOrderPriceBinding.bindDeductions(context: Context, vo: DeductionsDataVo?) {
    if (vo == null) {
        this.getRoot().setVisibility(View.GONE)
        return
    }
    this.getRoot().setVisibility(View.VISIBLE)

    val total = vo.totalAmount
    val deductions = vo.deductions

    this.deductionContainer.removeAllViews()
    // 使用 RelativeSizeSpan 将 ￥字号定义为默认的 0.6倍
    var str: String = "￥" + if (total != null) MoneyUtils.formatMoney(total.toDouble()) else "";
    var sp = SpannableString(str)
    var span = RelativeSizeSpan(0.6f)
    sp.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    this.tvTotalAmount.text = sp

    // deductions and each of its entries must be non-null, or the !! operators throw after the
    // total has already been set.
    for (bean in deductions!!) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_order_price, null)
        val tv_Name = view.findViewById<TextView>(R.id.tv_name)
        val tv_Price = view.findViewById<TextView>(R.id.tv_price)
        tv_Name.text = bean!!.name
        str = "-￥" + MoneyUtils.formatMoney(bean.value)
        sp = SpannableString(str)
        span = RelativeSizeSpan(0.6f)
        // The prefix "-￥" is two characters long, so the 0.6 span covers 0 to 2 here, not 0 to 1
        // as for the plain sign.
        sp.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_Price.text = sp
        this.deductionContainer.addView(view)
    }
}

fun CourseOrderExpandBinding.bindExpandMoney(vo: ExpandMoneyDataVo?) {
    if (vo == null) {
        this.getRoot().setVisibility(View.GONE)
        return
    }

    this.getRoot().setVisibility(View.VISIBLE)
    //大圆角
    ViewUtils.setStrokeBackground(this.orangeFrame, "#ff7f46", DensityUtils.dpToPx(ScApplication.getAppContext(), 2.0F), "#FFFFFF", 100.0F)
    // The 2dp stroke width is converted through the application context, not the binding's own
    // context.
    ViewUtils.setStrokeBackground(this.grayFrame, "#d7dadf", DensityUtils.dpToPx(ScApplication.getAppContext(), 2.0F), "#FFFFFF", 100.0F)
    ViewUtils.setRoundBackground(this.cardLayout, "#FFFFFF", 5.0F)
    this.tvDeposit.text = "${vo.deposit}"
    this.tvExpandTo.text = "${vo.expandTo}"
    // The date is formatted only when payStartTime is non-null, after converting it to Long.
    this.tvPayTime.text = "${vo.payStartTime?.let { DateUtils2.formatDateTime(it.toLong()) }}后付款使用"
}

fun CardBinding.bindCardVisibility(visible: Boolean) {
    if (visible) {
        this.getRoot().setVisibility(View.VISIBLE)
    } else {
        this.getRoot().setVisibility(View.GONE)
    }
    // The white rounded background is applied whether or not the card is shown.
    ViewUtils.setRoundBackground(this.cardLayout, "#FFFFFF", 5.0F)
}

fun CourseOrderViewBinding.bindSchoolInvitation(vo: SchoolInvitationVo?) {
    if (vo == null) {
        this.invitationLayout.setVisibility(View.GONE)
        return
    }

    this.invitationLayout.setVisibility(View.VISIBLE)
    // Hint and price are shown or hidden separately, so one can be visible while the other is
    // gone.
    if (vo.tvHint1 != null) {
        this.tvInvitationHint.setVisibility(View.VISIBLE)
        this.tvInvitationHint.text = vo.tvHint1
    } else {
        this.tvInvitationHint.setVisibility(View.GONE)
    }

    if (vo.tvPrice1 != null) {
        this.tvInvitationPrice.setVisibility(View.VISIBLE)
        this.tvInvitationPrice.setText(vo.tvPrice1)
    } else {
        this.tvInvitationPrice.setVisibility(View.GONE)
    }
}

/**
 * Inflates one course row from resId and fills in its image, name, current price and, when
 * discounted, the struck-through original price.
 */
@SuppressLint("SetTextI18n")
fun createCourseItem(resId: Int, context: Context, coursesBean: OrderOkEntity.CoursesBean): View {
    // Inflated without a parent, so the layout's root layout attributes are dropped and the
    // container's defaults apply once the view is added.
    val view = LayoutInflater.from(context).inflate(resId, null)
    val iv_picture = view.findViewById<ImageView>(R.id.iv_picture)
    val tv_Name = view.findViewById<TextView>(R.id.tv_name)
    val tv_Price = view.findViewById<TextView>(R.id.tv_price)
    val tv_OldPrice = view.findViewById<TextView>(R.id.tv_old_price)
    // The loader is called in both branches, with an empty url when there is no image, so the
    // image view always gets a load request.
    if (coursesBean.image != null) {
        ImageLoader3.loadImage("" + coursesBean.image.url, iv_picture, imageOptions)
    } else {
        ImageLoader3.loadImage("", iv_picture, imageOptions)
    }

    tv_Name.text = "" + coursesBean.name
    var price = ""
    // Items flagged isIgnoreByCart show an already-bought label instead of a price.
    if (coursesBean.isIgnoreByCart) {
        price = "已购买"
        tv_Price.setText(price)
    } else {
        price = "￥" + MoneyUtils.formatMoney(coursesBean.sellingPrice)
        val sp = SpannableString(price)
        val span = RelativeSizeSpan(0.6f)
        sp.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_Price.text = sp
    }
    // This check runs whether or not the item is already bought. Example: selling price 80 and
    // original price 100 show "￥" plus the formatted 100, struck through. An original price equal
    // to or lower than the selling price hides the view.
    if (coursesBean.sellingPrice < coursesBean.originalPrice) {
        tv_OldPrice.visibility = View.VISIBLE
        price = "￥" + MoneyUtils.formatMoney(coursesBean.originalPrice)
        val sp = SpannableString(price)
        val span = StrikethroughSpan()
        sp.setSpan(span, 0, sp.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_OldPrice.text = sp
        tv_OldPrice.visibility = View.VISIBLE
    } else {
        tv_OldPrice.visibility = View.GONE
    }
    return view
}
