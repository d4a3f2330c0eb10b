/*
 * Binds one link entry of a grouped card: title, description, right-side image and a click that
 * reports the link with its row and sub-row positions. The entry's place in its group
 * (data.list.index) drives applyCornerBackground, which rounds only the card's outer corners and
 * enlarges its outer padding. The same value decides whether the divider under the entry shows, so
 * stacked entries read as one rounded card.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_enum.DataSourceIndex
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils

class LinkItemBinder {

    /**
     * Padding is reset on every call to 15dp on the sides and 10dp top and bottom, then raised to
     * 20dp at whichever edge of the card the entry sits on. For FIRST the result is 15, 20, 15, 10
     * dp; for FIRSTANDLAST it is 15, 20, 15, 20 dp. Any index outside the four cases keeps the
     * view's previous background and gets only the base padding.
     */
    private fun applyCornerBackground(
        index: DataSourceIndex,
        group: View,
        mContext: Context
    ) {
      // 设置padding
        val paddingStart = DensityUtils.dp2px(mContext, 15f)
        val paddingEnd = DensityUtils.dp2px(mContext, 15f)
        var paddingTop = DensityUtils.dp2px(mContext, 10f)
        var paddingBottom = DensityUtils.dp2px(mContext, 10f)
        // 默认圆角半径
        val defaultRadius = DensityUtils.dp2px(mContext, 10f).toFloat()

        when (index) {
            DataSourceIndex.FIRST -> { // 数组中的第一个
                ViewUtils.setCornerBackground(
                    group,
                    "#FFFFFF",
                    0,
                    "#FFFFFF",
                    floatArrayOf(
                        defaultRadius, defaultRadius, // 左上角
                        defaultRadius, defaultRadius, // 右上角
                        0f, 0f,                       // 右下角
                        0f, 0f                        // 左下角
                    )
                )
                paddingTop = DensityUtils.dp2px(mContext, 20f)
            }

            DataSourceIndex.LAST -> { // 数组中的最后一个
                ViewUtils.setCornerBackground(
                    group,
                    "#FFFFFF",
                    0,
                    "#FFFFFF",
                    floatArrayOf(
                        0f, 0f,                       // 左上角
                        0f, 0f,                       // 右上角
                        defaultRadius, defaultRadius, // 右下角
                        defaultRadius, defaultRadius  // 左下角
                    )
                )
                paddingBottom = DensityUtils.dp2px(mContext, 20f)
            }

            DataSourceIndex.FIRSTANDLAST -> { // 只有一个
                ViewUtils.setCornerBackground(
                    group,
                    "#FFFFFF",
                    0,
                    "#FFFFFF",
                    floatArrayOf(
                        defaultRadius, defaultRadius, // 左上角
                        defaultRadius, defaultRadius, // 右上角
                        defaultRadius, defaultRadius, // 右下角
                        defaultRadius, defaultRadius  // 左下角
                    )
                )

                paddingTop = DensityUtils.dp2px(mContext, 20f)
                paddingBottom = DensityUtils.dp2px(mContext, 20f)
            }

            DataSourceIndex.MIDDLE -> { // 中间位置
                // 移除圆角设置（或恢复为无圆角背景）
                ViewUtils.setCornerBackground(
                    group,
                    "#FFFFFF",
                    0,
                    "#FFFFFF",
                    floatArrayOf(
                        0f, 0f, // 左上角
                        0f, 0f, // 右上角
                        0f, 0f, // 右下角
                        0f, 0f  // 左下角
                    )
                )
            }

            else -> { // 默认值
            }
        }

        // 应用动态计算的padding
        group.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    /**
     * Nothing is bound when the component has no link. position and subPosition are not displayed;
     * the click on the whole container passes them back to onListArticleClick, together with the
     * link and the full component, as captured at bind time.
     */
    fun bind(
        helper: BaseViewHolder,
        data: ComponentData,
        mContext: Context,
        position: Int,
        subPosition: Int,
        listener: PageConfigAdapter.ListArticleListener?
    ) {
        val detail = data.list?.item
        val item = detail?.link

        if (item != null) {
            // 1. 获取背景容器（而非单独TextView）和分隔线
            val mGroup = helper.getView<ConstraintLayout>(R.id.article_group)
            val mCutline = helper.getView<TextView>(R.id.cutLine)
            val mTitle = helper.getView<TextView>(R.id.title)
            val mRightImg = helper.getView<ImageView>(R.id.right_img)
            val mDes = helper.getView<TextView>(R.id.des)
            val mainDetail = data.list?.index
            // When index is null, the background, padding and divider are left unchanged.
            if (mainDetail != null) {
                // Background and padding are applied first. The divider is then hidden for LAST
                // and FIRSTANDLAST, since no entry follows them inside the card, and shown for
                // every other index.
                applyCornerBackground(mainDetail, mGroup, mContext)
                // 分隔线显示逻辑
                if (mainDetail == DataSourceIndex.FIRSTANDLAST) {
                    // 只有一个项目，不显示分隔线
                    mCutline.visibility = View.GONE
                } else if (mainDetail == DataSourceIndex.LAST) {
                    // 最后一个项目，不显示分隔线
                    mCutline.visibility = View.GONE
                }else{
                    mCutline.visibility = View.VISIBLE
                }
            }


            mTitle.text = item.name

            item.imageUrl?.let { ImageLoader3.loadImage(it, mRightImg) }
            mDes.text = item.description

            // 2. 设置点击事件（作用于整个背景容器）
            mGroup.setOnClickListener { view: View? ->
                listener?.onListArticleClick(
                    item,
                    position,
                    data,
                    subPosition
                )
            }
        }
    }
}
