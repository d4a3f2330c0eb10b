/*
 * Binds the view_question_mine_note layout, a LinearLayout root with ten required children:
 * images, counts, a date, user details, a nested LinearLayout and an ExpandableTextView. inflate
 * builds the layout detached and then calls bind. bind resolves every child in a fixed order, and
 * the private constructor only stores the references, so every field is set once and never
 * reassigned. The first missing child stops the bind with an exception naming its resource ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_widget.expand.ExpandableTextView;

public final class QuestionMineNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final TextView collectNum;

  @NonNull
  public final TextView lockerBtn;

  @NonNull
  public final TextView noteDate;

  /**
   * This field is typed as the project's ExpandableTextView, so the view in the layout under
   * notes_content must be that class or a subclass.
   */
  @NonNull
  public final ExpandableTextView notesContent;

  /**
   * This is a LinearLayout nested inside the root, not the root itself.
   */
  @NonNull
  public final LinearLayout otherNote;

  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView zanImg;

  @NonNull
  public final TextView zanNum;

  private QuestionMineNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView collectImg,
      @NonNull TextView collectNum, @NonNull TextView lockerBtn, @NonNull TextView noteDate,
      @NonNull ExpandableTextView notesContent, @NonNull LinearLayout otherNote,
      @NonNull ImageView userHeadImg, @NonNull TextView userName, @NonNull ImageView zanImg,
      @NonNull TextView zanNum) {
    this.rootView = rootView;
    this.collectImg = collectImg;
    this.collectNum = collectNum;
    this.lockerBtn = lockerBtn;
    this.noteDate = noteDate;
    this.notesContent = notesContent;
    this.otherNote = otherNote;
    this.userHeadImg = userHeadImg;
    this.userName = userName;
    this.zanImg = zanImg;
    this.zanNum = zanNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionMineNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionMineNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null it supplies layout parameters for the new root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_question_mine_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionMineNoteBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the view that was not found.
    int id;
    missingId: {
      // Lookups follow the order of the constructor arguments: collect_img through zan_num. When
      // several children are absent, only the earliest in this order is reported.
      id = R.id.collect_img;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collect_num;
      TextView collectNum = ViewBindings.findChildViewById(rootView, id);
      if (collectNum == null) {
        break missingId;
      }

      id = R.id.locker_btn;
      TextView lockerBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockerBtn == null) {
        break missingId;
      }

      id = R.id.note_date;
      TextView noteDate = ViewBindings.findChildViewById(rootView, id);
      if (noteDate == null) {
        break missingId;
      }

      id = R.id.notes_content;
      // findChildViewById is generic, so its result is checked against the declared type only at
      // this assignment. A view of another class under notes_content throws ClassCastException
      // here rather than returning null.
      ExpandableTextView notesContent = ViewBindings.findChildViewById(rootView, id);
      if (notesContent == null) {
        break missingId;
      }

      id = R.id.other_note;
      // This must be a descendant of the root, because findChildViewById searches the root's
      // children and not the root itself.
      LinearLayout otherNote = ViewBindings.findChildViewById(rootView, id);
      if (otherNote == null) {
        break missingId;
      }

      id = R.id.user_head_img;
      ImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.zan_img;
      ImageView zanImg = ViewBindings.findChildViewById(rootView, id);
      if (zanImg == null) {
        break missingId;
      }

      id = R.id.zan_num;
      TextView zanNum = ViewBindings.findChildViewById(rootView, id);
      if (zanNum == null) {
        break missingId;
      }

      // The cast to LinearLayout is applied only after all ten lookups succeed, so a wrong root
      // type is reported last.
      return new QuestionMineNoteBinding((LinearLayout) rootView, collectImg, collectNum, lockerBtn,
          noteDate, notesContent, otherNote, userHeadImg, userName, zanImg, zanNum);
    }
    // For example, a layout lacking zan_num but having the other nine gets this far with id equal
    // to R.id.zan_num, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
