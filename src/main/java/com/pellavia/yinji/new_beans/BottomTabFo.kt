package com.pellavia.yinji.new_beans

/**
 * 首页动态首页主TAB配置
 */
class BottomTabFo{
    //标签ID
    var key: String? = null
    //未选中
    var normalImageUrl: String? = null
    //选中
    var selectedImageUrl: String? = null

}
