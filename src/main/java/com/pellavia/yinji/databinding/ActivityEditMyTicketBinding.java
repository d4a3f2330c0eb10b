/*
 * Gives typed access to the views of the activity_edit_my_ticket layout, so callers do not need
 * repeated lookups. Callers either inflate the layout through inflate or pass an already inflated
 * root to bind. bind finds each required child by id, stops at the first one that is absent, and
 * builds the holder. getRoot then returns that same RelativeLayout for setContentView or for a
 * parent.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

@SuppressWarnings({"UnnecessaryInitializer", "unused"})
public final class ActivityEditMyTicketBinding implements ViewBinding {
  // Root of the layout. bind gets it by casting rather than by lookup, so a root of any other type
  // ends in a ClassCastException.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTimePicker;

  // Never looked up by id: bind fills it with the root itself, so this field and getRoot refer to
  // the same view.
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  // Private, so instances come only from bind, after every view has been found.
  private ActivityEditMyTicketBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFinish,
      @NonNull EditText etName, @NonNull EditText etNumber, @NonNull ImageView ivIcon,
      @NonNull ImageView ivTimePicker, @NonNull RelativeLayout container, @NonNull TextView tvHint,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etName = etName;
    this.etNumber = etNumber;
    this.ivIcon = ivIcon;
    this.ivTimePicker = ivTimePicker;
    this.container = container;
    this.tvHint = tvHint;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull
    View root = inflater.inflate(R.layout.activity_edit_my_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMyTicketBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed. The checks
    // run in field order, so with both et_name and tv_time absent the error names et_name.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_time_picker;
      ImageView ivTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (ivTimePicker == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityEditMyTicketBinding((RelativeLayout) rootView, btnFinish, etName, etNumber,
          ivIcon, ivTimePicker, container, tvHint, tvTime, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
