/*
 * Renders course coupons with their deduction, condition, name, expiry and usage text, plus an
 * action button whose label, colour and clickability follow the coupon's claim state. The host
 * registers an OnChildViewClickListener, and the button reports the bound coupon to it. colorToHex
 * turns a colour resource into the hex string that ViewUtils.setRoundBackground takes.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.CouponItemBinding
import com.pellavia.yinji.mine.moudle.MyCouponsEntity
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.ViewUtils

class CourseDetailCouponAdapter(private val context: Context) :
    BaseQuickAdapter<MyCouponsEntity.ListBean.CouponBean, BaseViewHolder>(null) {

    private var listener: OnChildViewClickListener? = null

    /**
     * Masks off the alpha byte and prints six uppercase hex digits, so a resolved colour of
     * 0xFF123456 becomes "#123456".
     */
    private fun colorToHex(colorRes: Int): String {
        val color = ContextCompat.getColor(context, colorRes)
        return String.format("#%06X", 0xFFFFFF.and(color))
    }

    override fun convert(helper: BaseViewHolder, item: MyCouponsEntity.ListBean.CouponBean?) {
        val binding = DataBindingUtil.getBinding<CouponItemBinding>(helper.itemView)
        binding?.executePendingBindings()
        if (item == null || binding == null) {
            return
        }

        val spannableString = SpannableString("￥${MoneyUtils.format(item.deduction)}")
        // Shrinks only the first character, the ￥ sign, to 60% of the text size.
        spannableString.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.price.text = spannableString
        binding.condition.text = item.reachDesc
        binding.name.text = item.name
        binding.expiredDate.text = item.expiredDateStr
        binding.usageDesc.text = item.uesDesc
        // setOnClickListener makes the button clickable, so the isClickable assignments below must
        // stay after it for a claimed or sold-out coupon to stay disabled.
        binding.actionButton.setOnClickListener { view ->
            listener?.onCouponSelected(item)
        }

        // A null hasSentOut counts as sent out. An owned coupon shows 已领取, any other sent-out
        // coupon shows 已抢光, and only hasSentOut false with no couponUser gets the orange,
        // clickable 立即领取 button.
        if (item.hasSentOut != false || item.couponUser != null) {
            if (item.couponUser != null) {
                binding.actionButton.text = "已领取"
            } else {
                binding.actionButton.text = "已抢光"
            }
            ViewUtils.setRoundBackground(binding.actionButton, "#DCDCDC", 15f)
            binding.actionButton.isClickable = false
        } else {
            ViewUtils.setRoundBackground(binding.actionButton, colorToHex(R.color.orange), 15f)
            binding.actionButton.isClickable = true
            binding.actionButton.text = "立即领取"
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val binding = CouponItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseViewHolder(binding.root)
    }

    fun setOnChildViewClickListener(onChildViewClick: OnChildViewClickListener) {
        this.listener = onChildViewClick
    }

    interface OnChildViewClickListener {
        fun onCouponSelected(coupon: MyCouponsEntity.ListBean.CouponBean)
    }
}
