/*
 * Holds the comment list and its empty view for the teacher comment layout, plus one bindable
 * flag. The concrete subclass implements setEmpty; getEmpty only reads the stored mEmpty. The
 * static factories inflate or bind with the default component.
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
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-binding holder for R.layout.fragment_teacher_eva: the teacher's comment list, and the
 * empty view shown while empty is true.
 */
public abstract class FragmentTeacherEvaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @Bindable
  protected boolean mEmpty;

  protected FragmentTeacherEvaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  public abstract void setEmpty(boolean empty);

  public boolean getEmpty() {
    return mEmpty;
  }

  @NonNull
  public static FragmentTeacherEvaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Unlike the paper-session class there is no overload taking a component; each factory here
    // uses the default one.
    return ViewDataBinding.<FragmentTeacherEvaBinding>inflateInternal(inflater, R.layout.fragment_teacher_eva, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTeacherEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentTeacherEvaBinding>inflateInternal(inflater, R.layout.fragment_teacher_eva, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTeacherEvaBinding bind(@NonNull View view) {
    // The view must be the root of fragment_teacher_eva, since the lookup goes by that layout id.
    return (FragmentTeacherEvaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_teacher_eva);
  }
}
