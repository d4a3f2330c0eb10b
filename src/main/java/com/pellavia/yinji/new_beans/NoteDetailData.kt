/*
 * Carries one note, read from JSON by Gson, so it can be shown in a multi-type list and an
 * expandable-text view.
 */
package com.pellavia.yinji.new_beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.pellavia.yinji.new_widget.expand.expandtype.StatusType
import com.pellavia.yinji.new_widget.expand.model.ExpandableStatusFix
import java.io.Serializable

data class NoteDetailData(
    @SerializedName("id")
    var noteId: String?,
    var userId: String?,
    var userName: String?,
    var userPhone: String?,
    var userImageUrl: String?,
    var paperId: Long,
    var paperName: String?,
    var disciplineId: String?,
    var questionId: Long,
    var answerId: Long,
    var content: String?,
    var favoritesNumber: Int,
    var likeNumber: Int,
    var created: Long,
    var favorites: Boolean,
    var like: Boolean,
    var isDel: Boolean
) : ExpandableStatusFix, Serializable, MultiItemEntity {
    /**
     * Declared in the body, so equals and copy skip it; it starts null.
     */
    override var status: StatusType? = null

    /**
     * Every note reports view type 1.
     */
    override fun getItemType(): Int = 1
}
