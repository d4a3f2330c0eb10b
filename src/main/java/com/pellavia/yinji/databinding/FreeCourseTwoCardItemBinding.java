/*
 * Holds typed references to the free course card layout: the root ConstraintLayout, a cover
 * FrameLayout with its ImageView, and title and price TextViews. inflate overloads build
 * R.layout.item_free_course_two_card through ViewDataBinding.inflateInternal, and bind overloads
 * wrap an existing view of that layout. Overloads without a component argument fill in
 * DataBindingUtil's default one and forward to the deprecated forms. The data binding library
 * provides the concrete subclass.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public abstract class FreeCourseTwoCardItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout coverFrame;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView titleView;

  /**
   * rootLayout comes first, then the cover frame and image, then title and price. titleView and
   * priceView are both TextView, so swapping them would compile and put the price where the title
   * belongs.
   */
  protected FreeCourseTwoCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, FrameLayout coverFrame,
      ImageView coverImage, TextView titleView, TextView priceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverFrame = coverFrame;
    this.coverImage = coverImage;
    this.titleView = titleView;
    this.priceView = priceView;
  }

  @NonNull
  public static FreeCourseTwoCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less form below, with the default DataBindingComponent filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreeCourseTwoCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the card root gets no parent layout params, and the caller
    // decides where to attach it.
    return ViewDataBinding.<FreeCourseTwoCardItemBinding>inflateInternal(inflater, R.layout.item_free_course_two_card, null, false, component);
  }

  @NonNull
  public static FreeCourseTwoCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Give the parent with attachToRoot false when a list will attach the card itself. The card
    // still sizes itself from the parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreeCourseTwoCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths meet here, so the layout id appears only in this call and the one above.
    return ViewDataBinding.<FreeCourseTwoCardItemBinding>inflateInternal(inflater, R.layout.item_free_course_two_card, root, attachToRoot, component);
  }

  public static FreeCourseTwoCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FreeCourseTwoCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_free_course_two_card layout for the cast to hold.
    return (FreeCourseTwoCardItemBinding)bind(component, view, R.layout.item_free_course_two_card);
  }
}
