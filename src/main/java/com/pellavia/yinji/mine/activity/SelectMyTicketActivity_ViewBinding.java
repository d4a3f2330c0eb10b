/*
 * Connects SelectMyTicketActivity's three description fields and its onViewClick handler to the
 * layout. The constructor fills the fields and gives four views (close button and three rows) a
 * debouncing listener that calls onViewClick. It keeps those views so unbind can detach the
 * listeners and drop the activity reference.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class SelectMyTicketActivity_ViewBinding implements Unbinder {
  private SelectMyTicketActivity target;

  private View viewIvClose;

  private View viewRl0;

  private View viewRl1;

  private View viewRl2;

  @UiThread
  public SelectMyTicketActivity_ViewBinding(SelectMyTicketActivity target) {
    // Without an explicit source, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMyTicketActivity_ViewBinding(final SelectMyTicketActivity target, View source) {
    this.target = target;

    View view;
    target.tvDescribe0 = Utils.findRequiredViewAsType(source, R.id.tv_describe_0, "field 'tvDescribe0'", TextView.class);
    target.tvDescribe1 = Utils.findRequiredViewAsType(source, R.id.tv_describe_1, "field 'tvDescribe1'", TextView.class);
    target.tvDescribe2 = Utils.findRequiredViewAsType(source, R.id.tv_describe_2, "field 'tvDescribe2'", TextView.class);
    // The close button and the rows are click targets only, so they are stored here and not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    viewIvClose = view;
    // Taps that follow too closely on an earlier one are ignored; the others go to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_0, "method 'onViewClick'");
    viewRl0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClick'");
    viewRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClick'");
    viewRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMyTicketActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribe0 = null;
    target.tvDescribe1 = null;
    target.tvDescribe2 = null;

    // Listeners are removed before the references are cleared, so the views no longer point at the
    // activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRl0.setOnClickListener(null);
    viewRl0 = null;
    viewRl1.setOnClickListener(null);
    viewRl1 = null;
    viewRl2.setOnClickListener(null);
    viewRl2 = null;
  }
}
