package com.pellavia.yinji.new_enum

/**
 * No codes are stored, so reordering entries changes their ordinals.
 */
enum class ExerciseEnum {
    NOTE, //笔记
    WRONG_QUESTION, //错题
    COLLECT //收藏
}
