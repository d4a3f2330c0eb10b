/*
 * Search origins, default recommendation or user search, stored as display labels.
 */
package com.pellavia.yinji.new_enum

enum class SearchDataSource(val value: String) {

    // 默认推荐
    DEFAULT_RECOMMEND("热门推荐"),

    // 用户搜索
    USER_SEARCH("用户搜索")
}
