/*
 * Holds direct references to the views of the permission dialog layout: a root LinearLayout, the
 * yes and no buttons, a describe area, and rows for calendar, camera, phone, record audio and
 * save. Each row has an icon, and every row except save also has two texts. fromView looks up each
 * child by id in a fixed order and builds the binding only when all of them are present; otherwise
 * it throws with the resource name of the first id that is missing. Both inflate overloads inflate
 * R.layout.dialog_permission detached and send the result through fromView.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class DialogPermissionBinding implements ViewBinding {
  /**
   * The root is the view handed to fromView itself, not a child found by id, and is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final TextView calendarText1;

  @NonNull
  public final TextView calendarText2;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final TextView cameraText1;

  @NonNull
  public final TextView cameraText2;

  @NonNull
  public final RelativeLayout calendarLayout;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final LinearLayout describeLayout;

  @NonNull
  public final TextView noButton;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final RelativeLayout recordAudioLayout;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final TextView yesButton;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneText1;

  @NonNull
  public final TextView phoneText2;

  @NonNull
  public final ImageView recordAudioIcon;

  @NonNull
  public final TextView recordAudioText1;

  @NonNull
  public final TextView recordAudioText2;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView mainText1;

  @NonNull
  public final TextView mainText2;

  @NonNull
  public final TextView inquirePermissionText;

  /**
   * Private and called only at the end of fromView after every lookup has succeeded, so each field
   * receives a view that was checked for null.
   */
  private DialogPermissionBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView calendarIcon,
      @NonNull TextView calendarText1, @NonNull TextView calendarText2,
      @NonNull ImageView cameraIcon, @NonNull TextView cameraText1, @NonNull TextView cameraText2,
      @NonNull RelativeLayout calendarLayout, @NonNull RelativeLayout cameraLayout,
      @NonNull LinearLayout describeLayout, @NonNull TextView noButton,
      @NonNull RelativeLayout phoneLayout, @NonNull RelativeLayout recordAudioLayout,
      @NonNull RelativeLayout saveLayout, @NonNull TextView yesButton, @NonNull ImageView phoneIcon,
      @NonNull TextView phoneText1, @NonNull TextView phoneText2,
      @NonNull ImageView recordAudioIcon, @NonNull TextView recordAudioText1,
      @NonNull TextView recordAudioText2, @NonNull ImageView saveIcon, @NonNull TextView mainText1,
      @NonNull TextView mainText2, @NonNull TextView inquirePermissionText) {
    this.rootLayout = rootLayout;
    this.calendarIcon = calendarIcon;
    this.calendarText1 = calendarText1;
    this.calendarText2 = calendarText2;
    this.cameraIcon = cameraIcon;
    this.cameraText1 = cameraText1;
    this.cameraText2 = cameraText2;
    this.calendarLayout = calendarLayout;
    this.cameraLayout = cameraLayout;
    this.describeLayout = describeLayout;
    this.noButton = noButton;
    this.phoneLayout = phoneLayout;
    this.recordAudioLayout = recordAudioLayout;
    this.saveLayout = saveLayout;
    this.yesButton = yesButton;
    this.phoneIcon = phoneIcon;
    this.phoneText1 = phoneText1;
    this.phoneText2 = phoneText2;
    this.recordAudioIcon = recordAudioIcon;
    this.recordAudioText1 = recordAudioText1;
    this.recordAudioText2 = recordAudioText2;
    this.saveIcon = saveIcon;
    this.mainText1 = mainText1;
    this.mainText2 = mainText2;
    this.inquirePermissionText = inquirePermissionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that fromView was given, which is also the view inflate adds to the
    // parent when asked to attach.
    return rootLayout;
  }

  @NonNull
  public static DialogPermissionBinding fromView(@NonNull View view) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing id and skips
    // the return. Reaching the return means all 24 children were found.
    missingId: {
      id = R.id.calendar_permission_icon;
      // The result is assigned to an ImageView, so a view with this id but of another type throws
      // ClassCastException instead of taking the missing-view path.
      ImageView calendarIcon = ViewBindings.findChildViewById(view, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.calendar_text1;
      TextView calendarText1 = ViewBindings.findChildViewById(view, id);
      if (calendarText1 == null) {
        break missingId;
      }

      id = R.id.calendar_text2;
      TextView calendarText2 = ViewBindings.findChildViewById(view, id);
      if (calendarText2 == null) {
        break missingId;
      }

      id = R.id.camera_permission_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(view, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.camera_text1;
      TextView cameraText1 = ViewBindings.findChildViewById(view, id);
      if (cameraText1 == null) {
        break missingId;
      }

      id = R.id.camera_text2;
      TextView cameraText2 = ViewBindings.findChildViewById(view, id);
      if (cameraText2 == null) {
        break missingId;
      }

      // The order of the checks decides which id is reported when several are missing. For
      // example, if dialog_permission_calendar_ly and dialog_permission_no are both absent, only
      // the calendar layout id appears in the message, because it is checked first.
      id = R.id.dialog_permission_calendar_ly;
      RelativeLayout calendarLayout = ViewBindings.findChildViewById(view, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.dialog_permission_camera_ly;
      RelativeLayout cameraLayout = ViewBindings.findChildViewById(view, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.dialog_permission_describe;
      LinearLayout describeLayout = ViewBindings.findChildViewById(view, id);
      if (describeLayout == null) {
        break missingId;
      }

      id = R.id.dialog_permission_no;
      TextView noButton = ViewBindings.findChildViewById(view, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.dialog_permission_phone_ly;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(view, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.dialog_permission_record_audio;
      RelativeLayout recordAudioLayout = ViewBindings.findChildViewById(view, id);
      if (recordAudioLayout == null) {
        break missingId;
      }

      id = R.id.dialog_permission_save_ly;
      RelativeLayout saveLayout = ViewBindings.findChildViewById(view, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.dialog_permission_yes;
      TextView yesButton = ViewBindings.findChildViewById(view, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.phone_permission_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(view, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_text1;
      TextView phoneText1 = ViewBindings.findChildViewById(view, id);
      if (phoneText1 == null) {
        break missingId;
      }

      id = R.id.phone_text2;
      TextView phoneText2 = ViewBindings.findChildViewById(view, id);
      if (phoneText2 == null) {
        break missingId;
      }

      id = R.id.record_audio_permission_icon;
      ImageView recordAudioIcon = ViewBindings.findChildViewById(view, id);
      if (recordAudioIcon == null) {
        break missingId;
      }

      id = R.id.record_audio_text1;
      TextView recordAudioText1 = ViewBindings.findChildViewById(view, id);
      if (recordAudioText1 == null) {
        break missingId;
      }

      id = R.id.record_audio_text2;
      TextView recordAudioText2 = ViewBindings.findChildViewById(view, id);
      if (recordAudioText2 == null) {
        break missingId;
      }

      id = R.id.save_permission_icon;
      ImageView saveIcon = ViewBindings.findChildViewById(view, id);
      if (saveIcon == null) {
        break missingId;
      }

      // The ids text1 and text2 are stored as mainText1 and mainText2; only the field names differ
      // from the ids.
      id = R.id.text1;
      TextView mainText1 = ViewBindings.findChildViewById(view, id);
      if (mainText1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView mainText2 = ViewBindings.findChildViewById(view, id);
      if (mainText2 == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means every required child exists.
      id = R.id.tvInquirePermission;
      TextView inquirePermissionText = ViewBindings.findChildViewById(view, id);
      if (inquirePermissionText == null) {
        break missingId;
      }

      // Casts the root itself to LinearLayout. A layout whose top view is another type passes
      // every lookup above and then fails here with ClassCastException.
      return new DialogPermissionBinding((LinearLayout) view, calendarIcon, calendarText1,
          calendarText2, cameraIcon, cameraText1, cameraText2, calendarLayout, cameraLayout,
          describeLayout, noButton, phoneLayout, recordAudioLayout, saveLayout, yesButton, phoneIcon,
          phoneText1, phoneText2, recordAudioIcon, recordAudioText1, recordAudioText2, saveIcon,
          mainText1, mainText2, inquirePermissionText);
    }
    // id holds the last value assigned before the break, and getResourceName turns that number
    // into the full resource name used in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated layout rather than the parent.
    // A parent that is given still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binds the freshly inflated tree, so a layout that lacks any required id fails here with the
    // message built in fromView.
    return DialogPermissionBinding.fromView(root);
  }
}
