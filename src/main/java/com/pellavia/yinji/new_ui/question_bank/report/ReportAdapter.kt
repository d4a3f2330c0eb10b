/*
 * Shows a report list in a RecyclerView, one row per answered question, with its number, a status
 * badge, a score line, the intro and stem, the answer body, the options or text answers, a
 * collapsible explanation and an optional self-mark button. ListAdapter compares entries through
 * diffCallback: rows match by answer id and are rebound when the entries are not equal.
 * ReportViewHolder.bind calls its helpers in a fixed order, and each helper sets its views'
 * visibility and content on every bind, so a recycled holder shows nothing from its previous row.
 * highlightKeyword is shared by all rows, and any change to it rebinds the whole list.
 */
package com.pellavia.yinji.new_ui.question_bank.report

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.QuestionAnswerDetailBindingBase
import com.pellavia.yinji.new_ui.question_bank.model.PaperAnswerRecordStatus
import com.pellavia.yinji.new_ui.question_bank.model.QuestionAnswerType
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubmittedAnswer
import com.pellavia.yinji.new_ui.question_bank.review.ReviewAnswerFormatter
import com.pellavia.yinji.new_ui.question_bank.review.ReviewOptionsRenderer
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlRenderer
import java.text.DecimalFormat

/**
 * When onMarkScore is null, the mark button stays hidden on every row.
 */
class ReportAdapter(
    private val onMarkScore: ((AnswerEntryList.Entry) -> Unit)? = null
) : ListAdapter<AnswerEntryList.Entry, ReportAdapter.ReportViewHolder>(diffCallback) {

    // Id of the answer currently being marked; while set, all mark buttons are disabled.
    var highlightKeyword: String? = null
        set(value) {
            // Assigning the same id again causes no rebind. A real change rebinds every row
            // because each row's mark button reads this value, not just the row whose id matches.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        return ReportViewHolder(
            QuestionAnswerDetailBindingBase.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // The position is passed so the row can show its 1-based number.
        holder.bind(getItem(position), position)
    }

    override fun onViewRecycled(holder: ReportViewHolder) {
        // Hands the row's views to QuestionHtmlRenderer before the holder goes back to the pool
        // for reuse.
        QuestionHtmlRenderer.recycleView(holder.itemView)
        super.onViewRecycled(holder)
    }

    inner class ReportViewHolder(
        private val binding: QuestionAnswerDetailBindingBase
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null submittedAnswer gives the unanswered label, a placeholder score and a hidden mark
         * button.
         */
        fun bind(entry: AnswerEntryList.Entry, position: Int) {
            val context = binding.root.context
            val answer = entry.answer
            val submittedAnswer = answer.submittedAnswer
            bindIndex(position)
            bindStatus(context, submittedAnswer?.status)
            bindScore(context, entry, submittedAnswer)
            bindIntro(entry)
            bindStem(entry)
            // Null or blank content hides the view, but renderHtml still runs so the previous
            // row's content is replaced.
            binding.answerContent.isVisible = !answer.content.isNullOrBlank()
            QuestionHtmlRenderer.renderHtml(binding.answerContent, answer.content)
            bindAnswers(context, entry)
            bindExplanation(entry)
            bindMarkButton(entry, submittedAnswer)
        }

        private fun bindIndex(position: Int) {
            // Position 0 shows "1".
            binding.questionIndex.text = (position + 1).toString()
        }

        private fun bindStatus(context: Context, status: PaperAnswerRecordStatus?) {
            // The label and the style both come from the same status. Null, SKIP and UNKNOWN all
            // get the unanswered label and the default style.
            binding.answerStatus.setText(status.labelRes())
            val style = when (status) {
                PaperAnswerRecordStatus.CORRECT -> StatusStyle(
                    R.color.question_bank_success,
                    R.drawable.ic_question_bank_status_done,
                    R.drawable.question_bank_status_success_bg
                )

                PaperAnswerRecordStatus.WRONG -> StatusStyle(
                    R.color.question_bank_error,
                    R.drawable.ic_question_bank_status_wrong,
                    R.drawable.question_bank_status_error_bg
                )

                PaperAnswerRecordStatus.SUBJECTIVE -> StatusStyle(
                    R.color.question_bank_warning,
                    R.drawable.ic_question_bank_status_pending,
                    R.drawable.question_bank_status_warning_bg
                )

                else -> StatusStyle(
                    R.color.question_bank_text_secondary,
                    R.drawable.ic_question_bank_status_submitted,
                    R.drawable.question_bank_status_default_bg
                )
            }
            // Only the start icon is set; passing 0 for top, end and bottom clears any drawable
            // left there.
            binding.answerStatus.setTextColor(ContextCompat.getColor(context, style.textColor))
            binding.answerStatus.setBackgroundResource(style.background)
            binding.answerStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(style.icon, 0, 0, 0)
        }

        /**
         * Because this when is an expression over the enum plus null, a new
         * PaperAnswerRecordStatus constant will not compile until it is mapped here.
         */
        private fun PaperAnswerRecordStatus?.labelRes(): Int {
            return when (this) {
                PaperAnswerRecordStatus.SUBJECTIVE -> R.string.question_bank_result_pending
                PaperAnswerRecordStatus.CORRECT -> R.string.question_bank_result_correct
                PaperAnswerRecordStatus.WRONG -> R.string.question_bank_result_wrong
                null, PaperAnswerRecordStatus.SKIP, PaperAnswerRecordStatus.UNKNOWN -> {
                    R.string.question_bank_result_unanswered
                }
            }
        }

        private fun bindScore(
            context: Context,
            entry: AnswerEntryList.Entry,
            submittedAnswer: QuestionSubmittedAnswer?
        ) {
            // "0.#" keeps at most one decimal and drops a trailing zero: 7.0 becomes "7" and 7.5
            // stays "7.5".
            val fullScore = DecimalFormat("0.#").format(entry.answer.totalScore)
            // With no score, a SUBJECTIVE status shows the pending label and any other status
            // shows the unavailable text. For example, a null score with a total of 10 is
            // formatted as the pending label followed by "10".
            val score = submittedAnswer?.score?.let { DecimalFormat("0.#").format(it) }
                ?: context.getString(
                    if (submittedAnswer?.status == PaperAnswerRecordStatus.SUBJECTIVE) {
                        R.string.question_bank_result_pending
                    } else {
                        R.string.question_bank_score_unavailable
                    }
                )
            binding.questionScore.text = context.getString(
                R.string.question_bank_report_item_score_format,
                score,
                fullScore
            )
        }

        private fun bindIntro(entry: AnswerEntryList.Entry) {
            val intro = entry.question.intro
            binding.questionIntro.isVisible = !intro.isNullOrBlank()
            QuestionHtmlRenderer.setHtml(binding.questionIntro, intro)
        }

        private fun bindStem(entry: AnswerEntryList.Entry) {
            QuestionHtmlRenderer.setHtml(binding.questionContent, entry.question.content)
        }

        private fun bindAnswers(context: Context, entry: AnswerEntryList.Entry) {
            val userText = ReportAnswerFormatter.submittedAnswerText(entry)
            val referenceText = ReportAnswerFormatter.referenceAnswer(entry)

            // Whether optionStates is empty decides which block is shown: the options with a
            // summary line, or the plain answer text group.
            val hasOptions = ReviewAnswerFormatter.optionStates(entry).isNotEmpty()
            binding.reviewOptions.isVisible = hasOptions
            binding.optionAnswerSummary.isVisible = hasOptions
            binding.textAnswerGroup.isVisible = !hasOptions
            // renderOptions runs even when the options view is hidden, so its contents are
            // refreshed for every row.
            ReviewOptionsRenderer.renderOptions(context, binding.reviewOptions, entry)

            if (hasOptions) {
                QuestionHtmlRenderer.setPlainText(
                    binding.optionAnswerSummary,
                    context.getString(
                        R.string.question_bank_review_option_summary,
                        ReviewAnswerFormatter.userAnswerText(entry),
                        ReviewAnswerFormatter.referenceAnswerText(entry)
                    )
                )
            } else if (ReportAnswerFormatter.isOptionType(entry.answer.type)) {
                QuestionHtmlRenderer.renderHtml(binding.submittedAnswer, userText)
                QuestionHtmlRenderer.renderHtml(binding.correctAnswer, referenceText)
            } else {
                QuestionHtmlRenderer.setPlainText(binding.submittedAnswer, userText)
                QuestionHtmlRenderer.setPlainText(binding.correctAnswer, referenceText)
            }
        }

        private fun bindExplanation(entry: AnswerEntryList.Entry) {
            val explanation = entry.answer.explanation
            binding.explanationGroup.isVisible = !explanation.isNullOrBlank()
            QuestionHtmlRenderer.renderHtml(binding.explanation, entry.answer.explanation)
            // Each bind starts collapsed with the toggle hidden, because a reused holder may have
            // been left expanded by another row.
            binding.explanation.maxLines = COLLAPSED_LINES
            binding.toggleExplanation.isVisible = false
            binding.toggleExplanation.setText(R.string.question_bank_expand)

            // lineCount is only known after layout, so this check is posted to the view. The
            // toggle appears only when the text runs past COLLAPSED_LINES.
            binding.explanation.post {
                if (binding.explanation.lineCount > COLLAPSED_LINES) {
                    binding.toggleExplanation.isVisible = true
                }
            }
            binding.toggleExplanation.setOnClickListener {
                // Whether the text is expanded is read back from maxLines, where Int.MAX_VALUE
                // means expanded. No separate flag is kept.
                val expanded = binding.explanation.maxLines == Int.MAX_VALUE
                binding.explanation.maxLines = if (expanded) COLLAPSED_LINES else Int.MAX_VALUE
                binding.toggleExplanation.setText(
                    if (expanded) R.string.question_bank_expand else R.string.question_bank_collapse
                )
            }
        }

        private fun bindMarkButton(
            entry: AnswerEntryList.Entry,
            submittedAnswer: QuestionSubmittedAnswer?
        ) {
            val listener = onMarkScore
            val isSubjective = entry.answer.type == QuestionAnswerType.SUBJECTIVE
            // The button is visible only when a listener exists, the answer type is SUBJECTIVE and
            // an answer was submitted.
            val shouldShow = listener != null && isSubjective && submittedAnswer != null
            binding.markScore.isVisible = shouldShow
            // While any marking is in progress, the buttons on all rows are disabled. The row
            // whose answer id matches shows the marking label, and the others show the self-mark
            // label.
            binding.markScore.isEnabled = highlightKeyword == null
            binding.markScore.text = if (highlightKeyword == entry.answer.id) {
                binding.root.context.getString(R.string.question_bank_marking)
            } else {
                binding.root.context.getString(R.string.question_bank_self_mark)
            }
            // Each bind replaces the listener, so a click always reports the entry currently bound
            // to this row.
            binding.markScore.setOnClickListener { listener?.invoke(entry) }
        }
    }

    /**
     * Groups the three resource ids that style the status badge for one status.
     */
    private data class StatusStyle(
        @ColorRes val textColor: Int,
        @DrawableRes val icon: Int,
        @DrawableRes val background: Int
    )

    companion object {
        /**
         * Number of explanation lines shown while collapsed, and the threshold above which the
         * toggle appears.
         */
        private const val COLLAPSED_LINES = 5
        private val diffCallback = object : DiffUtil.ItemCallback<AnswerEntryList.Entry>() {
            override fun areItemsTheSame(
                oldItem: AnswerEntryList.Entry,
                newItem: AnswerEntryList.Entry
            ): Boolean {
                // Entries with the same answer id are treated as one row. If their contents
                // differ, that row is rebound in place rather than removed and inserted.
                return oldItem.answer.id == newItem.answer.id
            }

            override fun areContentsTheSame(
                oldItem: AnswerEntryList.Entry,
                newItem: AnswerEntryList.Entry
            ): Boolean {
                // Uses Entry's equals, so any difference it detects rebinds the row.
                return oldItem == newItem
            }
        }
    }
}
