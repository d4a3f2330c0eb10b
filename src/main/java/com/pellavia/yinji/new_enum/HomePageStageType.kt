package com.pellavia.yinji.new_enum

/**
 * 首页不同定位的课程类型枚举
 */
enum class HomePageStageType(val des: String) {
    /**
     * 定位在高中
     */
    STAGE(""),

    /**
     * 定位在大学
     */
    CET("距四六级"),

    /**
     * 定位在考研
     */
    POSTGRADUATE("距考研");
}
