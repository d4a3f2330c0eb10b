/*
 * One page of order summaries. Each row carries ids, type and status codes, a double cash amount,
 * three goods and logistics flags, the product's id and name, and an optional assemble record
 * holding a course id and event id. Everything is read through getters only, and nested beans and
 * the list may be null.
 */
package com.pellavia.yinji.mine.moudle;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String tradeId;
        private int type;
        private int status;
        private double cash;
        /**
         * pureGoods, extraGoods and hasLogistics are independent flags, and nothing here makes
         * them exclusive.
         */
        private boolean pureGoods;
        private boolean extraGoods;
        private boolean hasLogistics;
        private ProductBean product;
        /**
         * May be null, so test it before reading courseId or assembleEventId.
         */
        private AssembleBean assemble;

        public String getId() {
            return id;
        }

        public String getTradeId() {
            return tradeId;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public double getCash() {
            return cash;
        }

        public boolean isPureGoods() {
            return pureGoods;
        }

        public boolean isExtraGoods() {
            return extraGoods;
        }

        public boolean isHasLogistics() {
            return hasLogistics;
        }

        public ProductBean getProduct() {
            return product;
        }

        public AssembleBean getAssemble() {
            return assemble;
        }

        public static class ProductBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class AssembleBean {
            private String courseId;
            private String assembleEventId;

            public String getCourseId() {
                return courseId;
            }

            public String getAssembleEventId() {
                return assembleEventId;
            }
        }
    }
}
