/*
 * Wraps a page of LiveCourseEntity.ListBean items, held in the list field named sections. It has
 * the same paging fields as AnsEntity: length, total, page, end and timestamp. All accessors are
 * unchecked, and sections is null until set.
 */
package com.pellavia.yinji.video.moudle;

import java.util.List;

public class SuitableLiveBean {

    private int length;
    private int total;
    private int page;
    /**
     * A plain flag as received; no method derives it from page, length or total.
     */
    private boolean end;
    private long timestamp;
    private List<LiveCourseEntity.ListBean> sections;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<LiveCourseEntity.ListBean> getSections() {
        return sections;
    }

    public void setSections(List<LiveCourseEntity.ListBean> sections) {
        this.sections = sections;
    }

}
