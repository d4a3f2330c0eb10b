/*
 * Callbacks for acting on one note, chosen by its integer id.
 */
package com.pellavia.yinji.new_ui.notes

interface NoteActionListener {

    fun delNote(changeNoteId: Int)

    fun editNote(changeNoteId: Int)

    fun tipOff(changeNoteId: Int,page:Int)
}
