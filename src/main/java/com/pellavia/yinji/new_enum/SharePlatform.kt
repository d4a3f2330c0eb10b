/*
 * Lists six share targets, each with an integer type code, a mipmap icon and a display title.
 */
package com.pellavia.yinji.new_enum

import com.pellavia.yinji.R

/**
 * Enum constants are singletons, so reassigning a var icon or title changes it everywhere.
 */
enum class SharePlatform(val type: Int, var imgResId: Int, var title: String) {
    WE_CHAT(1, R.mipmap.icon_share_weixin, "微信"),
    WE_CHAT_CIRCLE(2, R.mipmap.icon_share_weixin_circle, "朋友圈"),
    SINA(3, R.mipmap.icon_share_sina, "新浪"),
    QQ(4, R.mipmap.icon_share_qq, "QQ"),
    QQ_ZONE(5, R.mipmap.icon_share_qzone, "QQ空间"),
    COPY_LINK(6, R.mipmap.icon_share_copy, "复制链接")
}
