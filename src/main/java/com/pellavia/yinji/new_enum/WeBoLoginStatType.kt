/*
 * Three Weibo login statistics events: login click, success and failure.
 */
package com.pellavia.yinji.new_enum

/**
 *@des   微博
 */
enum class WeBoLoginStatType {
    WEBO_CLICK_LOGIN,
    WEBO_LOGIN_SUCCESS,
    WEBO_LOGIN_FAIL
}
