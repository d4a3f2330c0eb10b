/*
 * Shows a blurred, darkened image as a view's background. The view keeps its original background
 * while nothing is loaded, and gets it back when a load fails or is cleared. load trims the URL
 * and returns early if it matches the last one. Otherwise it cancels the previous Glide request on
 * the shared target and starts a new bitmap load through a blur transform. The result is wrapped
 * in a drawable that scales it, centred, to cover the view's bounds and paints a translucent black
 * layer on top.
 */
package com.pellavia.yinji.new_ui.listening

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.max

class ViewBackgroundLoader(
    private val view: View,
    private val images: RequestManager
) {
    private val background = view.background
    private var url: String? = null
    /**
     * Requests a 240 by 160 bitmap, which the drawable then scales to fill the view.
     */
    private val target = object : CustomTarget<Bitmap>(240, 160) {
        override fun onLoadCleared(drawable: Drawable?) {
            view.background = background
        }

        override fun onLoadFailed(drawable: Drawable?) {
            view.background = background
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            view.background = DimmedBitmapDrawable(resource)
        }
    }

    fun clear() {
        url = null
        images.clear(target)
    }

    fun load(url: String?) {
        val normalized = url?.trim()?.takeIf(String::isNotEmpty)
        // The same normalized URL as last time, including null twice in a row, leaves the current
        // load alone.
        if (normalized == this.url) return
        this.url = normalized
        images.clear(target)
        if (normalized == null) return
        images.asBitmap()
            .load(normalized)
            .transform(GaussianBlurTransformation())
            .into(target)
    }

    private class DimmedBitmapDrawable(bitmap: Bitmap) : Drawable() {
        private val width = bitmap.width
        private val height = bitmap.height
        private val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { shader = bitmapShader }
        private val dimPaint = Paint().apply { color = 0x80000000.toInt() }

        override fun draw(canvas: Canvas) {
            canvas.drawRect(bounds, imagePaint)
            canvas.drawRect(bounds, dimPaint)
        }

        @Deprecated("Drawable compatibility")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun onBoundsChange(bounds: Rect) {
            // Takes the larger ratio so the image covers the whole area and the overflow is
            // cropped. For example, a 240x160 bitmap in 480x480 bounds scales by 3 to 720x480 and
            // shifts left by 120.
            val scale = max(bounds.width().toFloat() / width, bounds.height().toFloat() / height)
            val matrix = Matrix().apply {
                setScale(scale, scale)
                postTranslate(
                    bounds.left + (bounds.width() - width * scale) / 2f,
                    bounds.top + (bounds.height() - height * scale) / 2f
                )
            }
            bitmapShader.setLocalMatrix(matrix)
        }

        override fun setAlpha(alpha: Int) {
            imagePaint.alpha = alpha
            // Keeps the dim layer at about half the given alpha: 255 gives 128, and 100 gives 50.
            dimPaint.alpha = alpha * 128 / 255
            invalidateSelf()
        }

        override fun setColorFilter(filter: ColorFilter?) {
            imagePaint.colorFilter = filter
            invalidateSelf()
        }
    }
}
