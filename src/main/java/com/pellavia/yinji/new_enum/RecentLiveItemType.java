package com.pellavia.yinji.new_enum;

/**
 * Rows of the recent lives list.
 */
public enum RecentLiveItemType {
    NONE(0),
    TITLE(1),
    SECTION(2);

    private final int type;

    RecentLiveItemType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
