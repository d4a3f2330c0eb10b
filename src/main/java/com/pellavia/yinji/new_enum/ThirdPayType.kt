/*
 * Payment methods as plain constants: none, WeChat, ALI and points payment.
 */
package com.pellavia.yinji.new_enum

/**
 * 支付方式
 */
public enum class ThirdPayType {

    NONE,

    WECHAT,

    ALI,

    //积分支付
    CREDIT_PAY
}
