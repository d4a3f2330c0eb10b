/*
 * Holds one-key login codes in the 2000, 6000 and 9000 ranges, plus page open and close codes 2
 * and 1; declaration order does not follow numeric value.
 */
package com.pellavia.yinji.new_enum

enum class OauthCode(val code: Int) {
    /**
     * 一键登录获取token成功
     */
    FETCH_TOKEN_SUCCESS(2000),

    /**
     * 校验手机号码是否一致， 一致
     */
    VERIFY_CONSISTENT(9000),

    /**
     * 点击一键登录
     */
    CODE_LOGIN_SUCCESS(6000),

    /**
     * 点击用其他方式登录
     */
    CODE_LOGIN_FAILED(6001),

    /**
     * 取消登陆
     */
    CODE_LOGIN_CANCELD(6002),

    /**
     * 取号超时
     */
    CATCH_PHONE_TIMEOUT(6006),

    /**
     * 新页面展开
     */
    ACTIVITY_OPEN(2),

    /**
     * 新页面关闭
     */
    ACTIVITY_CLOSE(1);
}
