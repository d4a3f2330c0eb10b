/*
 * Abstract data binding for item_chapter_location that exposes its single TextView as
 * locationText. Every static factory ends in either inflateInternal or the inherited bind with
 * that layout id, and the data binding runtime supplies the concrete subclass. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public abstract class ChapterLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView locationText;

  protected ChapterLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView locationText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once by the subclass constructor to the view found in the inflated tree.
    this.locationText = locationText;
  }

  @NonNull
  public static ChapterLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChapterLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout_ attributes have no parent to
    // resolve against until one adds it.
    return ViewDataBinding.<ChapterLocationBinding>inflateInternal(inflater, R.layout.item_chapter_location, null, false, component);
  }

  @NonNull
  public static ChapterLocationBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Differs from the neighbouring overloads only in name; it forwards to the deprecated
    // four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChapterLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChapterLocationBinding>inflateInternal(inflater, R.layout.item_chapter_location, root, attachToRoot, component);
  }

  public static ChapterLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChapterLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding class registered for
    // item_chapter_location.
    return (ChapterLocationBinding)bind(component, view, R.layout.item_chapter_location);
  }
}
