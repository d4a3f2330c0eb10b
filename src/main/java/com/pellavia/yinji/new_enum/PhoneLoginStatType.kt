package com.pellavia.yinji.new_enum

/**
 * @description ：手机验证统计埋点类型
 */
enum class PhoneLoginStatType {
    /**
     * 点击获取验证码
     */
    PHONE_CLICK_GET_VERIFICATION,

    /**
     * 点击登录
     */
    PHONE_CLICK_LOGIN,

    /**
     * 手机登录成功
     */
    PHONE_LOGIN_SUCCESS,

    /**
     * 手机登录失败
     */
    PHONE_LOGIN_FAIL,

    /**
     * 收索框内手机更改
     */
    PHONE_PHONE_CHANGE
}
