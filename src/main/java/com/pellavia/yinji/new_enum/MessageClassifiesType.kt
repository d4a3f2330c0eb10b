package com.pellavia.yinji.new_enum

/**
 * 消息分类类型
 */
enum class MessageClassifiesType(val type: Int, var toolBarName: String) {
    /**
     * 系统通知
     */
    PLATFORM(1, "系统通知"),

    /**
     * 互动消息
     */
    INTERACTION(2, "互动消息"),

    /**
     * 礼包消息
     */
    GIFT_PACK(3, "礼包消息"),

    /**
     * 优惠活动
     */
    PREFERENTIAL_ACTIVITY(4, "优惠活动");
}
