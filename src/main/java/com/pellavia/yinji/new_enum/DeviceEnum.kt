package com.pellavia.yinji.new_enum

/**
 * No codes are stored, so reordering entries changes their ordinals.
 */
enum class DeviceEnum {
    TABLET, //平板
    LONG_PHONE, //长屏
    SHORT_PHONE //短屏
}
