/*
 * Rebuilds a LinearLayout into one row per homework paper. Each call clears earlier rows, switches
 * the container between a card look and a plain preview look, and hides it when there are no
 * papers. It then inflates a row for each paper. A row is clickable only when
 * QuestionBankPaperPreviewDestination.create returns a destination and isEnabled is true. The
 * click passes the destination's id and name to onPaperClick, which by default opens the
 * question-bank preview.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.CourseSectionHomework
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankPaperPreviewDestination

fun bindHomeworkPapers(
    view: LinearLayout,
    homework: CourseSectionHomework?,
    isEnabled: Boolean = true,
    previewStyle: Boolean = false,
    onPaperClick: (String, String) -> Unit = { paperId, paperName ->
        QuestionBankNavigator.openPaperPreview(view.context, paperId, paperName)
    }
) {
    // A null homework or paper list becomes empty and null entries are dropped; with nothing left,
    // the container is hidden.
    val papers = homework?.papers.orEmpty().filterNotNull()
    // Clearing first means binding the same view again replaces the rows instead of stacking new
    // ones after the old.
    view.removeAllViews()
    // Resource 0 removes the background in preview mode.
    view.setBackgroundResource(if (previewStyle) 0 else R.drawable.bg_course_section_homework)
    view.showDividers = if (previewStyle) {
        LinearLayout.SHOW_DIVIDER_NONE
    } else {
        LinearLayout.SHOW_DIVIDER_MIDDLE
    }
    view.clipToOutline = !previewStyle
    view.isVisible = papers.isNotEmpty()
    val inflater = LayoutInflater.from(view.context)
    papers.forEach { paper ->
        val paperName = paper.name
            ?.takeIf { it.isNotBlank() }
            ?: view.context.getString(R.string.course_section_homework_unnamed)
        // A null destination marks the paper as not previewable: the row shows the action label
        // instead of the arrow and, outside preview, is disabled.
        val destination = QuestionBankPaperPreviewDestination.create(paper.paperId, paperName)
        val itemView = inflater.inflate(R.layout.item_course_section_homework_paper, view, false)
        itemView.findViewById<TextView>(R.id.homeworkPaperName).text = paperName
        itemView.findViewById<TextView>(R.id.homeworkPaperAction).isVisible = !previewStyle && destination == null
        itemView.findViewById<View>(R.id.homeworkPaperArrow).isVisible = !previewStyle && destination != null
        if (previewStyle) {
            // Preview rows are plain, non-interactive text rows
            itemView.background = null
            itemView.minimumHeight = view.resources.getDimensionPixelSize(
                R.dimen.course_section_homework_preview_row_height
            )
            itemView.isClickable = false
            itemView.isFocusable = false
        } else {
            itemView.isEnabled = isEnabled && destination != null
            // A row is disabled when isEnabled is false or it has no destination, and it is drawn
            // at half opacity.
            itemView.alpha = if (itemView.isEnabled) 1f else 0.5f
            itemView.setOnClickListener {
                if (!isEnabled || destination == null) {
                    return@setOnClickListener
                }
                onPaperClick(destination.paperId, destination.paperName)
            }
        }
        view.addView(itemView)
    }
}
