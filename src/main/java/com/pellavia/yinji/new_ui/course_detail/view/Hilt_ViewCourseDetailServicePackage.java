/*
 * Base FrameLayout for ViewCourseDetailServicePackage that injects the view's dependencies as soon
 * as it is constructed. Each of the four constructors calls the matching superclass constructor
 * and then inject. inject uses componentManager, which builds a ViewComponentManager on first use,
 * to get the component. It casts that component to ViewCourseDetailServicePackageComponent and
 * passes this view to its inject method.
 */
package com.pellavia.yinji.new_ui.course_detail.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ViewCourseDetailServicePackage extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  /**
   * Set before injecting, so that several constructor paths or a later call from a subclass inject
   * at most once.
   */
  private boolean injected;

  Hilt_ViewCourseDetailServicePackage(Context context) {
    super(context);
    inject();
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Created on first use and reused afterwards, so every generatedComponent call goes through
    // the same manager.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ViewCourseDetailServicePackageComponent injector = ((ViewCourseDetailServicePackageComponent) generatedComponent());
      injector.inject(UnsafeCasts.<ViewCourseDetailServicePackage>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  Hilt_ViewCourseDetailServicePackage(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_ViewCourseDetailServicePackage(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inject();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  Hilt_ViewCourseDetailServicePackage(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }
}
