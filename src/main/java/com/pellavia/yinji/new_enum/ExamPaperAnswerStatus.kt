package com.pellavia.yinji.new_enum

/**
 * Codes 1 to 3 follow declaration order, so ordinal plus one equals value.
 */
enum class ExamPaperAnswerStatus(val value: Int) {
    UN_START_ANSWER(1), //未计时 未开始答题
    ANSWERING(2), //计时中 作答中
    ANSWER_COMPLETE(3) //答题完成
}
