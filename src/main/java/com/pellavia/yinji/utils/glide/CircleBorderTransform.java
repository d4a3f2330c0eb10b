/*
 * Glide bitmap transformation that circle-crops the image and then strokes a ring of the given
 * pixel width and colour just inside the circle's edge. Equality, the hash and the disk cache key
 * all combine width and colour, so Glide keeps each border style apart in its caches.
 */
package com.pellavia.yinji.utils.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Circle crop with a ring of the given width (px) and colour around it (avatars on certificates). */
public class CircleBorderTransform extends BitmapTransformation {

    private final int borderWidth;
    private final int borderColor;

    public CircleBorderTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The ring is drawn onto the circle-cropped bitmap that circleCrop returns for the target
        // size, not onto the source.
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke is centred on its path, so shrinking the radius by half the width keeps the
        // ring inside the bitmap. Example: a 200 px circle with width 8 gives radius 100, a path
        // at 96 and a ring from 92 to 100.
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleBorderTransform && ((CircleBorderTransform) o).borderWidth == borderWidth
                && ((CircleBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + borderWidth + "_" + borderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + borderWidth + "_" + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
