/*
 * Shows a course's detail images one per row, stretched to the screen width. Each bitmap loads
 * asynchronously. One no taller than the screen goes into the row's ImageView, while a taller one
 * is cut into strips that fill the row's LinearLayout, and only one of the two views is left
 * visible. Tapping either view reports the row position and the image's hyperlink, when there is
 * one, to the listener set through setOnImageClickListener.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.utils.BitmapSlicer
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ViewUtils

class CourseImageDetailAdapter(private val activity: Activity) :
    BaseQuickAdapter<NewCourseDetailEntity.DetailImagesBean, BaseViewHolder>(R.layout.item_image, null) {

    private var listener: OnImageClickListener? = null

    override fun convert(helper: BaseViewHolder, item: NewCourseDetailEntity.DetailImagesBean?) {
        if (item != null) {
            setImage(helper, item)
        }
    }

    private fun setImage(helper: BaseViewHolder, bean: NewCourseDetailEntity.DetailImagesBean) {
        val ivImage = helper.getView<ImageView>(R.id.iv_course_detail)
        val llContainer = helper.getView<LinearLayout>(R.id.ll_container)
        // Records which bean the container was last bound to, so that a load finishing after the
        // row was recycled can be recognised.
        llContainer.setTag(R.id.ll_container, bean)

        ImageLoader3.load(bean.url, object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Identity check: a result for a bean this row no longer shows is dropped instead
                // of overwriting the newer image.
                if (llContainer.getTag(R.id.ll_container) !== bean) return
                // Clears strips left from an earlier bind before the new ones are added.
                llContainer.removeAllViews()
                val width = ViewUtils.getScreenWidth(activity)
                val height = ViewUtils.getScreenHeight(activity)
                val heightResized = resource.height * width / resource.width
                // With a 1080×1920 screen and a 1000×4000 bitmap, heightResized is 4000*1080/1000
                // = 4320, partCount is 4320/1920+1 = 3, and each strip is 4320/3 = 1440 tall.
                val partCount = heightResized / height + 1
                val partHeight = heightResized / partCount

                // Images taller than the screen are shown as horizontal strips
                if (heightResized > height) {
                    ivImage.visibility = View.GONE
                    llContainer.visibility = View.VISIBLE
                    for (part in BitmapSlicer.split(resource, 1, partCount)) {
                        val imageView = ImageView(mContext)
                        // Each strip fills the width and is partHeight
                        // tall.
                        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, partHeight)
                        imageView.background = BitmapDrawable(part.bitmap)
                        llContainer.addView(imageView)
                    }
                } else {
                    ivImage.visibility = View.VISIBLE
                    llContainer.visibility = View.GONE
                    val params = ivImage.layoutParams
                    params.width = -1
                    // -1 is MATCH_PARENT, and the height keeps the aspect ratio: an 800×600 bitmap
                    // on a 1080-wide screen gets 1080*600/800 = 810.
                    params.height = width * resource.height / resource.width
                    ivImage.layoutParams = params
                    ivImage.background = BitmapDrawable(resource)
                }
            }
        })
        // Both views get the same handler because only one is visible at a time; the position is
        // read at tap time, and beans without a hyperlink are ignored.
        ivImage.setOnClickListener { view ->
            val link = bean.hyperLink
            if (link != null) {
                listener?.onHyperLinkClick(helper.adapterPosition, link)
            }
        }
        llContainer.setOnClickListener { view ->
            val link = bean.hyperLink
            if (link != null) {
                listener?.onHyperLinkClick(helper.adapterPosition, link)
            }
        }
    }

    fun setOnImageClickListener(listener: OnImageClickListener) {
        this.listener = listener
    }

    interface OnImageClickListener {
        fun onHyperLinkClick(position: Int, url: String)
    }
}
