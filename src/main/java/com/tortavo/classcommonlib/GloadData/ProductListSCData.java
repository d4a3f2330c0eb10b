/*
 * Holds one shared list of parsed product entries and fills it from a JSON response. The static
 * parse method reads the object's "code" and, only when it is 0, turns each element of "data.list"
 * into a ProductSCData through ProductSCData.parse. Elements that come back null are skipped.
 * Every exit path, including a null input and a thrown exception, ends by handing its list to
 * addCourseList, so the shared instance always holds whatever was collected. Readers then use
 * getInstance() together with the getters, isEmpty or clean.
 */
package com.tortavo.classcommonlib.GloadData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.log.KLog;

import java.util.ArrayList;
import java.util.List;

public class ProductListSCData {

    /**
     * Created eagerly; the constructor is public, so other instances can exist, but the static
     * methods only ever touch this one.
     */
    private static ProductListSCData instance = new ProductListSCData();
    private List<ProductSCData> productListDataList;

    public ProductListSCData() {
        productListDataList = new ArrayList<>();
    }

    /**
     * Replaces the stored reference instead of appending, so the caller's list becomes the shared
     * one.
     */
    public static void addCourseList(List<ProductSCData> productListDataList) {
        ProductListSCData.getInstance().productListDataList = productListDataList;
    }

    public static ProductListSCData getInstance() {
        return instance;
    }

    public static void parse(String json) {

        KLog.d("ProductSCData: json = " + json);

        List<ProductSCData> productSCDataList = new ArrayList<>();
        if(json == null) {
            addCourseList(productSCDataList);
            return;
        }

        try {
            JSONObject result;
            result = JSON.parseObject(json);
            // A missing "code" makes the Integer unboxing throw, which leads to the catch and an
            // empty list.
            int code = result.getInteger("code");
            if (code == 0) {
                JSONObject data = result.getJSONObject("data");
                if (data != null) {
                    JSONArray productListData = data.getJSONArray("list");
                    // A missing "list" under a present "data" throws here, so the catch stores an
                    // empty list.
                    for (int i = 0; i < productListData.size(); i++) {
                        KLog.d("ProductSCData: index = " + i);
                        ProductSCData productSCData = ProductSCData.parse(productListData.getJSONObject(i));
                        if (productSCData != null) {
                            productSCDataList.add(productSCData);
                        }
                    }
                }
            }
            addCourseList(productSCDataList);
        } catch (Exception e) {
            e.printStackTrace();
            // Items parsed before the failure are kept, so a bad element partway through still
            // leaves a partial list.
            addCourseList(productSCDataList);
        }

    }

    /**
     * Clears in place, which also empties any list a caller passed to addCourseList.
     */
    public void clean() {
        if (productListDataList != null) {
            productListDataList.clear();
        }
    }

    public List<ProductSCData> getProductListDataList() {
        return productListDataList;
    }

    public boolean isEmpty() {
        return productListDataList == null || productListDataList.size() == 0;
    }
}
