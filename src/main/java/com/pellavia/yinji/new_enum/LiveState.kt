package com.pellavia.yinji.new_enum

/**
 *@description: 直播间状态
 */
enum class LiveState(val state: Int) {
    /**
     * 没直播0、
     */
    NOLIVE(0),

    /**
     * 未开始1、
     */
    NOBEGIN(1),

    /**
     * 直播中2、
     */
    LIVEING(2),

    /**
     * 直播完成3、
     */
    LIVECOMP(3),

    /**
     * 回放4
     */
    REPLAY(4);
}
