/*
 * Class group channels with a name-matching string key and an icon; both WeChat entries share one
 * icon.
 */
package com.pellavia.yinji.new_enum

import com.pellavia.yinji.R

enum class CourseClassGroup(val type: String, var imgResId: Int) {
    NONE("NONE", R.mipmap.icon_weixin_public_flag),
    QQ("QQ", R.drawable.ic_qq_join_class_group),
    WECHAT("WECHAT", R.drawable.ic_wx_join_class_group),
    WECHAT_PERSON("WECHAT_PERSON", R.drawable.ic_wx_join_class_group),
}
