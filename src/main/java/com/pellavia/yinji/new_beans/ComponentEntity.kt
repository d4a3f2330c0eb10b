/*
 * Holds a Gson-parsed record of components, sub-pages, id, name and type, all nullable; the JSON
 * key "components" fills componets.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

data class ComponentEntity(
    @SerializedName("components")
    var componets: List<ComponentData>?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("pages")
    var pages: List<SubPageData>?,
    @SerializedName("type")
    var type:Int?
)
