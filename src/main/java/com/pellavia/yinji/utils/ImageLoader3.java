/*
 * Every load goes through Glide in one of three ways. It can go into an ImageView, plain, with a
 * bitmap transformation or with full RequestOptions. It can go as a decoded bitmap into a
 * CustomTarget, or as a drawable into any Target. Most named methods only forward to the load
 * overloads, so a change there reaches every alias. The view loads are bound to their screen,
 * while the target loads run under ToastUtil.application and need that field set before they are
 * called.
 */
package com.pellavia.yinji.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide. The model is whatever Glide loads: a url, a file path, a resource
 * id, a Uri. Loads into a view follow that view's lifecycle; loads into bare targets use the
 * application (set at start through {@link ToastUtil#setApplication}).
 */
public final class ImageLoader3 {

    /** Circle crop for avatars, bound as the image handler of course and evaluation items. */
    public static final CircleCropTransformation placeholder = new CircleCropTransformation(null);

    private ImageLoader3() {
    }

    public static void load(Object model, ImageView view) {
        // Glide.with(view) ties the request to the view's screen, so it stops with that screen,
        // and a later load into the same view takes the place of this one.
        Glide.with(view).load(model).into(view);
    }

    public static void load(Object model, ImageView view, Transformation<Bitmap> transformation) {
        // With the transformation set here, the view's scale-type crop is not added. For example,
        // placeholder crops a circle from the whole image fitted to the view size.
        Glide.with(view).load(model).apply(RequestOptions.bitmapTransform(transformation)).into(view);
    }

    public static void load(Object model, RequestOptions options, ImageView view) {
        // The options are applied as given, so placeholder, error image and transforms come only
        // from the caller.
        Glide.with(view).load(model).apply(options).into(view);
    }

    /** Decodes the image to a bitmap and hands it to the target. */
    public static void load(Object model, CustomTarget<Bitmap> target) {
        // Bound to the application and not to a view, so the load keeps running until it completes
        // or the target is cleared, even after the screen that asked for it is gone.
        Glide.with(ToastUtil.application).asBitmap().load(model).into(target);
    }

    public static void loadBitmap(Object model, CustomTarget<Bitmap> target) {
        load(model, target);
    }

    public static void loadImage(Object model, ImageView view) {
        load(model, view);
    }

    public static void loadImage(Object model, ImageView view, Transformation<Bitmap> transformation) {
        load(model, view, transformation);
    }

    public static void loadImage(Object model, RequestOptions options, ImageView view) {
        load(model, options, view);
    }

    public static void loadSimple(Object model, ImageView view) {
        load(model, view);
    }

    public static void loadResource(int resId, ImageView view) {
        load(resId, view);
    }

    public static void loadGif(int resId, ImageView view) {
        // asGif makes Glide decode the resource as an animated GIF drawable so it plays in the
        // view.
        Glide.with(view).asGif().load(resId).into(view);
    }

    public static void loadImageWithPlaceholder(Object model, ImageView view, int placeholderRes) {
        // The same resource is shown while loading and when the load fails.
        Glide.with(view).load(model).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public static void loadAvatar(Object model, ImageView view, Transformation<Bitmap> transformation) {
        load(model, view, transformation);
    }

    public static void loadImageWithTransform(Object model, ImageView view, Transformation<Bitmap> transformation) {
        load(model, view, transformation);
    }

    public static void loadTransformedImage(Object model, ImageView view, Transformation<Bitmap> transformation) {
        load(model, view, transformation);
    }

    public static void loadTransformed(Object model, ImageView view, Transformation<Bitmap> transformation) {
        load(model, view, transformation);
    }

    public static void loadWithTransform(Object model, ImageView view, Transformation<Bitmap> transformation) {
        load(model, view, transformation);
    }

    public static void loadRounded(Object model, ImageView view, Transformation<Bitmap> transformation) {
        load(model, view, transformation);
    }

    public static void loadRoundedImage(Object model, ImageView view, Transformation<Bitmap> transformation) {
        load(model, view, transformation);
    }

    public static void loadWithOptions(Object model, ImageView view, Transformation<Bitmap> transformation) {
        load(model, view, transformation);
    }

    public static void loadWithOptions(Object model, RequestOptions options, ImageView view) {
        load(model, options, view);
    }

    /** Loads a drawable into a target that is not an ImageView (e.g. a view's background). */
    public static void loadInto(Object model, RequestOptions options, Target<Drawable> target) {
        // Like the bitmap load, this runs under the application, so it does not stop with any
        // screen.
        Glide.with(ToastUtil.application).load(model).apply(options).into(target);
    }

    public static void loadIntoTarget(Object model, RequestOptions options, Target<Drawable> target) {
        loadInto(model, options, target);
    }

    public static void loadIntoTargetWithTransform(Object model, RequestOptions options, Target<Drawable> target,
                                                   Transformation<Bitmap> transformation) {
        // The transformation is applied after the options, so it takes the place of any
        // transformation set in them.
        Glide.with(ToastUtil.application).load(model).apply(options).transform(transformation).into(target);
    }
}
