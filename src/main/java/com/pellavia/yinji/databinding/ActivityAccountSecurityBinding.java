/*
 * Binds the account security screen layout to typed fields. inflate loads the layout and hands the
 * new view to bind. bind looks up three child views by id and wraps each one in a
 * SettingItemBinding. If a lookup fails, bind throws a NullPointerException naming the missing id,
 * so a binding object exists only when all three children were found. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemBinding icCancelAccount;

  @NonNull
  public final SettingItemBinding icPsw;

  @NonNull
  public final SettingItemBinding icThird;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemBinding icCancelAccount, @NonNull SettingItemBinding icPsw,
      @NonNull SettingItemBinding icThird) {
    this.rootView = rootView;
    this.icCancelAccount = icCancelAccount;
    this.icPsw = icPsw;
    this.icThird = icThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then adds the
    // view by hand. Passing attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break from this labeled block skips the return and leaves id set to the lookup that
    // failed. For example, if ic_psw is absent, the message names ic_psw and icThird is never
    // searched.
    missingId: {
      id = R.id.ic_cancel_account;
      View icCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (icCancelAccount == null) {
        break missingId;
      }
      SettingItemBinding binding_icCancelAccount = SettingItemBinding.bind(icCancelAccount);

      id = R.id.ic_psw;
      View icPsw = ViewBindings.findChildViewById(rootView, id);
      if (icPsw == null) {
        break missingId;
      }
      SettingItemBinding binding_icPsw = SettingItemBinding.bind(icPsw);

      id = R.id.ic_third;
      View icThird = ViewBindings.findChildViewById(rootView, id);
      if (icThird == null) {
        break missingId;
      }
      SettingItemBinding binding_icThird = SettingItemBinding.bind(icThird);

      return new ActivityAccountSecurityBinding((LinearLayout) rootView, binding_icCancelAccount,
          binding_icPsw, binding_icThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
