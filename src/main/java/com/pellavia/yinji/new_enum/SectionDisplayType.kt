package com.pellavia.yinji.new_enum

/**
 * The codes start at 1, so NONE is 1 and 0 has no entry.
 */
enum class SectionDisplayType(val value: Int) {

    // 无要展示的
    NONE(1),

    // 直播要展示
    LIVE(2),

    // 回放要展示
    PLAYBACK(3),

    // 录播课要展示
    RECORD(4)
}
