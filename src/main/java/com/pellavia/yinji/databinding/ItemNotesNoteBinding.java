/*
 * Holds typed references to the root and sixteen child views of the item_notes_note layout. The
 * views come either from inflate, which creates the tree and may add it to a parent, or from bind,
 * which takes an existing root and finds each child by id. bind checks the sixteen ids one after
 * another and throws a NullPointerException naming the first one that is absent. Only when all are
 * present does it build the holder, with the root cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_widget.expand.ExpandableTextView;

@SuppressWarnings({"UnnecessaryInitializer", "unused"})
public final class ItemNotesNoteBinding implements ViewBinding {
  // getRoot returns this view, and bind gets it by casting rather than by lookup.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final LinearLayout collectLay;

  @NonNull
  public final TextView collectNum;

  @NonNull
  public final TextView detailArrow;

  // Found by id under the root, unlike the root itself, even though both are ConstraintLayout.
  @NonNull
  public final ConstraintLayout detailLay;

  @NonNull
  public final TextView detailSeeTxt;

  @NonNull
  public final TextView drawer;

  @NonNull
  public final TextView noteDate;

  // Typed as ExpandableTextView. The lookup in bind is generic, so any other view type under
  // notes_content fails with a ClassCastException at that assignment.
  @NonNull
  public final ExpandableTextView notesContent;

  // Declared as a plain View, so any view type under title_line is accepted.
  @NonNull
  public final View titleLine;

  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userPropertyLay;

  @NonNull
  public final TextView zan;

  @NonNull
  public final ImageView zanImg;

  @NonNull
  public final LinearLayout zanLay;

  // Private, so instances come only from bind, after every view has been found.
  private ItemNotesNoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView collectImg,
      @NonNull LinearLayout collectLay, @NonNull TextView collectNum,
      @NonNull TextView detailArrow, @NonNull ConstraintLayout detailLay,
      @NonNull TextView detailSeeTxt, @NonNull TextView drawer, @NonNull TextView noteDate,
      @NonNull ExpandableTextView notesContent, @NonNull View titleLine,
      @NonNull ImageView userHeadImg, @NonNull TextView userName,
      @NonNull LinearLayout userPropertyLay, @NonNull TextView zan, @NonNull ImageView zanImg,
      @NonNull LinearLayout zanLay) {
    this.rootView = rootView;
    this.collectImg = collectImg;
    this.collectLay = collectLay;
    this.collectNum = collectNum;
    this.detailArrow = detailArrow;
    this.detailLay = detailLay;
    this.detailSeeTxt = detailSeeTxt;
    this.drawer = drawer;
    this.noteDate = noteDate;
    this.notesContent = notesContent;
    this.titleLine = titleLine;
    this.userHeadImg = userHeadImg;
    this.userName = userName;
    this.userPropertyLay = userPropertyLay;
    this.zan = zan;
    this.zanImg = zanImg;
    this.zanLay = zanLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotesNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotesNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull
    View root = inflater.inflate(R.layout.item_notes_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotesNoteBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is updated before each lookup, so a break leaves it on the view that failed. With both
    // drawer and zan missing, the check order reports drawer.
    missingId: {
      id = R.id.collect_img;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collect_lay;
      LinearLayout collectLay = ViewBindings.findChildViewById(rootView, id);
      if (collectLay == null) {
        break missingId;
      }

      id = R.id.collect_num;
      TextView collectNum = ViewBindings.findChildViewById(rootView, id);
      if (collectNum == null) {
        break missingId;
      }

      id = R.id.detail_arrow;
      TextView detailArrow = ViewBindings.findChildViewById(rootView, id);
      if (detailArrow == null) {
        break missingId;
      }

      id = R.id.detail_lay;
      ConstraintLayout detailLay = ViewBindings.findChildViewById(rootView, id);
      if (detailLay == null) {
        break missingId;
      }

      id = R.id.detail_see_txt;
      TextView detailSeeTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailSeeTxt == null) {
        break missingId;
      }

      id = R.id.drawer;
      TextView drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.note_date;
      TextView noteDate = ViewBindings.findChildViewById(rootView, id);
      if (noteDate == null) {
        break missingId;
      }

      id = R.id.notes_content;
      ExpandableTextView notesContent = ViewBindings.findChildViewById(rootView, id);
      if (notesContent == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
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

      id = R.id.user_property_lay;
      LinearLayout userPropertyLay = ViewBindings.findChildViewById(rootView, id);
      if (userPropertyLay == null) {
        break missingId;
      }

      id = R.id.zan;
      TextView zan = ViewBindings.findChildViewById(rootView, id);
      if (zan == null) {
        break missingId;
      }

      id = R.id.zan_img;
      ImageView zanImg = ViewBindings.findChildViewById(rootView, id);
      if (zanImg == null) {
        break missingId;
      }

      id = R.id.zan_lay;
      LinearLayout zanLay = ViewBindings.findChildViewById(rootView, id);
      if (zanLay == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root cast is the last step that can
      // fail, with a ClassCastException if the layout's root is of another type.
      return new ItemNotesNoteBinding((ConstraintLayout) rootView, collectImg, collectLay,
          collectNum, detailArrow, detailLay, detailSeeTxt, drawer, noteDate, notesContent,
          titleLine, userHeadImg, userName, userPropertyLay, zan, zanImg, zanLay);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
