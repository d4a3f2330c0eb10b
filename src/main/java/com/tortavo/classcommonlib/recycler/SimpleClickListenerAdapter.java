/*
 * Gives every click callback of SimpleClickListener an empty body, so a subclass overrides only
 * the events it handles and the rest do nothing.
 */
package com.tortavo.classcommonlib.recycler;

import android.view.View;

import com.qxcchad.library.adapter.base.BaseQuickAdapter;
import com.qxcchad.library.adapter.base.listener.SimpleClickListener;

public class SimpleClickListenerAdapter extends SimpleClickListener {
    /**
     * Empty: events a subclass does not override are ignored.
     */
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
