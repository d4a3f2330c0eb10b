package com.tortavo.classcommonlib.recycler;

import android.view.View;

import com.qxcchad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * Base of the SDK's list adapters: rows are MultipleItemEntity, each type registered with
 * addItemType(type, layout); subclasses bind in convert.
 */
public class MutipleRecyclerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    protected MutipleRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return new MultipleViewHolder(view);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
    }
}
