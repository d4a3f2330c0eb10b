/*
 * Gson maps the JSON key pageId onto a mutable, non-nullable pageId string.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

data class Publish(
    @SerializedName("pageId")
    var pageId:String
)
