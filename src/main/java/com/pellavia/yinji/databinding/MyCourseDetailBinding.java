/*
 * Abstract data binding for a course-detail screen whose fields mix plain views with two nested
 * bindings. The plain views are a status bar spacer, a content frame, the root ConstraintLayout
 * and a chapter RecyclerView. With no bindable variables, it only holds view references. The
 * static inflate and bind overloads delegate to ViewDataBinding's helpers with the
 * n_activity_my_course_detail layout and, by default, DataBindingUtil's default component. Because
 * the class is abstract, the object those helpers return is always an instance of a subclass.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Abstract data binding for n_activity_my_course_detail. emptyView and headerKnowledge are bindings of
 * included layouts, not plain views.
 */
public abstract class MyCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * The views of this included layout are reached through the nested ToolbarBinding, not through
   * fields of this class.
   */
  @NonNull
  public final ToolbarBinding emptyView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView chapterList;

  @NonNull
  public final HeaderKnowledgeBinding headerKnowledge;

  /**
   * The parameter order differs from the field order: headerKnowledge is third and emptyView last. Their
   * types differ, so swapping those two does not compile. A View and a FrameLayout lead the list.
   */
  protected MyCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBarSpace, FrameLayout contentContainer, HeaderKnowledgeBinding headerKnowledge,
      ConstraintLayout rootLayout, RecyclerView chapterList, ToolbarBinding emptyView) {
    // Each parameter goes to the field of the same name, so the assignment order here has no
    // effect.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarSpace = statusBarSpace;
    this.contentContainer = contentContainer;
    this.headerKnowledge = headerKnowledge;
    this.rootLayout = rootLayout;
    this.chapterList = chapterList;
    this.emptyView = emptyView;
  }

  @NonNull
  public static MyCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All four inflate overloads and bind name the same layout id. If they diverged, inflate and
    // bind would resolve different bindings.
    return ViewDataBinding.<MyCourseDetailBinding>inflateInternal(inflater, R.layout.n_activity_my_course_detail, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static MyCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyCourseDetailBinding>inflateInternal(inflater, R.layout.n_activity_my_course_detail, null, false, component);
  }

  public static MyCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed through as given. With the one-argument bind, it is
    // DataBindingUtil's default.
    return (MyCourseDetailBinding)bind(component, view, R.layout.n_activity_my_course_detail);
  }
}
