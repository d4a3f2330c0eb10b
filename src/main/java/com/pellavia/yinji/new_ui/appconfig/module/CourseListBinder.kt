/*
 * Fills a list course row from a ComponentData entry, like the card binder, but adds a price label
 * and broader button rules. After the early return on missing course data, bind writes the texts
 * and then runs bindPrice, bindLiveState and bindActionButton in that order. The price text is
 * always written, and bindLiveState then decides which of the sub-description and price labels
 * stays visible. The corner background applies only to the LIST_COURSE_ONE view type, and the
 * click listeners are set last.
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
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_enum.ShowType
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.new_utils.RoundedCornersTransformation
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils

/**
 * 列表课程组件的视图绑定。
 */
class CourseListBinder {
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
        viewType: Int,
        listener: PageConfigAdapter.ListCourseListener?
    ) {
        val bean = componentData.list?.item?.course ?: return

        val courseGroup: ConstraintLayout = helper.getView<ConstraintLayout>(R.id.list_course_group)
        val imageView = helper.getView<ImageView>(R.id.img)
        val titleView = helper.getView<TextView>(R.id.title)
        val startTimeView = helper.getView<TextView>(R.id.time_start)
        val hourView = helper.getView<TextView>(R.id.class_hour)
        val livingGroup: ConstraintLayout = helper.getView<ConstraintLayout>(R.id.liveing_group)
        val joinButton = helper.getView<TextView>(R.id.handle)
        val priceView = helper.getView<TextView>(R.id.tvPrice)

        // Other view types leave the container's background and padding as they were.
        if (viewType == ShowType.LIST_COURSE_ONE.type) {
            componentData.list?.index?.let { applyCornerBackground(it, courseGroup, mContext) }
        }

        bean.getImage()?.getUrl()?.let { url -> ImageLoader3.loadRounded(url, imageView, roundTransform) }
        titleView.setText(bean.getName())
        startTimeView.setText(bean.getDescription())
        // The hour view holds the sub-description here. bindLiveState later decides whether it
        // shows instead of the price.
        hourView.setText(bean.getSubDescription())
        bindPrice(priceView, bean)
        bindLiveState(hourView, priceView, livingGroup, bean)
        bindActionButton(joinButton, bean, mContext)

        // The position is read at click time. A course that no longer exists shows a toast instead
        // of calling onCourseItemClick.
        joinButton.setOnClickListener {
            if (bean.isExists()) {
                listener?.onCourseItemClick(helper.getAdapterPosition(), bean)
            } else {
                ToastUtil.showToast("已停售")
            }
        }
        courseGroup.setOnClickListener { listener?.onCourseItemAction(helper.getAdapterPosition(), bean) }
    }

    // 颜色资源转为 #RRGGBB 字符串
    private fun colorHex(colorRes: Int): String {
        // The mask drops the alpha byte, so 0xFFFF8800 becomes #FF8800.
        val color = ContextCompat.getColor(ScApplication.getAppContext(), colorRes) and 0xFFFFFF
        return String.format("#%06X", color)
    }

    /**
     * Used for live courses, where the live group takes the place of both labels.
     */
    private fun hidePriceLabels(hourView: TextView, priceView: TextView) {
        hourView.setVisibility(View.GONE)
        priceView.setVisibility(View.GONE)
    }

    /**
     * A deleted course is handled like a non-live one: the live group is hidden and the free-style
     * flag picks a label. A course with a live section shows the live group and hides both labels.
     */
    private fun bindLiveState(hourView: TextView, priceView: TextView, livingGroup: ConstraintLayout, bean: CourseEntity.ListBean) {
        if (!bean.isExists()) {
            livingGroup.setVisibility(View.INVISIBLE)
            toggleFreeLabel(hourView, priceView, bean.isShowFreeStyle())
            return
        }
        if (bean.getLiveSection() != null) {
            livingGroup.setVisibility(View.VISIBLE)
            hidePriceLabels(hourView, priceView)
        } else {
            livingGroup.setVisibility(View.INVISIBLE)
            toggleFreeLabel(hourView, priceView, bean.isShowFreeStyle())
        }
    }

    /**
     * Exactly one of the two labels ends up visible: free style shows the sub-description,
     * otherwise the price shows.
     */
    private fun toggleFreeLabel(hourView: TextView, priceView: TextView, showFreeStyle: Boolean) {
        if (showFreeStyle) {
            hourView.visibility = View.VISIBLE
            priceView.visibility = View.GONE
        } else {
            hourView.visibility = View.GONE
            priceView.visibility = View.VISIBLE
        }
    }

    /**
     * Hiding the button first means a recycled row never keeps an earlier state. A deleted course
     * gets the outlined deleted label and returns. A Course type with free style shows the watch,
     * enrolled or free-enrol label. A BOOK whose statuses contain PROMOTION anywhere gets the
     * flash-sale label. Any other combination leaves the button hidden.
     */
    private fun bindActionButton(actionButton: TextView, bean: CourseEntity.ListBean, context: Context) {
        actionButton.visibility = View.GONE
        if (!bean.isExists()) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = "已删除"
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_btn))
            ViewUtils.setStrokeBackground(actionButton, colorHex(R.color.orange), 1, "#ffffff", 14f)
            return
        }
        if (bean.getType() == ProductType.Course.getType() && bean.isShowFreeStyle()) {
            actionButton.visibility = View.VISIBLE
            if (bean.getLiveSection() != null) {
                actionButton.setText("立即观看")
                actionButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                ViewUtils.setRoundedBackground(actionButton, colorHex(R.color.orange), 14f)
            } else {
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
        // The ?. combined with == true treats a null status list as no promotion.
        if (bean.getType() == ProductType.BOOK.getType() && bean.getActivityStatuses()?.contains("PROMOTION") == true) {
            actionButton.visibility = View.VISIBLE
            actionButton.setText("限时秒杀")
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            ViewUtils.setRoundedBackground(actionButton, colorHex(R.color.orange), 14f)
        }
    }

    /**
     * The selling price is replaced only when the first status is ASSEMBLE and an assemble entry
     * exists. For example, statuses [ASSEMBLE, PROMOTION] with an assemble price of 9.9 show 9.9,
     * while [PROMOTION, ASSEMBLE] keep the selling price.
     */
    private fun bindPrice(priceView: TextView, bean: CourseEntity.ListBean) {
        priceView.setText("${bean.getSellingPrice()}")
        val statuses = bean.getActivityStatuses()
        // A null or empty status list keeps the selling price.
        if (statuses != null && statuses.size != 0 && statuses.get(0) == "ASSEMBLE") {
            val assemble: CourseEntity.ListBean.AssembleBean? = bean.getAssemble()
            if (assemble != null) {
                priceView.setText("${assemble.getPrice()}")
            }
        }
    }

    /**
     * Uses the same rule as the card binder: 15dp side padding and 10dp vertical padding, raised
     * to 20dp on the outer edge for FIRST, LAST and FIRSTANDLAST. The matching corner values
     * become 10dp, and any other index keeps its background but still gets the padding.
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
}
