/*
 * Binds ThirdActivity's rcListen field to the rc_third RecyclerView found under the source view,
 * and throws if that view is missing or of another type. unbind clears the field and rejects a
 * second call with IllegalStateException.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class ThirdActivity_ViewBinding implements Unbinder {
  private ThirdActivity target;

  @UiThread
  public ThirdActivity_ViewBinding(ThirdActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdActivity_ViewBinding(ThirdActivity target, View source) {
    this.target = target;

    target.rcListen = Utils.findRequiredViewAsType(source, R.id.rc_third, "field 'rcListen'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcListen = null;
  }
}
