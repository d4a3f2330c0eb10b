/*
 * Shows open group-purchase entries, each with the starter's avatar and nickname and a coloured
 * line counting the people still needed to complete the group. The host registers an
 * OnViewClickListener through setOnViewClickListener, and tapping a row's name view passes that
 * entry's id to it. Rows are data-bound, and convert reads the binding back from each recycled
 * row.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.AssembleItemBinding
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_ui.course_detail.data.ItemAssembleDataVo
import com.pellavia.yinji.utils.CircleCropTransformation
import com.pellavia.yinji.utils.ImageLoader3

class AssembleListAdapter(private val context: Context) :
    BaseQuickAdapter<ItemAssembleDataVo, BaseViewHolder>(null) {

    /**
     * Stays null until setOnViewClickListener is called, and taps before then do nothing.
     */
    private var clickListener: OnViewClickListener? = null
    /**
     * Passed to ImageLoader3.loadAvatar on every bind; as a public var, a caller can replace it
     * before rows are bound.
     */
    var imageLoader: CircleCropTransformation? = CircleCropTransformation(ScApplication.getAppContext())

    override fun convert(helper: BaseViewHolder, item: ItemAssembleDataVo?) {
        val binding = DataBindingUtil.getBinding<AssembleItemBinding>(helper.itemView)
        binding?.executePendingBindings()
        if (item == null || binding == null) {
            return
        }

        val user = item.user
        val avatarUrl = user?.avatar?.url
        ImageLoader3.loadAvatar(avatarUrl, binding.image, imageLoader)

        binding.description.text = item.user?.nickname

        // The three pieces are appended with their own colour spans, so for an
        // unAssembledPersonCount of 3 the text reads 还差3人完成拼团 with only the 3 in orange.
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(
            "还差",
            ForegroundColorSpan(ScApplication.getInstance().resources.getColor(R.color.black)),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(
            "${item.unAssembledPersonCount}",
            ForegroundColorSpan(ScApplication.getInstance().resources.getColor(R.color.orange)),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(
            "人完成拼团",
            ForegroundColorSpan(ScApplication.getInstance().resources.getColor(R.color.black)),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.price.text = spannableStringBuilder

        // The id is captured at bind time, and null or blank ids never reach the listener, so the
        // callback always receives a non-blank String.
        val assembleId = item.id
        binding.name.setOnClickListener { view ->
            if (assembleId.isNullOrBlank()) {
                return@setOnClickListener
            }
            clickListener?.onAssembleSelected(assembleId)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val binding = AssembleItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseViewHolder(binding.root)
    }

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener) {
        clickListener = onViewClickListener
    }

    interface OnViewClickListener {
        fun onAssembleSelected(assembleId: String)
    }
}
