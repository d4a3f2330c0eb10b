/*
 * Holds one page of results as a mutable bean: paging counters and an end flag, plus a list of
 * entries that each pair a content string with a highlight string. The counters are stored as
 * given and nothing checks them against each other or against the list size; end reads false and
 * list reads null when unset.
 */
package com.pellavia.yinji.home.moudle;

import java.util.List;

/**
 * Does not implement Serializable, unlike PricePreviewEntity and its nested types.
 */
public class QueryRecommendEntity {

    private int length;
    private boolean end;
    private int page;
    private int total;
    private List<ListBean> list;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String content;
        private String highLight;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHighLight() {
            return highLight;
        }

        public void setHighLight(String highLight) {
            this.highLight = highLight;
        }
    }
}
