/*
 * Groups two sets of video parameters, which Gson reads from the JSON keys cc and qx.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

data class VideoParams(
    @SerializedName("cc")
    var ccParams: CCParams?,

    @SerializedName("qx")
    var qxParams: QxParams
)
