/*
 * Holds one coupon entry: start and expiry values, a status, an id, a nested CouponBean with the
 * coupon's own details, and a select flag. Both classes implement Serializable, so a whole entry,
 * including its coupon, can be written with Java serialization.
 */
package com.pellavia.yinji.home.moudle;

import java.io.Serializable;

public class CouponsEntity implements Serializable{

    /**
     * Dates are longs that default to 0; nothing here checks that startDate comes before
     * expiredDate or converts either one.
     */
    private long startDate;
    private long expiredDate;
    private CouponBean coupon;
    private int status;
    private String id;


    /**
     * Defaults to false and changes only through setSelect; no other member in this class reads
     * it.
     */
    private boolean select;

    public long getStartDate() {
        return startDate;
    }

    public long getExpiredDate() {
        return expiredDate;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public int getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setExpiredDate(long expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Must stay Serializable: the outer class holds a CouponBean field, so serializing a
     * CouponsEntity with a non-null coupon would otherwise throw NotSerializableException.
     */
    public static class CouponBean implements Serializable{

        private String id;
        private String name;
        private String type;
        private String uesDesc;
        private String reachDesc;
        /**
         * discount and deduction are doubles that default to 0.0; nothing here applies them to a
         * price.
         */
        private double discount;
        private double deduction;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUesDesc() {
            return uesDesc;
        }

        public String getReachDesc() {
            return reachDesc;
        }

        public double getDiscount() {
            return discount;
        }

        public double getDeduction() {
            return deduction;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUesDesc(String uesDesc) {
            this.uesDesc = uesDesc;
        }

        public void setReachDesc(String reachDesc) {
            this.reachDesc = reachDesc;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setDeduction(double deduction) {
            this.deduction = deduction;
        }
    }
}
