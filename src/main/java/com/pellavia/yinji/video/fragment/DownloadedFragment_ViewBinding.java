/*
 * Looks up DownloadedFragment's list, empty view, bottom bar, select-all button and delete button
 * in the given root view and assigns them to its fields. It also routes clicks on the two buttons
 * to onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.pellavia.yinji.video.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  /**
   * Kept so unbind can detach the select-all button's click listener.
   */
  private View view2131362633;

  /**
   * Kept so unbind can detach the delete button's click listener.
   */
  private View view2131362045;

  @UiThread
  public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
    this.target = target;

    target.expendList = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expendList'", ExpandableListView.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'llEmpty'");
    target.flBottom = Utils.findRequiredView(source, R.id.fl_bottom, "field 'flBottom'");
    View view;
    view = Utils.findRequiredView(source, R.id.ib_checkbox_all, "field 'ibCheckboxAll' and method 'onViewClicked'");
    target.ibCheckboxAll = Utils.castView(view, R.id.ib_checkbox_all, "field 'ibCheckboxAll'", ImageButton.class);
    view2131362633 = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view2131362045 = view;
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
    DownloadedFragment target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expendList = null;
    target.llEmpty = null;
    target.flBottom = null;
    target.ibCheckboxAll = null;
    target.btnDelete = null;

    view2131362633.setOnClickListener(null);
    view2131362633 = null;
    view2131362045.setOnClickListener(null);
    view2131362045 = null;
  }
}
