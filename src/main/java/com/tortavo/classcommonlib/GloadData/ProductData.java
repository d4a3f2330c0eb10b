package com.tortavo.classcommonlib.GloadData;

/**
 * One product of the live room's product card list (SCProductsFragment). type: 1 joint sale,
 * 2 promotion, 3 group buy.
 */
public class ProductData {
    private String id;
    private String name;
    private String imgUrl;
    private String buyNum;
    private String date;
    private String price;
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }
}
