/*
 * Fills one course card view from a CourseEntity.ListBean. It finds the card's child views by id,
 * loads the cover, and sets the title, the two description lines, the teacher names and the price.
 * Each separator is shown or hidden by whether the texts beside it are empty. Tapping the card
 * passes position, course, cell and showType to an optional CourseCardListener. The only state
 * kept between binds is the corner transformation, so one binder can fill many cards.
 */
package app.course.card

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_utils.RoundedCornersTransformation
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utis.DensityUtils

/**
 * 课程卡片公用 binding
 */
class CourseCardBinder {

    /**
     * Rounds cover corners by 12dp converted to pixels. Setting this to null makes bindView load
     * covers without rounding.
     */
    var imageLoadOptions: RoundedCornersTransformation? = RoundedCornersTransformation(ScApplication.getAppContext(), DensityUtils.dp2px(ScApplication.getAppContext(), 12f))

    @SuppressLint("SetTextI18n")
    fun bindView(helper: View, course: CourseEntity.ListBean, position: Int, cell: ComponentData?, showType: Int?, mOnCardItemListener: CourseCardListener?) {
        // 课程卡片
        val courseClickable = helper.findViewById<ConstraintLayout>(R.id.course_group)
        // 课程封面
        val courseCover = helper.findViewById<ImageView>(R.id.course_cover)
        // 课程title
        val courseTitle = helper.findViewById<TextView>(R.id.title)
        val singUpNum = helper.findViewById<TextView>(R.id.singUpNum)
        // 课程时间
        val courseTime = helper.findViewById<TextView>(R.id.course_time)
        // 课次
        val classHour = helper.findViewById<TextView>(R.id.class_hour)
        // 下方布局 老师
        val courseTeacherGroup = helper.findViewById<LinearLayout>(R.id.teacher_one_group)
        // 主要老师的展位
        val courseTeacherOne = helper.findViewById<TextView>(R.id.teacher_one_name)
        //老师名字中间的分割
        val teacherSplitOne = helper.findViewById<TextView>(R.id.teacher_split)
        // 从属老师的展位
        val courseTeacherTwo = helper.findViewById<TextView>(R.id.teacher_two_name)
        // 课次及时间
        val courseClassHour = helper.findViewById<TextView>(R.id.teacher_three_name)
        // 开课时间和课次之间的分割线
        val timeSplit = helper.findViewById<TextView>(R.id.time_split)
        val priceText = helper.findViewById<TextView>(R.id.price)
        /********************************* 课程 封面 *********************************/
        if (course.image != null && course.image!!.url != null) {
            // The cover is only loaded when the course has an image URL; otherwise the ImageView
            // keeps whatever it showed before.
            if (imageLoadOptions != null) {
                ImageLoader3.loadTransformed(course.image!!.url, courseCover, imageLoadOptions!!)
            } else {
                ImageLoader3.load(course.image!!.url, courseCover)
            }
        }
        // 课程标题
        courseTitle.text = course.name.toString()
        // 开课时间
        courseTime.text = course.description ?: ""
        // The separator below shows only when both lines have text. A description with an empty
        // subDescription hides it.
        classHour.text = course.subDescription ?: ""
        // 开课时间和课次中间的分割线
        timeSplit.visibility = if (
            !courseTime.text.isNotEmpty()
        ) View.GONE
        else if (
            !classHour.text.isNotEmpty()
        ) View.GONE
        else View.VISIBLE
        /********************************* 课程老师 *********************************/
        // 课程老师分布
        val courseTeachers = course.teachers ?: arrayListOf()
        // With no teachers, the row is hidden and both names and the separator are cleared, so a
        // view bound earlier keeps no old names.
        if (courseTeachers.isEmpty()) {
            courseTeacherGroup.visibility = View.GONE
            courseTeacherOne.text = ""
            courseTeacherTwo.text = ""
            teacherSplitOne.visibility = View.GONE
        } else {
            // Teachers [A, B, C] give first name A and second text "B / C". Null names after the
            // first are dropped by mapNotNull, and a null first name becomes an empty string.
            courseTeacherGroup.visibility = View.VISIBLE
            // 第一个老师为主要老师
            // 第一个老师的展位
            courseTeacherOne.text = courseTeachers.firstOrNull()?.name ?: ""
            // 后续老师
            courseTeacherTwo.text = if (
                courseTeachers.size > 1
            ) courseTeachers.drop(1).mapNotNull { it.name }.joinToString(separator = " / ")
            else ""
            // 老师一二中间的分割线
            teacherSplitOne.visibility = if (// 有一个老师 的情况
                courseTeacherOne.text.isNotEmpty()
            ) {
                // The separator needs both name texts non-empty, so teachers [A] or [A with B's
                // name null] hide it.
                if (// 有两个老师 的情况
                    courseTeacherTwo.text.isNotEmpty()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else View.GONE
        }
        /********************************* 课程 课时及开课时间 *********************************/
        courseClassHour.text = if (!course.subDescription.isNullOrBlank()
            && course.subDescription != classHour.text.toString()
        ) course.subDescription ?: "" else ""
        /********************************* 课程 价格 *********************************/
        if (course.isShowFreeStyle) {
            // A free course shows this fixed label and skips the price rules below.
            priceText.text = "免费"
        } else {
            priceText.text = course.sellingPrice.toString()
            // The selling price is replaced by assemble.price only when the first activity status
            // equals ASSEMBLE and assemble is present. For example, statuses [ASSEMBLE] with
            // assemble.price 9.9 show 9.9.
            if (null != course.activityStatuses && course.activityStatuses.size != 0 && course.activityStatuses[0] == "ASSEMBLE") {
                if (null != course.assemble) {
                    priceText.text = course.assemble!!.price.toString()
                }
            }
        }
        /********************************* 课程卡片 点击事件 *********************************/
        courseClickable.setOnClickListener {
            // setOnClickListener replaces any earlier handler, so each bind routes clicks to the
            // listener passed this time.
            dispatchCardClick(
                mOnCardItemListener,
                position,
                course,
                cell,
                showType,
                it
            )
        }
    }

    /**
     * Does nothing when no listener was given; the clicked view is not passed on.
     */
    private fun dispatchCardClick(listener: CourseCardListener?, position: Int, course: CourseEntity.ListBean, cell: ComponentData?, showType: Int?, view: View) {
        if (listener != null) {
            listener.onCardClick(position, course, cell, showType)
        }
    }
}
