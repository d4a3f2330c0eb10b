/*
 * Looks up the three views of one MyThirdAdapter row by resource id and stores them in the
 * holder's fields, then clears those fields again in unbind. The constructor does the binding, and
 * unbind works only once: a second call finds target already null and throws.
 */
package com.pellavia.yinji.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class MyThirdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyThirdAdapter.ViewHolder target;

  @UiThread
  public MyThirdAdapter$ViewHolder_ViewBinding(MyThirdAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from the source view or the view
    // found is not of the requested class; the quoted field name goes into that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
  }

  @Override
  public void unbind() {
    MyThirdAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvNick = null;
    target.tvUnbind = null;
  }
}
