package com.pellavia.yinji.new_enum

/**
 * 支持的分享方式
 */
public enum class ThirdShareType {

    /**
     * NONE comes first with ordinal 0, and these entries carry no explicit codes.
     */
    NONE,
    //微信好友
    WECHAT,

    //微信朋友圈
    WECHAT_CIRCLE,

    //新浪微博
    SINA,

    //qq
    QQ,

    //qq空间
    QZONE,

    //复制
    COPY,
}
