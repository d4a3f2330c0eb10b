/*
 * Wraps the category choice items read from the JSON key "categories".
 */
package com.pellavia.yinji.new_ui.classify

import com.google.gson.annotations.SerializedName

data class SubjectChoiceEntity(
    @SerializedName("categories")
    var categories: MutableList<DefaultChoiceItem>?
)
