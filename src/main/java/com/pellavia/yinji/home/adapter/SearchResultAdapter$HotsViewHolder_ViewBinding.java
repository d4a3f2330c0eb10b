/*
 * ButterKnife binder for the hot-search row. It fills the holder's title and chip container from
 * the row view and clears both again in unbind.
 */
package com.pellavia.yinji.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.pellavia.yinji.R;

public final class SearchResultAdapter$HotsViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.HotsViewHolder target;

  @UiThread
  public SearchResultAdapter$HotsViewHolder_ViewBinding(SearchResultAdapter.HotsViewHolder target,
      View source) {
    this.target = target;

    // These lookups throw if an id is missing or the view's type does not match, so a layout
    // change surfaces when the holder is built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fblHot = Utils.findRequiredViewAsType(source, R.id.fbl_hot, "field 'fblHot'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.HotsViewHolder target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.fblHot = null;
  }
}
