/*
 * Gson maps a teacher's JSON object onto these fields by their serialized names, and reads the
 * nested figureImage as a FigureImage.
 */
package com.pellavia.yinji.new_ui.teacher.data

import com.google.gson.annotations.SerializedName

data class TeacherInfo(
    @SerializedName("id")
    var id:String,
    @SerializedName("name")
    var name:String,
    @SerializedName("figureImage")
    var figureImage: FigureImage,
    @SerializedName("introduction")
    var introduction:String,
    @SerializedName("education")
    var education:String,
    @SerializedName("subject")
    var subject:String
)
