/*
 * Static forwarders with no state: each method passes its arguments to the matching Glide static
 * method and returns its result, and the private constructor keeps the class from being
 * instantiated. Pick the with variant that matches the caller, as Glide ties a RequestManager's
 * requests to that caller's lifecycle.
 */
package com.pellavia.yinji.global;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * @see Glide
 */
public final class GlideHelper {

  private GlideHelper() { }

  /**
   * @see Glide#get(Context)
   */
  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context)
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
      // May return null, as the Nullable mark allows, so callers must check before using the
      // directory.
      return Glide.getPhotoCacheDir(context);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  @Nullable
  public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    // Like getPhotoCacheDir but under a subdirectory named cacheName, so separate caches keep
    // separate files.
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * @see Glide#init(Context, GlideBuilder)
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void initGlideWithBuilder(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /**
   * @see Glide#init(Glide)
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void initGlide(Glide glide) {
    Glide.init(glide);
  }

  /**
   * @see Glide#tearDown()
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // Testing hook that discards the current Glide singleton.
    Glide.tearDown();
  }

  /**
   * @see Glide#with(Activity)
   */
  @NonNull
  public static RequestManager withActivity(@NonNull Activity activity) {
    return Glide.with(activity);
  }

  /**
   * @see Glide#with(Fragment)
   */
  @Deprecated
  @NonNull
  public static RequestManager withFragment(@NonNull Fragment fragment) {
    // Takes the platform android.app.Fragment; androidx fragments go through withSupportFragment.
    return Glide.with(fragment);
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static RequestManager withContext(@NonNull Context context) {
    // With an Application context, requests follow the application's lifetime instead of any
    // screen's, so they are not paused or cleared when a page goes away.
    return Glide.with(context);
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static RequestManager withView(@NonNull View view) {
    return Glide.with(view);
  }

  /**
   * @see Glide#with(androidx.fragment.app.Fragment)
   */
  @NonNull
  public static RequestManager withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
    return Glide.with(fragment);
  }

  /**
   * @see Glide#with(FragmentActivity)
   */
  @NonNull
  public static RequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
    return Glide.with(activity);
  }
}
