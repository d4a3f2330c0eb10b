package com.pellavia.yinji.new_enum

/**
 * No codes are stored, so reordering entries changes their ordinals.
 */
enum class ExerciseType {
    EXERCISE, //本源练习
    REAL, //本源真题
    MARKETMOCK, //集市题库
}
