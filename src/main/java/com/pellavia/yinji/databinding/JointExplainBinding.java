/*
 * Finds the four required TextViews of the view_joint_explain layout and keeps them, with the
 * LinearLayout root, in final fields. inflate creates the view tree and passes it to bind, and
 * bind either returns a complete binding or throws naming the first missing view.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

/**
 * A view binding class for instances of the {@code view_joint_explain} layout file.
 */
public final class JointExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** ID: {@code tvAssistantTopic} */
  @NonNull
  public final TextView assistantTopic;
  /** ID: {@code tvCourseCharacteristics} */
  @NonNull
  public final TextView courseCharacteristics;
  /** ID: {@code tvDiscountExplain} */
  @NonNull
  public final TextView discountExplain;
  /** ID: {@code tvTopic} */
  @NonNull
  public final TextView topic;

  private JointExplainBinding(@NonNull LinearLayout rootView, @NonNull TextView assistantTopic,
                              @NonNull TextView courseCharacteristics, @NonNull TextView discountExplain,
                              @NonNull TextView topic) {
    this.rootView = rootView;
    this.assistantTopic = assistantTopic;
    this.courseCharacteristics = courseCharacteristics;
    this.discountExplain = discountExplain;
    this.topic = topic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JointExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointExplainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the returned view; the manual addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_joint_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointExplainBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block knows which id failed.
    int id;
    // Each null lookup breaks here to the shared throw; lookups run in field order, so
    // tvAssistantTopic is reported first if several are missing.
    missingId: {
      id = R.id.tvAssistantTopic;
      TextView assistantTopic = ViewBindings.findChildViewById(rootView, id);
      if (assistantTopic == null) {
        break missingId;
      }

      id = R.id.tvCourseCharacteristics;
      TextView courseCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (courseCharacteristics == null) {
        break missingId;
      }

      id = R.id.tvDiscountExplain;
      TextView discountExplain = ViewBindings.findChildViewById(rootView, id);
      if (discountExplain == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new JointExplainBinding((LinearLayout) rootView, assistantTopic,
              courseCharacteristics, discountExplain, topic);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
