/*
 * Describes each way to join a class group by numeric type, icon resource, title and button label.
 */
package com.pellavia.yinji.new_enum

import com.pellavia.yinji.R

enum class AddGroupType(
    val type: Int,
    var imgId: Int,
    var title: String,
    var btnText: String
) {
    QQGROUP(1, R.mipmap.icon_qq_group_flag, "加入班级QQ群", "进入班群"),
    WX(2, R.mipmap.icon_weixin_group_flag, "添加班班老师", "添加班班"),
    WXGROUP(3, R.mipmap.icon_weixin_group_flag, "一键加入班级群", "进入班群"),
    /**
     * Type 5 is declared before type 4, so ordinal order differs from type order; look entries up
     * by type.
     */
    WXFIRM(5, R.mipmap.icon_weixin_group_flag, "一键加入班级群", "进入班群"),
    OFFICIALACCOUNTS(4, R.mipmap.icon_weixin_group_flag, "关注公众号", "去关注")
}
