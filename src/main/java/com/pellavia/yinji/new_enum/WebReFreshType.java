package com.pellavia.yinji.new_enum;

/**
 * What the page that opened a web page refreshes when it closes: nothing, the mine tab or the home tab.
 */
public enum WebReFreshType {
    NONE(0),
    COMMON(1),
    MINE_FRAGMENT(2),
    HOME_FRAGMENT(3);

    private final int type;

    WebReFreshType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
