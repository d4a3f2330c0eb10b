// Stand-in for the live SDK's ProductBean (com.tortavo.classcommonlib.ui.product, not in the tree):
// one product of the live room's product list, read from a JSON array by field name.
package com.tortavo.classcommonlib.ui.product;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ProductBean {
    private String productName;
    private String productDesc;
    private String productPrice;
    private String productCount;
    private String productImgUrl;
    private String productDetailUrl;

    public static List<ProductBean> formatListByJson(String json) {
        return JSON.parseArray(json, ProductBean.class);
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public String getProductDetailUrl() {
        return productDetailUrl;
    }

    public void setProductDetailUrl(String productDetailUrl) {
        this.productDetailUrl = productDetailUrl;
    }
}
