/*
 * Popup that explains why an exam paper can't be answered now, using the status and times in a
 * QuestionTimeHint.
 */
package com.pellavia.yinji.new_ui.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import app.questiontime.QuestionTimeHint
import com.pellavia.yinji.R
import com.pellavia.yinji.new_enum.DurationStatus
import com.pellavia.yinji.utils.DateUtils2
import razerdp.basepopup.BasePopupWindow

class QuestionTimePop(
    context: Context,
    val questionTimeHint: QuestionTimeHint,
) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.popup_confirm)
    }

    /**
     * Fills in the title and message from questionTimeHint, binds the confirm button and lets a
     * touch outside close the popup.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        updateContent(contentView)
        setOutSideDismiss(true)
    }

    private fun updateContent(view: View) {
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)

        // Only the UNSTART and FINISH status values are handled. Any other value leaves the title
        // and content as they are in the layout.
        when (questionTimeHint.durationStatus) {
            DurationStatus.UNSTART.status -> {
                tvTitle.text = DurationStatus.UNSTART.title
                // A null startTime leaves tvContent with its layout text while the title is still
                // replaced. The same holds for endTime in the FINISH branch.
                val startTime = questionTimeHint.startTime?.let {
                    DateUtils2.formatTime(it, "yyyy年MM月dd日 HH:mm")
                }
                startTime?.let { tvContent.text = "试卷将于${it}开放答题" }
            }

            DurationStatus.FINISH.status -> {
                tvTitle.text = DurationStatus.FINISH.title
                val endTime = questionTimeHint.endTime?.let {
                    DateUtils2.formatTime(it, "yyyy年MM月dd日 HH:mm")
                }
                endTime?.let { tvContent.text = "试卷已于${it}关闭答题" }
            }
        }
        // The handler is bound again whenever onViewCreated runs, replacing any earlier one.
        view.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // The confirm button's only action is to close the popup.
            dismiss()
        }
    }
}
