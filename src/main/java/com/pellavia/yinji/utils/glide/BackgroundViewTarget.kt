/*
 * A Glide target that sets the loaded drawable as the view's background, not as an image's
 * content.
 */
package com.pellavia.yinji.utils.glide

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

//把glide加载到的图片设为view的背景
class BackgroundViewTarget(private val bgView: View) :
    CustomViewTarget<View, Drawable>(bgView) {

    /**
     * Clearing the request leaves the current background in place.
     */
    override fun onResourceCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        bgView.background = resource
    }

    /**
     * When no error drawable is set, Glide passes null here and the background is removed.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        bgView.background = errorDrawable
    }
}
