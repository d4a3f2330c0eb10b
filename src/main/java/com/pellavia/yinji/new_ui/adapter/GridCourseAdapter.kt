/*
 * Fills grid cards for list items that carry a course bean: cover, name, description, price and a
 * status button. convert takes the data binding attached in onCreateDefViewHolder and fills the
 * views. It derives the price text and the button style through two private helpers, then attaches
 * click handlers that forward to a PageConfigAdapter.ListCourseListener. Items whose course is
 * null are skipped, and their recycled views are left as they were.
 */
package com.pellavia.yinji.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.GridCourseBinding
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_beans.ListItem
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.RoundedCornersTransformation
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils

class GridCourseAdapter : BaseQuickAdapter<ListItem?, BaseViewHolder?>(null) {

    var cornerDrawable: RoundedCornersTransformation? = RoundedCornersTransformation(
        ScApplication.getAppContext(), 15.0f
    ).apply {
        setCorners(true, true, false, false)
    }

    var clickListener: PageConfigAdapter.ListCourseListener? = null
    /**
     * Used as the fill, or the stroke colour, for every styled state of the status button.
     */
    private val backgroundColor = "#FF5B42"

    // group-buy items show the assemble price instead of the selling price
    private fun updatePriceText(view: TextView, bean: CourseEntity.ListBean) {
        view.text = bean.sellingPrice.toString()
        // Only the first activity status is checked. For example, ["ASSEMBLE", "PROMOTION"] shows
        // the assemble price, but ["PROMOTION", "ASSEMBLE"] keeps the selling price. A null
        // assemble also keeps the selling price.
        if (bean.activityStatuses?.firstOrNull() == "ASSEMBLE") bean.assemble?.let {
            view.text = it.price.toString()
        }
    }

    private fun updateSubscribeButton(view: TextView, bean: CourseEntity.ListBean,context: Context) {
        // Starts hidden so a recycled view never keeps the previous item's button. Each rule below
        // makes it visible only when it applies.
        view.visibility = View.GONE
        // A removed bean wins over every other rule and returns early with an outlined style.
        if (!bean.isExists) {
            view.visibility = View.VISIBLE
            view.text = "已删除"
            view.setTextColor(ContextCompat.getColor(context,R.color.text_color_btn))
            ViewUtils.setRoundStrokeBackground(view, backgroundColor, 1, "#ffffff",14f)
            return
        }

        // Free-style courses pick one label, in order: an attached live section shows the watch
        // label even if already paid, then the paid flag shows the registered label, otherwise the
        // free-registration label.
        if (bean.type == ProductType.Course.type && bean.isShowFreeStyle) {
            view.visibility = View.VISIBLE
            when {
                bean.liveSection != null->{
                    view.text = "立即观看"
                    view.setTextColor(ContextCompat.getColor(context, R.color.white))
                    ViewUtils.setRoundBackground(view, backgroundColor,14f)
                }
                bean.isFreeCourseIsPay -> {
                    view.text = "已报名"
                    view.setTextColor(ContextCompat.getColor(context,R.color.text_color_btn))
                    ViewUtils.setRoundStrokeBackground(view, backgroundColor, 1, "#ffffff",14f)
                }
                else -> {
                    view.text = "免费报名"
                    view.setTextColor(ContextCompat.getColor(context, R.color.white))
                    ViewUtils.setRoundBackground(view, backgroundColor,14f)
                }
            }
        }

        // Checked after the course rule, so if both matched, this promotion styling would
        // overwrite it.
        if (bean.type == ProductType.BOOK.type && bean.activityStatuses.contains("PROMOTION")) {
            view.visibility = View.VISIBLE
            view.text = "限时秒杀"
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
            ViewUtils.setRoundBackground(view, backgroundColor,14f)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ListItem?) {
        // Returns the binding only because the root was inflated through GridCourseBinding in
        // onCreateDefViewHolder.
        val childBinding = DataBindingUtil.getBinding<GridCourseBinding>(helper.itemView)
        val bean = item?.course
        if (childBinding != null && bean != null) {
            bean.image?.url?.let {
                ImageLoader3.load(it, childBinding.ivCover)
            }
            childBinding.tvName.text = bean.name
            childBinding.tvDescription.text = bean.description
            updatePriceText(childBinding.tvPrice, bean)
            updateSubscribeButton(childBinding.tvSubscribe, bean,mContext)
            // Handlers are replaced on every bind so they capture the current bean.
            // adapterPosition is read at click time. For a removed bean the button shows a toast
            // instead of calling the listener.
            childBinding.tvSubscribe.setOnClickListener {
                if (bean.isExists) clickListener?.onCourseItemClick(helper.adapterPosition, bean)
                else ToastUtil.showToast("已停售")
            }
            childBinding.root.setOnClickListener {
                clickListener?.onCourseItemAction(helper.adapterPosition, bean)
            }
        }
    }

    fun setOnItemClickListener(listener: PageConfigAdapter.ListCourseListener?) {
        clickListener = listener
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Inflating through the generated binding attaches it to the root view, which lets convert
        // look it up later with DataBindingUtil.getBinding.
        val binding = GridCourseBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return BaseViewHolder(binding.root)
    }
}
