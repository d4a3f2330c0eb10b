/*
 * Holds settings for a list section title: its list style, a display name, whether to hide the
 * more button and a data source id.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.new_enum.ListStyle

class TitleDetail {
    var style: ListStyle? = null
    //更多按钮(隐藏=true, 显示=false)
    var hideMore: Boolean? = null
    var name: String? = null
    //数据源id
    var dataSourceId: String? = null
}
