package com.pellavia.yinji.new_enum

/**
 * The type codes run from 1 to 4, and no entry maps to 0.
 */
public enum class VideoType(val type: Int) {

    //回放
    REPLAY(1),

    //录播
    RECORD(2),

    //直播课
    LIVE(3),

    //视频详情页
    VIDEO(4)
}
