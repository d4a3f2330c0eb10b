/*
 * Fluent builder that collects an item type and named fields in insertion order; its
 * package-private constructor means callers outside the package start from
 * MultipleItemEntity.builder().
 */
package com.tortavo.classcommonlib.recycler;

import java.util.LinkedHashMap;

public class MultipleItemEntityBuilder {
    private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();
    /**
     * Stays 0 when setItemType is never called.
     */
    private int itemType;

    MultipleItemEntityBuilder() {
    }

    public final MultipleItemEntityBuilder setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    /**
     * A repeated key replaces the earlier value but keeps its original position in the map.
     */
    public final MultipleItemEntityBuilder setField(Object key, Object value) {
        FIELDS.put(key, value);
        return this;
    }

    /**
     * The entity copies FIELDS into its own map, so later setField calls here do not change
     * entities already built.
     */
    public final MultipleItemEntity build() {
        return new MultipleItemEntity(itemType, FIELDS);
    }
}
