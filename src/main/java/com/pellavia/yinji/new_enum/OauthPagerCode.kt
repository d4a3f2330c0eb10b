package com.pellavia.yinji.new_enum

/**
 * @describe 授权页面code
 */
enum class OauthPagerCode(val code: Int) {
    /**
     * 新页面关闭
     */
    ACTIVITY_CLOSE(1),

    /**
     * 新页面打开
     */
    ACTIVITY_OPEN(2),

    /**
     * 隐私协议点击
     */
    PRIVACY_CLICKED(3),

    /**
     * 隐私协议1点击
     */
    PRIVACY_1_CLICKED(4),

    /**
     * 隐私协议2点击
     */
    PRIVACY_2_CLICKED(5),

    /**
     * checkbox已点击
     */
    CHECKBOX_CHECKED(6),

    /**
     * checkbox未点击
     */
    CHECKBOX_UNCHECKED(7),

    /**
     * 登录按钮点击
     */
    LOGIN_BUTTON_CLICKED(8);
}
