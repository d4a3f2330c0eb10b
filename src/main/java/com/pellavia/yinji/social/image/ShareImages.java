/*
 * Turns a ShareImage into a Bitmap, and separately JPEG-compresses bitmaps under a byte limit.
 * share delivers a bitmap that is given directly at once. Otherwise it picks a resource id, a URL
 * or the launcher icon, loads it through Glide, and falls back once to the launcher icon when a
 * URL fails. Every result passes through OnceImageCallback, so the caller's callback gets at most
 * one call. compressToLimit does not depend on loading and can be applied to the delivered bitmap.
 */
package com.pellavia.yinji.social.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pellavia.yinji.R;

import share.ShareImage;

import java.io.ByteArrayOutputStream;

public final class ShareImages {

    private ShareImages() {
    }

    public interface ImageCallback {
        void onImageReady(Bitmap bitmap);

        void onError(Throwable error);
    }

    /**
     * Returns JPEG bytes from a bitmap first scaled so neither side exceeds maxImageSizePx,
     * re-encoded at falling quality and shrunk if still too large. The result can still exceed
     * maxBytes once a side reaches 160 px.
     */
    public static byte[] compressToLimit(Bitmap bitmap, int maxBytes, int maxImageSizePx) {
        Bitmap current = scaleToFit(bitmap, maxImageSizePx);
        int quality = 92;
        byte[] data;
        // Tries quality 92, 84 and so on down to 28 in steps of 8, at most nine encodings,
        // stopping at the first that fits.
        do {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            current.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            data = stream.toByteArray();
            quality -= 8;
        } while (data.length > maxBytes && quality >= 28);

        // Then shrinks by a quarter per step, never below 160 px, and re-encodes at quality 75;
        // for example, 1000x800 becomes 750x600, then 562x450. The loop stops once either side is
        // 160 or less.
        while (data.length > maxBytes && current.getWidth() > 160 && current.getHeight() > 160) {
            current = Bitmap.createScaledBitmap(
                    current,
                    Math.max(160, current.getWidth() * 3 / 4),
                    Math.max(160, current.getHeight() * 3 / 4),
                    true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            current.compress(Bitmap.CompressFormat.JPEG, 75, stream);
            data = stream.toByteArray();
        }
        return data;
    }

    public static void share(Activity activity, ShareImage image,
                             boolean allowDefaultLauncher, ImageCallback callback) {
        // The once-only wrapper is created here rather than in loadAndShare, so the fallback retry
        // reuses the same wrapper.
        loadAndShare(activity, image, allowDefaultLauncher, new OnceImageCallback(callback));
    }

    private static void loadAndShare(Activity activity, ShareImage image,
                                     boolean allowDefaultLauncher,
                                     ImageCallback callback) {
        // The source order is: a supplied bitmap, then a non-zero resource id, then a non-blank
        // URL, then the launcher icon only when allowed.
        if (image != null && image.getBitmap() != null) {
            callback.onImageReady(image.getBitmap());
            return;
        }
        Object model = null;
        if (image != null && image.getResId() != 0) {
            model = image.getResId();
        } else if (image != null && image.getUrl() != null && !image.getUrl().trim().isEmpty()) {
            model = image.getUrl();
        } else if (allowDefaultLauncher) {
            model = R.mipmap.ic_launcher;
        }
        // When there is no source at all, such as a null image with the default disallowed, an
        // error is reported without calling Glide.
        if (model == null) {
            callback.onError(new IllegalArgumentException("分享图片不能为空"));
            return;
        }
        final Object sourceModel = model;
        Glide.with(activity)
                .asBitmap()
                .load(model)
                .into(new CustomTarget<Bitmap>() {
                    // This is set only when a failure is handed to the fallback load, so clearing
                    // this target afterwards reports no cancellation.
                    private boolean delivered;

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        callback.onImageReady(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // A clear after a successful delivery also reaches onError here, but
                        // OnceImageCallback drops it because its delegate is already used.
                        if (!delivered) {
                            callback.onError(new IllegalStateException("分享图片加载已取消"));
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Resource-id loads, including the launcher icon itself, and loads with
                        // the default disallowed fail directly. A failed URL retries once with the
                        // launcher icon and fallback disabled, so it cannot recurse again.
                        if (!allowDefaultLauncher || sourceModel instanceof Integer) {
                            callback.onError(new IllegalStateException("分享图片加载失败"));
                            return;
                        }
                        delivered = true;
                        loadAndShare(activity,
                                new ShareImage(activity, R.mipmap.ic_launcher),
                                false, callback);
                    }
                });
    }

    /**
     * Scales down by the smaller of the two ratios, keeping the aspect ratio; for example,
     * 4000x3000 with a limit of 1000 gives ratio 0.25 and 1000x750. Images already within the
     * limit are returned as the same object.
     */
    private static Bitmap scaleToFit(Bitmap bitmap, int maxImageSizePx) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxImageSizePx && height <= maxImageSizePx) {
            return bitmap;
        }
        float ratio = Math.min(
                maxImageSizePx / (float) width,
                maxImageSizePx / (float) height);
        return Bitmap.createScaledBitmap(
                bitmap,
                Math.round(width * ratio),
                Math.round(height * ratio),
                true);
    }

    /**
     * Passes on only the first result, whichever method it arrives through. The methods are
     * synchronized, so a race between them still delivers once.
     */
    private static final class OnceImageCallback implements ImageCallback {
        private ImageCallback delegate;

        private OnceImageCallback(ImageCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public synchronized void onImageReady(Bitmap bitmap) {
            ImageCallback callback = delegate;
            delegate = null;
            if (callback != null) {
                callback.onImageReady(bitmap);
            }
        }

        @Override
        public synchronized void onError(Throwable error) {
            ImageCallback callback = delegate;
            delegate = null;
            if (callback != null) {
                callback.onError(error);
            }
        }
    }
}
