/*
 * Restyles one title TextView whenever its page gains or loses selection: the selected title turns
 * black, bold and 15sp, and the others turn the color_898991 gray, normal weight and 13sp. The
 * indicator is held only to reach resources, and partial scroll progress leaves the text
 * unchanged.
 */
package com.pellavia.yinji.jetpack_mvvm.custom

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.pellavia.yinji.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class PagerTitleColorListener(
    val textView: TextView,
    private val indicator: MagicIndicator,
) : CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onDeselected(index: Int, totalCount: Int) {
        textView.setTextColor(indicator.resources.getColor(R.color.color_898991))
        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        textView.textSize = 13f
    }

    /**
     * Swipe progress is ignored, so the style switches in one step when selection changes rather
     * than blending during the drag.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    override fun onSelected(index: Int, totalCount: Int) {
        textView.setTextColor(Color.BLACK)
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textView.textSize = 15f
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }
}
