/*
 * Shows each coupon as a list row with its amount, name, usage rule and expiry. onCreateViewHolder
 * inflates ItemCoupon3Binding with the constructor's context and wraps its root view. convert
 * later fetches that same binding back from the row view and fills it from the item.
 */
package com.pellavia.yinji.new_ui.order.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.databinding.ItemCoupon3Binding
import com.pellavia.yinji.mine.moudle.MyCouponsEntity
import com.pellavia.yinji.utils.MoneyUtils

class CouponDialogAdapter3: BaseQuickAdapter<MyCouponsEntity.ListBean.CouponBean, BaseViewHolder> {

    private var context: Context

    /**
     * Passing null to super starts the adapter with no data; rows only appear once the owner
     * supplies a list.
     */
    constructor(context: Context): super(null) {
        this.context = context
    }


    override fun convert(helper: BaseViewHolder, item: MyCouponsEntity.ListBean.CouponBean?) {
        // The binding is only found because onCreateViewHolder inflated the row through
        // ItemCoupon3Binding; if it is null, or the item is null, the row keeps whatever it showed
        // before.
        val binding = DataBindingUtil.getBinding<ItemCoupon3Binding>(helper.itemView)
        if (binding != null){
            if (item != null){
                val priceStr =  SpannableString("￥" + MoneyUtils.format(item.deduction))
                val sizeSpan = RelativeSizeSpan(0.6f)
                // Span 0..1 covers only the leading "￥", shrinking it to 60% while the formatted
                // amount after it keeps full size.
                priceStr.setSpan(sizeSpan,0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.titleText.text = priceStr
                binding.descText.text = item.name

                // 使用规则
                if (TextUtils.isEmpty(item.reachDesc)) {
                    // statusText carries the usage rule; GONE rather than INVISIBLE frees its
                    // space when the rule is null or empty.
                    binding.statusText.visibility = View.GONE
                } else {
                    binding.statusText.visibility = View.VISIBLE
                    binding.statusText.text = item.reachDesc
                }

                if (TextUtils.isEmpty(item.expiredDateStr)) { // 有效期
                    // priceText shows the expiry string here, not a price, and collapses the same
                    // way when it is empty.
                    binding.priceText.visibility = View.GONE
                } else {
                    binding.priceText.visibility = View.VISIBLE
                    binding.priceText.text = item.expiredDateStr
                }
            }
        }

    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ItemCoupon3Binding =
            ItemCoupon3Binding.inflate(LayoutInflater.from(context), parent, false)
        return BaseViewHolder(binding.root)
    }
}
