/*
 * Constructing the binder looks up MainActivity's tab host and its two content frames and assigns
 * them to the activity's fields. unbind nulls those fields again. The target is held only so that
 * unbind can reach it.
 */
package com.pellavia.yinji;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.widget.MyFragmentTabHost;

/**
 * ButterKnife binder of MainActivity's @BindView fields (ButterKnife.bind finds it by name).
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // binder is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name only goes into that error message.
    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.fragment_tab_host, "field 'mTabHost'", MyFragmentTabHost.class);
    target.mContentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'mContentMain'", FrameLayout.class);
    target.mContentTab = Utils.findRequiredViewAsType(source, R.id.content_tab, "field 'mContentTab'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
    target.mContentMain = null;
    target.mContentTab = null;
  }
}
