package com.pellavia.yinji.new_enum;

/**
 * Product kinds of the course detail and order pages.
 */
public enum ProductType {
    Course(1),
    BOOK(2);

    private final int type;

    ProductType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
