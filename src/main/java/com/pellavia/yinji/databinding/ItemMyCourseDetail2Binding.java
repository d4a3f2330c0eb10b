/*
 * Holds the views of the my course detail item, whose root is a FrameLayout. inflate inflates
 * without attaching, optionally adds the root to the parent, and always finishes in bind. bind
 * checks each child id in a fixed order and builds the binding only when every one is found. The
 * root itself also fills the container field.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ItemMyCourseDetail2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivImage;

  /**
   * container is the root view itself, not a child, so this field and getRoot() return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final TextView sectionDuration;

  @NonNull
  public final LinearLayout sectionDurationLay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTime;

  private ItemMyCourseDetail2Binding(@NonNull FrameLayout rootView, @NonNull Button btnPlay,
      @NonNull ImageView ivDownload, @NonNull ImageView ivImage, @NonNull FrameLayout container,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout rlOrder,
      @NonNull TextView sectionDuration, @NonNull LinearLayout sectionDurationLay,
      @NonNull TextView tvName, @NonNull TextView tvReview, @NonNull TextView tvTeacher,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.ivDownload = ivDownload;
    this.ivImage = ivImage;
    this.container = container;
    this.llHeader = llHeader;
    this.rlOrder = rlOrder;
    this.sectionDuration = sectionDuration;
    this.sectionDurationLay = sectionDurationLay;
    this.tvName = tvName;
    this.tvReview = tvReview;
    this.tvTeacher = tvTeacher;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCourseDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. The root takes the parent's layout params but is added only when
   * attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static ItemMyCourseDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_course_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching. On a miss, the break leaves id naming the
   * missing view, and the thrown NullPointerException reports it. The order of the lookups below
   * decides which missing view is reported when several are absent.
   */
  @NonNull
  public static ItemMyCourseDetail2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, and the cast throws ClassCastException
      // if rootView is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rl_order;
      RelativeLayout rlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOrder == null) {
        break missingId;
      }

      id = R.id.section_duration;
      TextView sectionDuration = ViewBindings.findChildViewById(rootView, id);
      if (sectionDuration == null) {
        break missingId;
      }

      id = R.id.section_duration_lay;
      LinearLayout sectionDurationLay = ViewBindings.findChildViewById(rootView, id);
      if (sectionDurationLay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMyCourseDetail2Binding((FrameLayout) rootView, btnPlay, ivDownload, ivImage,
          container, llHeader, rlOrder, sectionDuration, sectionDurationLay, tvName, tvReview,
          tvTeacher, tvTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
