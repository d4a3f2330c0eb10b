package com.pellavia.yinji.new_enum

/**
 * @description: 答题页面的展示样式
 */
enum class QuestionShowType(val type: Int) {
    //解答模式
    RESPONDENCE(0),

    //解析模式
    ANALYSIS(1)
}
