/*
 * Declares the binding type for header_knowledge3, with fifteen final view fields for the header's
 * text, image, layout and list views. Each inflate and bind overload either supplies the library's
 * default component or takes one explicitly. Every overload ends in a library call with the layout
 * id, which builds the concrete binding whose constructor fills the fields.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.header_knowledge3, the header of the knowledge list.
 */
public abstract class HeaderKnowledgeBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so a view removed from the layout
   * needs its field and its parameter removed too.
   */
  @NonNull
  public final TextView tvShareEnrollment;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final ImageView ivTeacherAvatar;

  @NonNull
  public final TextView tvRemainDays;

  @NonNull
  public final LinearLayout llStudyActions;

  @NonNull
  public final LinearLayout llPreparation;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final TextView tvGroupAction;

  @NonNull
  public final View vItemDivider;

  @NonNull
  public final LinearLayout llLearningMaterials;

  @NonNull
  public final View vKnowledgeHeaderBottomSpace;

  @NonNull
  public final RecyclerView rvChapterLocation;

  /**
   * The parameters follow the same order as the implementation's slots 1 to 15; reordering them
   * would hand a view to the wrong field or fail a cast.
   */
  protected HeaderKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvShareEnrollment,
      TextView tvCourseName,
      LinearLayout llTeacher,
      TextView tvTeacherName,
      ImageView ivTeacherAvatar,
      TextView tvRemainDays,
      LinearLayout llStudyActions,
      LinearLayout llPreparation,
      LinearLayout llGroup,
      ImageView ivGroupIcon,
      TextView tvGroupAction,
      View vItemDivider,
      LinearLayout llLearningMaterials,
      View vKnowledgeHeaderBottomSpace,
      RecyclerView rvChapterLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvShareEnrollment = tvShareEnrollment;
    this.tvCourseName = tvCourseName;
    this.llTeacher = llTeacher;
    this.tvTeacherName = tvTeacherName;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.tvRemainDays = tvRemainDays;
    this.llStudyActions = llStudyActions;
    this.llPreparation = llPreparation;
    this.llGroup = llGroup;
    this.ivGroupIcon = ivGroupIcon;
    this.tvGroupAction = tvGroupAction;
    this.vItemDivider = vItemDivider;
    this.llLearningMaterials = llLearningMaterials;
    this.vKnowledgeHeaderBottomSpace = vKnowledgeHeaderBottomSpace;
    this.rvChapterLocation = rvChapterLocation;
  }

  @NonNull
  public static HeaderKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so both paths
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned binding's root is the inflated header rather than the
    // parent.
    return ViewDataBinding.<HeaderKnowledgeBinding>inflateInternal(inflater, R.layout.header_knowledge3, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HeaderKnowledgeBinding>inflateInternal(inflater, R.layout.header_knowledge3, null, false, component);
  }

  public static HeaderKnowledgeBinding bind(@NonNull View view) {
    // Uses the default component; the view must already be the root of header_knowledge3.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderKnowledgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create, and the result is cast to this
    // type.
    return (HeaderKnowledgeBinding)bind(component, view, R.layout.header_knowledge3);
  }
}
