// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter as relocated (com.qxcchad) in the live SDK: the same adapter.
package com.qxcchad.library.adapter.base;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, K> {
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
