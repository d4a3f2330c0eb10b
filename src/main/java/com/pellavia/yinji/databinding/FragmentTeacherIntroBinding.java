/*
 * Declares the binding type for fragment_teacher_intro and exposes its RecyclerView. Both inflate
 * and bind go through the data binding library with its default component, passing the layout id
 * so the library builds the matching implementation.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-binding holder for R.layout.fragment_teacher_intro: the teacher's introduction lines.
 */
public abstract class FragmentTeacherIntroBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks; the
   * implementation passes 0.
   */
  protected FragmentTeacherIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTeacherIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout id decides which concrete binding the library creates for the inflated view.
    return ViewDataBinding.<FragmentTeacherIntroBinding>inflateInternal(inflater, R.layout.fragment_teacher_intro, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTeacherIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<FragmentTeacherIntroBinding>inflateInternal(inflater, R.layout.fragment_teacher_intro, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTeacherIntroBinding bind(@NonNull View view) {
    // Casts the library's result to this type; the view must be the root of
    // fragment_teacher_intro.
    return (FragmentTeacherIntroBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_teacher_intro);
  }
}
