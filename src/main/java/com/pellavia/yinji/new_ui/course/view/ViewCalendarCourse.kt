/*
 * Builds one calendar row for a live-course entry from the single ListBean given at construction.
 * The init block inflates the layout into this FrameLayout and calls render right away. render
 * fills, in order, the live status badge and listen button, the title and tags, the start–end
 * time, the teacher, and the button's click. All content comes from listBean and the optional
 * corner transform, so calling render again re-applies the same data. setDividerVisible is left to
 * the caller after construction.
 */
package com.pellavia.yinji.new_ui.course.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ViewCalendarCourseBinding
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_enum.LiveState
import com.pellavia.yinji.new_utils.SectionPlayer
import com.pellavia.yinji.utils.CollectionUtils
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.MoneyUtils
import com.pellavia.yinji.utils.RoundedCornersTransformation
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils
import com.pellavia.yinji.video.moudle.LiveCourseEntity

class ViewCalendarCourse(
    private val activity: BaseActivity,
    private val listBean: LiveCourseEntity.ListBean,
    var transform: RoundedCornersTransformation?,
) : FrameLayout(activity) {

    /**
     * Assigned in init before render runs. Attaching to this view makes the inflated layout its
     * child.
     */
    private val binding: ViewCalendarCourseBinding
    /**
     * Used two ways: as the solid fill of the button while live, and as the text and stroke colour
     * of the replay button.
     */
    private val highlightColor = "#FF5B42"

    init {
        binding = ViewCalendarCourseBinding.inflate(LayoutInflater.from(activity), this, true)
        render()
    }

    fun render() {
        bindLiveStatus()
        bindBasicCourseInfo()
        bindTimeInfo()
        bindTeacherInfo()
        bindClick()
    }

    /**
     * 直播状态
     */
    private fun bindLiveStatus() {
        val state = listBean.state
        // Converted from 6dp to pixels and used only for the tvCourseStatus backgrounds. The
        // listen button uses a fixed 20f instead.
        val radius = DensityUtils.dp2px(activity, 6f)
        // A state matching none of the four checked values changes nothing, so the views keep
        // their inflated look.
        if (state == LiveState.NOBEGIN.state) {
            // Not started: the live icon is hidden and a grey text label shows instead, with a
            // grey outlined, inactive-looking button.
            binding.ivStatus.visibility = GONE
            binding.tvCourseStatus.visibility = VISIBLE
            binding.tvCourseStatus.text = "待直播"
            binding.tvListenerCourse.text = "未开始"
            binding.tvListenerCourse.setTextColor(Color.parseColor("#636363"))
            ViewUtils.setStrokeBackground(
                binding.tvListenerCourse,
                "#DCDCDC",
                1,
                "#FFFFFF",
                20f
            )
            ViewUtils.setSolidBackground(binding.tvCourseStatus, "#F4F4F4", radius)
        } else if (state == LiveState.LIVEING.state) {
            // Live: the animated icon replaces the text label, and the button becomes a solid
            // highlight with white text.
            binding.ivStatus.visibility = VISIBLE
            binding.tvCourseStatus.visibility = GONE
            ImageLoader3.load(R.drawable.icon_living, binding.ivStatus)
            binding.tvListenerCourse.text = "马上听课"
            binding.tvListenerCourse.setTextColor(Color.WHITE)
            ViewUtils.setSolidBackground(binding.tvListenerCourse, highlightColor, 20f)
        } else if (
            state == LiveState.LIVECOMP.state ||
            state == LiveState.REPLAY.state
        ) {
            // Finished and replay states share one look: a grey label and a highlight-outlined
            // replay button.
            binding.ivStatus.visibility = GONE
            binding.tvCourseStatus.visibility = VISIBLE
            binding.tvCourseStatus.text = "课程回放"
            binding.tvListenerCourse.text = "看回放"
            binding.tvListenerCourse.setTextColor(Color.parseColor(highlightColor))

            ViewUtils.setStrokeBackground(
                binding.tvListenerCourse,
                highlightColor,
                1,
                "#FFFFFF",
                20f
            )
            ViewUtils.setSolidBackground(binding.tvCourseStatus, "#F4F4F4", radius)
        }
    }

    /**
     * 课程基础信息
     */
    private fun bindBasicCourseInfo() {
        // 视频标题
        binding.tvTodayVideoName.text = listBean.name
        val course = listBean.course
        // Passed raw, unlike the dp conversion in bindLiveStatus.
        val radius = 2f
        // 分类标签
        val categories = course.categories
        // Only the first category's name is shown. When the check fails, the tag keeps its
        // layout-defined visibility.
        if (!CollectionUtils.isEmpty(categories)) {
            val text = categories[0].name
            binding.tvCourseTag.text = text
            binding.tvCourseTag.visibility = View.VISIBLE
            ViewUtils.setSolidBackground(binding.tvCourseTag, "#F3F6FA", radius)
        }
        // 课程名称
        if (!CollectionUtils.isEmpty(course.name)) {
            // Shown and styled only when the isEmpty check passes. Otherwise the view keeps its
            // layout visibility.
            binding.tvCourseName.text = course.name
            binding.tvCourseName.visibility = View.VISIBLE
            ViewUtils.setSolidBackground(binding.tvCourseName, "#F3F6FA", radius)
        }
    }

    /**
     * 时间信息
     */
    private fun bindTimeInfo() {
        val startTime = listBean.startTime
        // Reduced to hour and minute. For example, a start at 19:00 and an end at 20:30 give
        // "19:00" and "20:30", which formatRange then joins.
        val startText = DateUtils2.format(startTime, "HH:mm")

        val endTime = listBean.endTime
        val endText = DateUtils2.format(endTime, "HH:mm")

        val timeText = MoneyUtils.formatRange(startText, endText)

        binding.tvSchoolTime.text = timeText
    }


    /**
     * 老师信息
     */
    private fun bindTeacherInfo() {
        // With no teacher, both the avatar and the name stay as laid out.
        val teacher = listBean.teacher ?: return

        teacher.avatarImageUrl?.let { url ->
            transform?.let {
                // The rounded-corner transform is applied only when one was supplied. A null
                // transform falls through to the plain load.
                ImageLoader3.load(url, binding.ivTeacherAvatar, it)
            } ?: ImageLoader3.load(url, binding.ivTeacherAvatar)
        }

        teacher.name?.let {
            // A null name leaves the existing text untouched.
            binding.tvTeacherName.text = it
        }
    }

    /**
     * 点击事件
     */
    private fun bindClick() {
        binding.tvListenerCourse.setOnClickListener {
            // Plays by listBean.id whatever the live state is, so the not-started button is
            // clickable too.
            SectionPlayer.play(activity, listBean.id, "")
        }
    }

    fun setDividerVisible(show: Boolean) {
        // GONE rather than INVISIBLE when false, so the divider takes no space.
        binding.vCourseDivider.visibility =
            if (show) View.VISIBLE else GONE
    }
}
