/*
 * Payment channels, each with a type string equal to its name and a button label.
 */
package com.pellavia.yinji.new_enum

enum class PayType(val type: String, val btnName: String) {
    ALI("ALI", "支付宝支付"),
    WECHAT("WECHAT", "微信支付");
}
