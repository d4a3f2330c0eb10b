/*
 * Shows an image in a full-screen popup over a dimmed activity and reports how the popup closed.
 * Callers get one shared instance from obtain, which must run first because the methods here read
 * the activity and instance it stores. Each show call builds a new popup and loads the image with
 * Glide. The dismiss callback restores the dimmed background and passes dismissedByUser, which the
 * image click handler sets.
 */
package com.pellavia.yinji.new_pop

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pellavia.yinji.R
import com.pellavia.yinji.utils.ImageLoader3
import com.pellavia.yinji.utils.ViewUtils

class RedPacketPop {

    var popupWindow: PopupWindow? = null
        private set
    var contentView: View? = null

    private var listener: RedPacketListener? = null

    /**
     * Returns the companion instance, not this, so it throws if obtain has not run yet.
     */
    fun setEventListener(eventListener: RedPacketListener): RedPacketPop {
        listener = eventListener
        return instance!!
    }

    /**
     * True only when the image tap closed the popup; the close button and other dismissals leave
     * it false.
     */
    private var dismissedByUser = false

    fun show(imageUrl: String) {
        // Reset so a flag left from an earlier popup is not reported again.
        dismissedByUser = false
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_redpacket, null, false)
        popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )

        ViewUtils.setBgAlpha(mActivity, 0.4f)

        popupWindow?.showAtLocation(contentView, Gravity.CENTER, 0, 0)
        popupWindow?.isOutsideTouchable = false

        val img = contentView?.findViewById<ImageView>(R.id.red_packet_img)
        val close = contentView?.findViewById<ImageView>(R.id.red_packet_close)

        ImageLoader3.loadBitmap("" + imageUrl, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val params = img!!.layoutParams
                params.width = ViewUtils.dp2px(230f)
                // Scales height to keep the bitmap's aspect ratio. Multiplying before dividing
                // keeps integer precision: a 600×300 bitmap with dp2px(230f) = 690 gives 300 * 690
                // / 600 = 345.
                params.height = resource.height * ViewUtils.dp2px(230f) / resource.width
                img.layoutParams = params
                img.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // 什么都不用做
            }
        })

        // Undoes the 0.4 dimming for every kind of dismissal.
        popupWindow?.setOnDismissListener {
            ViewUtils.setBgAlpha(mActivity, 1.0f)
            listener?.onDismiss(dismissedByUser)
        }

        img?.setOnClickListener {
            // 标记：是 点击红包 触发的关闭
            dismissedByUser = true
            // The flag is set before dismiss so the dismiss callback reads true.
            popupWindow?.dismiss()
            listener?.onRedPacketClick()
        }

        close?.setOnClickListener {
            popupWindow?.dismiss()
        }
    }

    interface RedPacketListener {
        fun onDismiss(byUser: Boolean)
        fun onRedPacketClick()
    }

    // ==== 单例管理 ====
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: RedPacketPop? = null

        @SuppressLint("StaticFieldLeak")
        private lateinit var mActivity: Activity

        /**
         * Replaces the stored activity on every call, but creates the instance only once.
         */
        @JvmStatic
        fun obtain(context: Activity): RedPacketPop {
            mActivity = context
            if (instance == null) {
                instance = RedPacketPop()
            }
            return instance as RedPacketPop
        }
    }
}
