/*
 * Holds the hot search terms, each with an id, its text and whether it is highlighted. The list
 * can be read or replaced as a whole.
 */
package com.pellavia.yinji.home.moudle;

import java.util.List;

/**
 * The hot search terms block of the search page.
 */
public class HotsEntity {
    private List<HotEntity> hots;

    public List<HotEntity> getHots() {
        return hots;
    }

    public void setHots(List<HotEntity> hots) {
        this.hots = hots;
    }

    /**
     * Read-only after parsing, since it has getters but no setters.
     */
    public static class HotEntity {
        private String id;
        private String content;
        /**
         * Shown highlighted.
         */
        private boolean important;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public boolean isImportant() {
            return important;
        }
    }
}
