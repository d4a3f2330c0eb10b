/*
 * Models one page of a Gson-parsed list: its items, page number, length, total, an end flag and a
 * timestamp, each nullable and null by default.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

class DataSourceEntity {
    @SerializedName("end")
    var end: Boolean?=null
    @SerializedName("length")
    var length: Int?=null
    @SerializedName("list")
    var list: List<ListItem>?=null
    @SerializedName("page")
    var page: Int?=null
    @SerializedName("timestamp")
    var timestamp: Int?=null
    @SerializedName("total")
    var total: Int?=null
}
