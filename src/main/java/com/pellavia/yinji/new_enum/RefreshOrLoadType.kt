package com.pellavia.yinji.new_enum

/**
 * These are the two kinds of list fetch: a refresh, or loading more after the current items.
 */
enum class RefreshOrLoadType {
    REFRESH, //刷新
    LOAD //加载更多
}
