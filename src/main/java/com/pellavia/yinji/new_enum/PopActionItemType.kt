package com.pellavia.yinji.new_enum

/**
 * @description pop的item类型
 */
enum class PopActionItemType {
    /**
     * These entries carry no explicit code, so each ordinal follows declaration order and
     * reordering shifts it.
     */
    QQGROUP,

    WX,

    WXGROUP,

    WXFIRM,

    //公众号
    OFFICIALACCOUNTS,

    //直播页面进入课程详情的推广
    COURSEDETAIL,

    //客服日志
    SERVICELOG,

    //激活码
    ACTIVATIONCODE,

    //隐藏课程
    HIDE_COURSE,

    //新增错题集
    WRONG_QUES
}
