/*
 * Named default quantities stored as enum entries, of which only one is defined.
 */
package com.pellavia.yinji.new_enum

enum class DefaultCount(val count: Int) {
    SUBJECT_COUNT(3) //默认显示科目数量
}
