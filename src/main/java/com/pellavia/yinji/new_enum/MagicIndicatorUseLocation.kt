package com.pellavia.yinji.new_enum

/**
 * 圆点指示器页面使用位置
 */
enum class MagicIndicatorUseLocation(val value:Int){
    // 默认位置
    DEFAULT(0)
}
