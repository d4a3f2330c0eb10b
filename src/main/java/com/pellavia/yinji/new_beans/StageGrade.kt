/*
 * Gson-mapped grade holding id, name and stageId. It is a plain class, so equality is by
 * reference.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

class StageGrade(
    //    科目阶段id
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("stageId")
    var stageId: String?
)
