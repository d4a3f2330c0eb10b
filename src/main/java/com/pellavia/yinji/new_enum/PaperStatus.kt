/*
 * Three paper statuses coded 1, 2 and 3 in declaration order.
 */
package com.pellavia.yinji.new_enum

enum class PaperStatus(val status: Int) {
    NO_LEARN(1),
    LEARNLING(2),
    LEARN_COMP(3);
}
