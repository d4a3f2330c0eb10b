/*
 * Binds the live item layout, R.layout.item_live3, to fifteen public fields: thirteen views, a
 * nested DocumentSectionBinding and the root itself. The inflate overloads load the layout and
 * hand the root to bind. bind looks up fourteen children in order and turns the first missing one
 * into an error. One child, iclDocument, is passed on to DocumentSectionBinding.bind so that its
 * own views get a binding. The constructor runs only once every check has passed.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class LiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout liveContainer;

  @NonNull
  public final LinearLayout contentGroup;

  /**
   * A nested binding rather than a view: it wraps the iclDocument child, so the views inside it
   * are reached through this object and not through fields here.
   */
  @NonNull
  public final DocumentSectionBinding documentSection;

  @NonNull
  public final LinearLayout documentContainer;

  @NonNull
  public final LinearLayout evaluationContainer;

  /**
   * Same object as rootView and getRoot(); bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Only the list view itself is held; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final TextView knowledgeInfoText;

  @NonNull
  public final TextView knowledgeNameText;

  @NonNull
  public final TextView knowledgeStatusText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView sectionTypeText;

  /**
   * Bound to vLine; dividerLine2 below is bound to vLine2.
   */
  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  private LiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout liveContainer, @NonNull LinearLayout contentGroup,
      @NonNull DocumentSectionBinding documentSection, @NonNull LinearLayout documentContainer,
      @NonNull LinearLayout evaluationContainer, @NonNull ConstraintLayout layoutRoot,
      @NonNull RecyclerView evaluationList, @NonNull TextView knowledgeInfoText,
      @NonNull TextView knowledgeNameText, @NonNull TextView knowledgeStatusText,
      @NonNull TextView orderText, @NonNull TextView reviewText, @NonNull TextView sectionTypeText,
      @NonNull View dividerLine1, @NonNull View dividerLine2) {
    this.rootView = rootView;
    this.liveContainer = liveContainer;
    this.contentGroup = contentGroup;
    this.documentSection = documentSection;
    this.documentContainer = documentContainer;
    this.evaluationContainer = evaluationContainer;
    this.layoutRoot = layoutRoot;
    this.evaluationList = evaluationList;
    this.knowledgeInfoText = knowledgeInfoText;
    this.knowledgeNameText = knowledgeNameText;
    this.knowledgeStatusText = knowledgeStatusText;
    this.orderText = orderText;
    this.reviewText = reviewText;
    this.sectionTypeText = sectionTypeText;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose, with parent used only for layout params. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_live3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break carries control past the return to the throw below, with id still naming the failed
    // lookup.
    missingId: {
      id = R.id.clLiveContainer;
      ConstraintLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.iclDocument;
      // Looked up as a plain View because it is only handed to DocumentSectionBinding.bind.
      View iclDocument = ViewBindings.findChildViewById(rootView, id);
      if (iclDocument == null) {
        break missingId;
      }
      // This call sits outside the null checks, and anything it throws propagates as is. A view
      // missing inside the included section is therefore not reported by this method's message.
      DocumentSectionBinding documentSection = DocumentSectionBinding.bind(iclDocument);

      id = R.id.llDocument;
      LinearLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.llEvaluation;
      LinearLayout evaluationContainer = ViewBindings.findChildViewById(rootView, id);
      if (evaluationContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, before the
      // remaining IDs are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.rvEvaluation;
      RecyclerView evaluationList = ViewBindings.findChildViewById(rootView, id);
      if (evaluationList == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeInfo;
      TextView knowledgeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeInfoText == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeName;
      TextView knowledgeNameText = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeNameText == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeStatus;
      TextView knowledgeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeStatusText == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.tvSectionType;
      TextView sectionTypeText = ViewBindings.findChildViewById(rootView, id);
      if (sectionTypeText == null) {
        break missingId;
      }

      // vLine and vLine2 are separate IDs; if both are missing, only id/vLine is reported because
      // it is checked first.
      id = R.id.vLine;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups and the nested bind succeeded.
      return new LiveItemBinding((ConstraintLayout) rootView, liveContainer, contentGroup,
          documentSection, documentContainer, evaluationContainer, layoutRoot, evaluationList,
          knowledgeInfoText, knowledgeNameText, knowledgeStatusText, orderText, reviewText,
          sectionTypeText, dividerLine1, dividerLine2);
    }
    // Example message: "Missing required view with ID: com.pellavia.yinji:id/rvEvaluation".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException stands for a missing view here, so a caller that wants to tolerate one
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
