/*
 * Holds one page of dated entries in three levels: the outer object has five paging values and a
 * list of ListBean, each ListBean has a date string, a score and a list of IncomesBean, and each
 * IncomesBean can hold an icon pair, a live-info block and an order-info block. All types are
 * plain getter/setter holders with no constructor, so ints stay 0, booleans false and objects null
 * until set. Nothing links the levels: a ListBean's inComeScore is stored as given and is not
 * computed from its IncomesBean scores.
 */
package com.pellavia.yinji.mine.moudle;

import java.util.List;

public class IncomesEntity {
    private int length;
    private int page;
    private long timestamp;
    /**
     * Typed Object, so the value can be of any type and callers must test it before casting.
     */
    private Object total;
    private boolean end;
    /**
     * Null until setList; the setter keeps the reference it receives rather than a copy, so edits
     * to that list are visible here.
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
     * Groups entries under one changeDate, which stays a String; nothing here parses it into a
     * date.
     */
    public static class ListBean {
        /**
         * changeDate : string
         * inComeScore : 0
         * incomes : [{"icon":{"large":"string","small":"string"},"liveInfo":{"courseName":"string","hour":0,"remark":"string","sectionName":"string"},"orderInfo":{"courseCount":0,"name":"string","remark":"string","type":0},"score":0,"type":0}]
         */

        private String changeDate;
        /**
         * Independent of incomes: with two entries scored 3 and 5, this still holds whatever
         * setInComeScore was given, not 8.
         */
        private int inComeScore;
        /**
         * Null until set; iterate it only after a null check.
         */
        private List<IncomesBean> incomes;

        public String getChangeDate() {
            return changeDate;
        }

        public int getInComeScore() {
            return inComeScore;
        }

        public List<IncomesBean> getIncomes() {
            return incomes;
        }

        public void setChangeDate(String changeDate) {
            this.changeDate = changeDate;
        }

        public void setInComeScore(int inComeScore) {
            this.inComeScore = inComeScore;
        }

        public void setIncomes(List<IncomesBean> incomes) {
            this.incomes = incomes;
        }

        /**
         * One income entry; liveInfo and orderInfo are separate fields, both may be set and either
         * may be null, and nothing here selects one by type.
         */
        public static class IncomesBean {
            /**
             * icon : {"large":"string","small":"string"}
             * liveInfo : {"courseName":"string","hour":0,"remark":"string","sectionName":"string"}
             * orderInfo : {"courseCount":0,"name":"string","remark":"string","type":0}
             * score : 0
             * type : 0
             */

            private IconBean icon;
            private LiveInfoBean liveInfo;
            private OrderInfoBean orderInfo;
            private int score;
            /**
             * Plain int; the sample shows 0 and no meaning for its values is defined in this code.
             */
            private int type;

            public IconBean getIcon() {
                return icon;
            }

            public LiveInfoBean getLiveInfo() {
                return liveInfo;
            }

            public OrderInfoBean getOrderInfo() {
                return orderInfo;
            }

            public int getScore() {
                return score;
            }

            public int getType() {
                return type;
            }

            public void setIcon(IconBean icon) {
                this.icon = icon;
            }

            public void setLiveInfo(LiveInfoBean liveInfo) {
                this.liveInfo = liveInfo;
            }

            public void setOrderInfo(OrderInfoBean orderInfo) {
                this.orderInfo = orderInfo;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Two image strings, large and small, stored independently; neither is derived from
             * the other.
             */
            public static class IconBean {
                /**
                 * large : string
                 * small : string
                 */

                private String large;
                private String small;

                public String getLarge() {
                    return large;
                }

                public String getSmall() {
                    return small;
                }

                public void setLarge(String large) {
                    this.large = large;
                }

                public void setSmall(String small) {
                    this.small = small;
                }
            }

            /**
             * Nested block of course-name, hour, remark and section-name values; the strings
             * default to null.
             */
            public static class LiveInfoBean {
                /**
                 * courseName : string
                 * hour : 0
                 * remark : string
                 * sectionName : string
                 */

                private String courseName;
                /**
                 * Whole number only; a fractional value cannot be stored in this int.
                 */
                private int hour;
                private String remark;
                private String sectionName;

                public String getCourseName() {
                    return courseName;
                }

                public int getHour() {
                    return hour;
                }

                public String getRemark() {
                    return remark;
                }

                public String getSectionName() {
                    return sectionName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public void setHour(int hour) {
                    this.hour = hour;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setSectionName(String sectionName) {
                    this.sectionName = sectionName;
                }
            }

            /**
             * Nested block of a count, a name, a remark and an int type, all set independently.
             */
            public static class OrderInfoBean {
                /**
                 * courseCount : 0
                 * name : string
                 * remark : string
                 * type : 0
                 */

                private int courseCount;
                private String name;
                private String remark;
                /**
                 * Shares its name with IncomesBean.type but is a separate field; the two are never
                 * compared or copied here.
                 */
                private int type;

                public int getCourseCount() {
                    return courseCount;
                }

                public String getName() {
                    return name;
                }

                public String getRemark() {
                    return remark;
                }

                public int getType() {
                    return type;
                }

                public void setCourseCount(int courseCount) {
                    this.courseCount = courseCount;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
