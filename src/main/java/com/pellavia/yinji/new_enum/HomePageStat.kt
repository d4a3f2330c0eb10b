package com.pellavia.yinji.new_enum

/**
 * 首页埋点
 */
enum class HomePageStat(val type: String) {
    /**
     * 唤醒首页
     */
    HOME_PAGE("唤醒页面"),

    /**
     * 搜索点击
     */
    HOME_PAGE_SEARCH_CLICK("搜索点击"),

    /**
     * 客服点击
     */
    HOME_PAGE_ONLINE_CUSTOMER_SERVICE_CLICK("客服点击"),

    /**
     * 轮播点击
     */
    HOME_PAGE_SHUFFING("轮播点击"),

    /**
     * 学科点击
     */
    HOME_PAGE_SUBJECT_CLICK("学科点击"),

    /**
     * 首页登录点击
     */
    HOME_PAGE_LOGIN("首页登录点击");
}
