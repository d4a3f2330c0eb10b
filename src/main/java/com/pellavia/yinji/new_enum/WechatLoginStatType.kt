/*
 * Three WeChat login statistics events: login click, success and failure.
 */
package com.pellavia.yinji.new_enum

/**
 *@des   微信
 */
enum class WechatLoginStatType {
    WECHAT_CLICK_LOGIN,
    WECHAT_LOGIN_SUCCESS,
    WECHAT_LOGIN_FAIL
}
