package com.pellavia.yinji.new_enum

/**
 * 弹窗多售卖的模式
 */
enum class SelectMode{
    //单选
    SINGLE,
    //多选
    MULTIPLE
}
