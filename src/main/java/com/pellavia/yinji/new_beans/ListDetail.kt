/*
 * Describes a list section's data source, style, name, display flags and items; Gson fills the
 * annotated fields from JSON.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName
import com.pellavia.yinji.new_enum.DataSourceIndex
import com.pellavia.yinji.new_enum.ListStyle

class ListDetail<T : BaseItem> {
    @SerializedName("dataSourceId")
    var dataSourceId: String? = null

    @SerializedName("style")
    var style: ListStyle? = null
    /**
     * With no annotation, Gson matches this by its field name.
     */
    var index: DataSourceIndex? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("hideMore")
    var hideMore: Boolean? = null

    @SerializedName("hideHeader")
    var hideHeader: Boolean? = null

    /**
     * Stays false when the JSON omits limit.
     */
    @SerializedName("limit")
    var limit: Boolean? = false

    /**
     * Read from the JSON key recommendItems.
     */
    @SerializedName("recommendItems")
    var listItems: List<ListItem>? = null

    var itemTwo: ListItemTwo? = null

    var itemThree: ListItemThree? = null

    var item: T? = null
}
