/*
 * Holds one page of wrong-question entries, which Gson reads from the JSON key list, with its
 * paging counts and an end flag.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

data class WrongQustionEntity(
    var length: Int,
    var page: Int,
    var total: Int,
    @SerializedName("list")
    var wrongList: List<WrongDetailData>?,
    var timestamp: Long,
    var end: Boolean
)
