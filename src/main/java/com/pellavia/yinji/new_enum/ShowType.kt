package com.pellavia.yinji.new_enum

/**
 * @description 我的接口展示模式
 */
enum class ShowType(var type: Int) {
    /**
     * type is a var, so it can be reassigned at runtime. The codes are not contiguous: TITLE takes
     * 10 though listed later, and 101, 200–202 and 301 stand apart.
     */
    NONE(0),

    //banner轮播
    BANNER_AD(1),

    //banner轮播
    LOOP_AD(2),

    //导航
    NAV(3),

    //列表
    LIST(4),

    //间隔
    GAP(5),

    //导航
    TAB_GROUP(6),

    //课件
    LIST_ARTICLE_ONE(7),

    //课程
    LIST_COURSE_ONE(8),

    //课程卡
    CARD_COURSE_ONE(9),

    //文章卡
    CARD_ARTICLE_ONE(11),

    //联报课程卡
    CARD_JOINT_ONE(12),

    //联报课程卡
    LIST_JOINT_ONE(13),

    //双列课程
    CARD_COURSE_TWO(14),

    //双图片推广
    TWO_PROMOTION_AD(15),

    //三图片推广
    THREE_PROMOTION_AD(16),

    //直播推荐
    LIVE_RECOMMENDATION(17),

    //双列课程(空课程)
    GRID_RECYCLER_COURSE_TWO(18),

    //三列课程(空课程)
    GRID_RECYCLER_COURSE_THREE(19),

    //标题
    TITLE(10),

    //点击更新
    UPDATE(101),

    //点击更多
    MORE(301),

    //搜索
    SEARCH(200),

    //在线客服
    SERVICE(201),

    //打卡
    CLOCK_IN(202);
}
