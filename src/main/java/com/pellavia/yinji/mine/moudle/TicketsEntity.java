/*
 * Holds the admission tickets as parsed from a response: each ticket carries the holder's name,
 * its number, an exam time and the exam category it belongs to.
 */
package com.pellavia.yinji.mine.moudle;

import java.io.Serializable;
import java.util.List;

/**
 * The user's admission tickets (exam registration numbers).
 */
public class TicketsEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Both ListBean and its nested CategoryBean implement Serializable, since serializing a ticket
     * also serializes its category field; the outer list wrapper does not.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String userName;
        private String number;
        private long examTime;
        private CategoryBean category;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getNumber() {
            return number;
        }

        public long getExamTime() {
            return examTime;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public static class CategoryBean implements Serializable {
            /**
             * "cet4", "cet6" or "postgraduate".
             */
            private String type;
            /**
             * A display name kept beside the type code above, so the two can differ.
             */
            private String name;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }
        }
    }
}
