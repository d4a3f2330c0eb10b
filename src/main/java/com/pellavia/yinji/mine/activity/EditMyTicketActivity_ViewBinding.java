/*
 * Butter Knife binding for EditMyTicketActivity. The constructor looks up each bound id under the
 * source view and writes it into the activity's package-visible fields. It also wires
 * iv_time_picker and btn_finish to onViewClick through debouncing listeners. unbind clears the
 * fields and listeners, and works once per binding.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class EditMyTicketActivity_ViewBinding implements Unbinder {
  private EditMyTicketActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View timePickerView;

  private View finishView;

  @UiThread
  public EditMyTicketActivity_ViewBinding(EditMyTicketActivity target) {
    // Searches the whole window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyTicketActivity_ViewBinding(final EditMyTicketActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Throws IllegalStateException naming the field and method if the id is absent. castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_time_picker, "field 'ivTimePicker' and method 'onViewClick'");
    target.ivTimePicker = Utils.castView(view, R.id.iv_time_picker, "field 'ivTimePicker'", ImageView.class);
    timePickerView = view;
    // A DebouncingOnClickListener ignores a click that follows another debounced click too
    // closely, which stops a double tap from opening two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // btn_finish has no field, so only its listener is kept.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClick'");
    finishView = view;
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
    EditMyTicketActivity target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields so
    // that state is recorded first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivTimePicker = null;
    target.etName = null;
    target.etNumber = null;
    target.tvHint = null;

    // Removing the listeners drops their references to the activity held by the anonymous
    // listeners.
    timePickerView.setOnClickListener(null);
    timePickerView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
