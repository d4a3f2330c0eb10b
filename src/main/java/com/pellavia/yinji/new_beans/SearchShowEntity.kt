/*
 * Gson fills searchTerms from the JSON key content, and it stays null when that key is absent.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

class SearchShowEntity {
    @SerializedName("content")
    var searchTerms: String? = null
}
