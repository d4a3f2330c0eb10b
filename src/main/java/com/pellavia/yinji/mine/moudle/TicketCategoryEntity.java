package com.pellavia.yinji.mine.moudle;

import java.util.List;

/**
 * Exam kinds an admission ticket can be for, with this and the next session's dates.
 */
public class TicketCategoryEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        /**
         * "cet4", "cet6" or "postgraduate".
         */
        private String type;
        private long thisTime;
        private long nextTime;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public long getThisTime() {
            return thisTime;
        }

        public long getNextTime() {
            return nextTime;
        }
    }
}
