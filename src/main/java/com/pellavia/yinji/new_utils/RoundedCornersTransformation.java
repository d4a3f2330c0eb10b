/*
 * A Glide bitmap transformation that redraws an image with rounded corners at its own size.
 * transform passes the work to roundCrop. roundCrop takes a same-sized ARGB_8888 bitmap from
 * Glide's pool, or allocates one, then paints the source through a clamped BitmapShader into a
 * rounded rectangle and returns it. outWidth and outHeight are ignored, so no scaling happens.
 */
package com.pellavia.yinji.new_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private float radius;

    /**
     * radius stays 0 here, which makes drawRoundRect draw plain square corners.
     */
    public RoundedCornersTransformation(Context context) {
    }

    public RoundedCornersTransformation (Context context, int cornerRadius) {
        radius = cornerRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // ARGB_8888 keeps an alpha channel, so the corner areas outside the rounded rectangle can
        // stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // nothing to do
    }

    // give our glide request an unique ID
    public String getId() { return getClass().getName() + Math.round(radius); }
}
