/*
 * Each item links one delivery record to a course and a gift pack, both of which may be null.
 * getItemType returns the same code for every item, so a multi-type list adapter lays every row
 * out with one template. The end flag and the first page's cursor and total drive paging from the
 * caller.
 */
package com.pellavia.yinji.mine.moudle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pellavia.yinji.new_enum.ExpressItemType;
import java.util.List;

/**
 * One page of the materials mailed to the user; the cursor (timestamp) and total of the first page are sent back for the next pages.
 */
public class ExpressEntity {
    /**
     * When end is true there is no later page to request.
     */
    private boolean end;
    private long timestamp;
    private int total;
    private List<ListBean> list;

    public boolean isEnd() {
        return end;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A mailed item: the course or gift pack it belongs to and its delivery.
     */
    public static class ListBean implements MultiItemEntity {
        /**
         * course and giftPack may each be null, so test each one before reading a name.
         */
        private CourseBean course;
        private GiftPackBean giftPack;
        private LogisticsBean logistics;

        public CourseBean getCourse() {
            return course;
        }

        public GiftPackBean getGiftPack() {
            return giftPack;
        }

        public LogisticsBean getLogistics() {
            return logistics;
        }
        @Override
        public int getItemType() {
            // A multi-type adapter from the com.chad.library package picks the row layout by this
            // code. Returning one constant puts every item in the same layout, and a second layout
            // needs a different code here.
            return ExpressItemType.ADDRESS.getValue();
        }

        public static class CourseBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class GiftPackBean {
            private String name;
            private String iconUrl;
            private String sendRemark;
            /**
             * Deadline for filling in the address, epoch milliseconds; null or 0 for none.
             */
            private Long endTime;

            public String getName() {
                return name;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getSendRemark() {
                return sendRemark;
            }

            /**
             * Returns the boxed value. Comparing it with a primitive, as in getEndTime() > 0,
             * unboxes it and throws NullPointerException when the field is null.
             */
            public Long getEndTime() {
                return endTime;
            }
        }

        /**
         * id, number and companyName have getters only, while the recipient, address and
         * paymentType fields have setters. An edited address can therefore be written into the
         * item without changing the shipment's identity.
         */
        public static class LogisticsBean {
            private String id;
            private String number;
            private String companyName;
            private String userName;
            private String userTel;
            private String province;
            private String city;
            private String district;
            private String address;
            private int paymentType;

            public String getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public String getCompanyName() {
                return companyName;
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

            public int getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(int paymentType) {
                this.paymentType = paymentType;
            }
        }
    }
}
