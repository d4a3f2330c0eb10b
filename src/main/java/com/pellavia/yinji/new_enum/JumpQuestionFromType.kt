/*
 * Maps each question-page source to an int code; codes are unique but not contiguous or ordered,
 * e.g. 220, 221, then 11.
 */
package com.pellavia.yinji.new_enum

/**
 * 题目页面来源定义
 */
enum class JumpQuestionFromType(val type: Int) {
    REPORT_ACTIVITY(1),
    WRONG_QUESTION_ANALYSIS(220),
    WRONG_QUESTION_DO(221),
    WRONG_QUESTION_ACTIVITY(11),
    COLLECT_ACTIVITY(3),
    NOTE_ACTIVITY(4),
    CHAPTER_ACTIVITY(5),
    EXPLAIN_ACTIVITY(6),
    RECORD_ACTIVITY(7),
    RECORDMORE_ACTIVITY(8),
    SIMULATION_ACTIVITY(9),
    DOQUESTION_ACTIVITY(10);
}
