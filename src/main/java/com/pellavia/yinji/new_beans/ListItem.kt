/*
 * Gson-mapped list entry with an optional course, link and item type.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_enum.ItemType

class ListItem : BaseItem() {

    @SerializedName("course")
    var course: CourseEntity.ListBean? = null

    @SerializedName("link")
    var link: LinkDetail? = null

    @SerializedName("type")
    var type: ItemType? = null

    /**
     * False when the key is absent; an explicit JSON null gives null.
     */
    @SerializedName("exists")
    var exists: Boolean? = false
}
