/*
 * Gson maps the JSON key app to a nullable QxVideoParams value.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

data class QxParams(
    @SerializedName("app")
    var qxVideoAppParams: QxVideoParams?,
)
