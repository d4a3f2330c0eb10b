/*
 * Declares the divider and list views of the knowledge list layout and provides ways to create the
 * binding. Each non-deprecated inflate or bind forwards to its deprecated overload with the
 * default binding component. That overload then inflates the layout or wraps an existing view
 * through ViewDataBinding. The layout binds no variables, so the two views are all a caller gets.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.fragment_knowledge_list: the knowledge list under its divider.
 */
public abstract class FragmentKnowledgeListBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rv;

  /**
   * Only stores the two views that were already found. The local field count passed up is supplied
   * by the subclass.
   */
  protected FragmentKnowledgeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.rv = rv;
  }

  @NonNull
  public static FragmentKnowledgeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKnowledgeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKnowledgeListBinding>inflateInternal(inflater, R.layout.fragment_knowledge_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKnowledgeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload, so the result is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKnowledgeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached for the caller
    // to add.
    return ViewDataBinding.<FragmentKnowledgeListBinding>inflateInternal(inflater, R.layout.fragment_knowledge_list, null, false, component);
  }

  public static FragmentKnowledgeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKnowledgeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_knowledge_list.
    return (FragmentKnowledgeListBinding)bind(component, view, R.layout.fragment_knowledge_list);
  }
}
