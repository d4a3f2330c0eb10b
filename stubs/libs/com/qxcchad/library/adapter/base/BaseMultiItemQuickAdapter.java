// Stand-in for BaseRecyclerViewAdapterHelper 2.x (relocated in the QXC SDK as com.qxcchad.library.adapter.base):
// an adapter whose items choose their layout by getItemType().
package com.qxcchad.library.adapter.base;

import android.util.SparseIntArray;

import com.qxcchad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
