/*
 * Binds activity_seting, a LinearLayout root with a logout Button, a push Switch and five included
 * rows, each wrapped by SettingItemBinding. bind looks up the six children in a fixed order and
 * binds each included row as soon as it is found. The result is built only when all are present.
 * The first missing id ends the labeled block and is reported by resource name, so a partly filled
 * binding is never returned.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * The five ic fields are bindings of included layouts rather than views, each built from the
   * view found under its id.
   */
  @NonNull
  public final SettingItemBinding icAboutUs;

  @NonNull
  public final SettingItemBinding icAccountSecurity;

  @NonNull
  public final SettingItemBinding icAddress;

  @NonNull
  public final SettingItemBinding icGeneral;

  @NonNull
  public final SettingItemBinding icPersonalInfo;

  @NonNull
  public final Switch swPush;

  private SettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull SettingItemBinding icAboutUs, @NonNull SettingItemBinding icAccountSecurity,
      @NonNull SettingItemBinding icAddress, @NonNull SettingItemBinding icGeneral,
      @NonNull SettingItemBinding icPersonalInfo, @NonNull Switch swPush) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.icAboutUs = icAboutUs;
    this.icAccountSecurity = icAccountSecurity;
    this.icAddress = icAddress;
    this.icGeneral = icGeneral;
    this.icPersonalInfo = icPersonalInfo;
    this.swPush = swPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the returned root is the layout itself; addView then attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_seting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is btnLogout, the five rows, then swPush; when several views are missing,
      // only the first in this order appears in the exception.
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ic_about_us;
      View icAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (icAboutUs == null) {
        break missingId;
      }
      // Bound before the next lookup, so any exception from SettingItemBinding.bind surfaces
      // before later ids are checked.
      SettingItemBinding binding_icAboutUs = SettingItemBinding.bind(icAboutUs);

      id = R.id.ic_account_security;
      View icAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (icAccountSecurity == null) {
        break missingId;
      }
      SettingItemBinding binding_icAccountSecurity = SettingItemBinding.bind(icAccountSecurity);

      id = R.id.ic_address;
      View icAddress = ViewBindings.findChildViewById(rootView, id);
      if (icAddress == null) {
        break missingId;
      }
      SettingItemBinding binding_icAddress = SettingItemBinding.bind(icAddress);

      id = R.id.ic_general;
      View icGeneral = ViewBindings.findChildViewById(rootView, id);
      if (icGeneral == null) {
        break missingId;
      }
      SettingItemBinding binding_icGeneral = SettingItemBinding.bind(icGeneral);

      id = R.id.ic_personal_info;
      View icPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (icPersonalInfo == null) {
        break missingId;
      }
      SettingItemBinding binding_icPersonalInfo = SettingItemBinding.bind(icPersonalInfo);

      // swPush is searched last, so a layout lacking it still runs all five row bindings before
      // throwing.
      id = R.id.swPush;
      Switch swPush = ViewBindings.findChildViewById(rootView, id);
      if (swPush == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top view; any other type throws ClassCastException
      // here.
      return new SettingBinding((LinearLayout) rootView, btnLogout, binding_icAboutUs,
          binding_icAccountSecurity, binding_icAddress, binding_icGeneral, binding_icPersonalInfo,
          swPush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
