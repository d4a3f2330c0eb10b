package com.pellavia.yinji.new_enum

/**
 * No codes are stored, so reordering entries changes their ordinals.
 */
enum class CancelOrAddType {
    CANCEL, //取消邀请
    ADD //顶岗
}
