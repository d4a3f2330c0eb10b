/*
 * Supplies data binding adapters that layouts call through custom attributes to set visibility,
 * text, images, rating stars and backgrounds on teacher and course views. Each method is static
 * via @JvmStatic so generated binding code can call it. Most setters do nothing on null input,
 * leaving the view's previous value in place, which matters in recycled rows. Adapters declared
 * with requireAll = true are only used when a layout sets every listed attribute.
 */
package com.pellavia.yinji.new_ui.teacher.adapter

import android.annotation.SuppressLint
import android.view.View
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

object TeacherBindingAdapters {
    @BindingAdapter("isGone")
    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        if (gone) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }


    @BindingAdapter("teacherImg")
    @JvmStatic
    fun setTeacherImg(view: ImageView, url: String?) {
        ImageLoader3.loadImage(url,view)
    }

    @BindingAdapter("teacherDes")
    @JvmStatic
    fun setTeacherDes(view: TextView, description: String?) {
        description?.let { view.text = it }
    }

    @BindingAdapter("navBackground")
    @JvmStatic
    fun setNavBackground(view: MagicIndicator, select: Boolean) {
        // Both branches use the same fill and stroke colour with zero stroke width; only the
        // corner radii differ, all zero when selected and the first four values 20f when not.
        if (select) {
            ViewUtils.setShapeBackground(
                view, "#fff4f6fa", 0, "#fff4f6fa",
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            )
        } else {
            ViewUtils.setShapeBackground(
                view, "#fff4f6fa", 0, "#fff4f6fa",
                floatArrayOf(20f, 20f, 20f, 20f, 0f, 0f, 0f, 0f)
            )
        }

    }



    @BindingAdapter("evaNumStars")
    @JvmStatic
    fun setEvaNumStars(view: RatingBar, numStars: Int?) {
        // A null count leaves the bar's current star count unchanged.
        numStars?.let {
            view.numStars = it
        }
    }

    @BindingAdapter("evaTime")
    @JvmStatic
    fun setEvaTime(view: TextView, time: Long?) {
        time?.let {
            // Shows month, day and time with seconds but no year.
            view.text = DateUtils2.format(it, "MM-dd HH:mm:ss")
        }
    }

    @BindingAdapter("courseCorner")
    @JvmStatic
    fun setCourseCorner(view: TextView, list: List<CourseEntity.ListBean.Categorie>?) {
        list?.let {
            // Only the first category's name is shown; an empty list or a null name leaves the
            // text as it was.
            if (it.isNotEmpty()) {
                it[0].name?.let { view.text = it }
            }
        }
    }

    @BindingAdapter(
        value = ["coursePrice", "isShowFreeStyle", "activityStatuses", "assembleBean"],
        requireAll = true
    )
    @JvmStatic
    fun setCoursePrice(
        view: TextView,
        price: Double,
        freeStyle: Boolean,
        priceTypes: List<String>?,
        assembleBean: CourseEntity.ListBean.AssembleBean?
    ) {
        // The free flag wins over any price. Otherwise the base price is shown first and replaced
        // only when the first price type is ASSEMBLE and an assembleBean is given; for price 99.0
        // with types ["ASSEMBLE"], the assembleBean price replaces 99.0.
        if (freeStyle) {
            view.text = "免费"
        } else {
            view.text = "$price"
            priceTypes?.let {
                if (it.isNotEmpty()) {
                    val priceType = priceTypes[0]
                    if (priceType == "ASSEMBLE" && assembleBean != null) {
                        view.text = "${assembleBean.price}"
                    }
                }

            }

        }
    }

    @BindingAdapter("activityStatuses")
    @JvmStatic
    fun setActivityStatuses(view: TextView, priceTypes: List<String>?) {
        if (priceTypes.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            // Only the first status decides the label; an unknown value, or an empty or null list,
            // hides the view.
            val priceType = priceTypes[0]
            when (priceType) {
                "ASSEMBLE" -> {
                    view.visibility = View.VISIBLE
                    view.text = "拼团"
                }
                "PROMOTION" -> {
                    view.visibility = View.VISIBLE
                    view.text = "促销"
                }
                "JOINT" -> {
                    view.visibility = View.VISIBLE
                    view.text = "联报"
                }
                else -> {
                    view.visibility = View.GONE
                }

            }
        }
    }

    @BindingAdapter("courseClassHour")
    @JvmStatic
    @SuppressLint("SetTextI18n")
    fun setCourseClassHour(view: TextView, classHour: Double?) {
        // Appends 课时 to the Double's string form, so 2.0 shows as 2.0课时.
        classHour?.let {
            view.text = "${it}课时"
        }
    }

    @BindingAdapter(value = ["limitNumber", "purchaseNumber", "displayPurchase"], requireAll = true)
    @JvmStatic
    fun setPurchaseInfo(
        view: TextView,
        limitNumber: Int?,
        purchaseNumber: Int?,
        displayPurchase: Boolean
    ) {
        // Visibility and text are set independently, so the text is updated even while the view is
        // hidden.
        if (displayPurchase) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }

        // A limit of 0 drops the limit part: purchase 5 with limit 0 gives 已报5人, and with limit 30
        // gives 已报5人/限30.
        if (limitNumber == 0) {
            view.text = "已报${purchaseNumber}人"
        } else {
            view.text = "已报${purchaseNumber}人/限${limitNumber}"
        }
    }

    @BindingAdapter("userName")
    @JvmStatic
    fun setUserName(view: TextView, text: String?) {
        // The colour is reset on every call, before the null check, so it applies even when text
        // is null.
        view.setTextColor(view.context.resources.getColor(R.color.black))
        text?.let {
            view.text = it
        }
    }

    @BindingAdapter("courseTitle")
    @JvmStatic
    fun setCourseTitle(view: TextView, text: String?) {
        text?.let {
            view.text = it
        }
    }

    @BindingAdapter("evaContent")
    @JvmStatic
    fun setEvaContent(view: TextView, text: String?) {
        text?.let {
            view.text = it
        }
    }

    @BindingAdapter(value = ["courseTeacherImg", "transform"], requireAll = true)
    @JvmStatic
    fun setCourseTeacherImg(
        view: ImageView,
        teacher: CourseEntity.ListBean.TeachersBean?,
        transform: BitmapTransformation
    ) {
        // Nothing is loaded when the teacher, its avatar or the avatar url is null, so a recycled
        // ImageView keeps its old image.
        teacher?.let {
            it.avatar?.url?.let { url ->
                ImageLoader3.loadImageWithTransform(url, view, transform)
            }
        }
    }

    @BindingAdapter("courseTeacherName")
    @JvmStatic
    fun setCourseTeacherName(view: TextView, teacher: CourseEntity.ListBean.TeachersBean?) {
        teacher?.let {
            it.name?.let { name ->
                view.text = name
            }
        }
    }

    @BindingAdapter(value = ["startCourseTime", "expiredCourseTime"], requireAll = true)
    @JvmStatic
    @SuppressLint("SetTextI18n")
    fun setCourseTime(view: TextView, startTime: Long?, endTime: Long?) {
        // A null time falls back to 0L instead of being skipped, so both halves are always
        // formatted; the start includes the year, the end only month and day.
        val startTimeStr = DateUtils2.format(startTime ?: 0L, "yyyy.MM.dd")
        val endTimeStr = DateUtils2.format(endTime ?: 0L, "MM.dd")
        view.text = "$startTimeStr - $endTimeStr"
    }

}
