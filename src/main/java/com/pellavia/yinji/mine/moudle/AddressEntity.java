/*
 * Mutable holder for one delivery address: recipient name and phone, province, city, district and
 * street line. It also holds a default flag, a selection flag, and a payment type code with its
 * display text. Every field has a getter and setter, so callers can fill an instance by hand from
 * other address shapes. It implements Serializable, and every field is a String, boolean or int,
 * so a whole instance can go through Java serialization, for example as an Intent extra.
 */
package com.pellavia.yinji.mine.moudle;

import java.io.Serializable;

/**
 * A delivery address of the user (also built from an order's default address or a logistics record).
 */
public class AddressEntity implements Serializable {
    private String id;
    private String userName;
    private String userTel;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * defaultValue and select are independent fields, and nothing here keeps them in step.
     */
    private boolean defaultValue;
    private boolean select;
    /**
     * A LogisticPaymentType code.
     */
    private int paymentType;
    /**
     * Text shown for paymentType. Nothing here derives one from the other, so a caller that
     * changes paymentType must update this as well.
     */
    private String paymentTypeShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentTypeShow() {
        return paymentTypeShow;
    }

    public void setPaymentTypeShow(String paymentTypeShow) {
        this.paymentTypeShow = paymentTypeShow;
    }
}
