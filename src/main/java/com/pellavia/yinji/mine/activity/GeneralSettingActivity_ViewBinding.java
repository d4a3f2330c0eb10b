/*
 * Looks up the four settings switches of GeneralSettingActivity in a root view and stores them in
 * its fields. No listeners are attached here, so unbind() only clears the fields and the target,
 * and it throws if called a second time.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class GeneralSettingActivity_ViewBinding implements Unbinder {
  private GeneralSettingActivity target;

  @UiThread
  public GeneralSettingActivity_ViewBinding(GeneralSettingActivity target) {
    // The decor view is the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralSettingActivity_ViewBinding(GeneralSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not a Switch.
    target.aSwitch1 = Utils.findRequiredViewAsType(source, R.id.sw1, "field 'aSwitch1'", Switch.class);
    target.aSwitch2 = Utils.findRequiredViewAsType(source, R.id.sw2, "field 'aSwitch2'", Switch.class);
    target.aSwitch3 = Utils.findRequiredViewAsType(source, R.id.sw3, "field 'aSwitch3'", Switch.class);
    target.calendarSyncSwitch = Utils.findRequiredViewAsType(source, R.id.swCalendar, "field 'calendarSyncSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aSwitch1 = null;
    target.aSwitch2 = null;
    target.aSwitch3 = null;
    target.calendarSyncSwitch = null;
  }
}
