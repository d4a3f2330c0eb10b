package com.pellavia.yinji.new_enum

/**
 * @description 排行榜种类
 */
public enum class RankingType(val type: Int) {

    // 每日学习时长排行榜
    EVERYDAY_LEADER_BOARD(1),

    // 累计学习时间排行榜
    TOTAL_LEADER_BOARD(2),

    // 学习正确率排行榜
    ACCURACY_LEADER_BOARD(3),

    // 学习天数排行
    LEARN_DAY_LEADER_BOARD(4),

    // 笔记热度排行
    NOTE_HOT_LEADER_BOARD(5)
}
