/*
 * Holds an image URL, which Gson reads from the "url" JSON key.
 */
package com.pellavia.yinji.new_ui.teacher.data

import com.google.gson.annotations.SerializedName

data class FigureImage(
    @SerializedName("url")
    var url:String
)
