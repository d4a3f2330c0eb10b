package com.pellavia.yinji.new_enum

/**
 *  功能: 调用主模块的方法类型，根据ViewParam来进行调用
 */
enum class LaunchInvocationType {
    /**
     * key为ViewDataEntity 全类名参数
     */
    KEY_DATA,

    /**
     * key为传递的目标全类名
     */
    KEY_CLASS_NAME
}
