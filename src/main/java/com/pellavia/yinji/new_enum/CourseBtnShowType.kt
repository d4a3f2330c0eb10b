/*
 * Six constants naming course button display variants, with no data attached.
 */
package com.pellavia.yinji.new_enum

enum class CourseBtnShowType {
    COMMON,
    JOINT,
    ASSEMBLE,
    JOINTANDASSEMBLE,
    EXPANSIONGOLD,
    PROMOTION_ASSEMBLE
}
