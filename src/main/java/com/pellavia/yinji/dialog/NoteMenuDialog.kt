/*
 * Bottom sheet of actions on one note: when noteType equals NoteListType.MINE's type it offers
 * edit and delete, otherwise a collapsed report row that expands into four tip-off reasons. Each
 * of these actions calls NoteActionListener with the stored position and then closes the sheet.
 * The report button only switches panels, and the close button only dismisses.
 */
package com.pellavia.yinji.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_enum.NoteListType
import com.pellavia.yinji.new_enum.TipOffType
import com.pellavia.yinji.new_ui.notes.NoteActionListener

/**
 * position identifies the note in the caller's list and is passed back unchanged; with a null
 * listener the actions simply close the sheet.
 */
class NoteMenuDialog(
    mContext: BaseActivity,
    private val noteType: Int,
    var position: Int,
    var listener: NoteActionListener?
) :
    Dialog(mContext, R.style.CenterDialogTheme),
    View.OnClickListener {
    var activity: BaseActivity

    //营销
    private val marketBtn: TextView
        get() = findViewById(R.id.yingxiao_btn)

    //色情
    private val obsceneBtn: TextView
        get() = findViewById(R.id.seqing_btn)

    //反动
    private val reactionBtn: TextView
        get() = findViewById(R.id.fandong_btn)

    //其他
    private val otherBtn: TextView
        get() = findViewById(R.id.qita_btn)

    //举报
    private val reportBtn: TextView
        get() = findViewById(R.id.jubao_btn)

    //关闭
    private val closeBtn: TextView
        get() = findViewById(R.id.close_btn)

    //编辑
    private val editBtn: TextView
        get() = findViewById(R.id.edit_btn)

    //删除
    private val deleteBtn: TextView
        get() = findViewById(R.id.delete_btn)

    //举报控制
    private val unfoldLay: LinearLayout
        get() = findViewById(R.id.unfold_lay)

    private val shrinkLay: LinearLayout
        get() = findViewById(R.id.shrink_lay)


    private val mineLay: LinearLayout
        get() = findViewById(R.id.mine_lay)


    init {
        activity = mContext

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bt_drawer)

        val window = window
        // Pinned to the bottom of the screen at full width and content height.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Exactly one panel is visible at start: mineLay for the user's own notes, shrinkLay for
        // all others; unfoldLay stays hidden until report is tapped.
        if (noteType == NoteListType.MINE.type) {
            unfoldLay.visibility = View.GONE
            shrinkLay.visibility = View.GONE
            mineLay.visibility = View.VISIBLE
        } else {
            unfoldLay.visibility = View.GONE
            shrinkLay.visibility = View.VISIBLE
            mineLay.visibility = View.GONE
        }


        // All eight buttons are bound even though some sit in hidden panels, so this one onClick
        // serves every panel.
        marketBtn.setOnClickListener(this)
        obsceneBtn.setOnClickListener(this)
        reactionBtn.setOnClickListener(this)
        otherBtn.setOnClickListener(this)
        reportBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
        editBtn.setOnClickListener(this)
        deleteBtn.setOnClickListener(this)
    }


    override fun onClick(v: View?) {

        when (v) {
            // Each reason sends its own TipOffType code along with the note position.
            marketBtn -> {
                listener?.tipOff(position, TipOffType.MARKET.type)
                dismiss()
            }

            obsceneBtn -> {
                listener?.tipOff(position, TipOffType.OBSCENE.type)
                dismiss()
            }

            reactionBtn -> {
                listener?.tipOff(position, TipOffType.REACTION.type)
                dismiss()
            }

            otherBtn -> {
                listener?.tipOff(position, TipOffType.OTHER.type)
                dismiss()
            }

            // Swaps the collapsed row for the reason list without dismissing, so the user picks a
            // reason next.
            reportBtn -> {
                unfoldLay.visibility = View.VISIBLE
                shrinkLay.visibility = View.GONE
                mineLay.visibility = View.GONE
            }

            closeBtn -> {
                dismiss()
            }

            editBtn -> {
                listener?.editNote(position)
                dismiss()
            }

            deleteBtn -> {
                listener?.delNote( position)
                dismiss()

            }
        }

    }
}
