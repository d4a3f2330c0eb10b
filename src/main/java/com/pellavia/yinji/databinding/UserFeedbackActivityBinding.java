/*
 * Binds the activity_user_feedback layout. inflate creates the view tree detached and optionally
 * attaches it. bind then fetches each required child by id in a fixed order, throwing a
 * NullPointerException that names the first one missing. consMain is the root itself, taken by a
 * cast rather than a lookup, so it and getRoot() are the same object. The included bottom feedback
 * layout is exposed as its own BottomCommitFeedbackBinding rather than as a raw view, and all
 * fields are final once the private constructor sets them.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class UserFeedbackActivityBinding implements ViewBinding {
  /**
   * The view given to bind; consMain refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consMain;

  @NonNull
  public final ConstraintLayout clQuesLabelContainer;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final NestedScrollView svFeedback;

  @NonNull
  public final TextView tvFeedbackIntroBadge;

  @NonNull
  public final TextView tvFeedbackIntroDesc;

  @NonNull
  public final TextView tvFeedbackIntroTitle;

  @NonNull
  public final TextView tvQuesLabel;

  @NonNull
  public final TextView tvTitleQuesLabel;

  /**
   * Nested binding for the included bottom layout; that layout's children are reached through its
   * own fields.
   */
  @NonNull
  public final BottomCommitFeedbackBinding viewBottomCommitFeedback;

  private UserFeedbackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consMain, @NonNull ConstraintLayout clQuesLabelContainer,
      @NonNull ImageView ivRightArrow, @NonNull NestedScrollView svFeedback,
      @NonNull TextView tvFeedbackIntroBadge, @NonNull TextView tvFeedbackIntroDesc,
      @NonNull TextView tvFeedbackIntroTitle, @NonNull TextView tvQuesLabel,
      @NonNull TextView tvTitleQuesLabel, @NonNull BottomCommitFeedbackBinding viewBottomCommitFeedback) {
    this.rootView = rootView;
    this.consMain = consMain;
    this.clQuesLabelContainer = clQuesLabelContainer;
    this.ivRightArrow = ivRightArrow;
    this.svFeedback = svFeedback;
    this.tvFeedbackIntroBadge = tvFeedbackIntroBadge;
    this.tvFeedbackIntroDesc = tvFeedbackIntroDesc;
    this.tvFeedbackIntroTitle = tvFeedbackIntroTitle;
    this.tvQuesLabel = tvQuesLabel;
    this.tvTitleQuesLabel = tvTitleQuesLabel;
    this.viewBottomCommitFeedback = viewBottomCommitFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; a given parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
    // Requires a non-null parent when true; addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the missing view's id here for the message.
    int id;
    missingId: {
      // Taken by cast, not lookup, so it cannot trigger the missing-view error; a root that is not
      // a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout consMain = (ConstraintLayout) rootView;

      id = R.id.clQuesLabelContainer;
      ConstraintLayout clQuesLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (clQuesLabelContainer == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.svFeedback;
      NestedScrollView svFeedback = ViewBindings.findChildViewById(rootView, id);
      if (svFeedback == null) {
        break missingId;
      }

      id = R.id.tvFeedbackIntroBadge;
      TextView tvFeedbackIntroBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackIntroBadge == null) {
        break missingId;
      }

      id = R.id.tvFeedbackIntroDesc;
      TextView tvFeedbackIntroDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackIntroDesc == null) {
        break missingId;
      }

      id = R.id.tvFeedbackIntroTitle;
      TextView tvFeedbackIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackIntroTitle == null) {
        break missingId;
      }

      id = R.id.tvQuesLabel;
      TextView tvQuesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesLabel == null) {
        break missingId;
      }

      id = R.id.tvTitleQuesLabel;
      TextView tvTitleQuesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQuesLabel == null) {
        break missingId;
      }

      id = R.id.viewBottomCommitFeedback;
      // Looked up as a plain View because only its binding is stored.
      View viewBottomCommitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomCommitFeedback == null) {
        break missingId;
      }
      // BottomCommitFeedbackBinding.bind checks the included layout's own required children and
      // may throw for them.
      BottomCommitFeedbackBinding binding_viewBottomCommitFeedback = BottomCommitFeedbackBinding.bind(viewBottomCommitFeedback);

      // Reached only when all nine lookups succeed; the root is passed twice, as rootView and as
      // consMain.
      return new UserFeedbackActivityBinding((ConstraintLayout) rootView, consMain,
          clQuesLabelContainer, ivRightArrow, svFeedback, tvFeedbackIntroBadge,
          tvFeedbackIntroDesc, tvFeedbackIntroTitle, tvQuesLabel, tvTitleQuesLabel,
          binding_viewBottomCommitFeedback);
    }
    // Resolves the id recorded before the break into a name such as
    // com.pellavia.yinji:id/svFeedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
