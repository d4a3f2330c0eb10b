package com.tortavo.classcommonlib.recycler;

import com.qxcchad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;

/**
 * One row of a MutipleRecyclerAdapter: its item type (which layout it uses) and named fields,
 * such as "item" for the bean it shows.
 */
public class MultipleItemEntity implements MultiItemEntity {
    private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();
    private int itemType;

    MultipleItemEntity(int itemType, LinkedHashMap<Object, Object> fields) {
        this.itemType = itemType;
        FIELDS.putAll(fields);
    }

    public static MultipleItemEntityBuilder builder() {
        return new MultipleItemEntityBuilder();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        return (T) FIELDS.get(key);
    }
}
