/*
 * Fills the course detail discount list with three kinds of rows: section titles, coupons and
 * courses. Each ItemDiscountVo carries a type whose code picks both the layout and the binding
 * branch. DiscountTypeDelegate reads that code for the adapter, and the init block registers one
 * layout for each code, so the codes in this file and the layouts registered must stay in step.
 * convert then fetches the views of the chosen layout and copies the item's fields into them.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_enum.ItemDiscountType
import com.pellavia.yinji.new_ui.course_detail.data.ItemDiscountVo
import com.pellavia.yinji.utils.ImageLoader3

class DiscountListAdapter : BaseQuickAdapter<ItemDiscountVo, BaseViewHolder>(null) {

    /**
     * The delegate has to be set before registerItemType, because the registrations are stored on
     * that delegate.
     */
    init {
        multiTypeDelegate = DiscountTypeDelegate()
        multiTypeDelegate
            .registerItemType(ItemDiscountType.TITLE.type, R.layout.item_discount_pop_discounts_title)
            .registerItemType(ItemDiscountType.DISCOUNT_COUPON.type, R.layout.item_discount_pop_discount_coupon)
            .registerItemType(ItemDiscountType.DISCOUNT_COURSE.type, R.layout.item_discount_pop_course)
    }

    override fun convert(helper: BaseViewHolder, item: ItemDiscountVo?) {
        item?.let {
            // The branch is chosen by the same type code the delegate used to pick the layout, so
            // every view id looked up below exists in the inflated row. A null type matches no
            // branch and binds nothing.
            when (item.type?.type) {
                ItemDiscountType.TITLE.type -> {
                    val tvTitle = helper.getView<TextView>(R.id.tvTitle)
                    tvTitle.text = item.title
                }
                ItemDiscountType.DISCOUNT_COURSE.type -> {
                    val ivCourseImg = helper.getView<ImageView>(R.id.ivCourseImg)
                    val tvName = helper.getView<TextView>(R.id.tvName)
                    val tvDes = helper.getView<TextView>(R.id.tvDes)

                    // A course row with no receiveCourseVo keeps whatever text and image its
                    // recycled views last showed.
                    item.receiveCourseVo?.let { course ->
                        ImageLoader3.loadImage(course.img, ivCourseImg)
                        tvName.text = course.name
                        tvDes.text = course.des
                    }
                }
                ItemDiscountType.DISCOUNT_COUPON.type -> {
                    val ll = helper.getView<ConstraintLayout>(R.id.clCouponContainer)
                    val tvAmount = helper.getView<TextView>(R.id.tvAmount)
                    tvAmount.gravity = Gravity.CENTER
                    val tvWorkingCondition = helper.getView<TextView>(R.id.tvWorkingCondition)
                    val tvName = helper.getView<TextView>(R.id.tvName)
                    val tvDes = helper.getView<TextView>(R.id.tvDes)
                    // The background is chosen on every bind, so recycled rows never keep another
                    // coupon's received look. isReceived true selects the received background, and
                    // false or null selects the other one.
                    item.discountCouponVo?.let { coupon ->
                        if (coupon.isReceived == true) {
                            ll.background = mContext.getDrawable(R.drawable.bg_discount_pop_item)
                        } else {
                            ll.background = mContext.getDrawable(R.drawable.bg_cir_fcfaf4_9)
                        }
                        tvAmount.text = coupon.amount
                        tvDes.text = coupon.des
                        tvName.text = coupon.name
                        tvWorkingCondition.text = coupon.useRule
                    }
                }
            }
        }
    }
}
