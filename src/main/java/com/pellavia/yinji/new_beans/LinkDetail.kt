/*
 * Holds a link's name, description, image URL and link, which Gson fills from the JSON keys of the
 * same names.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

class LinkDetail {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("link")
    var link: String? = null
}
