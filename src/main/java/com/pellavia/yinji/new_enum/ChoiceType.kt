/*
 * Plain constants naming the five dimensions a choice can belong to.
 */
package com.pellavia.yinji.new_enum

enum class ChoiceType {
    STATUS,
    COURSE,
    SUBJECT,
    STAGE,
    LEVEL
}
