/*
 * Renders each course classification as a group card whose course rows are inflated by hand into a
 * LinearLayout instead of a nested list. Each row shows the course name, class hours, a price with
 * a shrunken currency sign and a selection icon. Row taps and detail-link taps go to the
 * CourseItemClickListener given through setCourseCallback; until one is set, taps do nothing.
 */
package com.pellavia.yinji.new_ui.order.joint_sale.adapter

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ItemSaleGroupBinding
import com.pellavia.yinji.home.moudle.SaleDescEntity.CourseClassificationsBean
import com.pellavia.yinji.new_utils.bindItemViewBinding
import com.pellavia.yinji.utils.MoneyUtils

class JointCourseAdapter(layoutResId: Int, data: MutableList<CourseClassificationsBean>?) :
    BaseQuickAdapter<CourseClassificationsBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Null until set; the click handlers read it when tapped, so setting it after rows are bound
     * still takes effect.
     */
    private var courseCallback: CourseItemClickListener? = null

    fun setCourseCallback(onCourseItemClickCallback: CourseItemClickListener) {
        courseCallback = onCourseItemClickCallback
    }

    override fun convert(holder: BaseViewHolder, item: CourseClassificationsBean?) {
        val viewBinding = holder.bindItemViewBinding(ItemSaleGroupBinding::bind)
        item?.let { courseClassification ->
            viewBinding.llCourses.removeAllViews()
            viewBinding.tvMainTitle.text = courseClassification.mainTitle
            if (!TextUtils.isEmpty(courseClassification.assistantTitle)) {
                viewBinding.tvAssistantTitle.text = courseClassification.assistantTitle
                viewBinding.tvAssistantTitle.visibility = View.VISIBLE
            } else {
                viewBinding.tvAssistantTitle.visibility = View.GONE
            }
            // Null classifications, null course lists and null courses are all skipped, so such
            // groups show only their titles.
            courseClassification.courses?.forEach { courseBean ->
                courseBean?.apply {
                    // attachToRoot is false so the row is set up first and then added exactly once
                    // by addView at the end of the loop.
                    val courseView = mLayoutInflater.inflate(R.layout.item_sale_desc, viewBinding.llCourses, false)
                    val llRoot = courseView.findViewById<LinearLayout>(R.id.container)
                    val ivSelect = courseView.findViewById<ImageView>(R.id.iv_select_course)
                    val tvPrice = courseView.findViewById<TextView>(R.id.tv_course_price)
                    val tvTitle = courseView.findViewById<TextView>(R.id.tv_title)
                    val tvContent = courseView.findViewById<TextView>(R.id.tv_content)
                    val tvViewDetail = courseView.findViewById<TextView>(R.id.tvViewDetail)
                    tvTitle.text = name ?: ""
                    // The formatted class-hour count is followed by the Chinese unit word for
                    // class hours.
                    tvContent.text = (MoneyUtils.formatNumber(classHour) + "课时")
                    tvViewDetail.paintFlags = tvViewDetail.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    val price = "￥" + MoneyUtils.formatPrice(sellingPrice)
                    // The span covers index 0 to 1, only the leading currency sign, so the sign is
                    // drawn at 60% size while the digits keep full size.
                    val ss: SpannableString = SpannableString(price)
                    //设置字体大小
                    ss.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tvPrice.text = ss
                    // The icon only mirrors the bean's isSelect flag; a tap does not toggle it
                    // here, so the listener must change the bean and rebind for the icon to
                    // update.
                    ivSelect.isSelected = isSelect
                    // The whole row container selects the course, while the detail text has its
                    // own listener that reports the detail tap instead.
                    llRoot.setOnClickListener {
                        courseCallback?.onCourseSelect(courseBean)
                    }
                    tvViewDetail.setOnClickListener {
                        courseCallback?.onDetailClick(it, courseBean)
                    }
                    viewBinding.llCourses.addView(courseView)
                }
            }
        }
    }
}
