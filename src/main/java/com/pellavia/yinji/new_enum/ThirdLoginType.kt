package com.pellavia.yinji.new_enum

/**
 * 第三方登录类型
 */
enum class ThirdLoginType (val type:Int){
    //手机号登录
    PHOEN_LOGIN(1),
    //微信登录
    WECHART_LOGIN(2),
    //qq登录
    QQ_LOGIN(3),
    //微博登录
    WEIBO_LOGIN(4);
}
