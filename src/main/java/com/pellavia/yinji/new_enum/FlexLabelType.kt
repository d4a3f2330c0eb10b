package com.pellavia.yinji.new_enum

/**
 * Codes are 0 and 2 only; nothing maps to 1.
 */
enum class FlexLabelType(val value: Int) {
    NONE(0), //默认值 不需要处理左侧图标 只展示文字描述
    ADMISSIONS_MAJOR(2) //升学择专业
}
