package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

//录播列表
data class SectionRecordBean(
    var length: Int,
    var page: Int,
    var total: Int,
    @SerializedName("list")
    var sectionRecords: List<NSectionsData>?,
    var timestamp: Long,
    var end: Boolean
)
