/*
 * Connects DownloadingFragment's bound fields to views found by id in the inflated layout. Taps on
 * four clickable views are routed to onViewClicked through debouncing listeners. The constructor
 * keeps those clickable views in its own fields so unbind can detach their listeners, and unbind
 * then clears every bound field on the fragment. Calling unbind twice throws, because the first
 * call nulls target.
 */
package com.pellavia.yinji.video.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DownloadingFragment target;

  private View viewStopAll;

  private View viewStartAll;

  private View viewCheckboxAll;

  private View viewDelete;

  @UiThread
  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    View view;
    target.rcDownload = Utils.findRequiredViewAsType(source, R.id.rc_download, "field 'rcDownload'", RecyclerView.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.llBottom1 = Utils.findRequiredView(source, R.id.ll_bottom1, "field 'llBottom1'");
    // Each clickable view is looked up once, cast into the fragment field and kept here so its
    // listener can be removed later. A missing id or wrong view type fails inside the Utils
    // lookup.
    view = Utils.findRequiredView(source, R.id.tv_stop_all, "field 'tvStopAll' and method 'onViewClicked'");
    target.tvStopAll = Utils.castView(view, R.id.tv_stop_all, "field 'tvStopAll'", TextView.class);
    viewStopAll = view;
    // DebouncingOnClickListener drops a tap that closely follows another before forwarding the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_all, "field 'tvStartAll' and method 'onViewClicked'");
    target.tvStartAll = Utils.castView(view, R.id.tv_start_all, "field 'tvStartAll'", TextView.class);
    viewStartAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom2 = Utils.findRequiredView(source, R.id.rl_bottom2, "field 'rlBottom2'");
    view = Utils.findRequiredView(source, R.id.ib_checkbox_all, "field 'ibCheckboxAll' and method 'onViewClicked'");
    target.ibCheckboxAll = Utils.castView(view, R.id.ib_checkbox_all, "field 'ibCheckboxAll'", ImageButton.class);
    viewCheckboxAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDownload = null;
    target.tvMemory = null;
    target.llBottom1 = null;
    target.tvStopAll = null;
    target.tvStartAll = null;
    target.rlBottom2 = null;
    target.ibCheckboxAll = null;
    target.btnDelete = null;

    // Removing the listeners means the views no longer hold references back to the fragment.
    viewStopAll.setOnClickListener(null);
    viewStopAll = null;
    viewStartAll.setOnClickListener(null);
    viewStartAll = null;
    viewCheckboxAll.setOnClickListener(null);
    viewCheckboxAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
