package com.pellavia.yinji.new_enum

/**
 * @des 登陆类型，比如授权登陆，验证码登陆
 */
enum class LoginType {
    /**
     * 授权登陆
     */
    OAUTH_LOGIN,

    /**
     * 验证码登陆
     */
    AUTH_CODE_LOGIN,

    /**
     * 密码登陆
     */
    PASSWORD_LOGIN,

    /**
     * 其他登陆方式
     */
    OTHER_LOGIN,

    /**
     * 注册登录
     */
    REGISTER_LOGIN,

    /**
     * 注销登录
     */
    LOG_OUT
}
