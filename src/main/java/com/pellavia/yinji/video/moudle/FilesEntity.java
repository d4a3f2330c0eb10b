/*
 * Response model holding a list of courses, each with an id, a name and an expiry time, all read
 * through getters.
 */
package com.pellavia.yinji.video.moudle;

import java.util.List;

/**
 * The courses that have material files.
 */
public class FilesEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private long expiredTime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getExpiredTime() {
            return expiredTime;
        }
    }
}
