/*
 * Question processing states with codes 1 (processed), 2 (untreated) and 3 (revoked).
 */
package com.pellavia.yinji.new_enum

enum class QuestionStatus(val status: Int) {
    // 已处理
    PROCESSED (1),

    // 未处理
    UNTREATED(2),

    // 已撤销
    REVOKED(3)
}
