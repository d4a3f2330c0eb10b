/*
 * Abstract data binding for item_message_detail that exposes five text views, a root
 * ConstraintLayout and a divider as final fields, plus eight bindable values. Each getter returns
 * its stored field directly, while each setter is abstract, so a concrete subclass decides how a
 * new value is stored and shown. The static inflate and bind overloads all funnel into the
 * ViewDataBinding helpers with this layout id and, when none is given, DataBindingUtil's default
 * component. The result is cast to this type.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public abstract class ItemMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView unreadView;

  /**
   * Bindable fields start null and are written only by subclass setters. Getters return them
   * unconverted, so getProgress, getReplyCount and getUnreadCount can return null rather than 0.
   */
  @Bindable
  protected String author;

  @Bindable
  protected String content;

  @Bindable
  protected String avatarUrl;

  @Bindable
  protected String date;

  @Bindable
  protected Float progress;

  @Bindable
  protected Integer replyCount;

  @Bindable
  protected String title;

  @Bindable
  protected Integer unreadCount;

  /**
   * Parameter order differs from field order: divider comes last, after unreadView. Five
   * parameters are TextViews, so swapping any of them still compiles but assigns views to the
   * wrong fields.
   */
  protected ItemMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorView, TextView contentView, TextView dateView, ConstraintLayout rootLayout,
      TextView titleView, TextView unreadView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorView = authorView;
    this.contentView = contentView;
    this.divider = divider;
    this.dateView = dateView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.unreadView = unreadView;
  }

  /**
   * getAuthor returns whatever a subclass implementation of this setter stored in author. The same
   * pairing holds for the other seven setters and getters below.
   */
  public abstract void setAuthor(@Nullable String author);

  @Nullable
  public String getAuthor() {
    return author;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return content;
  }

  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  @Nullable
  public String getAvatarUrl() {
    return avatarUrl;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return date;
  }

  public abstract void setProgress(@Nullable Float progress);

  @Nullable
  public Float getProgress() {
    return progress;
  }

  public abstract void setReplyCount(@Nullable Integer replyCount);

  @Nullable
  public Integer getReplyCount() {
    return replyCount;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setUnreadCount(@Nullable Integer unreadCount);

  @Nullable
  public Integer getUnreadCount() {
    return unreadCount;
  }

  @NonNull
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, giving no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding through the data binding
    // library. The layout id must be the same one that bind uses below.
    return ViewDataBinding.<ItemMessageDetailBinding>inflateInternal(inflater, R.layout.item_message_detail, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageDetailBinding>inflateInternal(inflater, R.layout.item_message_detail, null, false, component);
  }

  public static ItemMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding for this layout, which is cast to this type.
    return (ItemMessageDetailBinding)bind(component, view, R.layout.item_message_detail);
  }
}
