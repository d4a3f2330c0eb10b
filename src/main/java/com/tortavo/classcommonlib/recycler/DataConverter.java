/*
 * Base for turning a JSON string, set first with setJsonData, into MultipleItemEntity list items
 * in convert.
 */
package com.tortavo.classcommonlib.recycler;

import java.util.ArrayList;

public abstract class DataConverter {
    /**
     * Shared item list available to subclasses; it is created once and the reference never
     * changes.
     */
    protected final ArrayList<MultipleItemEntity> ENTITES = new ArrayList<>();
    private String mjsonData = null;

    protected String getJsonData() {
        return mjsonData;
    }

    public DataConverter setJsonData(String json) {
        mjsonData = json;
        return this;
    }

    public abstract ArrayList<MultipleItemEntity> convert();
}
