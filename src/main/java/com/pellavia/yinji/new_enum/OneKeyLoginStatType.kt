package com.pellavia.yinji.new_enum

/**
 * @description ：一键登录统计埋点类型
 */
enum class OneKeyLoginStatType {
    /**
     * 登录成功
     */
    ONEKEY_LOGIN_SUCCESS,

    /**
     * 登录失败
     */
    ONEKEY_LOGIN_FAIL,

    /**
     * 弹出登录面出现
     */
    ONEKEY_CLICK_JUMP,

    /**
     * 其他方式点击
     */
    ONEKEY_CLICK_OTHER,

    /**
     * 新页面展开
     */
    ONEKEY_ACTIVITY_OPEN,

    /**
     * 新页面关闭
     */
    ONEKEY_ACTIVITY_CLOSE
}
