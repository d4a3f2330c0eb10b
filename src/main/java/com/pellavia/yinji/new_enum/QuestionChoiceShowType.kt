package com.pellavia.yinji.new_enum

/**
 * 题目选项展示形式
 */
enum class QuestionChoiceShowType(val type: Int) {
    //非选择题
    NONE_QUESTION(0),

    //禁止答题（即非选择题或者未作答过的题目，不可以点击选项）
    BAN_ANSWER_QUESTION(1),

    //使用网格布局
    GRID_RECYCLER_QUESTION(2),

    //线性布局
    LINEAR_RECYCLER_QUESTION(3),

    //使用自适应布局
    FLEX_BOX_QUESTION(4),

    //填空题样式
    GAP_FILLING_QUESTION(5)
}
