/*
 * Binds each study record to one shared row layout. It picks a tag label and colour from the item
 * view type, which ItemTypeDelegate derives from the section type and live state. Each bind resets
 * the visibility of the last-learned tag, the label and the progress group, because recycled rows
 * keep the previous item's state. It also fills in the title, the course, a shortened teacher name
 * and the learned percent, and styles the continue button by the section's current state. That
 * button is registered as a child click, so the activity's listener can forward it to the
 * presenter.
 */
package com.pellavia.yinji.new_ui.course.recent_learn

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_enum.LiveState
import com.pellavia.yinji.new_enum.SectionCurrentState
import com.pellavia.yinji.new_enum.SectionDisplayType
import com.pellavia.yinji.new_enum.SectionType
import com.pellavia.yinji.utils.DecimalUtils
import com.pellavia.yinji.utils.ViewUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 展示这条课的基本·信息、听课进度
 */
class RecentLearnAdapter(data: MutableList<NSectionsData>?) :
        BaseQuickAdapter<NSectionsData, BaseViewHolder>(data) {

    /**
     * All display types share one layout; convert tells them apart by item view type.
     */
    init {
        multiTypeDelegate = ItemTypeDelegate()
        multiTypeDelegate.registerItemType(SectionDisplayType.NONE.value, R.layout.item_recent_learn)
        multiTypeDelegate.registerItemType(SectionDisplayType.LIVE.value, R.layout.item_recent_learn)
        multiTypeDelegate.registerItemType(
                SectionDisplayType.PLAYBACK.value,
                R.layout.item_recent_learn
        )
        multiTypeDelegate.registerItemType(SectionDisplayType.RECORD.value, R.layout.item_recent_learn)
    }

    /**
     * Turns a colour resource into a #RRGGBB string for ViewUtils; the mask drops the alpha byte,
     * so an ARGB value 0x80123456 becomes #123456.
     */
    private fun getColorHex(colorRes: Int): String{
        return String.format(
                "#%06X",
                ContextCompat.getColor(ScApplication.getAppContext(), colorRes) and 0xffffff
        )
    }
    override fun convert(helper: BaseViewHolder, item: NSectionsData?) {
        // Null rows bind nothing and keep whatever the recycled view last showed.
        item ?: return
        val tvLastLearn = helper.getView<TextView>(R.id.tvLastLearnLabel)
        if (item.last) {
            tvLastLearn.visibility = View.VISIBLE
        } else {
            tvLastLearn.visibility = View.GONE
        }
        val tvLabel = helper.getView<TextView>(R.id.tvLabel)
        // Reset on every bind because the NONE branch below hides it.
        tvLabel.visibility = View.VISIBLE
        val groupLearnProgress = helper.getView<Group>(R.id.groupLearnProgress)
        // Hidden by default; only LIVE and PLAYBACK turn it on, and a null process hides it again
        // further down.
        groupLearnProgress.visibility = View.GONE
        var labelBgColor = "#ffffff"
        var labelText: String
        when (helper.getItemViewType()) {
            SectionDisplayType.LIVE.value -> {
                labelText = "直播"
                labelBgColor = getColorHex(R.color.color_FF8C46)
                groupLearnProgress.visibility = View.VISIBLE
            }
            SectionDisplayType.PLAYBACK.value -> {
                // displayRecord picks between two labels for the same PLAYBACK type, each with its
                // own colour.
                if(item.displayRecord){
                    labelText = "视频"
                    labelBgColor = getColorHex(R.color.color_ff7f46)
                }else{
                    labelText = "回放"
                    labelBgColor = "#0DCEFF"
                }
                groupLearnProgress.visibility = View.VISIBLE
            }
            SectionDisplayType.RECORD.value -> {
                labelText = "录播"
                labelBgColor = "#C18EFF"
            }
            else -> {
                labelText = ""
                tvLabel.visibility = View.GONE
            }
        }
        tvLabel.text = labelText

        // Corner radii are converted from 3dp and 7dp to pixels for the label background, which
        // uses the same colour for fill and stroke.
        val radius = AutoSizeUtils.dp2px(ScApplication.getAppContext(), 3f)
        val rightRadius = AutoSizeUtils.dp2px(ScApplication.getAppContext(), 7f)
        ViewUtils.setCornersBackground(
                tvLabel,
                labelBgColor,
                0,
                labelBgColor,
                radius.toFloat(),
                radius.toFloat(),
                rightRadius.toFloat(),
                rightRadius.toFloat(),
                0f,
                0f,
                rightRadius.toFloat(),
                rightRadius.toFloat()
        )

        helper.setText(R.id.tvTitle, item.name)

        val course = item.course
        helper.setText(R.id.tvCourseName, course?.name ?: "")

        val teacher = item.teacher
        // Names over five characters are cut to their first five, so a seven-character name shows
        // five; a null teacher or name shows an empty name.
        val teacherName = if ((teacher?.name?.length ?: 0) > 5) {
            teacher?.name?.substring(0, 5) ?: ""
        } else {
            teacher?.name ?: ""
        }
        helper.setText(R.id.tvLectureName, "讲师: $teacherName")

        val tvLearnProgress = helper.getView<TextView>(R.id.tvLearnProgress)
        val process = item.process
        if (process != null) {
            // The process value is scaled by 100 with no decimals, so 0.45 reads as 45%.
            ViewUtils.setHighlightText(
                    tvLearnProgress, "已学习：",
                    "${
                        DecimalUtils.multiplyParsedToInt(
                                process, 100.0, 0
                        )
                    }%", getColorHex(R.color.color_FF7631)
            )
        } else {
            groupLearnProgress.visibility = View.GONE
        }

        // Registers the button with the activity's child-click listener for every row, including
        // expired ones.
        helper.addOnClickListener(R.id.tvContinueLearn)

        val tvContinueLearn = helper.getView<TextView>(R.id.tvContinueLearn)
        val learnBg: String
        val learnText: String

        // Only LEARNING rows get the highlighted continue style; every other state shows the grey
        // expired text, and the presenter's play path checks the same state.
        if (item.currentState == SectionCurrentState.LEARNING.value) {
            learnBg = getColorHex(R.color.color_FF7631)
            learnText = "继续学习"
        } else {
            learnBg = "#DDDDDD"
            learnText = "已过期"
        }
        tvContinueLearn.text = learnText
        ViewUtils.setRoundBackground(tvContinueLearn, learnBg, 14f)
    }

    /**
     * LIVE sections in the REPLAY state show as PLAYBACK. A null item or any other type maps to
     * NONE, which shares the layout but hides the label.
     */
    class ItemTypeDelegate : MultiTypeDelegate<NSectionsData>() {
        /**
         * The returned value must be one of the four display types registered in init, since each
         * is bound to the row layout by that value.
         */
        override fun getItemType(t: NSectionsData?): Int {
            return if (t != null) {
                when (t.type) {
                    SectionType.LIVE.value -> {
                        if (t.state == LiveState.REPLAY.state) {
                            SectionDisplayType.PLAYBACK.value
                        } else {
                            SectionDisplayType.LIVE.value
                        }
                    }
                    SectionType.RECORD.value -> SectionDisplayType.RECORD.value
                    else -> SectionDisplayType.NONE.value
                }
            } else {
                SectionDisplayType.NONE.value
            }
        }
    }
}
