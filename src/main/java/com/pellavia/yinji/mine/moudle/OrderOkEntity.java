/*
 * Data for confirming a purchase: the courses with their prices, and an optional expansion deposit
 * with its pay start time. It also says whether an address is required, gives a default address,
 * and holds four use flags for service pack, coupon, red pack and school invitation. CoursesBean
 * is the only mutable part, with setters for both prices and ignoreByCart, so a screen can adjust
 * a course or mark it bought before totaling.
 */
package com.pellavia.yinji.mine.moudle;

import java.util.ArrayList;

/**
 * The order confirmation: the courses being bought, the address needed and the expansion deposit.
 */
public class OrderOkEntity {
    /**
     * Declared as ArrayList rather than List. It may be null, so check it before iterating.
     */
    private ArrayList<CoursesBean> courses;
    private ExpansionGold expansionGold;
    /**
     * defaultAddress is independent of this flag and may be null, so test both.
     */
    private boolean needFillAddress;
    private AddressBean defaultAddress;
    private boolean useServicePack;
    private boolean useCoupon;
    private boolean useRedpack;
    private boolean useSchoolInvitation;

    public ArrayList<CoursesBean> getCourses() {
        return courses;
    }

    public ExpansionGold getExpansionGold() {
        return expansionGold;
    }

    public boolean isNeedFillAddress() {
        return needFillAddress;
    }

    public AddressBean getDefaultAddress() {
        return defaultAddress;
    }

    public boolean isUseServicePack() {
        return useServicePack;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public boolean isUseRedpack() {
        return useRedpack;
    }

    public boolean isUseSchoolInvitation() {
        return useSchoolInvitation;
    }

    public static class CoursesBean {
        private String id;
        private String name;
        private ImageBean image;
        /**
         * Both prices are doubles: originalPrice 199.0 with sellingPrice 99.0 shows a 100.0
         * reduction. When summing, a row with ignoreByCart true adds nothing, so two courses at
         * 99.0 with one marked total 99.0.
         */
        private double sellingPrice;
        private double originalPrice;
        /**
         * Already bought: shown as bought and not charged.
         */
        private boolean ignoreByCart;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ImageBean getImage() {
            return image;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public boolean isIgnoreByCart() {
            return ignoreByCart;
        }

        public void setIgnoreByCart(boolean ignoreByCart) {
            this.ignoreByCart = ignoreByCart;
        }
    }

    public static class ImageBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ExpansionGold {
        /**
         * Boxed Long, so it can be null. Comparing it with a primitive unboxes it and throws
         * NullPointerException when null.
         */
        private Long payStartTime;

        public Long getPayStartTime() {
            return payStartTime;
        }
    }

    /**
     * Read-only address without select or payment fields. It is a separate type from AddressEntity
     * and CoinOrderEntity.DefaultAddressBean despite sharing the core fields, so converting means
     * copying each field.
     */
    public static class AddressBean {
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

        public String getUserName() {
            return userName;
        }

        public String getUserTel() {
            return userTel;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public boolean isDefaultValue() {
            return defaultValue;
        }
    }
}
