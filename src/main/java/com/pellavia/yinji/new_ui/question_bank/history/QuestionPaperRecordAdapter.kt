/*
 * Shows paged paper attempt records in a RecyclerView and passes row taps to a callback from the
 * caller. The paging adapter hands each non-null item to the view holder's bind. bind derives the
 * status text, colors, icon, visible groups, timestamp and score texts from the record's status
 * and numbers, and uses HistoryFormatter for durations and scores. DIFF_CALLBACK lets paging match
 * rows by record id and then compare whole records, so only changed rows are rebound.
 */
package com.pellavia.yinji.new_ui.question_bank.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ItemQuestionBankHistoryBinding
import com.pellavia.yinji.new_ui.question_bank.model.PaperRecordStatus
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperRecord
import com.pellavia.yinji.utils.DateUtils2

/**
 * onClick receives the tapped row's record for every enabled row, including records still in
 * progress.
 */
class QuestionPaperRecordAdapter(
    private val onClick: (QuestionPaperRecord) -> Unit,
) : PagingDataAdapter<QuestionPaperRecord, QuestionPaperRecordAdapter.PaperRecordViewHolder>(DIFF_CALLBACK) {

    /**
     * An inner class, so that bind can reach the adapter's onClick.
     */
    inner class PaperRecordViewHolder(private val binding: ItemQuestionBankHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(record: QuestionPaperRecord) {
            val context = binding.root.context
            // isDoing chooses which timestamp is shown and which of the doing and result groups is
            // visible.
            val isDoing = record.status == PaperRecordStatus.DOING

            binding.countLabel.text = record.paperName
            binding.statusLabel.text = when (record.status) {
                PaperRecordStatus.DOING -> context.getString(R.string.question_bank_history_status_doing)
                PaperRecordStatus.SUBMITTED -> context.getString(R.string.question_bank_history_status_submitted)
                PaperRecordStatus.MARKED -> context.getString(R.string.question_bank_history_status_marked)
                PaperRecordStatus.UNKNOWN -> context.getString(R.string.question_bank_history_status_unknown)
            }

            // The when has no else branch, so it must cover every PaperRecordStatus value, and
            // each value maps to one text color, icon and background.
            val statusStyle = when (record.status) {
                PaperRecordStatus.DOING -> StatusStyle(
                    R.color.question_bank_primary,
                    R.drawable.ic_question_bank_status_doing,
                    R.drawable.question_bank_status_active_bg,
                )
                PaperRecordStatus.SUBMITTED -> StatusStyle(
                    R.color.question_bank_info,
                    R.drawable.ic_question_bank_status_submitted,
                    R.drawable.question_bank_status_info_bg,
                )
                PaperRecordStatus.MARKED -> StatusStyle(
                    R.color.question_bank_success,
                    R.drawable.ic_question_bank_status_done,
                    R.drawable.question_bank_status_success_bg,
                )
                PaperRecordStatus.UNKNOWN -> StatusStyle(
                    R.color.question_bank_text_secondary,
                    R.drawable.ic_question_bank_status_unknown,
                    R.drawable.question_bank_status_default_bg,
                )
            }
            binding.statusLabel.setTextColor(ContextCompat.getColor(context, statusStyle.textColor))
            binding.statusLabel.setBackgroundResource(statusStyle.background)
            // Puts the icon on the start side of the label, with no drawable on the other three
            // sides.
            binding.statusLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(statusStyle.icon, 0, 0, 0)

            // Only marked records get a pass or fail color; every other status uses the primary
            // text color.
            val scoreColor = if (record.status == PaperRecordStatus.MARKED) {
                // The positive-total check skips the division when the total is zero, so such a
                // record shows in the error color. For example, 60 of 100 gives 0.6 and the
                // success color, while 59 of 100 gives the error color.
                if (record.totalScore > 0 && record.score / record.totalScore >= PASS_RATIO) {
                    R.color.question_bank_success
                } else {
                    R.color.question_bank_error
                }
            } else {
                R.color.question_bank_text_primary
            }
            binding.scoreLabel.setTextColor(ContextCompat.getColor(context, scoreColor))

            // A doing record shows its creation time. Other records prefer the submission time and
            // fall back to the creation time, and if both are null the missing-time text is shown.
            val displayTime = if (isDoing) record.created else record.submittedTime ?: record.created
            binding.detailLabel.text = if (displayTime == null) {
                context.getString(R.string.question_bank_history_time_missing)
            } else {
                context.getString(
                    if (isDoing) R.string.question_bank_history_created_format else R.string.question_bank_history_submitted_format,
                    DateUtils2.formatTime(displayTime, "yyyy-MM-dd HH:mm"),
                )
            }

            // Doing rows show only the doing group. All other rows show the result group, and the
            // arrow shows for them except when the status is unknown.
            binding.historyDoingGroup.visibility = if (isDoing) View.VISIBLE else View.GONE
            binding.historyResultGroup.visibility = if (isDoing) View.GONE else View.VISIBLE
            binding.historyArrow.visibility = if (isDoing || record.status == PaperRecordStatus.UNKNOWN) View.GONE else View.VISIBLE

            // The formatted duration appears twice: in this label and again inside the subtitle
            // below.
            binding.timeLabel.text =
                context.getString(R.string.question_bank_history_duration_format, HistoryFormatter.formatDuration(record.costDuration))
            binding.scoreLabel.text = HistoryFormatter.formatScore(record.score)
            binding.actionLabel.text =
                context.getString(R.string.question_bank_history_total_score_format, HistoryFormatter.formatScore(record.totalScore))
            // The subtitle combines the objective score, the subjective score and the duration
            // into one formatted string.
            binding.subtitleLabel.text = context.getString(
                R.string.question_bank_history_detail_format,
                HistoryFormatter.formatScore(record.objectiveScore),
                HistoryFormatter.formatScore(record.subjectiveScore),
                HistoryFormatter.formatDuration(record.costDuration),
            )

            // Unknown-status rows are disabled. A disabled view does not run its click listener on
            // a tap, even though the listener below is still attached.
            binding.root.isEnabled = record.status != PaperRecordStatus.UNKNOWN
            // The lambda captures this record, so rebinding a recycled holder replaces the
            // listener with one for its new item.
            binding.root.setOnClickListener { onClick(record) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaperRecordViewHolder {
        return PaperRecordViewHolder(
            ItemQuestionBankHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PaperRecordViewHolder, position: Int) {
        // getItem gives null for a placeholder, and the holder is then left without a new bind.
        holder.bind(getItem(position) ?: return)
    }

    /**
     * Resource ids for one status: the label's text color, its leading icon and its background
     * drawable.
     */
    private data class StatusStyle(
        val textColor: Int,
        val icon: Int,
        val background: Int,
    )

    private companion object {
        // Minimum share of the total score that is shown in the success color
        const val PASS_RATIO = 0.6

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionPaperRecord>() {
            override fun areItemsTheSame(oldItem: QuestionPaperRecord, newItem: QuestionPaperRecord): Boolean {
                // Rows are matched by record id, so a changed record with the same id updates its
                // row in place.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: QuestionPaperRecord, newItem: QuestionPaperRecord): Boolean {
                // Uses QuestionPaperRecord's equals to decide whether a matched row needs
                // rebinding.
                return oldItem == newItem
            }
        }
    }
}
