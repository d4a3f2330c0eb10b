/*
 * Two express item kinds whose integer values start at 0 and match their ordinals.
 */
package com.pellavia.yinji.new_enum

enum class ExpressItemType(val value: Int) {
    TITLE(0), //邮寄标题
    ADDRESS(1) //地址
}
