/*
 * Callbacks a notes list screen implements so NotePresenter can hand it loaded notes and report,
 * by list position, which note request succeeded on the server.
 */
package com.pellavia.yinji.new_ui.notes.other

import android.content.Context
import com.pellavia.yinji.new_beans.NotesEntity
import com.pellavia.yinji.new_enum.RefreshOrLoadType
import mvp.BaseView

interface NoteListView : BaseView {
    fun showNotes(enti: NotesEntity, type: RefreshOrLoadType)
    fun onNoteEnabled(position: Int)
    fun onNoteDeleted(position: Int)
    fun onNoteStatusUpdated(position: Int)
    fun onNoteAdded(position: Int)
    fun onNoteEdited(position: Int)
    fun onNotesSynced()
    override fun getViewContext(): Context
}
