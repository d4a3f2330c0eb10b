package com.pellavia.yinji.new_enum

/**
 * @Description: adapter子布局展示形式
 */
enum class ViewType {

    //无
    NONE,

    //标题
    TITLE,

    //子条目
    ITEM
}
