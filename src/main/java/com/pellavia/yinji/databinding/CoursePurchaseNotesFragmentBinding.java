/*
 * Gives typed access to two parts of the course purchase notes fragment layout: an included
 * Line1dpBinding held as emptyState, and the RecyclerView of notes. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_course_purchase_notes. The data binding library therefore returns a concrete
 * subclass instance, and this abstract class only fixes the field set and the factory entry
 * points.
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

public abstract class CoursePurchaseNotesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Line1dpBinding emptyState;

  @NonNull
  public final RecyclerView notesList;

  /**
   * Subclasses pass in the child views they have already located. _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected CoursePurchaseNotesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Line1dpBinding emptyState, RecyclerView notesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.notesList = notesList;
  }

  @NonNull
  public static CoursePurchaseNotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which stays null unless one was set
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoursePurchaseNotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no layout params from a parent and
    // is not attached, so the caller must add it to a parent.
    return ViewDataBinding.<CoursePurchaseNotesFragmentBinding>inflateInternal(inflater, R.layout.fragment_course_purchase_notes, null, false, component);
  }

  @NonNull
  public static CoursePurchaseNotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoursePurchaseNotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoursePurchaseNotesFragmentBinding>inflateInternal(inflater, R.layout.fragment_course_purchase_notes, root, attachToRoot, component);
  }

  public static CoursePurchaseNotesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursePurchaseNotesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout instead of inflating a new one. The cast
    // relies on the library returning this layout's binding type.
    return (CoursePurchaseNotesFragmentBinding)bind(component, view, R.layout.fragment_course_purchase_notes);
  }
}
