package com.tortavo.classcommonlib.GloadData;

/**
 * What a LiveCallbackGlobal event carries, e.g. the product clicked.
 */
public class LiveCallbackData {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
