/*
 * Binds a row of up to three course cards in a page-config list. Each card gets a cover image, a
 * name with the first category as a highlighted prefix, a description, a price, a subscribe label
 * and two click targets. bindComponent reads componentData.list.itemThree and repeats the same
 * steps for each slot, using that slot's view ids. bindPrice and bindSubscribeState decide
 * visibility and text from the slot's exists flag, and bindSubscribeState uses toHexColor to pass
 * resource colors as hex strings. The only state kept between calls is the image transformation
 * built in init.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.RoundedCornersTransformation
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.utis.DensityUtils
import com.pellavia.yinji.widget.RoundBackgroundSpan

class CourseTripleBinder {

    /**
     * Built once per binder with a 10dp radius and reused for every cover image loaded in
     * bindComponent, so all three slots share the same corner shape.
     */
    var imageOptions: RoundedCornersTransformation? = null

    init {
        imageOptions =
            RoundedCornersTransformation(
                ScApplication.getAppContext(),
                DensityUtils.dp2px(ScApplication.getAppContext(), 10f)
                    .toFloat()
            )
        imageOptions?.setCorners(true, true, false, false)
    }

    /**
     * Does nothing when the component has no itemThree. A slot's container is shown or hidden by
     * whether item1, item2 or item3 exists, but its content is written only when that item also
     * has a course. A missing first slot collapses (GONE), while missing second and third slots
     * are INVISIBLE and keep their space in the row.
     */
    fun bindComponent(
        helper: BaseViewHolder,
        componentData: ComponentData,
        mContext: Context,
        listener: PageConfigAdapter.ListCourseListener?
    ) {

        val list = componentData.list
        val item = list?.itemThree
        if (item != null) {

            val item1 = item.item1
            val item2 = item.item2
            val item3 = item.item3

            val tv1 = helper.getView<ConstraintLayout>(R.id.clCourse1)
            val llCourse1 = helper.getView<LinearLayout>(R.id.llCourse1)
            val tv2 = helper.getView<ConstraintLayout>(R.id.clCOurse2)
            val llCourse2 = helper.getView<LinearLayout>(R.id.llCourse2)

            val tv3 = helper.getView<ConstraintLayout>(R.id.clCourse3)
            val llCourse3 = helper.getView<LinearLayout>(R.id.llCourse3)

            llCourse1.setVisibility(if (item1 == null) View.GONE else View.VISIBLE)
            llCourse2.setVisibility(if (item2 == null) View.INVISIBLE else View.VISIBLE)
            llCourse3.setVisibility(if (item3 == null) View.INVISIBLE else View.VISIBLE)

            ViewUtils.setRoundBackground(tv1,"#FFFFFF", 10f)
            ViewUtils.setRoundBackground(tv2,"#FFFFFF", 10f)
            ViewUtils.setRoundBackground(tv3,"#FFFFFF", 10f)

            val course1 = item1?.course
            if (course1 != null) {
                // Anything other than a true exists flag, including null, counts as off sale. That
                // hides the price and turns the subscribe label into the off-sale badge.
                val onSale = item1?.exists == true
                val ivImg = helper.getView<ImageView>(R.id.ivImg)
                val tvCourseName = helper.getView<TextView>(R.id.tvCourseName)
                val tvTime = helper.getView<TextView>(R.id.tvTime)
                val tvPrice = helper.getView<TextView>(R.id.tvPrice)
                val tvSubscribe = helper.getView<TextView>(R.id.tvSubscribe)
                course1.detailImageUrl?.let {
                    ImageLoader3.loadWithOptions(
                        it, ivImg,
                        imageOptions
                    )
                }

                val type = course1.categories
                // Only the first category is used. A null or empty list, or an empty first name,
                // falls back to the plain course name.
                val string = if (type != null &&  type.isNotEmpty()) type[0].name else null

                if (string != null &&  string.isNotEmpty()) {
                    // Category and name are joined with no separator, and the span covers only the
                    // category part. For category "Art" and name "Piano" the text is "ArtPiano"
                    // and the badge spans indices 0 to 3.
                    val spannableString = SpannableString(string + course1.name)
                    spannableString.setSpan(
                        RoundBackgroundSpan(mContext.resources.getColor(R.color.color_fe7f46), -0x1, 8),
                        0,
                        string.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvCourseName.text = spannableString // 设置 TextView 显示
                } else {
                    tvCourseName.text = course1.name
                }
                tvTime.text = course1.description
                bindPrice(tvPrice, course1,onSale)
                bindSubscribeState(tvSubscribe, course1,onSale, mContext)

                // The subscribe label forwards to onCourseItemClick only while the course is on
                // sale; otherwise it shows a toast instead.
                tvSubscribe.setOnClickListener {
                    if(onSale){
                        // adapterPosition is read when the click happens, not at bind time, so the
                        // listener gets the row's current position.
                        listener?.onCourseItemClick(helper.adapterPosition, course1)
                    }else{
                        ToastUtil.showToast("已停售")
                    }

                }
                // The whole card forwards to onCourseItemAction whether or not the course is on
                // sale.
                tv1.setOnClickListener {
                    listener?.onCourseItemAction(helper.adapterPosition, course1)
                }
            }
            // Same steps as the first slot, using the views suffixed 2.
            val course2 = item2?.course
            if (course2 != null) {
                val onSale = item2?.exists == true
                val ivImg = helper.getView<ImageView>(R.id.ivImg2)
                val tvCourseName = helper.getView<TextView>(R.id.tvCourseName2)
                val tvTime = helper.getView<TextView>(R.id.tvTime2)
                val tvPrice = helper.getView<TextView>(R.id.tvPrice2)
                val tvSubscribe = helper.getView<TextView>(R.id.tvSubscribe2)
                course2.detailImageUrl?.let {
                    ImageLoader3.loadWithOptions(
                        it, ivImg,
                        imageOptions
                    )
                }

                val type = course2.categories
                val string = if (type != null &&  type.isNotEmpty()) type[0].name else null

                if (string != null &&  string.isNotEmpty()) {
                    val spannableString = SpannableString(string + course2.name)
                    spannableString.setSpan(
                        RoundBackgroundSpan(mContext.resources.getColor(R.color.color_fe7f46), -0x1, 8),
                        0,
                        string.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvCourseName.text = spannableString // 设置 TextView 显示
                } else {
                    tvCourseName.text = course2.name
                }
                tvTime.text = course2.description
                bindPrice(tvPrice, course2,onSale)
                bindSubscribeState(tvSubscribe, course2,onSale, mContext)

                tvSubscribe.setOnClickListener {
                    if(onSale){
                        listener?.onCourseItemClick(helper.adapterPosition, course2)
                    }else{
                        ToastUtil.showToast("已停售")
                    }

                }
                tv2.setOnClickListener {
                    listener?.onCourseItemAction(helper.adapterPosition, course2)
                }

            }

            // Same steps again for the views suffixed 3.
            val course3 = item3?.course
            if (course3 != null) {
                val onSale = item3?.exists == true
                val ivImg = helper.getView<ImageView>(R.id.ivImg3)
                val tvCourseName = helper.getView<TextView>(R.id.tvCourseName3)
                val tvTime = helper.getView<TextView>(R.id.tvTime3)
                val tvPrice = helper.getView<TextView>(R.id.tvPrice3)
                val tvSubscribe = helper.getView<TextView>(R.id.tvSubscribe3)
                course3.detailImageUrl?.let {
                    ImageLoader3.loadWithOptions(
                        it, ivImg,
                        imageOptions
                    )
                }

                val type = course3.categories
                val string = if (type != null &&  type.isNotEmpty()) type[0].name else null

                if (string != null &&  string.isNotEmpty()) {
                    val spannableString = SpannableString(string + course3.name)
                    spannableString.setSpan(
                        RoundBackgroundSpan(mContext.resources.getColor(R.color.color_fe7f46), -0x1, 8),
                        0,
                        string.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvCourseName.text = spannableString // 设置 TextView 显示
                } else {
                    tvCourseName.text = course3.name
                }
                tvTime.text = course3.description
                bindPrice(tvPrice, course3, onSale)
                bindSubscribeState(tvSubscribe, course3,onSale, mContext)

                tvSubscribe.setOnClickListener {
                    if(onSale){
                        listener?.onCourseItemClick(helper.adapterPosition, course3)
                    }else{
                        ToastUtil.showToast("已停售")
                    }
                }
                tv3.setOnClickListener{
                    listener?.onCourseItemAction(helper.adapterPosition, course3)
                }
            }
        }
    }

    /**
     * The label starts hidden and is shown in only two cases. Off sale, it reads "已删除" with an
     * orange outline. For an on-sale Course-type item with isShowFreeStyle set, it is outlined
     * when isFreeCourseIsPay is true and filled orange otherwise. Every other on-sale item leaves
     * it GONE. Resetting to GONE first keeps a recycled holder from showing a previous item's
     * label.
     */
    private fun bindSubscribeState(view: TextView, bean: CourseEntity.ListBean, onSale :Boolean, context: Context) {
        view.setVisibility(View.GONE)

        if(!onSale){
            view.setVisibility(View.VISIBLE)
            view.setText("已删除")
            view.setTextColor(ContextCompat.getColor(context, R.color.text_color_btn))
            ViewUtils.setRoundBackgroundWithStroke(view, toHexColor(R.color.orange) , 1, "#ffffff", 14f)
        }else{

            if(bean.type == ProductType.Course.type &&  bean.isShowFreeStyle){
                view.setVisibility(View.VISIBLE)
                if(bean.isFreeCourseIsPay()){
                    view.setText("已报名")
                    view.setTextColor(ContextCompat.getColor(context, R.color.text_color_btn))
                    ViewUtils.setRoundBackgroundWithStroke(view, toHexColor(R.color.orange) , 1, "#ffffff", 14f)

                }else{
                    view.setText("免费报名")
                    view.setTextColor(ContextCompat.getColor(context, R.color.white))
                    ViewUtils.setRoundBackground(view, toHexColor(R.color.orange) , 14f)
                }

            }
        }

    }

    /**
     * Resolves a color resource and drops its alpha byte, giving the "#RRGGBB" string form the
     * ViewUtils calls here take. For example, a resolved 0xFFFF8800 becomes "#FF8800", so any
     * translucency in the resource is lost.
     */
    private fun toHexColor(res:Int):String{
        val color = ContextCompat.getColor(ScApplication.getAppContext(), res)
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /**
     * The price is visible only for on-sale items not in free style, but its text is written in
     * every case. It defaults to getSellingPrice(). When the first activity status is exactly
     * "ASSEMBLE" and an assemble object is present, that object's price replaces it. Only index 0
     * of activityStatuses is checked, so an "ASSEMBLE" later in the list is ignored.
     */
    private fun bindPrice(tvPrice: TextView, bean: CourseEntity.ListBean, onSale:Boolean) {
        tvPrice.setVisibility(View.GONE)
        if (onSale && !bean.isShowFreeStyle) {
            tvPrice.setVisibility(View.VISIBLE)
        }
        tvPrice.setText(bean.getSellingPrice().toString())
        if (bean.activityStatuses != null && bean.activityStatuses.isNotEmpty()
            && bean.activityStatuses[0] == "ASSEMBLE" && bean.assemble != null
        ) {
            tvPrice.setText(bean.assemble.getPrice().toString())
        }
    }
}
