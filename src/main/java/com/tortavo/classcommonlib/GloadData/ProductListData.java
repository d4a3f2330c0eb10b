/*
 * One eagerly created shared list; getProductListDataList returns the live list itself, so callers
 * fill or clear it in place and isEmpty reflects those changes at once.
 */
package com.tortavo.classcommonlib.GloadData;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's current product list (see ProductData).
 */
public class ProductListData {
    private static final ProductListData instance = new ProductListData();
    private final List<ProductData> productListDataList = new ArrayList<>();

    public static ProductListData getInstance() {
        return instance;
    }

    public List<ProductData> getProductListDataList() {
        return productListDataList;
    }

    public boolean isEmpty() {
        return productListDataList.isEmpty();
    }
}
