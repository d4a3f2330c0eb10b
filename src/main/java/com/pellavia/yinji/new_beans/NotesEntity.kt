/*
 * Wraps one paged batch of notes, with counters, an end flag and the list read from JSON key list.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

data class NotesEntity(
    var length: Int,
    var page: Int,
    var total: Int,
    @SerializedName("list")
    var notesList: List<NoteDetailData>?,
    var timestamp: Long,
    var end: Boolean,
    var noteType: Int
)
