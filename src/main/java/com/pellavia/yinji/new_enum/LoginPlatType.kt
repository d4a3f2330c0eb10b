package com.pellavia.yinji.new_enum

/**
 * @description ：登录平台类型
 */
enum class LoginPlatType {
    /**
     * 手机登录
     */
    PHONE_LOGIN,

    /**
     * QQ登录
     */
    QQ_LOGIN,

    /**
     * 微信登录
     */
    WECHAT_LOGIN,

    /**
     * 一键登录
     */
    ONEKEY_LOGIN,

    /**
     * 微博
     */
    WEIBO_LOGIN,

    /**
     * 用户名密码
     */
    PASSWORD_LOGIN
}
