/*
 * Lists the mine-section tasks, each joining an int type code to a drawable resource from R and a
 * title. Because imgResId and title are var, a change to either is seen by every later reader of
 * that constant.
 */
package com.pellavia.yinji.new_enum

import com.pellavia.yinji.R

/**
 *@description: 我的-任务类型
 */
enum class MineTask(val type: Int, var imgResId: Int, var title: String) {

    APP_COIN(1, R.drawable.ic_mine_my_coin, "我的过币"),
    MY_DOWNLOAD(2, R.drawable.ic_mine_my_download, "下载"),
    MY_LEARN_MATERIAL(4, R.drawable.ic_mine_learn_material, "学习资料"),
    MY_ADMISSION_CARD(5, R.drawable.ic_mine_admission_card, "我的准考证"),
    MY_ANSWER_QUES(6, R.drawable.ic_mine_ans_question, "我的答疑"),
    ONLINE_SERVICE(7, R.drawable.ic_mine_online_service, "客服"),
    USER_FEEDBACK(8, R.drawable.ic_mine_user_feedback, "反馈"),
    MY_ORDER(9, R.drawable.ic_mine_navigation_my_order, "订单"),
    MY_COUPON(10, R.drawable.ic_mine_navigation_my_coupon, "优惠券"),
    EXPRESS_DELIVERY(12, R.drawable.ic_mine_navigation_express_delivery, "物流"),

    /**
     * Type codes jump from 12 to 15 and then 17, so match exact values, not positions.
     */
    EXCHANGE_COURSE(15, R.drawable.ic_mine_exchange_course, "兑换"),
    GOOD_REPUTATION(17, R.drawable.ic_good_reputation, "给我好评"),
    SETTING(18, R.drawable.ic_mine_frag_setting, "设置"),
    ABOUT_US(19, R.drawable.icon_about, "关于我们"),
}
