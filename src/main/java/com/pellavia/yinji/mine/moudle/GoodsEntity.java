/*
 * Holds one page of records as plain mutable fields: the outer object carries five paging values
 * and a list of ListBean items, and each item can point to one TargetBean. No constructor, check
 * or derived value exists, so every field keeps its Java default (0, false or null) until its
 * setter runs, and setters may be called in any order.
 */
package com.pellavia.yinji.mine.moudle;

import java.util.List;

public class GoodsEntity {
    /**
     * length, page, timestamp, total and end recur with the same types in IncomesEntity,
     * ListenEntity and MyCouponsEntity, which share no superclass, so a change here must be
     * repeated in each.
     */
    private int length;
    private int page;
    private long timestamp;
    /**
     * Typed Object, so any value fits; callers must check its runtime type before use.
     */
    private Object total;
    private boolean end;
    /**
     * Stays null until setList runs; setList stores the caller's reference, so later changes to
     * that list show through getList.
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
     * One entry of list; its comment pairs each field with a sample value.
     */
    public static class ListBean {
        /**
         * id : string
         * imageUrl : string
         * price : 0
         * target : {"id":"string","name":"string","remark":"string"}
         * type : 0
         */

        private String id;
        private String imageUrl;
        private int price;
        private TargetBean target;
        private int type;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getPrice() {
            return price;
        }

        public TargetBean getTarget() {
            return target;
        }

        public int getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setTarget(TargetBean target) {
            this.target = target;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class TargetBean {
            /**
             * id : string
             * name : string
             * remark : string
             */

            private String id;
            private String name;
            /**
             * Typed Object although the sample above shows a string, so a caller must cast or call
             * toString to read it as text.
             */
            private Object remark;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Object getRemark() {
                return remark;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }
        }
    }
}
