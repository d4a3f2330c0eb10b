/*
 * Pairs an id with its nullable stage grade; both fields are mapped by Gson.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

data class StageEntity(
    @SerializedName("id")
    var id: String?,
    @SerializedName("stageGrade")
    var stageGrade: StageGrade?
)
