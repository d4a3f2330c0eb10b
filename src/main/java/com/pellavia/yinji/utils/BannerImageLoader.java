/*
 * Feeds each banner item's path and target view to ImageLoader3.loadImage; the given context goes
 * unused.
 */
package com.pellavia.yinji.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader3.loadImage(path, imageView);
    }
}
