/*
 * Blurs a Glide-loaded bitmap with a normalized Gaussian kernel applied as two one-dimensional
 * passes: first along rows into a scratch array, then along columns into the output array. Each
 * ARGB channel is weighted separately, and the result is written into a bitmap taken from Glide's
 * pool.
 */
package com.pellavia.yinji.new_ui.listening

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.exp
import kotlin.math.roundToInt

/**
 * 在原尺寸像素上做可分离高斯模糊（sigma 10，半径 30）：先横向、再纵向各卷积一次。
 */
internal class GaussianBlurTransformation : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        source: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val width = source.width
        val height = source.height
        val input = IntArray(width * height)
        val horizontal = IntArray(input.size)
        val output = IntArray(input.size)
        source.getPixels(input, 0, width, 0, 0, width, height)

        val radius = 30
        val diameter = radius * 2 + 1
        val sigma = 10f
        // Weights come from exp(-d²/(2σ²)) for d in -30..30. With σ = 10 the radius covers three
        // sigmas, so the outermost weight is exp(-4.5), about 1.1% of the centre weight.
        val kernel = FloatArray(diameter) { index ->
            val value = index - radius
            exp((-(value * value) / (2f * sigma * sigma)).toDouble()).toFloat()
        }
        val sum = kernel.sum()
        // Normalizing makes the weights sum to 1, so a flat area keeps its colour and brightness
        // instead of being scaled.
        for (index in kernel.indices) kernel[index] /= sum

        fun blurPass(source: IntArray, target: IntArray, isHorizontal: Boolean) {
            for (y in 0 until height) {
                for (x in 0 until width) {
                    var a = 0f
                    var r = 0f
                    var g = 0f
                    var b = 0f
                    for (offset in -radius..radius) {
                        // Neighbours past an edge are clamped to the nearest border pixel, so at x
                        // = 0 the 30 left-hand taps all read column 0.
                        val sx = if (isHorizontal) (x + offset).coerceIn(0, width - 1) else x
                        val sy = if (isHorizontal) y else (y + offset).coerceIn(0, height - 1)
                        val color = source[sy * width + sx]
                        val weight = kernel[offset + radius]
                        a += ((color ushr 24) and 0xFF) * weight
                        r += ((color ushr 16) and 0xFF) * weight
                        g += ((color ushr 8) and 0xFF) * weight
                        b += (color and 0xFF) * weight
                    }
                    // Rounding can land just outside 0..255, so each channel is clamped before
                    // being repacked into ARGB.
                    target[y * width + x] =
                        (a.roundToInt().coerceIn(0, 255) shl 24) or
                            (r.roundToInt().coerceIn(0, 255) shl 16) or
                            (g.roundToInt().coerceIn(0, 255) shl 8) or
                            b.roundToInt().coerceIn(0, 255)
                }
            }
        }

        blurPass(input, horizontal, true)
        blurPass(horizontal, output, false)
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(output, 0, width, 0, 0, width, height)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key text names the sigma and radius, so changing those constants needs a new key;
        // otherwise the disk cache keeps serving images blurred with the old settings.
        messageDigest.update(CACHE_KEY.toByteArray(Charsets.UTF_8))
    }

    /**
     * All instances are equal and share one hash, matching the fixed cache key, so Glide treats
     * any two as the same transformation.
     */
    override fun equals(other: Any?): Boolean = other is GaussianBlurTransformation
    override fun hashCode(): Int = -175885812

    private companion object {
        const val CACHE_KEY = "listening.header.gaussian.sigma10.radius30.v2"
    }
}
