package com.tortavo.classcommonlib.utils.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture (URL or drawable resource, GIFs animated) into an ImageView with Glide.
 */
public class ImageUtils {

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImage(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }
}
