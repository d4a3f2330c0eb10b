/*
 * Paper attempt modes, coded 1 for NORMAL_DO and 2 for WRONG_DO.
 */
package com.pellavia.yinji.new_enum

enum class PaperDoType(val type: Int) {
    NORMAL_DO(1),
    WRONG_DO(2);
}
