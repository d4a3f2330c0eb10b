/*
 * A horizontal list adapter that sizes course cards so three fit across the screen, with a gap
 * between cards and none after the last. Each bind sets the card container's width and margin,
 * loads the course image with a rounded-corner transform, fills in the name and description, and
 * sends clicks to the listener. Card width, spacing and the transform are each built once and then
 * reused for every row.
 */
package com.pellavia.yinji.new_ui.appconfig.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_beans.ListItem
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.RoundedCornersTransformation
import com.pellavia.yinji.utis.DensityUtils

import me.jessyan.autosize.utils.ScreenUtils

class FreeCourseHorizontalAdapter : BaseQuickAdapter<ListItem, BaseViewHolder>(null) {

    /**
     * Gap between cards, used both as the right margin and in the width sum so the two always
     * agree.
     */
    private val spacing by lazy {
        DensityUtils.dpToPx(ScApplication.getAppContext(), 8f)
    }

    /**
     * Subtracts side padding, two gaps and a right inset from the screen width, then splits the
     * rest three ways: on a 1080 px screen with 90, 48 and 72 px removed, each card is 290 px. The
     * value is cached after the first bind.
     */
    private val cardWidth by lazy {
        val screenWidth = ScreenUtils.getScreenSize(mContext)[0]
        val horizontalPadding = DensityUtils.dpToPx(
            mContext,
            15f
        ) * 2
        val rightInset = DensityUtils.dpToPx(mContext, 24f)
        ((screenWidth - horizontalPadding - spacing * 2 - rightInset) / 3f).toInt()
    }

    private val decoration by lazy {
        val bitmapTransform =
            RoundedCornersTransformation(
                ScApplication.getAppContext(),
                DensityUtils.dpToPx(ScApplication.getAppContext(), 14f).toFloat()
            )
        bitmapTransform
    }

    var listener : PageConfigAdapter.ListCourseListener? = null
    /**
     * Sent with every click in place of the row index, so all cards in this list report the same
     * value, the one the owner set.
     */
    var position: Int = 0

    override fun convert(helper: BaseViewHolder, item: ListItem?) {
        // Rows whose item has no course return here before any view is touched.
        val course = item?.course ?: return
        val container = helper.getView<ConstraintLayout>(R.id.clContainer)
        val img = helper.getView<ImageView>(R.id.ivImg)
        val courseName = helper.getView<TextView>(R.id.tvCourseName)
        val desc = helper.getView<TextView>(R.id.tvDesc)

        val layoutParams =
            container.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = cardWidth
        layoutParams.rightMargin =
            if (helper.adapterPosition == data.size - 1) 0 else spacing
        container.layoutParams = layoutParams

        course.image?.url?.let { url ->
            ImageLoader3.load(url, img, decoration)
        }

        courseName.text = course.name
        desc.text = course.description
        container.setOnClickListener {
            listener?.onCourseItemAction(position, course)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_free_course_two_card,
                parent,
                false
            )
        )
    }
}
