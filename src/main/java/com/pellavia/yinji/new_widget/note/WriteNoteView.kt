/*
 * Inflates a note-writing panel, copies the given note parameters into its own model, and routes
 * clicks on two text views to either the other-notes screen, given the answer id, or the
 * write-note screen in add mode. The layout must be inflated before initView runs, because the
 * view getters look up children by id.
 */
package com.pellavia.yinji.new_widget.note

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.CreateNoteParamModel
import com.pellavia.yinji.new_enum.NoteAddOrEditType
import com.pellavia.yinji.new_ui.notes.other.OtherNoteActivity
import com.pellavia.yinji.new_ui.notes.write.WriteNoteActivity
import com.pellavia.yinji.utis.ReflectBeanCopier

/**
 * 编辑笔记
 * */
class WriteNoteView: FrameLayout, View.OnClickListener{
    private val mCreateNoteModel = CreateNoteParamModel()

    @Throws(Exception::class)
    constructor(context: Context, createNoteModel: CreateNoteParamModel) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_question_write_note, this)
        ReflectBeanCopier.copyProperties(createNoteModel, mCreateNoteModel)
        initView()
    }

    fun initView(){
        otherNote.setOnClickListener(this)
        writeNoteBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == otherNote){
            // The cast needs the view to be built with an Activity context; any other context
            // throws ClassCastException here.
            OtherNoteActivity.launch(context as Activity, mCreateNoteModel.answerId)
        } else if (v == writeNoteBtn){
            WriteNoteActivity.launch(context as Activity, mCreateNoteModel, NoteAddOrEditType.ADD, null, -1)
        }
    }

    /**
     * Each access calls findViewById again rather than caching the view.
     */
    private val otherNote: TextView get() = findViewById(R.id.other_note)
    private val writeNoteBtn: TextView get() = findViewById(R.id.write_note_btn)

}
