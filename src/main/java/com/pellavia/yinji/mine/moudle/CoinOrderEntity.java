/*
 * Read-only view of a pending coin exchange. It holds the item's id, type code, picture, two int
 * prices and the target being exchanged for. It also says whether a delivery address is needed and
 * gives a default one. The top level and TargetBean expose getters only, while DefaultAddressBean
 * also has setters, so a caller can edit the proposed address in place.
 */
package com.pellavia.yinji.mine.moudle;

/**
 * An exchange of coins for goods or a course, before it is confirmed.
 */
public class CoinOrderEntity {
    private String id;
    private int type;
    private String imageUrl;
    /**
     * Both prices are whole-number ints, and nothing here relates price to sellingPrice.
     */
    private int price;
    private int sellingPrice;
    /**
     * defaultAddress is a separate field and may be null even when this is true, so check both.
     */
    private boolean needFillAddress;
    private DefaultAddressBean defaultAddress;
    private TargetBean target;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public boolean isNeedFillAddress() {
        return needFillAddress;
    }

    public DefaultAddressBean getDefaultAddress() {
        return defaultAddress;
    }

    public TargetBean getTarget() {
        return target;
    }

    /**
     * Has the same address fields as AddressEntity without select and payment type. It is a
     * separate type, so converting between the two means copying field by field.
     */
    public static class DefaultAddressBean {
        private String id;
        private String userName;
        private String userTel;
        private String province;
        private String city;
        private String district;
        private String address;
        private boolean defaultValue;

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
    }

    /**
     * The thing the coins buy, carrying only id and name.
     */
    public static class TargetBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
