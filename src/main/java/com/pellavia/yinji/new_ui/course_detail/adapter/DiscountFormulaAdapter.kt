/*
 * Lists the lines of a discount breakdown, each with a name and an amount shown as a ￥ price with
 * a shrunken currency sign. A row's divider is hidden when its item is flagged last. Rows are
 * data-bound, and the binding is read back from each recycled view.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.databinding.DiscountItemBinding
import com.pellavia.yinji.new_ui.course_detail.data.DiscountDataVo
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.ViewUtils

class DiscountFormulaAdapter : BaseQuickAdapter<DiscountDataVo, BaseViewHolder>(null) {

    override fun convert(helper: BaseViewHolder, item: DiscountDataVo?) {
        val binding = DataBindingUtil.getBinding<DiscountItemBinding>(helper.itemView)
        binding?.executePendingBindings()
        if (item != null) {
            val amount = item.amount
            // An item without an amount is skipped entirely, so none of its row's views are set.
            if (amount != null) {
                val amountValue = amount.toDouble()
                // A null last flag counts as not last, so the divider is shown.
                val isLast = item.last == true
                if (isLast) {
                    binding?.divider?.visibility = View.GONE
                } else {
                    binding?.divider?.visibility = View.VISIBLE
                }
                binding?.name?.text = item.name

                val spannableString = SpannableString("￥${MoneyUtils.formatAmount(amountValue)}")
                spannableString.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding?.price?.text = spannableString
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val binding = DiscountItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        // The price border and fill are applied once, when a row is created, not on each bind.
        ViewUtils.setBorderBackground(binding.price, "#F57B6F", 1, "#FCF7F4", 6f)
        return BaseViewHolder(binding.root)
    }
}
