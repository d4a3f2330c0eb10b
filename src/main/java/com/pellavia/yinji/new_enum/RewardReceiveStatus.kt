/*
 * Reward claim states with codes 1 (none), 2 (received) and 3 (unreceived).
 */
package com.pellavia.yinji.new_enum

enum class RewardReceiveStatus (val value: Int ) {

    // 无状态
    NONE(1),

    // 已领取
    RECEIVED(2),

    // 未领取
    UN_RECEIVED(3)
}
