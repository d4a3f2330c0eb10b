package com.pellavia.yinji.new_enum

/**
 * No code field; WX and MP are separate constants, both for WeChat.
 */
enum class PaymentClient {
    /**
     * PC端
     */
    PC,

    /**
     * H5移动端
     */
    H5,

    /**
     * App原生支付（支付宝支付、微信支付）
     */
    APP,

    /**
     * App微信小程序支付
     */
    WX,

    /**
     * App微信公众号支付
     */
    MP
}
