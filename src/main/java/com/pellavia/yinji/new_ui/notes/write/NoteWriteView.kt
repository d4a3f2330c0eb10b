/*
 * Callbacks the note presenter drives: showNoteSaved receives the saved note, showSaveError a
 * failure, each tagged ADD or EDIT.
 */
package com.pellavia.yinji.new_ui.notes.write

import android.content.Context
import com.pellavia.yinji.new_beans.NoteDetailData
import com.pellavia.yinji.new_enum.NoteAddOrEditType
import mvp.BaseView

interface NoteWriteView : BaseView {
    override fun getViewContext(): Context
    fun showSaveError(editType: NoteAddOrEditType)
    fun showNoteSaved(data: NoteDetailData, editType: NoteAddOrEditType)
}
