/*
 * Binds the activity_new_address_activity layout. inflate creates the view tree detached,
 * optionally adds it to a parent, then hands it to bind, which resolves each required child by id
 * in a fixed order. The result exposes the address form's edit fields, switch, toolbar views and
 * save button as final fields, plus a nested LogisticsContainerBinding for the included layout.
 * linLayout is the root itself, taken by a cast rather than a lookup, so it is the same object
 * getRoot returns. A missing child makes bind throw a NullPointerException naming the first absent
 * id, so no partly filled binding is ever returned.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class NewAddressActivityBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it, and linLayout refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveAddress;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout linLayout;

  /**
   * Binding for the included logistics layout, built from the view found by its id.
   */
  @NonNull
  public final LogisticsContainerBinding logisticsContainer;

  @NonNull
  public final RelativeLayout rlDefaultAddress;

  @NonNull
  public final Switch sw;

  @NonNull
  public final ImageView toolbarNavigation;

  @NonNull
  public final TextView toolbarSubtitleText;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAreaTitle;

  private NewAddressActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveAddress,
      @NonNull EditText etAddress, @NonNull EditText etArea, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull LinearLayout linLayout,
      @NonNull LogisticsContainerBinding logisticsContainer,
      @NonNull RelativeLayout rlDefaultAddress, @NonNull Switch sw,
      @NonNull ImageView toolbarNavigation, @NonNull TextView toolbarSubtitleText,
      @NonNull TextView toolbarTitle, @NonNull TextView tvAreaTitle) {
    this.rootView = rootView;
    this.btnSaveAddress = btnSaveAddress;
    this.etAddress = etAddress;
    this.etArea = etArea;
    this.etName = etName;
    this.etPhone = etPhone;
    this.linLayout = linLayout;
    this.logisticsContainer = logisticsContainer;
    this.rlDefaultAddress = rlDefaultAddress;
    this.sw = sw;
    this.toolbarNavigation = toolbarNavigation;
    this.toolbarSubtitleText = toolbarSubtitleText;
    this.toolbarTitle = toolbarTitle;
    this.tvAreaTitle = tvAreaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects; the parent, if
    // any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_new_address_activity, parent, false);
    // Needs a non-null parent when true, since addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAddressActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below can name the first missing view.
    int id;
    // Any failed lookup breaks to the throw; only a full set of views reaches the return.
    missingId: {
      id = R.id.btnSaveAddress;
      Button btnSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAddress == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_area;
      EditText etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      LinearLayout linLayout = (LinearLayout) rootView;

      id = R.id.logisticsContainer;
      View logisticsContainer = ViewBindings.findChildViewById(rootView, id);
      if (logisticsContainer == null) {
        break missingId;
      }
      // Wraps the included view; LogisticsContainerBinding.bind checks that layout's own required
      // children and may throw for them.
      LogisticsContainerBinding binding_logisticsContainer = LogisticsContainerBinding.bind(logisticsContainer);

      id = R.id.rl_default_address;
      RelativeLayout rlDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlDefaultAddress == null) {
        break missingId;
      }

      id = R.id.sw;
      Switch sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.toolbarNavigation;
      ImageView toolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNavigation == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitleText;
      TextView toolbarSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvAreaTitle;
      TextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      // All twelve child lookups succeeded; the root appears twice in the call, as rootView and as
      // linLayout.
      return new NewAddressActivityBinding((LinearLayout) rootView, btnSaveAddress, etAddress,
          etArea, etName, etPhone, linLayout, binding_logisticsContainer, rlDefaultAddress, sw,
          toolbarNavigation, toolbarSubtitleText, toolbarTitle, tvAreaTitle);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // com.pellavia.yinji:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
