/*
 * One page of coin-spending records. Each row has a type code, name, creation time, int score and
 * an optional delivery record. The only mutable state is the open flag on each row, which a list
 * screen can toggle and then rebind; everything else is read through getters only. The delivery
 * record pairs the courier company and tracking number with a full recipient address and a payment
 * type code.
 */
package com.pellavia.yinji.mine.moudle;

import java.util.List;

/**
 * One page of coin spendings; goods bought with coins carry their delivery.
 */
public class ExpendsEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int type;
        private String name;
        private long created;
        private int score;
        /**
         * Whether the delivery part of the row is expanded.
         */
        private boolean open;
        /**
         * May be null, so check it before reading its fields.
         */
        private LogisticsBean logistics;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public long getCreated() {
            return created;
        }

        public int getScore() {
            return score;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public LogisticsBean getLogistics() {
            return logistics;
        }

        public static class LogisticsBean {
            private String id;
            /**
             * hasDelivered is the shipped flag; number and companyName identify the shipment with
             * the courier.
             */
            private boolean hasDelivered;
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

            public boolean isHasDelivered() {
                return hasDelivered;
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

            public int getPaymentType() {
                return paymentType;
            }
        }
    }
}
