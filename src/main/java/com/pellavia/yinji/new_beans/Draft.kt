/*
 * Wraps one draft id, which Gson reads from the "draftId" key.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

data class Draft(
    @SerializedName("draftId")
    var draftId: String,
)
