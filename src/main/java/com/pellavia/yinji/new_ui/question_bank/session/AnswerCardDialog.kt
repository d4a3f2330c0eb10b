/*
 * Shows a bottom sheet with the answer card: a title, a hint, a scrolling grid of answer cells
 * under part and question headers, and a submit button. The dialog passes the entries and a column
 * count to SessionItemBuilder, which returns an AnswerCardLayout, and the layout drives both the
 * span lookup and the adapter. Each cell reads the drafts map to pick its background, text colour
 * and spoken description; the cell at currentPosition is marked. Tapping a cell or the submit
 * button dismisses the sheet before calling onSelected or onSubmit. The grid height comes from the
 * layout's row and header counts, clamped to the screen.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import android.animation.AnimatorInflater
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellavia.yinji.R

internal class AnswerCardDialog(
    context: Context,
    entries: List<AnswerEntryList.Entry>,
    drafts: Map<String, DraftAnswer>,
    currentPosition: Int,
    onSelected: (Int) -> Unit,
    onSubmit: () -> Unit,
) : BottomSheetDialog(context) {

    init {
        // The column count is worked out first because the builder lays items into rows of that
        // width and the grid manager needs the same number.
        val columns = computeColumnCount()
        val cardLayout = SessionItemBuilder.buildItems(entries, columns)

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(12), dp(12), dp(12), dp(16))
            setBackgroundResource(R.drawable.question_bank_surface_bg)
        }

        content.addView(TextView(context).apply {
            text = context.getString(R.string.question_bank_answer_card)
            textSize = 17f
            setTextColor(ContextCompat.getColor(context, R.color.question_bank_text_primary))
            setTypeface(typeface, android.graphics.Typeface.BOLD)
        })
        content.addView(TextView(context).apply {
            text = context.getString(R.string.question_bank_answer_card_hint)
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.question_bank_text_secondary))
            setPadding(0, dp(4), 0, dp(6))
        })

        val screenHeight = context.resources.displayMetrics.heightPixels
        // The grid may take at most 58% of the screen height, so the title, hint and button stay
        // on screen.
        val maxHeight = (screenHeight * 0.58f).toInt()
        // Answer rows use CELL_SIZE_DP and header rows ROW_HEIGHT_DP. For example, at density 2
        // with 3 answer rows and 2 headers, the height is 3*104 + 2*60 = 432 px, under a 1160 px
        // cap on a 2000 px screen. The lower bound keeps at least one cell tall even when the
        // layout is empty.
        val desiredHeight = (cardLayout.answerRowCount * dp(CELL_SIZE_DP) + cardLayout.headerCount * dp(ROW_HEIGHT_DP))
            .coerceAtMost(maxHeight)
            .coerceAtLeast(dp(CELL_SIZE_DP))

        val layoutManager = GridLayoutManager(context, columns).apply {
            spanSizeLookup = AnswerCardSpanSizeLookup(cardLayout, columns)
        }

        val adapter = AnswerCardAdapter(
            items = cardLayout.items,
            entries = entries,
            drafts = drafts,
            currentPosition = currentPosition,
            onClick = { position ->
                dismiss()
                onSelected(position)
            },
        )

        val grid = RecyclerView(context).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            // With no item animator, changes to bound cells happen at once instead of being
            // animated.
            itemAnimator = null
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            setPadding(0, 0, 0, dp(4))
        }
        content.addView(grid, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            desiredHeight,
        ))

        content.addView(TextView(context).apply {
            text = context.getString(R.string.question_bank_submit_paper)
            textSize = 15f
            gravity = android.view.Gravity.CENTER
            minHeight = dp(48)
            setTextColor(ContextCompat.getColorStateList(context, R.color.question_bank_primary_button_text))
            setTypeface(typeface, android.graphics.Typeface.BOLD)
            setBackgroundResource(R.drawable.question_bank_primary_button_bg)
            setOnClickListener {
                dismiss()
                onSubmit()
            }
        }, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp(48),
        ).apply { topMargin = dp(8) })

        setContentView(content)
        // Open the sheet fully expanded and skip the collapsed state.
        setOnShowListener {
            // design_bottom_sheet is the Material container that wraps the content; if it is
            // missing, the let block is skipped and the sheet opens in its default state.
            val sheet = findViewById<View>(R.id.design_bottom_sheet)
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    // Fits as many cells as the screen width allows, clamped to the column range.
    private fun computeColumnCount(): Int {
        // screenWidthDp is already in dp, so all the arithmetic below stays in dp and needs no
        // density conversion.
        val widthPx = context.resources.configuration.screenWidthDp
        val horizontalInsetsDp = GRID_HORIZONTAL_PADDING_DP
        val availableDp = widthPx - horizontalInsetsDp
        // Integer division drops any partial cell. Width 360 gives (360-24)/52 = 6 columns, width
        // 600 gives 11, which is clamped to 8, and width 240 gives 4, which is raised to 5.
        return (availableDp / CELL_WIDTH_DP).coerceIn(MIN_COLUMNS, MAX_COLUMNS)
    }

    /**
     * toInt truncates, so at density 1.5 dp(5) gives 7 px, not 8.
     */
    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    /**
     * All three view types are plain TextViews, so one holder type serves every row.
     */
    private class AnswerCardViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private class AnswerCardSpanSizeLookup(
        private val cardLayout: AnswerCardLayout,
        private val columns: Int,
    ) : GridLayoutManager.SpanSizeLookup() {
        // Headers take the full row width, so each starts on its own line; answers take one span,
        // so up to `columns` of them share a row.
        override fun getSpanSize(position: Int): Int {
            return when (cardLayout.items[position]) {
                is SessionItem.PartHeader -> columns
                is SessionItem.QuestionHeader -> columns
                is SessionItem.Answer -> 1
            }
        }
    }

    /**
     * Inner, so it can use the dialog's dp helper and context while building and binding cells.
     */
    private inner class AnswerCardAdapter(
        private val items: List<SessionItem>,
        private val entries: List<AnswerEntryList.Entry>,
        private val drafts: Map<String, DraftAnswer>,
        private val currentPosition: Int,
        private val onClick: (Int) -> Unit,
    ) : RecyclerView.Adapter<AnswerCardViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is SessionItem.PartHeader -> VIEW_TYPE_TITLE
            is SessionItem.QuestionHeader -> VIEW_TYPE_GROUP
            is SessionItem.Answer -> VIEW_TYPE_QUESTION
        }

        /**
         * Any view type other than title or group gets an answer cell.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerCardViewHolder {
            val view = when (viewType) {
                VIEW_TYPE_TITLE -> createTitleView(parent)
                VIEW_TYPE_GROUP -> createGroupView(parent)
                else -> createQuestionView(parent)
            }
            return AnswerCardViewHolder(view)
        }

        override fun onBindViewHolder(holder: AnswerCardViewHolder, position: Int) {
            when (val item = items[position]) {
                is SessionItem.PartHeader -> holder.textView.text = item.title
                is SessionItem.QuestionHeader -> holder.textView.text = context.getString(
                    R.string.question_bank_answer_card_question_group,
                    item.questionNumber,
                    item.answerCount,
                )
                is SessionItem.Answer -> bindQuestionCell(holder.textView, item)
            }
        }

        private fun bindQuestionCell(view: TextView, item: SessionItem.Answer) {
            // item.position indexes into entries, so the builder's positions must be valid indices
            // of that list.
            val entry = entries[item.position]
            val answered = entry.isFullyAnswered(drafts)
            val isCurrent = item.position == currentPosition

            // The click listener is attached once, when the view is created, and reads this tag.
            // Setting it on every bind keeps recycled cells pointing at the position they now
            // show.
            view.tag = item.position
            // A sub-answer shows its own number; a question with no answer number shows the
            // question number.
            view.text = item.answerNumber?.toString() ?: item.questionNumber.toString()
            // The current cell wins over answered, so a current answered cell gets the current
            // background.
            view.background = ContextCompat.getDrawable(
                view.context,
                when {
                    isCurrent -> R.drawable.question_bank_answer_card_current_bg
                    answered -> R.drawable.question_bank_answer_card_answered_bg
                    else -> R.drawable.question_bank_answer_card_default_bg
                },
            )
            // White text is used only on answered cells that are not current; the current cell
            // always gets the primary colour, whether or not it is answered.
            view.setTextColor(ContextCompat.getColor(
                view.context,
                when {
                    answered && !isCurrent -> R.color.white
                    isCurrent -> R.color.question_bank_primary
                    else -> R.color.question_bank_text_regular
                },
            ))
            // Eight cases: a non-null answerNumber picks the sub-question strings, which take both
            // numbers; otherwise the strings take only the question number. Within each group the
            // order is current and answered, current, answered, then neither.
            view.contentDescription = when {
                item.answerNumber != null && isCurrent && answered ->
                    context.getString(R.string.question_bank_answer_card_subquestion_current_answered, item.questionNumber, item.answerNumber)
                item.answerNumber != null && isCurrent ->
                    context.getString(R.string.question_bank_answer_card_subquestion_current_unanswered, item.questionNumber, item.answerNumber)
                item.answerNumber != null && answered ->
                    context.getString(R.string.question_bank_answer_card_subquestion_answered, item.questionNumber, item.answerNumber)
                item.answerNumber != null ->
                    context.getString(R.string.question_bank_answer_card_subquestion_unanswered, item.questionNumber, item.answerNumber)
                isCurrent && answered ->
                    context.getString(R.string.question_bank_answer_card_current_answered, item.questionNumber)
                isCurrent ->
                    context.getString(R.string.question_bank_answer_card_current_unanswered, item.questionNumber)
                answered ->
                    context.getString(R.string.question_bank_answer_card_answered, item.questionNumber)
                else ->
                    context.getString(R.string.question_bank_answer_card_unanswered, item.questionNumber)
            }
        }

        /**
         * Title and group rows use ROW_HEIGHT_DP, the same value the dialog height estimate uses
         * for headers.
         */
        private fun createTitleView(parent: ViewGroup): TextView {
            return TextView(parent.context).apply {
                gravity = android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
                textSize = 14f
                setTextColor(ContextCompat.getColor(context, R.color.question_bank_text_primary))
                setTypeface(typeface, android.graphics.Typeface.BOLD)
                setPadding(dp(2), dp(2), 0, 0)
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(ROW_HEIGHT_DP),
                )
            }
        }

        private fun createGroupView(parent: ViewGroup): TextView {
            return TextView(parent.context).apply {
                gravity = android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
                textSize = 12f
                setTextColor(ContextCompat.getColor(context, R.color.question_bank_text_secondary))
                setTypeface(typeface, android.graphics.Typeface.BOLD)
                setPadding(dp(2), 0, 0, 0)
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(ROW_HEIGHT_DP),
                )
            }
        }

        private fun createQuestionView(parent: ViewGroup): TextView {
            return TextView(parent.context).apply {
                gravity = android.view.Gravity.CENTER
                textSize = 14f
                minWidth = dp(48)
                minHeight = dp(48)
                // Loads a state list animator so the cell animates in response to its view state.
                stateListAnimator = AnimatorInflater.loadStateListAnimator(
                    parent.context, R.animator.question_bank_scale_bounce,
                )
                setOnClickListener {
                    // A cell with no Int tag yet ignores the tap.
                    val pos = tag as Int? ?: return@setOnClickListener
                    onClick(pos)
                }
                // 48 dp of height plus 2 dp margins top and bottom gives 52 dp, matching
                // CELL_SIZE_DP in the height estimate. MATCH_PARENT width fills the cell's single
                // span.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)).apply {
                    setMargins(dp(2), dp(2), dp(2), dp(2))
                }
            }
        }
    }

    private companion object {
        /**
         * Subtracted from the screen width before dividing by CELL_WIDTH_DP to get the column
         * count.
         */
        const val GRID_HORIZONTAL_PADDING_DP = 24
        const val CELL_WIDTH_DP = 52
        const val CELL_SIZE_DP = 52
        const val ROW_HEIGHT_DP = 30
        /**
         * Column count bounds: at least 5, at most 8, whatever the screen width.
         */
        const val MIN_COLUMNS = 5
        const val MAX_COLUMNS = 8
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder; they only
         * need to be distinct.
         */
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_GROUP = 1
        const val VIEW_TYPE_QUESTION = 2
    }
}
