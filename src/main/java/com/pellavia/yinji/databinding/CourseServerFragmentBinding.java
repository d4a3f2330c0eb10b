/*
 * Data-binding handle for the fragment_course_server layout, exposing an image, a
 * ConstraintLayout, a divider view and a RecyclerView. The class is abstract. The inflate
 * overloads pass the layout id to ViewDataBinding.inflateInternal, and the bind overloads pass it
 * to ViewDataBinding.bind. The binding returned is a concrete subclass whose constructor call
 * fills these four fields. Overloads given no component use DataBindingUtil.getDefaultComponent.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

public abstract class CourseServerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView serverImage;

  @NonNull
  public final ConstraintLayout serverLayout;

  /**
   * divider is typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rv;

  protected CourseServerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView serverImage, ConstraintLayout serverLayout, View divider,
      RecyclerView rv) {
    // _localFieldCount sizes the superclass's table of observed fields. The view references stay
    // fixed after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.serverImage = serverImage;
    this.serverLayout = serverLayout;
    this.divider = divider;
    this.rv = rv;
  }

  @NonNull
  public static CourseServerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseServerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's root and attach flag through unchanged; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseServerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseServerFragmentBinding>inflateInternal(inflater, R.layout.fragment_course_server, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CourseServerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attach, so the returned root
    // carries no parent layout params.
    return ViewDataBinding.<CourseServerFragmentBinding>inflateInternal(inflater, R.layout.fragment_course_server, null, false, component);
  }

  public static CourseServerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseServerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is given this layout's id so it produces the binding for fragment_course_server; the
    // cast narrows the ViewDataBinding it returns.
    return (CourseServerFragmentBinding)bind(component, view, R.layout.fragment_course_server);
  }
}
