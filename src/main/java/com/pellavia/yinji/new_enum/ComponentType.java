package com.pellavia.yinji.new_enum;

/**
 * Component types of a configured page, as the page config sends them.
 */
public enum ComponentType {
    BANNER_AD_GROUP(1),
    LOOP_AD_GROUP(2),
    NAVIGATION_GROUP(3),
    LIST(4),
    GAP(5),
    TAB_GROUP(6),
    PROMOTION_AD(7),
    LIVE_RECOMMENDATION(8);

    private final int type;

    ComponentType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
