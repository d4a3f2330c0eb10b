/*
 * Mutable subject category with id and name, both null until Gson fills them from JSON.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

class SubPageData {
    /**
     * 科目分类id
     */
    @SerializedName("id")
    var id: String? = null

    /**
     * 科目分类名称
     */
    @SerializedName("name")
    var name: String? = null
}
