package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

/**
 * CC 云参数 外壳
 */
data class CCParams(
    @SerializedName("app")
    var ccVideoAppParams: CCVideoAppParams?
)
