/*
 * Data-binding adapters that let course, teacher and evaluation layouts set text, images,
 * visibility and backgrounds straight from XML attributes. Each method is static and keeps no
 * state, so the binding library can call them in any order. Adapters that list several attribute
 * names run only when a layout sets all of them. Many of the text adapters return early on null,
 * which leaves whatever text the view already showed.
 */
package com.pellavia.yinji.new_ui.teacher.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.pellavia.yinji.R
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ViewUtils
import net.lucode.hackware.magicindicator.MagicIndicator

object CourseBindingAdapters {

    @SuppressLint("SetTextI18n")
    @JvmStatic
    @BindingAdapter("courseClassHour")
    fun bindCourseClassHour(textView: TextView, ref: Double?) {
        textView.run {
            // A null value leaves the text unchanged. Otherwise the Double is printed as Kotlin
            // formats it and followed by the 课时 suffix, so 2.0 becomes 2.0课时.
            ref?.run {
                text = "$this${"课时"}"
            }
        }
    }

    @JvmStatic
    @BindingAdapter("userName")
    fun bindUserName(textView: TextView, userName: String?) {
        textView.run {
            // The color is set before the null check, so it still changes when userName is null
            // while the old text stays.
            setTextColor(resources.getColor(R.color.black))
            text = userName ?: return
        }
    }

    @JvmStatic
    @BindingAdapter("teacherImg")
    fun bindTeacherImg(imageView: ImageView, url: String?) {
        ImageLoader3.loadImage(url, imageView)
    }

    @JvmStatic
    @BindingAdapter("teacherDes")
    fun bindTeacherDes(textView: TextView, des: String?) {
        textView.run {
            text = des ?: return
        }
    }

    /**
     * Both branches pass the same color strings and differ only in the float array: all zeros when
     * isTop, and 20f in the first four slots otherwise.
     */
    @JvmStatic
    @BindingAdapter("navBackground")
    fun bindNavBackground(mi: MagicIndicator, isTop: Boolean) {
        if (isTop) {
            ViewUtils.setShapeBackground(
                mi, "#fff4f6fa", 0,
                "#fff4f6fa", floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            )
        } else {
            ViewUtils.setShapeBackground(
                mi, "#fff4f6fa", 0,
                "#fff4f6fa",
                floatArrayOf(20f, 20f, 20f, 20f, 0f, 0f, 0f, 0f)
            )
        }
    }

    @JvmStatic
    @BindingAdapter("evaContent")
    fun bindEvaContent(tv: TextView, ref: String?) {
        tv.text = ref ?: return
    }

    @JvmStatic
    @BindingAdapter("evaTime")
    fun bindEvaTime(tv: TextView, ref: Long?) {
        // A null timestamp returns before the assignment, leaving the previous time on screen. The
        // pattern shows month, day and time but no year.
        tv.text = ref?.run {
            DateUtils2.formatTime(this, "MM-dd HH:mm:ss")
        } ?: return
    }

    @JvmStatic
    @BindingAdapter("evaNumStars")
    fun bindEvaNumStars(tv: RatingBar, numStar: Int?) {
        // A null count keeps the RatingBar's current number of stars.
        tv.numStars = numStar ?: return
    }

    @JvmStatic
    @BindingAdapter("coursePrice", "isShowFreeStyle", "activityStatuses", "assembleBean")
    fun bindCoursePrice(
        tv: TextView,
        price: Double,
        isFree: Boolean,
        activityStatuses: List<String>?,
        assembleBean: CourseEntity.ListBean.AssembleBean?
    ) {
        // Free courses show 免费. Otherwise the price is shown as a Double (99.0 stays 99.0). It is
        // then replaced by the group-buy price when the first status is ASSEMBLE and an
        // assembleBean is present. Only the first status is checked.
        if (isFree) tv.text = "免费"
        else {
            tv.text = "$price"
            if (activityStatuses != null && activityStatuses.isNotEmpty() && activityStatuses[0] == "ASSEMBLE" && assembleBean != null)
                tv.text = assembleBean.price.toString()
        }
    }

    @JvmStatic
    @BindingAdapter("courseCorner")
    fun bindCourseCorner(tv: TextView, ref: List<CourseEntity.ListBean.Categorie>?) {
        // Only the first category's name is used. An empty list or a null name leaves the text as
        // it was.
        ref?.let {
            if (ref.isNotEmpty()) {
                ref[0].name?.let {
                    tv.text = it
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("activityStatuses")
    fun bindActivityStatuses(tv: TextView, ref: List<String>?) {
        if (ref == null || ref.isEmpty()) {
            tv.visibility = GONE
        } else {
            // Only the first status picks the label, the same entry bindCoursePrice reads. Unknown
            // values hide the view.
            when (ref[0]) {
                "JOINT" -> {
                    tv.run {
                        visibility = VISIBLE
                        text = "联报"
                    }
                }
                "ASSEMBLE" -> {
                    tv.run {
                        visibility = VISIBLE
                        text = "拼团"
                    }
                }
                "PROMOTION" -> {
                    tv.run {
                        visibility = VISIBLE
                        text = "促销"
                    }
                }
                else -> tv.visibility = GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("courseTitle")
    fun bindCourseTitle(tv: TextView, ref: String?) {
        tv.text = ref ?: return
    }

    @JvmStatic
    @BindingAdapter("courseTeacherName")
    fun bindCourseTeacherName(tv: TextView, ref: CourseEntity.ListBean.TeachersBean?) {
        ref?.name?.let {
            tv.text = it
        }
    }

    @JvmStatic
    @BindingAdapter("courseTeacherImg", "transform")
    fun bindCourseTeacherImg(
        iv: ImageView,
        ref: CourseEntity.ListBean.TeachersBean?,
        transform: BitmapTransformation
    ) {
        // Nothing is loaded when the teacher, avatar or url is null, so the view keeps its
        // previous image.
        ref?.avatar?.url?.let { url ->
            ImageLoader3.loadTransformedImage(url, iv, transform)
        }
    }

    @JvmStatic
    @SuppressLint("SetTextI18n")
    @BindingAdapter("startCourseTime", "expiredCourseTime")
    fun bindCourseTime(tv: TextView, start: Long?, end: Long?) {
        // Null times fall back to 0 instead of skipping. The start shows the year and the end only
        // month and day, giving text shaped like yyyy.MM.dd - MM.dd.
        tv.text =
            "${DateUtils2.formatTime(start ?: 0, "yyyy.MM.dd")} -" + " ${
                DateUtils2.formatTime(
                    end ?: 0,
                    "MM.dd"
                )
            }"
    }

    @JvmStatic
    @BindingAdapter("limitNumber", "purchaseNumber", "displayPurchase")
    fun bindLimitNumber(tv: TextView, limit: Int?, number: Int?, displayPurchase: Boolean) {
        // Visibility depends only on displayPurchase; the text below is set either way.
        if (displayPurchase)
            tv.visibility = VISIBLE
        else
            tv.visibility = GONE


        // A null or zero limit means no cap, so 5 sign-ups shows 已报5人, while a limit of 30 gives
        // 已报5人/限30. A null number counts as 0.
        if (limit == null || limit == 0) {
            tv.text = "已报${number ?: 0}人"

        } else {
            tv.text = "已报" + (number ?: 0) + "人" + "/" + "限" + limit

        }

    }

    @JvmStatic
    @BindingAdapter("isGone")
    fun bindIsGone(v: View, isGone: Boolean) {
        if (isGone)
            v.visibility = GONE
        else
            v.visibility = VISIBLE
    }

}
