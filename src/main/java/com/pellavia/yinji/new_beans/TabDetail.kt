/*
 * Gson maps a tab's list of items. Each item carries a data source id, a name and a ListStyle.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName
import com.pellavia.yinji.new_enum.ListStyle

class TabDetail {
    @SerializedName("items")
    var items: List<Item>? = null

    class Item {
        /**
         * 数据源id
         */
        @SerializedName("dataSourceId")
        var dataSourceId: String? = null

        /**
         * item名称
         */
        @SerializedName("name")
        var name: String? = null

        /**
         * 样式
         */
        @SerializedName("style")
        var style: ListStyle? = null
        /**
         * Has no SerializedName, so Gson matches it by field name. The false default stays when
         * JSON omits it, but the type still allows null.
         */
        var isSelected: Boolean? = false
    }
}
