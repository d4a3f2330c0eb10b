/*
 * Gson model for a navigation response: a list of items, each with an icon, a name and a target
 * page given by id and name.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

class NavDetail {
    @SerializedName("items")
    var items : ArrayList<Item>? = null

    class Item {
        @SerializedName("icon")
        var icon : String? = null

        @SerializedName("name")
        var name : String? = null

        @SerializedName("page")
        var page : Page? = null
    }

    class Page {
        @SerializedName("id")
        var id : String? = null

        @SerializedName("name")
        var name : String? = null
    }
}
