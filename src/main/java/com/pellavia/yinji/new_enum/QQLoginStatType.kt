/*
 * Three QQ login statistics events: login click, success and failure.
 */
package com.pellavia.yinji.new_enum

/**
 *@des   QQ
 */
enum class QQLoginStatType {
    QQ_CLICK_LOGIN,
    QQ_LOGIN_SUCCESS,
    QQ_LOGIN_FAIL
}
