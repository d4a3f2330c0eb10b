/*
 * Four kinds of page query, told apart only by constant, with no value.
 */
package com.pellavia.yinji.new_enum

enum class PageQueryType {
    /**
     * 首页课程模块自动生成的型
     */
    HOME,

    /**
     * 课程模块接口中单独的课程列表页面
     */
    SUBPAGE,

    /**
     * 有前端控制返回的列表类型
     */
    DATA_SOURCE,

    /**
     * 其他类型的请求
     */
    OTHER
}
