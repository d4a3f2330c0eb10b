/*
 * Lays out an answer card as a grid of cells built in code, without XML layouts.
 * SessionItemBuilder flattens the entries into part headers, question headers and answer items,
 * and each kind gets its own view type. Headers fill a whole row and answers fill one column, but
 * only when the host's GridLayoutManager asks getSpanSize. Each answer cell finds its entry by
 * item.position, is styled by the status from AnswerStatusMapper, and keeps that index in its view
 * tag so a click can pass it to onSelected.
 */
package com.pellavia.yinji.new_ui.question_bank.report

import android.animation.AnimatorInflater
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import com.pellavia.yinji.new_ui.question_bank.session.SessionItem
import com.pellavia.yinji.new_ui.question_bank.session.SessionItemBuilder

/**
 * When onSelected is null the cells are neither clickable nor focusable and get no press
 * animation, so the card is read-only.
 */
class AnswerCardAdapter(
    private val entries: List<AnswerEntryList.Entry>,
    private val onSelected: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<AnswerCardAdapter.CellViewHolder>() {

    /**
     * The list is flattened once at construction, and the item count and view types come from it;
     * bindCellView still reads entries by index.
     */
    private val cardItemList = SessionItemBuilder.buildItems(entries)
    private val displayItems = cardItemList.items

    override fun getItemCount(): Int = displayItems.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so a new SessionItem subtype will not compile until it is
        // mapped here and in onBindViewHolder.
        return when (displayItems[position]) {
            is SessionItem.PartHeader -> TYPE_TITLE
            is SessionItem.QuestionHeader -> TYPE_GROUP
            is SessionItem.Answer -> TYPE_CELL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val view = when (viewType) {
            TYPE_TITLE -> createTitleView(parent)
            // The else branch covers TYPE_CELL, so any other view type also gets an answer cell.
            TYPE_GROUP -> createGroupView(parent)
            else -> createCellView(parent)
        }
        return CellViewHolder(view)
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        when (val item = displayItems[position]) {
            is SessionItem.PartHeader -> holder.textView.text = item.title
            is SessionItem.QuestionHeader -> holder.textView.text = holder.textView.context.getString(
                R.string.question_bank_answer_card_question_group,
                item.questionNumber,
                item.answerCount
            )
            is SessionItem.Answer -> bindCellView(holder.textView, item)
        }
    }

    /**
     * The dialog's SpanSizeLookup calls this method. An answer takes 1 of the SPAN_COUNT (5)
     * columns, so five answers fill a row, and a header always starts and fills a row of its own.
     */
    fun getSpanSize(position: Int): Int {
        return when (displayItems[position]) {
            is SessionItem.Answer -> 1
            else -> SPAN_COUNT
        }
    }

    private fun bindCellView(view: TextView, item: SessionItem.Answer) {
        // item.position is an index into entries, not into displayItems, because headers are mixed
        // into displayItems.
        val entry = entries[item.position]
        val status = AnswerStatusMapper.resolveStatus(entry)
        val style = when (status) {
            AnswerCellStatus.CORRECT -> CellStyle(
                background = R.drawable.question_bank_answer_card_result_correct_bg,
                textColor = R.color.question_bank_success_strong,
                statusText = R.string.question_bank_result_correct
            )
            AnswerCellStatus.WRONG -> CellStyle(
                background = R.drawable.question_bank_answer_card_result_wrong_bg,
                textColor = R.color.question_bank_error_strong,
                statusText = R.string.question_bank_result_wrong
            )
            AnswerCellStatus.PENDING -> CellStyle(
                background = R.drawable.question_bank_answer_card_result_pending_bg,
                textColor = R.color.question_bank_warning_strong,
                statusText = R.string.question_bank_result_pending
            )
            AnswerCellStatus.UNANSWERED -> CellStyle(
                background = R.drawable.question_bank_answer_card_result_unanswered_bg,
                textColor = R.color.question_bank_text_regular,
                statusText = R.string.question_bank_result_unanswered
            )
        }

        val context = view.context
        // The accessibility label names both numbers for a sub-question and only the question
        // number otherwise.
        val label = if (item.answerNumber != null) {
            context.getString(
                R.string.question_bank_result_subquestion_label,
                item.questionNumber,
                item.answerNumber
            )
        } else {
            context.getString(R.string.question_bank_result_question_label, item.questionNumber)
        }

        // The tag is rewritten on every bind because holders are recycled, and the click listener
        // reads it back as the entry index.
        view.tag = item.position
        // Shows the sub-answer number when there is one, so answer 2 of question 7 shows "2" and a
        // plain question 7 shows "7".
        view.text = item.answerNumber?.toString() ?: item.questionNumber.toString()
        view.setBackgroundResource(style.background)
        view.setTextColor(ContextCompat.getColor(context, style.textColor))
        view.contentDescription = context.getString(
            R.string.question_bank_result_content_description,
            label,
            context.getString(style.statusText)
        )
    }

    private fun createCellView(parent: ViewGroup): TextView {
        val view = TextView(parent.context)
        view.gravity = Gravity.CENTER
        view.textSize = 14f
        view.minWidth = dpToPx(view, 48)
        view.minHeight = dpToPx(view, 48)
        view.isClickable = onSelected != null
        view.isFocusable = onSelected != null
        if (onSelected != null) {
            view.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                parent.context,
                R.animator.question_bank_scale_bounce
            )
            // The tag is read when the click happens, not when the view is created, so a recycled
            // view reports the item it currently shows.
            view.setOnClickListener {
                view.tag?.let { onSelected.invoke(it as Int) }
            }
        }

        // A fixed 48dp height plus 4dp margins above and below makes each grid row 56dp, which is
        // the figure AnswerCardDialog uses to estimate its height.
        val params = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            dpToPx(view, 48)
        )
        params.setMargins(dpToPx(view, 4), dpToPx(view, 4), dpToPx(view, 4), dpToPx(view, 4))
        view.layoutParams = params
        return view
    }

    private fun createTitleView(parent: ViewGroup): TextView {
        val view = TextView(parent.context)
        view.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        view.textSize = 15f
        view.setTextColor(ContextCompat.getColor(view.context, R.color.question_bank_text_primary))
        view.setTypeface(view.typeface, android.graphics.Typeface.BOLD)
        view.setPadding(dpToPx(view, 4), dpToPx(view, 4), 0, 0)
        // Headers are 36dp tall, which matches the per-header figure in the dialog's height
        // estimate.
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            dpToPx(view, 36)
        )
        return view
    }

    private fun createGroupView(parent: ViewGroup): TextView {
        val view = TextView(parent.context)
        view.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        view.textSize = 13f
        view.setTextColor(ContextCompat.getColor(view.context, R.color.question_bank_text_secondary))
        view.setTypeface(view.typeface, android.graphics.Typeface.BOLD)
        view.setPadding(dpToPx(view, 4), 0, 0, 0)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            dpToPx(view, 36)
        )
        return view
    }

    /**
     * Truncates toward zero, so 4dp at density 2.625 gives 10.5, which becomes 10px.
     */
    private fun dpToPx(view: TextView, value: Int): Int =
        (value * view.resources.displayMetrics.density).toInt()

    /**
     * Holds resource IDs, which are resolved against the view's context in bindCellView.
     */
    private data class CellStyle(
        val background: Int,
        val textColor: Int,
        val statusText: Int
    )

    companion object {
        // This constant is public because AnswerCardDialog must build its GridLayoutManager with
        // the same column count.
        const val SPAN_COUNT = 5
        private const val TYPE_TITLE = 0
        private const val TYPE_GROUP = 1
        private const val TYPE_CELL = 2
    }

    class CellViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
