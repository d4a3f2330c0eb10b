/*
 * Glide transformation that crops the source to the output's aspect ratio, centered, and draws it
 * with rounded corners, optionally squaring chosen corners. transform first finds the largest such
 * crop that fits inside the source and scales the radius to the crop's pixel size. It then paints
 * the crop through a BitmapShader as a rounded rectangle, and finally paints square patches over
 * each corner whose flag is set.
 */
package com.pellavia.yinji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    private float radius;
    /**
     * When true, transform paints this corner square over the rounding. All four flags start
     * false, so every corner is rounded until setCorners is called.
     */
    private boolean cornerTopLeft;
    private boolean cornerTopRight;
    private boolean cornerBottomLeft;
    private boolean cornerBottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        super();
        this.radius = radius;
    }

    /**
     * Each flag is set to the negation of its argument, so a false argument makes transform square
     * that corner and a true one leaves it rounded.
     */
    public void setCorners(boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight) {
        this.cornerTopLeft = !squareTopLeft;
        this.cornerTopRight = !squareTopRight;
        this.cornerBottomLeft = !squareBottomLeft;
        this.cornerBottomRight = !squareBottomRight;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        int width = 0;
        int height = 0;
        //根据比例裁剪原图
        if (outWidth > outHeight) {
            //宽度大于高度，以原图宽为基准
            width = toTransform.getWidth();
            height = (int) (toTransform.getWidth() * ((float) outHeight / (float) outWidth));
            // Example: a 1000x400 source with a 400x200 output would need height 500, more than
            // 400, so the crop becomes 800x400.
            if (height > toTransform.getHeight()) {
                //如生成的新图像高度比原图的要大，则纠正以高为准
                height = toTransform.getHeight();
                width = (int) (toTransform.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            //高度超过宽度，以原图高为基准
            height = toTransform.getHeight();
            width = (int) (toTransform.getHeight() * ((float) outWidth / (float) outHeight));
            if (width > toTransform.getWidth()) {
                //如生成的新图像宽度比原图的要大，则纠正以宽为准
                width = toTransform.getWidth();
                height = (int) (toTransform.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // A square target uses the source's shorter side for both sides, so the crop stays
            // inside the source.
            width = Math.min(toTransform.getWidth(), toTransform.getHeight());
            height = width;
        }
        // Converts radius from output pixels to crop pixels, e.g. 10 with outHeight 200 and crop
        // height 500 becomes 25. The result is kept in a local, so the field stays as given for
        // the next transform.
        float radius = this.radius * ((float) height / (float) outHeight);
        //裁剪
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);

        if(null == bitmap) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        //定位
        int width_real = (toTransform.getWidth() - width) / 2;
        int height_real = (toTransform.getHeight() - height) / 2;
        if (width_real != 0 || height_real != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width_real, -height_real);
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        //绘制
        RectF rectF = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //遮盖直角位
        if (cornerTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (cornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (cornerBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (cornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        return bitmap;
    }

    public String getId() {
        return getClass().getName();
    }
}
