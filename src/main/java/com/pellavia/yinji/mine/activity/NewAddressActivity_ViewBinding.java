/*
 * Finds the activity's views under a given root view and assigns them to its fields, then clears
 * those fields again on unbind. Each lookup fails with an error naming the field if its view is
 * missing or has another type. The one-argument constructor uses the window's decor view as the
 * root, and unbind may run only once, since it clears target on the first call.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private NewAddressActivity target;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // The decor view contains the whole window content, so every id in the layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target, View source) {
    this.target = target;

    target.rlDefaultAddress = Utils.findRequiredViewAsType(source, R.id.rl_default_address, "field 'rlDefaultAddress'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    // Looked up without a type check, since the field is a plain View.
    target.logisticsContainer = Utils.findRequiredView(source, R.id.logisticsContainer, "field 'logisticsContainer'");
    target.rgLogistics = Utils.findRequiredViewAsType(source, R.id.rgLogistics, "field 'rgLogistics'", RadioGroup.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.sw, "field 'aSwitch'", Switch.class);
    target.btnSaveAddress = Utils.findRequiredViewAsType(source, R.id.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
    target.toolbarNavigation = Utils.findRequiredViewAsType(source, R.id.toolbarNavigation, "field 'toolbarNavigation'", ImageView.class);
    target.toolbarSubtitleText = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitleText, "field 'toolbarSubtitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddressActivity target = this.target;
    // target was nulled by an earlier call, so a repeat unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.rlDefaultAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.llRoot = null;
    target.etArea = null;
    target.logisticsContainer = null;
    target.rgLogistics = null;
    target.aSwitch = null;
    target.btnSaveAddress = null;
    target.toolbarNavigation = null;
    target.toolbarSubtitleText = null;
  }
}
