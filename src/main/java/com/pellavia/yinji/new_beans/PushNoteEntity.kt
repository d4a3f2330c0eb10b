/*
 * Gson reads the JSON key id into the property named queryId.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

data class PushNoteEntity(
    @SerializedName("id")
    var queryId:String
)
