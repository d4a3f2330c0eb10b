/*
 * Builds a view binding for the teacher title bar from an existing root by looking up three
 * children by id. There is no inflate method, so the layout must already be inflated before bind
 * is called.
 */
package com.pellavia.yinji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pellavia.yinji.R;

/**
 * View binding for R.layout.teacher_title_bar: back button, centred title and an action image,
 * included by activity_teacher as titleBar.
 */
public final class TeacherTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivAction;

  private TeacherTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView tvTitle, @NonNull ImageView ivAction) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
    this.ivAction = ivAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherTitleBarBinding bind(@NonNull View rootView) {
    // Each child is looked up once with findViewById and cast. The root must be a RelativeLayout
    // and each id must belong to a view of the cast type, or the cast throws.
    return new TeacherTitleBarBinding((RelativeLayout) rootView,
        (ImageView) rootView.findViewById(R.id.backButton),
        (TextView) rootView.findViewById(R.id.tvTitle),
        (ImageView) rootView.findViewById(R.id.ivAction));
  }
}
