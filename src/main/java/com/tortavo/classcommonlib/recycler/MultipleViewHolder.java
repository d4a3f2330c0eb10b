/*
 * The row holder MutipleRecyclerAdapter creates; it adds nothing to BaseViewHolder.
 */
package com.tortavo.classcommonlib.recycler;

import android.view.View;

import com.qxcchad.library.adapter.base.BaseViewHolder;

public class MultipleViewHolder extends BaseViewHolder {

    public MultipleViewHolder(View view) {
        super(view);
    }
}
