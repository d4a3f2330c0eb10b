/*
 * Holds the views of the gender selection screen built from R.layout.activity_set_sex. inflate
 * creates the tree, and bind resolves three radio buttons, their group and a hint label by id,
 * failing fast on the first one that is absent. Because bind never returns a partial object, every
 * public field of a returned binding is non-null.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ActivitySetSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton femaleButton;

  @NonNull
  public final RadioButton maleButton;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final TextView hintText;

  private ActivitySetSexBinding(@NonNull LinearLayout rootView, @NonNull RadioButton femaleButton,
      @NonNull RadioButton maleButton, @NonNull RadioButton noButton,
      @NonNull RadioGroup genderGroup, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.femaleButton = femaleButton;
    this.maleButton = maleButton;
    this.noButton = noButton;
    this.genderGroup = genderGroup;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without adding the
    // view. When attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_set_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetSexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in declaration order; if both rb_famale and rb_male were missing, only
      // rb_famale would appear in the error.
      id = R.id.rb_famale;
      RadioButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.rb_no;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySetSexBinding((LinearLayout) rootView, femaleButton, maleButton, noButton,
          genderGroup, hintText);
    }
    // id still holds the value set just before the failing lookup. For example, it is R.id.rg_sex
    // when the group is missing, so the message names com.pellavia.yinji:id/rg_sex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
