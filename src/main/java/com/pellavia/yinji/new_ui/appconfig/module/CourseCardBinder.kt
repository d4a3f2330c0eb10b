/*
 * Fills one course card row from a ComponentData entry, or returns early when the entry holds no
 * course. Otherwise it styles the card by its place in its group, fills the cover, title,
 * description, count and tag, and sets up the action button and the two click listeners.
 * bindActionButton chooses the button's label and colours. bind then sets the button's visibility
 * from the free-style flag, so that call order matters.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_enum.DataSourceIndex
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.new_utils.RoundedCornersTransformation
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils

/**
 * 课程卡片组件的视图绑定。
 */
class CourseCardBinder {
    /**
     * Built once per binder with a 5dp radius from the application context, and reused for every
     * cover load.
     */
    var roundTransform: RoundedCornersTransformation? = RoundedCornersTransformation(
        ScApplication.getAppContext(),
        DensityUtils.dpToPx(ScApplication.getAppContext(), 5f)
    )

    fun bind(
        helper: BaseViewHolder,
        componentData: ComponentData,
        mContext: Context,
        @Suppress("UNUSED_PARAMETER") viewType: Int,
        listener: PageConfigAdapter.ListCourseListener?
    ) {
        // Rows with no course data are left untouched: no text, style or listener changes.
        val bean = componentData.list?.item?.course ?: return

        val courseGroup: ConstraintLayout = helper.getView<ConstraintLayout>(R.id.list_course_group)
        val imageView = helper.getView<ImageView>(R.id.img)
        val titleView = helper.getView<TextView>(R.id.title)
        val tagView = helper.getView<TextView>(R.id.cornerMark)
        val startTimeView = helper.getView<TextView>(R.id.time_start)
        val hourView = helper.getView<TextView>(R.id.class_hour)
        val livingGroup: ConstraintLayout = helper.getView<ConstraintLayout>(R.id.liveing_group)
        val joinButton = helper.getView<TextView>(R.id.handle)

        componentData.list?.index?.let { applyCornerBackground(it, courseGroup, mContext) }

        bean.getImage()?.getUrl()?.let { url -> ImageLoader3.loadRounded(url, imageView, roundTransform) }
        titleView.setText(bean.getName())
        startTimeView.setText(bean.getDescription())
        // A purchase number of 12 gives 已报12人, and a class hour of 8 gives 8课时.
        if (bean.isDisplayPurchase()) {
            hourView.setText("已报" + bean.getPurchaseNumber() + "人")
        } else {
            hourView.setText("${bean.getClassHour()}课时")
        }

        if (bean.getCategories() != null && bean.getCategories().size > 0) {
            bean.getCategories().get(0).name?.let { tagView.setText(it) }
        }

        bindActionButton(hourView, joinButton, livingGroup, bean, mContext)
        // This runs after bindActionButton, so the free-style flag decides the button's visibility
        // last. For example, a deleted course with the flag off keeps its label but the button
        // stays hidden.
        if (!bean.isShowFreeStyle()) {
            joinButton.visibility = View.GONE
        } else {
            joinButton.visibility = View.VISIBLE
        }

        // The position is read at click time, not bind time. A course that no longer exists shows
        // a toast instead of reaching the callback.
        joinButton.setOnClickListener {
            if (bean.isExists()) {
                listener?.onCourseItemClick(helper.getAdapterPosition(), bean)
            } else {
                ToastUtil.showToast("已停售")
            }
        }
        // The card body forwards every course to onCourseItemAction, whether it exists or not.
        courseGroup.setOnClickListener { listener?.onCourseItemAction(helper.getAdapterPosition(), bean) }
    }

    // 颜色资源转为 #RRGGBB 字符串
    private fun colorHex(colorRes: Int): String {
        // The mask drops the alpha byte, so 0xFFFF8800 becomes #FF8800.
        val color = ContextCompat.getColor(ScApplication.getAppContext(), colorRes) and 0xFFFFFF
        return String.format("#%06X", color)
    }

    /**
     * Gives 15dp side padding and 10dp top and bottom padding. The top rises to 20dp for FIRST,
     * the bottom for LAST, and both for FIRSTANDLAST, and the matching corner values become 10dp.
     * Any other index leaves the background alone but still gets the padding, because setPadding
     * runs after the when.
     */
    private fun applyCornerBackground(index: DataSourceIndex, container: View, context: Context) {
        val paddingHorizontal = DensityUtils.dpToPx(context, 15f)
        var paddingTop = DensityUtils.dpToPx(context, 10f)
        var paddingBottom = DensityUtils.dpToPx(context, 10f)
        val radius = DensityUtils.dpToPx(context, 10f).toFloat()
        when (index) {
            DataSourceIndex.FIRST -> {
                ViewUtils.setCornerBackground(container, "#FFFFFF", 0, "#FFFFFF", floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f))
                paddingTop = DensityUtils.dpToPx(context, 20f)
            }
            DataSourceIndex.LAST -> {
                ViewUtils.setCornerBackground(container, "#FFFFFF", 0, "#FFFFFF", floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius))
                paddingBottom = DensityUtils.dpToPx(context, 20f)
            }
            DataSourceIndex.MIDDLE -> {
                ViewUtils.setCornerBackground(container, "#FFFFFF", 0, "#FFFFFF", floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f))
            }
            DataSourceIndex.FIRSTANDLAST -> {
                ViewUtils.setCornerBackground(container, "#FFFFFF", 0, "#FFFFFF", floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
                paddingTop = DensityUtils.dpToPx(context, 20f)
                paddingBottom = DensityUtils.dpToPx(context, 20f)
            }
            else -> {}
        }
        container.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
    }

    /**
     * A missing course gets an outlined deleted label and returns early. A course with a live
     * section shows the live group and hides the count. Otherwise the count shows, and the label
     * depends on whether the free course is already paid.
     */
    private fun bindActionButton(hourView: TextView, actionButton: TextView, livingGroup: ConstraintLayout, bean: CourseEntity.ListBean, context: Context) {
        if (!bean.isExists()) {
            actionButton.setText("已删除")
            livingGroup.visibility = View.INVISIBLE
            hourView.visibility = View.VISIBLE
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_btn))
            ViewUtils.setStrokeBackground(actionButton, colorHex(R.color.orange), 1, "#ffffff", 14f)
            return
        }
        if (bean.getLiveSection() != null) {
            actionButton.setText("立即观看")
            livingGroup.visibility = View.VISIBLE
            hourView.visibility = View.GONE
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            ViewUtils.setRoundedBackground(actionButton, colorHex(R.color.orange), 14f)
        } else {
            livingGroup.visibility = View.INVISIBLE
            hourView.visibility = View.VISIBLE
            if (bean.isFreeCourseIsPay()) {
                actionButton.setText("已报名")
                actionButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_btn))
                ViewUtils.setStrokeBackground(actionButton, colorHex(R.color.orange), 1, "#ffffff", 14f)
            } else {
                actionButton.setText("免费报名")
                actionButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                ViewUtils.setRoundedBackground(actionButton, colorHex(R.color.orange), 14f)
            }
        }
    }
}
