/*
 * Data holder for a paged reply, with paging fields beside a list of entries. Each entry has a
 * creation time, a content string and a list of paragraphs, and each paragraph has content, type
 * and attribute strings. Every member is a plain getter or setter with no checks, so lists and
 * strings stay null until set.
 */
package com.pellavia.yinji.video.moudle;

import java.util.List;

public class AnsEntity {

    private long timestamp;
    private int total;
    private int page;
    private boolean end;
    private int length;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry. paragraphs is a separate list beside content, and nothing here ties the two
     * together.
     */
    public static class ListBean {

        private long created;
        private String content;
        private List<ParagraphsBean> paragraphs;

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ParagraphsBean> getParagraphs() {
            return paragraphs;
        }

        public void setParagraphs(List<ParagraphsBean> paragraphs) {
            this.paragraphs = paragraphs;
        }

        /**
         * All three fields are free-form strings; nothing here limits the values of type or
         * attribute.
         */
        public static class ParagraphsBean {

            private String content;
            private String type;
            private String attribute;

            public String getAttribute() {
                return attribute;
            }

            public void setAttribute(String attribute) {
                this.attribute = attribute;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
