/*
 * Holds typed references to the ticket screen's views. inflate builds the layout and hands its
 * root to bind. bind looks up the add button and the ticket list by id, and only when both exist
 * does it call the private constructor. Callers then read btnAdd and rcTickets directly and put
 * getRoot() on screen.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ActivityMyTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView rcTickets;

  private ActivityMyTicketBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull RecyclerView rcTickets) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rcTickets = rcTickets;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view. Attaching is done separately below, so bind always receives the inflated
    // root rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_my_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTicketBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of this block, skipping the constructor.
    // Checks run top to bottom, so if both views are absent the error names btn_add.
    missingId: {
      Button btnAdd = ViewBindings.findChildViewById(rootView, R.id.btn_add);
      if (btnAdd == null) {
        id = R.id.btn_add;
        break missingId;
      }

      RecyclerView rcTickets = ViewBindings.findChildViewById(rootView, R.id.rc_tickets);
      if (rcTickets == null) {
        id = R.id.rc_tickets;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityMyTicketBinding((RelativeLayout) rootView, btnAdd, rcTickets);
    }
    // Only the breaks reach this line, so id is always set. getResourceName turns the numeric id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
