package com.pellavia.yinji.new_enum

/**
 *@des 跳转指令
 */
public enum class WebOrder(val order: String) {

    //完整scheme
    SCHEME("wyinside"),

    //authority
    AUTHORITY("bridge2.native"),

    // 登录
    LOGIN("login"),

    // 调起支付
    PAY("pay"),

    // 调起分享
    SHARE("share"),


    // 隐藏分享按钮，根据返回值判断
    QUICK_SHARE("quick_share"),

    //不需要分享按钮
    NO_SHARE("no_share"),

    //回到首页
    GO_HOME_PAGE("go_home_page"),

    //跳转到详情页
    GO_DETAIL("goDetail"),

    //回到视听页面
    GO_VIDEO_PAGE("go_video_page"),

    //跳转到我的页面
    GO_MINE_PAGE("go_mine_page"),

    //跳转到内部页面
    GO_INTERNAL_LINK("go_internal_link"),

    //跳转到外部页面
    GO_EXTERNAL_LINK("go_external_link"),

    //跳转课程详情页面
    COURSE_DETAIL("course_detail"),

    //跳转视听课程详情页
    GO_VIDEO_COURSE_DETAIL("go_video_course_detail"),

    // 跳转视听课程详情页（兼容之前的跳转命令）
    GO_VIDO_COURSE_DETAIL("go_vido_course_detail"),

    //会员卡权益收益
    MEMBER_CARD_RECORD("member_card_record"),


    //跳转到视听日历页面
    GO_VIDEO_CALENDAR("go_video_calender"),

    //不支持 提醒弹窗体验
    UN_SUPPORT("unSupport"),

    //关闭webview，回到原生页面
    FINISH("finish"),

    //变成真实发布的试题
    PUBLISH("publish"),

    //草稿模式的试题
    DRAFT("draft"),

    //跳转答题报告界面
    EXAMINATION("examination"),

    //跳转到草稿模式的试题界面
    PAGE_CONFIG("pageConfig"),

    //跳转工单
    WORK_ORDER("work_order"),

    //跳转做作业
    HOMEWORK("home_work"),

    //跳转添加地址
    GIFT_PACK_NO_ADDRESS("gift_pack_no_address"),

    //触发本地通知
    GIFT_PACK_SEND("gift_pack_send"),


    //通知未读消息数量变更
    UNREAD_NUMBER("unread_number"),

    //添加qq群
    ADD_QQ_GROUP("add_qq_group"),

    //直接显示消息
    SYSTEM_MSG_TEXT("text"),

    //挂件
    GO_PENDANT("go_pendant"),

    //微信小程序分享图片
    WX_SHARE_IMG("wx_share_img"),

    //分享到小红书
    XHS_TO_POST("xhs_to_post"),

    //跳到微信朋友圈
    WX_SHARE_MOMENTS("wx_share_moments"),

    //礼包收货地址确认弹窗
    GIFT_PACK_DOCUMENT_UPDATE("gift_pack_document_update")

}
