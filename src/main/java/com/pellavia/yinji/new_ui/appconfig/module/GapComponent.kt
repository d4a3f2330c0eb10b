/*
 * Sets the gap view's height from the component's gapHeight in dp, and leaves it unchanged when
 * gapHeight is null.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.utis.DensityUtils

/**
 * 间隔组件
 */
class GapComponent {

    fun bindGap(mContext: Context, helper: BaseViewHolder, item: ComponentData) {
        val gapHeight1: Number? = item.gapHeight
        gapHeight1Safe@ gapHeight1?.let {
            // toInt truncates before the dp conversion, so a gapHeight of 12.7 becomes 12dp.
            val gapHeight: Int = it.toInt()

            val textView: TextView = helper.getView(R.id.gap)
            // The view's existing layout params are changed and then reassigned, so the new height
            // takes effect.
            val layoutParams: ViewGroup.LayoutParams = textView.layoutParams
            layoutParams.height = DensityUtils.dp2px(mContext, gapHeight.toFloat())
            textView.layoutParams = layoutParams
        }
    }
}
