/*
 * Gson-mapped stage record with its id, name and grades, each grade a StageGrade choice item.
 */
package com.pellavia.yinji.new_ui.classify

import com.google.gson.annotations.SerializedName

data class ClassifyChoiceEntity(
    @SerializedName("id")
    var id: String?,

    /**
     * 阶段的名字
     */
    @SerializedName("name")
    var name: String?,

    /**
     * 所有的年级
     */
    @SerializedName("stageGrades")
    var stageGrades: List<StageGrade>?
)
