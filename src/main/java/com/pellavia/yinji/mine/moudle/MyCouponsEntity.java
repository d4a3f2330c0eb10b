/*
 * Holds one page of records and lets the whole tree be Java-serialized: the outer object,
 * ListBean, CouponBean, CourseBean and CouponUser all implement Serializable. Each ListBean wraps
 * one CouponBean plus its own dates, id and status, and each CouponBean can reference a CourseBean
 * and a CouponUser. Every member only reads or writes its field; with no constructor, numbers
 * start at 0, booleans false and references null.
 */
package com.pellavia.yinji.mine.moudle;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so writing it succeeds only if every non-transient field value at runtime is
 * serializable too; the nested types below implement the interface, which meets that rule for
 * them.
 */
public class MyCouponsEntity implements Serializable {

    /**
     * length : 0
     * list : [{"coupon":{"appLink":"string","couponUser":{},"course":{"id":"string","name":"string"},"courseType":"string","deduction":0,"discount":0,"expiredDateStr":"string","hasSentOut":true,"id":"string","name":"string","reachDesc":"string","type":"string","uesDesc":"string"},"expiredDate":0,"expiredDateStr":"string","id":"string","startDate":0,"status":0}]
     * page : 0
     * timestamp : 0
     * total : {}
     * end : true
     */

    private int length;
    private int page;
    private long timestamp;
    /**
     * Typed Object: if it holds a value whose class is not Serializable, serializing this object
     * throws NotSerializableException.
     */
    private Object total;
    private boolean end;
    /**
     * The runtime list must be serializable as well, as ArrayList is; a null list is written as
     * null.
     */
    private List<ListBean> list;

    public int getLength() {
        return length;
    }

    public int getPage() {
        return page;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Object getTotal() {
        return total;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    /**
     * Serializable entry of list, pairing one CouponBean with its own dates, id and status.
     */
    public static class ListBean implements Serializable{
        /**
         * coupon : {"appLink":"string","couponUser":{},"course":{"id":"string","name":"string"},"courseType":"string","deduction":0,"discount":0,"expiredDateStr":"string","hasSentOut":true,"id":"string","name":"string","reachDesc":"string","type":"string","uesDesc":"string"}
         * expiredDate : 0
         * expiredDateStr : string
         * id : string
         * startDate : 0
         * status : 0
         */

        private CouponBean coupon;
        /**
         * expiredDate is a long and expiredDateStr a separate String; neither is derived from the
         * other, so they can disagree if only one is set. CouponBean also has its own
         * expiredDateStr.
         */
        private long expiredDate;
        private String expiredDateStr;
        private String id;
        /**
         * startDate is stored as given; nothing here compares it with expiredDate.
         */
        private long startDate;
        /**
         * Plain int with default 0; its values carry no meaning defined in this code.
         */
        private int status;

        public CouponBean getCoupon() {
            return coupon;
        }

        public long getExpiredDate() {
            return expiredDate;
        }

        public String getExpiredDateStr() {
            return expiredDateStr;
        }

        public String getId() {
            return id;
        }

        public long getStartDate() {
            return startDate;
        }

        public int getStatus() {
            return status;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public void setExpiredDate(long expiredDate) {
            this.expiredDate = expiredDate;
        }

        public void setExpiredDateStr(String expiredDateStr) {
            this.expiredDateStr = expiredDateStr;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Serializable details nested in ListBean; couponUser and course are its nested bean
         * fields.
         */
        public static class CouponBean implements Serializable{
            /**
             * appLink : string
             * couponUser : {}
             * course : {"id":"string","name":"string"}
             * courseType : string
             * deduction : 0
             * discount : 0
             * expiredDateStr : string
             * hasSentOut : true
             * id : string
             * name : string
             * reachDesc : string
             * type : string
             * uesDesc : string
             */

            private String appLink;
            /**
             * Uses the empty class MyCouponsEntity.CouponUser, so no user data can be stored here
             * beyond whether the reference is null.
             */
            private CouponUser couponUser;
            private CourseBean course;
            private String courseType;
            /**
             * deduction and discount are doubles although the sample shows 0, so fractional
             * amounts are kept; binary floating point may not hold decimal values exactly, e.g.
             * 0.1.
             */
            private double deduction;
            private double discount;
            private String expiredDateStr;
            /**
             * Boxed Boolean, so it can be null as well as true or false, unlike the primitive
             * boolean fields elsewhere.
             */
            private Boolean hasSentOut;
            private String id;
            private String name;
            private String reachDesc;
            private String type;
            /**
             * Kept under the name uesDesc; its getter and setter use the same spelling, so any
             * renaming must change all three together.
             */
            private String uesDesc;

            public String getAppLink() {
                return appLink;
            }

            public CouponUser getCouponUser() {
                return couponUser;
            }

            public CourseBean getCourse() {
                return course;
            }

            public String getCourseType() {
                return courseType;
            }

            public double getDeduction() {
                return deduction;
            }

            public double getDiscount() {
                return discount;
            }

            public String getExpiredDateStr() {
                return expiredDateStr;
            }

            /**
             * Returns the boxed value; assigning a null result to a boolean unboxes it and throws
             * NullPointerException.
             */
            public Boolean getHasSentOut() {
                return hasSentOut;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getReachDesc() {
                return reachDesc;
            }

            public String getType() {
                return type;
            }

            public String getUesDesc() {
                return uesDesc;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }

            public void setCouponUser(CouponUser couponUser) {
                this.couponUser = couponUser;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public void setDeduction(double deduction) {
                this.deduction = deduction;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public void setExpiredDateStr(String expiredDateStr) {
                this.expiredDateStr = expiredDateStr;
            }

            public void setHasSentOut(Boolean hasSentOut) {
                this.hasSentOut = hasSentOut;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReachDesc(String reachDesc) {
                this.reachDesc = reachDesc;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUesDesc(String uesDesc) {
                this.uesDesc = uesDesc;
            }

            /**
             * Serializable id-and-name pair reached through CouponBean.getCourse.
             */
            public static class CourseBean  implements Serializable{
                /**
                 * id : string
                 * name : string
                 */

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
    /**
     * Empty Serializable class declared directly in MyCouponsEntity, not inside CouponBean;
     * CouponBean.couponUser refers to it, and an instance only records presence versus null.
     */
    public static class CouponUser  implements Serializable{

    }


}
