/*
 * ButterKnife binder for the search history row. It fills the holder's title, delete icon and chip
 * container from the row view, and unbind clears them again.
 */
package com.pellavia.yinji.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.pellavia.yinji.R;

public final class SearchResultAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.HistoryViewHolder target;

  @UiThread
  public SearchResultAdapter$HistoryViewHolder_ViewBinding(
      SearchResultAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the layout or the view has another type,
    // construction throws instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDelet = Utils.findRequiredViewAsType(source, R.id.iv_delet, "field 'ivDelet'", ImageView.class);
    target.fblHistory = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'fblHistory'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.HistoryViewHolder target = this.target;
    // Unbinding works only once; a second call throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the inflated views alive after unbinding.
    target.tvTitle = null;
    target.ivDelet = null;
    target.fblHistory = null;
  }
}
