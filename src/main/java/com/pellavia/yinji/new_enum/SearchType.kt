/*
 * How a search started: manual input, hot list or history list.
 */
package com.pellavia.yinji.new_enum

enum class SearchType(val value: String) {

    // 手动输入
    MANUAL_INPUT("手动输入"),

    // 热门搜索
    HOT_SEARCH("热门搜索"),

    // 历史搜索
    HISTORY_SEARCH("历史搜索")
}
