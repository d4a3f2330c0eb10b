/*
 * Gson-mapped id and name for a subject or stage choice; ChoiceAdapter displays the name.
 */
package com.pellavia.yinji.new_ui.classify

import com.google.gson.annotations.SerializedName

/**
 * 学科 or 阶段的实体类
 */
open class ChoiceItem {
    /**
     * 唯一标识
     */
    @SerializedName("id")
    open var id: String? = null

    @SerializedName("name")
    open var name: String? = null
}
