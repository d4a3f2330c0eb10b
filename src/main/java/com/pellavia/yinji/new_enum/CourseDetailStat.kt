/*
 * Course detail statistics events; type holds the Chinese label, one per page view or click.
 */
package com.pellavia.yinji.new_enum

enum class CourseDetailStat(val type: String) {
    DETAILS_PAGE("课程详情页"),
    DETAILS_PAGE_SHARE_CLICK("点击分享"),
    DETAILS_PAGE_BUY_CLICK("点击购买"),
    DETAILS_PAGE_AUDITION_CLICK("点击试听"),
    DETAILS_PAGE_CO_BUY_CLICK("点击联报"),
    DETAILS_PAGE_GROUP_BOOKING_CLICK("点击拼团")
}
