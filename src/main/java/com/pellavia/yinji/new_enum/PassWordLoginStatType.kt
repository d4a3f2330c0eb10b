package com.pellavia.yinji.new_enum

/**
 * @description ：密码登录统计埋点类型
 */
enum class PassWordLoginStatType {
    /**
     * 密码登录成功
     */
    PASSWORD_LOGIN_SUCCESS,

    /**
     * 密码登录失败
     */
    PASSWORD_LOGIN_FAIL
}
