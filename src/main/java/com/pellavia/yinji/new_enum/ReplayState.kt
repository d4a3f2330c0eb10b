package com.pellavia.yinji.new_enum

/**
 * The state codes run from 0 to 4, and NONESTATE at 0 is the default.
 */
enum class ReplayState(val state: Int) {

    // 默认
    NONESTATE(0),

    // 还没开始
    NOTSTARTSTATE(1),

    // 上课中 (支持前提--正录制)
    STARTINGSTATE(2),

    // 回放正在生成中
    REPLAYMAKINGSTATE(3),

    // 回放可以点播
    REPLAYMADESTATE(4)
}
