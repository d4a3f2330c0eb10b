/*
 * Binds each additional benefit of a course detail entity into a data-bound row, putting the
 * benefit's name in valueView and its description in titleView. Rows are created through the
 * generated binding, and convert reads that binding back from each row view.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.databinding.AdditionalBenefitItemBinding
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity

class AdditionalbenefitAdapter(private val context: Context) :
    BaseQuickAdapter<NewCourseDetailEntity.AdditionalBenefit, BaseViewHolder>(null) {

    override fun convert(helper: BaseViewHolder, item: NewCourseDetailEntity.AdditionalBenefit?) {
        val binding = DataBindingUtil.getBinding<AdditionalBenefitItemBinding>(helper.itemView)
        binding?.executePendingBindings()
        if (item == null || binding == null) {
            return
        }
        binding.valueView.text = item.name
        binding.titleView.text = item.description
    }

    /**
     * Creates the row from the generated binding without attaching it to parent; convert skips any
     * row whose view yields no binding.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val binding = AdditionalBenefitItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseViewHolder(binding.root)
    }
}
